/*
 * Identifies the device maker by checking Build.MANUFACTURER and Build.BRAND without regard to
 * case. Each public check passes its brand names to is().
 */
package com.privitro.taolischool.util;

import android.os.Build;

/**
 * 手机厂商系统判断
 */
public class RomUtil {

    private static boolean is(String... brands) {
        for (String brand : brands) {
            // A match in either field is enough, so a device with manufacturer HUAWEI and brand
            // HONOR counts for isEmui.
            if (brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND)) return true;
        }
        return false;
    }

    public static boolean isEmui() {
        return is("huawei", "honor");
    }

    public static boolean isFlyme() {
        return is("meizu");
    }

    public static boolean isMiui() {
        return is("xiaomi", "redmi");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
