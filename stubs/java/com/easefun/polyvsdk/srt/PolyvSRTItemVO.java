// Stand-in for the PolyV VOD SDK (not served here): one subtitle item (this stand-in shows no subtitles).
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {
    private boolean topCenterSubTitle;
    private boolean bottomCenterSubTitle;

    public boolean isTopCenterSubTitle() {
        return topCenterSubTitle;
    }

    public boolean isBottomCenterSubTitle() {
        return bottomCenterSubTitle;
    }
}
