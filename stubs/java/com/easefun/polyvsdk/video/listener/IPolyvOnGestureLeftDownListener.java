// Stand-in for the PolyV VOD SDK (not served here): gesture callback (downward swipe on the left half of the player).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean hasView, boolean isFullScreen);
}
