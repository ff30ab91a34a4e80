/*
 * Reads and writes strings in one private SharedPreferences file named user_info. The static
 * getters reach it through TaoLiSchoolApp.get(), so they depend on that application object being
 * available.
 */
package com.privitro.taolischool.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privitro.taolischool.TaoLiSchoolApp;

/**
 * 用户信息存储：登录后的 user_id、token 以及用户的选择
 */
public class PreferencesUtils {

    private static final String FILE = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getStudent_id() {
        return getSharePreStr(TaoLiSchoolApp.get(), "user_id");
    }

    public static String getToken() {
        return getSharePreStr(TaoLiSchoolApp.get(), "token");
    }

    public static void putSharePre(Context context, String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after this sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getSharePreStr(Context context, String key) {
        // A key that was never stored, or was removed by setEmpty, reads as the empty string
        // rather than null.
        return sp(context).getString(key, "");
    }

    /**
     * 退出登录：清空用户信息（首次启动标记在另一个文件里，不受影响）
     */
    public static void setEmpty() {
        sp(TaoLiSchoolApp.get()).edit().clear().apply();
    }
}
