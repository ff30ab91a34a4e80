// Stand-in for the PolyV VOD SDK (not served here): callback when a preloaded video starts.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
