/*
 * Wraps one GoodInfoNewBean.UnBuyChgCourseInfoBean; it has the same shape as
 * DirectoryInfoBeanNewEvent, so receivers tell the two apart only by event class.
 */
package com.privitro.taolischool.event;

import com.privitro.taolischool.bean.GoodInfoNewBean;

public class SubjectPositionNewEvent {

    private GoodInfoNewBean.UnBuyChgCourseInfoBean unBuyChgCourseInfoBean;

    public SubjectPositionNewEvent(GoodInfoNewBean.UnBuyChgCourseInfoBean unBuyChgCourseInfoBean) {
        this.unBuyChgCourseInfoBean = unBuyChgCourseInfoBean;
    }

    public GoodInfoNewBean.UnBuyChgCourseInfoBean getUnBuyChgCourseInfoBean() {
        return unBuyChgCourseInfoBean;
    }
}
