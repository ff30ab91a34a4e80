/*
 * Carries one int, fflag, which reads 0 until its setter runs.
 */
package com.privitro.taolischool.bean;

public class IsFeetBean {

    private int fflag;

    public int getFflag() {
        return fflag;
    }

    public void setFflag(int fflag) {
        this.fflag = fflag;
    }
}
