// Stand-in for the PolyV VOD SDK (not served here): gesture callback (single tap on the player).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean hasView, boolean isFullScreen);
}
