// Stand-in for the PolyV live scenes SDK (not served here): answers a live login on the main thread without a live service.
package com.pelrinex.livescenes.feature.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelrinex.livescenes.config.PLVLiveChannelType;

/** The live classroom is a host service that is not rebuilt: every channel is a cloud-class (PPT) channel. */
public class PLVSceneLoginManager implements IPLVSceneLoginManager {
    /** Succeeds unless one of the ids is empty; answers on the main thread. */
    @Override
    public void loginLiveNew(String appId, String appSecret, String userId, String channelId, OnLoginListener<PLVLiveLoginResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(channelId)) {
                listener.onLoginFailed("频道号不能为空", new IllegalArgumentException("channelId is empty"));
            } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(userId)) {
                listener.onLoginFailed("直播账号信息不能为空", new IllegalArgumentException("appId, appSecret or userId is empty"));
            } else {
                listener.onLoginSuccess(new PLVLiveLoginResult(PLVLiveChannelType.PPT));
            }
        });
    }
}
