// Stand-in for the PolyV VOD SDK (not served here): gesture callback (horizontal swipe right on the player, in seconds).
package com.easefun.polyvsdk.video.listener;

public abstract class IPolyvOnGestureSwipeRightListener {
    public abstract void callback(boolean hasView, int second, boolean sure);
}
