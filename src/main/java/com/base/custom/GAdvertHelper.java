/*
 * A singleton that loads three kinds of ad through TTAdSdk, each for a given user id. A
 * full-screen video and a reward video are both shown as soon as they are cached, and an express
 * banner is rendered into a container the caller supplies. Results go to one listener per kind,
 * held in fields, so a page sets the listener it needs before loading and calls destroyAd when it
 * goes away. Setting a listener replaces the one an earlier page set. The banner object is kept so
 * that destroyAd can release it.
 */
package com.base.custom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.base.utils.ScreenUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * 插屏、banner、激励视频广告: loads each ad for a user, shows it, and passes its events to the page's
 * listener.
 */
public class GAdvertHelper {

    /**
     * These are the slot ids for the three kinds; each load builds its AdSlot from one of them and
     * the caller's user id.
     */
    private static final String INSERT_AD_ID = "YOUR_INSERT_AD_ID";
    private static final String BANNER_AD_ID = "YOUR_BANNER_AD_ID";
    private static final String REWARD_AD_ID = "YOUR_REWARD_AD_ID";

    /**
     * The single instance is created eagerly, and its listener and banner fields are shared by
     * every caller.
     */
    private static final GAdvertHelper INSTANCE = new GAdvertHelper();

    private GInsertListener gInsertListener;
    private GBannerListener gBannerListener;
    private GRewardListener gRewardListener;

    private TTNativeExpressAd bannerAd;

    public static GAdvertHelper getInstance() {
        return INSTANCE;
    }

    public void setGInsertListener(GInsertListener gInsertListener) {
        this.gInsertListener = gInsertListener;
    }

    public void setGBannerListener(GBannerListener gBannerListener) {
        this.gBannerListener = gBannerListener;
    }

    public void setGRewardListener(GRewardListener gRewardListener) {
        this.gRewardListener = gRewardListener;
    }

    /**
     * Shows the insert (full-screen) ad as soon as it is ready; the listener gets it once it is on screen.
     */
    public void loadInsertAd(final Activity activity, String userId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(INSERT_AD_ID).setUserID(userId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only the error message reaches the listener; the error code is dropped.
                if (gInsertListener != null) gInsertListener.gInsertError(message);
            }

            // Runs once the video is cached; the interaction listener is attached before the ad is
            // shown, so onAdShow is not missed.
            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (gInsertListener != null) gInsertListener.gInsertArrived(ad);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }
                });
                // The ad is shown from the activity passed to loadInsertAd, which this callback
                // keeps until the video is cached.
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * A screen-wide 600:90 banner, put into the container once rendered; closing it tells the listener.
     */
    public void loadBannerAd(final Activity activity, final FrameLayout container, String userId) {
        // Screen width in pixels divided by density gives the width in dp: 1080 px at density 3
        // gives 360 dp, and the height below is then 360 × 90 / 600 = 54 dp.
        float widthDp = ScreenUtil.getDisplayMetricsWidth(activity) / activity.getResources().getDisplayMetrics().density;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BANNER_AD_ID)
                .setUserID(userId)
                .setExpressViewAcceptedSize(widthDp, widthDp * 90 / 600)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (gBannerListener != null) gBannerListener.gBannerError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The listener gets the raw list first, even when it is null or empty, before the
                // empty check returns.
                if (gBannerListener != null) gBannerListener.gBannerLoaded(ads);
                if (ads == null || ads.isEmpty()) return;
                // Only the first ad in the list is used.
                bannerAd = ads.get(0);
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view) {
                    }

                    @Override
                    public void onAdShow(View view) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is emptied first, so it holds only this banner view
                        // afterwards.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                bannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Any choice in the dislike menu reports close as true; the banner view is
                        // not removed from the container here.
                        if (gBannerListener != null) gBannerListener.gBannerClose(true);
                    }
                });
                // The view reaches the container only in onRenderSuccess, not here.
                bannerAd.render();
            }
        });
    }

    /**
     * Shows the reward video as soon as it is ready; the listener gets the reward, then the close.
     */
    public void loadRewardAd(final Activity activity, String userId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(REWARD_AD_ID).setUserID(userId).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (gRewardListener != null) gRewardListener.gRewardError(message);
            }

            @Override
            public void onRewardVideoCached(final TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        if (gRewardListener != null) gRewardListener.rewardClose();
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // The ad and the SDK's reward flags are passed through unchanged, and the
                        // listener decides what isRewardValid grants.
                        if (gRewardListener != null) gRewardListener.gRewardArrived(ad, isRewardValid, rewardType, extraInfo);
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * Drops the banner and the listeners, so nothing reaches a closed page.
     */
    public void destroyAd() {
        // The banner is destroyed and then forgotten, so a second call does nothing to it.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        // Clearing all three listeners also silences loads still in flight, since every callback
        // checks for null.
        gInsertListener = null;
        gBannerListener = null;
        gRewardListener = null;
    }

    public interface GInsertListener {
        void gInsertArrived(TTFullScreenVideoAd ad);

        void gInsertError(String msg);
    }

    public interface GBannerListener {
        void gBannerLoaded(List<TTNativeExpressAd> list);

        void gBannerError(String msg);

        /**
         * GAdvertHelper passes only true here.
         */
        void gBannerClose(boolean isClose);
    }

    public interface GRewardListener {
        void gRewardArrived(TTRewardVideoAd ad, boolean isRewardValid, int rewardType, Bundle extraInfo);

        void gRewardError(String msg);

        void rewardClose();
    }
}
