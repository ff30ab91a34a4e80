/*
 * Reports the connection type by asking ConnectivityManager fresh on every call instead of caching
 * it. It also passes the new type to one listener whenever the system broadcasts a connectivity
 * change. The receiver is registered in the constructor and stays registered until destroy(). The
 * allowMobile flag starts false and, once set, can only be true again.
 */
package com.privitro.taolischool.polyv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型检测：区分 Wi-Fi 与移动网络，记住用户是否允许用流量播放。
 */
public class PolyvNetworkDetection {
    /**
     * Returned when there is no active network or it is not connected. Any other result is one of
     * ConnectivityManager's TYPE_ constants.
     */
    public static final int NETWORK_NONE = -1;
    private final Context context;
    private boolean allowMobile;
    private IOnNetworkChangedListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener != null) {
                // The type is read at broadcast time, so the listener gets the state after the
                // change, for example NETWORK_NONE when the connection dropped.
                listener.onChanged(getNetworkType());
            }
        }
    };

    public PolyvNetworkDetection(Context context) {
        // Registering on the application context keeps the caller's Activity out of the
        // registration, and destroy() unregisters from that same context.
        this.context = context.getApplicationContext();
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting also counts as NETWORK_NONE.
        return info == null || !info.isConnected() ? NETWORK_NONE : info.getType();
    }

    public boolean isMobileType() {
        return getNetworkType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isWifiType() {
        return getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isAllowMobile() {
        return allowMobile;
    }

    public void allowMobile() {
        allowMobile = true;
    }

    public void setOnNetworkChangedListener(IOnNetworkChangedListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        // A second destroy() call makes unregisterReceiver throw IllegalArgumentException, because
        // the receiver is no longer registered by then.
        context.unregisterReceiver(receiver);
    }

    public interface IOnNetworkChangedListener {
        void onChanged(int netWorkType);
    }
}
