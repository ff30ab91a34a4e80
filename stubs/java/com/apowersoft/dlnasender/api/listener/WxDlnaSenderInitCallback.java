// Stand-in for the Apowersoft DLNA sender SDK (not served here): result of initialising screencasting.
package com.apowersoft.dlnasender.api.listener;

public interface WxDlnaSenderInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
