// Stand-in for the PolyV VOD SDK (not served here): callback when the video's subtitles are ready.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoSRTPreparedListener {
    void onVideoSRTPrepared();
}
