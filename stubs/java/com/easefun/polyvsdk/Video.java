// Stand-in for the PolyV VOD SDK (not served here): a video's info as loaded by PolyvSDKUtil.loadVideoJSON2Video.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class Video extends PolyvVideoVO {
    Video(String vid, String duration, long[] fileSizes) {
        super(vid, duration, fileSizes);
    }
}
