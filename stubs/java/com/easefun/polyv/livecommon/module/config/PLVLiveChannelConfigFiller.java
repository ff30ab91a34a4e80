// Stand-in for the PolyV live demo modules (not served here): the live account used by the live scenes.
package com.easefun.polyv.livecommon.module.config;

public class PLVLiveChannelConfigFiller {
    /** The account belongs to the live service, which is not rebuilt; nothing reads it here. */
    public static void setupAccount(String userId, String appId, String appSecret) {
    }
}
