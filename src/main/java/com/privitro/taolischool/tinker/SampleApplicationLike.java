package com.privitro.taolischool.tinker;

import com.privitro.taolischool.TaoLiSchoolApp;

/**
 * The Tinker-era name callers still use for the application: the same object as TaoLiSchoolApp.
 */
public class SampleApplicationLike {
    public static TaoLiSchoolApp get() {
        return TaoLiSchoolApp.get();
    }
}
