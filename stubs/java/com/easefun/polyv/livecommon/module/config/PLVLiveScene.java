// Stand-in for the PolyV live demo modules (not served here): which channel types each live scene can show.
package com.easefun.polyv.livecommon.module.config;

import com.pelrinex.livescenes.config.PLVLiveChannelType;

public class PLVLiveScene {
    public static boolean isCloudClassSceneSupportType(PLVLiveChannelType channelType) {
        return channelType == PLVLiveChannelType.ALONE || channelType == PLVLiveChannelType.PPT;
    }
}
