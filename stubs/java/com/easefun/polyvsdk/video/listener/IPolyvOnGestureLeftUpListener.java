// Stand-in for the PolyV VOD SDK (not served here): gesture callback (upward swipe on the left half of the player).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean hasView, boolean isFullScreen);
}
