/*
 * Two stateless helpers that read the current display metrics and configuration.
 */
package com.privitro.taolischool.polyv.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕工具：16:9 高度与横竖屏判断。
 */
public class PolyvScreenUtils {

    public static int generateHeight16_9(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Integer division truncates: a width of 1080 gives 1080 * 9 / 16 = 607, not 607.5.
        return width * 9 / 16;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
