/*
 * A singleton that loads a splash ad sized to the screen in pixels, with 3500 passed as the load's
 * time limit in milliseconds, and places the ad's view in the caller's container once it has
 * rendered. A single shared CallBackListener gets loadAd(false) on failure, loadAd(true) once the
 * view is in place, and close() when the ad closes. destroyAd takes the view out of its parent and
 * drops the listener.
 */
package com.base.custom;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.utils.ScreenUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 开屏广告: loads a screen-sized splash ad into a container; the listener hears whether it is shown and
 * when it closes.
 */
public class GSplashAdHelper {

    private static final String TAG = "GSplashAdHelper";

    private static final GSplashAdHelper INSTANCE = new GSplashAdHelper();

    private CallBackListener callBackListener;

    private CSJSplashAd splashAd;

    public static GSplashAdHelper getInstance() {
        return INSTANCE;
    }

    public void setCallBackListener(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void loadSplashAd(Activity activity, final FrameLayout container, String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(ScreenUtil.getDisplayMetricsWidth(activity), ScreenUtil.getDisplayMetricsHeight(activity))
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // The failure is logged with its code and message, then reported as not shown.
                Log.e(TAG, "splash fail: " + error.getCode() + " " + error.getMsg());
                if (callBackListener != null) callBackListener.loadAd(false);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The ad is kept so that destroyAd can detach its view later.
                splashAd = ad;
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // The container is emptied before close() is reported, so the page can
                        // move on at once.
                        container.removeAllViews();
                        if (callBackListener != null) callBackListener.close();
                    }
                });
                // Whatever the container held is removed, leaving only the splash view.
                container.removeAllViews();
                container.addView(ad.getSplashView());
                // A true is reported only after a render success, once the view is already in the
                // container.
                if (callBackListener != null) callBackListener.loadAd(true);
            }
        }, 3500);
    }

    /**
     * Takes the splash off screen and drops the listener, so nothing reaches a finished splash page.
     */
    public void destroyAd() {
        if (splashAd != null) {
            View view = splashAd.getSplashView();
            // The view is removed through its own parent, since the container passed to
            // loadSplashAd is not kept.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            splashAd = null;
        }
        // Clearing the listener also silences a load still in flight, as each callback checks for
        // null.
        callBackListener = null;
    }

    public interface CallBackListener {
        /** isShow: the splash ad is on screen and will report close(). */
        void loadAd(boolean isShow);

        void close();
    }
}
