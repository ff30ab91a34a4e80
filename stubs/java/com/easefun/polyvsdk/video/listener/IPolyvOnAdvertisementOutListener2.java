// Stand-in for the PolyV VOD SDK (not served here): callback when an advertisement is due.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public interface IPolyvOnAdvertisementOutListener2 {
    void onOut(PolyvADMatterVO adMatter);
}
