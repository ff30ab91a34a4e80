// Stand-in for the PolyV VOD SDK (not served here): callback when playback reaches the end.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
