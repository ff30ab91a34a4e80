// Stand-in for the PolyV VOD SDK (not served here): callback when the teaser countdown ends.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserCountDownListener {
    void onEnd();
}
