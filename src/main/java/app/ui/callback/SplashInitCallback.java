/*
 * Continues app launch after the ad SDK has initialised. On success it shows the loading dialog
 * and loads the splash ad into the activity's content frame, with SplashAdCallback handling the
 * outcome. On failure it goes straight to the countdown.
 */
package app.ui.callback;

import com.base.custom.GSplashAdHelper;
import com.base.custom.GroMoreInitHelper;
import com.zennerio.app.ui.activity.SplashActivity;

/**
 * @name SplashInitCallback
 * @package com.zennerio.app.ui.callback
 * @description 初始化平台SDK回调处理
 **/
public final class SplashInitCallback implements GroMoreInitHelper.CallbackListener {

    public final SplashActivity activity;


    public SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    final public void initCallback(boolean success) {
        if (success) {
            // 加载开屏广告
            activity.showDialog(true);
            // The callback is set before the load starts, so the load result reaches this
            // activity.
            GSplashAdHelper.getInstance().setCallBackListener(new SplashAdCallback(activity));
            GSplashAdHelper.getInstance().loadSplashAd(activity, activity.fl_content, "YOUR_SPLASH_AD_ID");
        } else {
            // 初始化失败，开始倒计时
            activity.startCountDown(1000L);
        }
    }

}
