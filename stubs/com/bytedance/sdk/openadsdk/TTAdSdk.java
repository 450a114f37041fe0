// Stand-in for the ad SDK (not rebuilt here): its start, which succeeds for a non-empty app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config.getAppId() == null || config.getAppId().isEmpty()) {
            callback.fail(TTAdNative.ERROR_NO_ID, "app id is empty");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
