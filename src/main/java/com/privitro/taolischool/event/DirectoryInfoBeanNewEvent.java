/*
 * Holds a single GoodInfoNewBean.UnBuyChgCourseInfoBean, set in the constructor and returned
 * unchanged by its getter; there are no setters.
 */
package com.privitro.taolischool.event;

import com.privitro.taolischool.bean.GoodInfoNewBean;

public class DirectoryInfoBeanNewEvent {

    private GoodInfoNewBean.UnBuyChgCourseInfoBean unBuyChgCourseInfoBean;

    public DirectoryInfoBeanNewEvent(GoodInfoNewBean.UnBuyChgCourseInfoBean unBuyChgCourseInfoBean) {
        this.unBuyChgCourseInfoBean = unBuyChgCourseInfoBean;
    }

    public GoodInfoNewBean.UnBuyChgCourseInfoBean getUnBuyChgCourseInfoBean() {
        return unBuyChgCourseInfoBean;
    }
}
