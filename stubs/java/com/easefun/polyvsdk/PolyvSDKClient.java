// Stand-in for the PolyV VOD SDK (not served here): the SDK's settings: account, viewer id and the download directory.
package com.easefun.polyvsdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private Context context;
    private String viewerId;
    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    /** Takes the account's encrypted config; false when it is empty. */
    public boolean settingsWithConfigString(String config, String aesKey, String iv) {
        return !TextUtils.isEmpty(config);
    }

    /** Takes the account by app id and secret; false when one is empty. */
    public boolean settingsWithAppId(String appId, String appSecret, String userId) {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
    }

    public void initSetting(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Crash reports go to PolyV's service, which is not used here. */
    public void initCrashReport(Context context) {
    }

    /** Name resolution is left to the system here. */
    public void enableHttpDns(boolean enable) {
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getViewerId() {
        return viewerId;
    }

    /** Every viewer shares one download directory. */
    public boolean isMultiDownloadAccount() {
        return false;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** The directory set by setDownloadDir, else "polyvdownload" in the app's files dir after initSetting, else null. */
    public File getDownloadDir() {
        if (downloadDir == null && context != null) {
            return new File(context.getFilesDir(), "polyvdownload");
        }
        return downloadDir;
    }
}
