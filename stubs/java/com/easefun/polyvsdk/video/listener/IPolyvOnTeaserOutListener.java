// Stand-in for the PolyV VOD SDK (not served here): callback when a teaser image is due.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserOutListener {
    void onOut(String url);
}
