/*
 * Holds two int flags, isView and is_taoli, with plain accessors; either reads 0 when unset.
 */
package com.privitro.taolischool.bean;

public class VideoStateBean {
    /**
     * isView : 1
     */

    private int isView;
    private int is_taoli;

    public int getIs_taoli() {
        return is_taoli;
    }

    public void setIs_taoli(int is_taoli) {
        this.is_taoli = is_taoli;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }
}
