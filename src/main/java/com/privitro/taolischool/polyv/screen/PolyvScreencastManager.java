package com.privitro.taolischool.polyv.screen;

import android.content.Context;

import com.apowersoft.dlnasender.api.listener.WxDlnaSenderInitCallback;

/**
 * 投屏管理。No DLNA sender is available here: init reports success and the manager finds no device.
 */
public class PolyvScreencastManager {
    private static PolyvScreencastManager instance;

    public static void init(Context context, String appId, String appSecret, WxDlnaSenderInitCallback callback) {
        callback.onSuccess();
    }

    public static PolyvScreencastManager getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvScreencastManager();
        }
        return instance;
    }

    public void release() {
    }
}
