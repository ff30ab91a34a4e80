// Stand-in for the PolyV live scenes SDK (not served here): the kinds of live channel (both here are cloud-class channels).
package com.pelrinex.livescenes.config;

public enum PLVLiveChannelType {
    ALONE, PPT
}
