// Stand-in for the PolyV VOD SDK (not served here): gesture callback (upward swipe on the right half of the player).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightUpListener {
    void callback(boolean hasView, boolean isFullScreen);
}
