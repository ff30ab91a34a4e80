// Stand-in for the PolyV VOD SDK (not served here): callback with the subtitle items currently shown.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

import java.util.List;

public abstract class IPolyvOnVideoSRTListener {
    public abstract void onVideoSRT(List<PolyvSRTItemVO> subTitleItems);
}
