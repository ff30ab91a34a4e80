// Stand-in for the PolyV VOD SDK (not served here): callback for player info codes (e.g. 701/702 buffering).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
