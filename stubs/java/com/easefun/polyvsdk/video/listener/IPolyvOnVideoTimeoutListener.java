// Stand-in for the PolyV VOD SDK (not served here): callback when buffering exceeds the set timeout.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoTimeoutListener {
    void onBufferTimeout(int status, int timeout);
}
