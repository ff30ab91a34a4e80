// Stand-in for the PolyV VOD SDK (not served here): an advertisement's data (this stand-in plays no advertisements).
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private String addrUrl;

    /** Link opened when the advertisement is clicked. */
    public String getAddrUrl() {
        return addrUrl;
    }
}
