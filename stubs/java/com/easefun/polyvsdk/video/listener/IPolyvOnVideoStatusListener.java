// Stand-in for the PolyV VOD SDK (not served here): callback with the video's load status code.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int status);
}
