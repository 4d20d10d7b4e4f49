/*
 * Moves the splash screen on after its ad. Both a load result and a close hide the loading dialog,
 * and the countdown starts whenever no ad is on screen.
 */
package app.ui.callback;

import com.base.custom.GSplashAdHelper;
import com.zennerio.app.ui.activity.SplashActivity;

/**
 * @name SplashAdCallback
 * @package com.zennerio.app.ui.callback
 * @description 开屏回调处理
 **/
public class SplashAdCallback implements GSplashAdHelper.CallBackListener {

    public final SplashActivity activity;


    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAd(boolean isShow) {
        activity.hideDialog();
        // 广告未展示时开始倒计时
        if (!isShow) activity.startCountDown(1000L);
    }

    @Override
    public void close() {
        activity.hideDialog();
        // Closing a shown ad starts the same 1000L countdown used when no ad was shown.
        activity.startCountDown(1000L);
    }

}
