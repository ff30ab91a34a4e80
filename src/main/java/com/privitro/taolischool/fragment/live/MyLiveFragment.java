package com.privitro.taolischool.fragment.live;

/**
 * "我的预约" page: the same list as NearLiveFragment, holding only the lives the user booked.
 */
public class MyLiveFragment extends NearLiveFragment {

    @Override
    protected String getType() {
        return "2";
    }
}
