// Stand-in for the PolyV VOD SDK (not served here): gesture callback (double tap on the player).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureDoubleClickListener {
    void callback();
}
