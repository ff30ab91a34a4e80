// Stand-in for the PolyV VOD SDK (not served here): callbacks when playback starts, pauses or completes.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPlayPauseListener {
    void onPause();

    void onPlay();

    void onCompletion();
}
