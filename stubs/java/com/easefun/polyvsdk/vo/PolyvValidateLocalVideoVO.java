// Stand-in for the PolyV VOD SDK (not served here): result of a check for a downloaded copy of a video.
package com.easefun.polyvsdk.vo;

public class PolyvValidateLocalVideoVO {
    private final boolean hasLocalVideo;

    public PolyvValidateLocalVideoVO(boolean hasLocalVideo) {
        this.hasLocalVideo = hasLocalVideo;
    }

    public boolean hasLocalVideo() {
        return hasLocalVideo;
    }
}
