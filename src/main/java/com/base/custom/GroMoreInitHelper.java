package com.base.custom;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 聚合广告(GroMore)SDK初始化: starts the ad SDK and tells the listener whether it started.
 */
public class GroMoreInitHelper {

    private static final String TAG = "GroMoreInitHelper";

    private static final GroMoreInitHelper INSTANCE = new GroMoreInitHelper();

    /**
     * Only one listener; setting another replaces it.
     */
    private CallbackListener callbackListener;

    public static GroMoreInitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The result arrives later on the main thread, so the listener may be set right after this call.
     */
    public void init(Context context, String appId, String appName, boolean debug) {
        // init must come before start; start reports through the callback below.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .debug(debug)
                .build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // The listener is read when the result arrives, so one set after this call still
                // hears it.
                if (callbackListener != null) callbackListener.initCallback(true);
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "init fail: " + code + " " + msg);
                if (callbackListener != null) callbackListener.initCallback(false);
            }
        });
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public interface CallbackListener {
        void initCallback(boolean success);
    }
}
