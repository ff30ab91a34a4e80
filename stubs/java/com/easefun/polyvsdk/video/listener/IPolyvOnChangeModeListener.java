// Stand-in for the PolyV VOD SDK (not served here): callback when the player switches between video and audio mode.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnChangeModeListener {
    void onChangeMode(String changedMode);
}
