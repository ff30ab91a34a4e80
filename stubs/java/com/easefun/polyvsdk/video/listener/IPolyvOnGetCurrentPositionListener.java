// Stand-in for the PolyV VOD SDK (not served here): periodic report of the play position (ms) while playing.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGetCurrentPositionListener {
    void onGet(String vid, int position);
}
