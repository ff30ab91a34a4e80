/*
 * Sets the Polyv SDK download directory under the app files folder: initDownloadDir uses
 * polyvdownload itself, while login uses polyvdownload/<viewerId>, so each viewer gets separate
 * downloads.
 */
package com.privitro.taolischool;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * 保利威视频下载目录：单账号共用一个目录，多账号时每个观众一个目录
 */
public class PolyvUserClient {

    private static final PolyvUserClient INSTANCE = new PolyvUserClient();

    public static PolyvUserClient getInstance() {
        return INSTANCE;
    }

    public void login(String viewerId, Context context) {
        // For viewer "a1" the folder is filesDir/polyvdownload/a1.
        setDownloadDir(new File(new File(context.getFilesDir(), "polyvdownload"), viewerId));
    }

    public void initDownloadDir(Context context) {
        setDownloadDir(new File(context.getFilesDir(), "polyvdownload"));
    }

    private void setDownloadDir(File dir) {
        dir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(dir);
    }
}
