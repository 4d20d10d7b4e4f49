// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): init keeps the settings, start
// checks them and reports on the main thread; loads are refused until start has succeeded.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdSdk {

    static TTAdConfig config;
    static boolean started;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        started = false;
    }

    public static void start(final Callback callback) {
        StandIn.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    callback.fail(4000, "SDK未调用init");
                } else if (TextUtils.isEmpty(config.appId)) {
                    callback.fail(4001, "appId为空");
                } else {
                    started = true;
                    StandIn.log("start " + config.appId + " " + config.appName);
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
