/*
 * Pairs one GoodInfoNewBean.CourseChgInfoBean with a class-type string; both are set only in the
 * constructor and exposed through getters, so the pair cannot change after the event is built.
 */
package com.privitro.taolischool.event;

import com.privitro.taolischool.bean.GoodInfoNewBean;

public class DirectoryInfoBeanEvent {

    private GoodInfoNewBean.CourseChgInfoBean directoryInfoBean;
    private String classType;

    public DirectoryInfoBeanEvent(GoodInfoNewBean.CourseChgInfoBean directoryInfoBean, String classType) {
        this.directoryInfoBean = directoryInfoBean;
        this.classType = classType;
    }

    public GoodInfoNewBean.CourseChgInfoBean getDirectoryInfoBean() {
        return directoryInfoBean;
    }

    public String getClassType() {
        return classType;
    }
}
