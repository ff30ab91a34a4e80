// Stand-in for the PolyV VOD SDK (not served here): callback when the player has prepared a video.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
