/*
 * Reacts to banner ad events on the image detail screen. Load and error events are ignored, and
 * only a close that reports true empties the activity's banner container so the ad view leaves the
 * screen.
 */
package app.ui.callback;

import android.widget.FrameLayout;

import com.base.custom.GAdvertHelper;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zennerio.app.ui.activity.ImageDetailActivity;

import java.util.List;

/**
 * @name ImageDetailBannerListener
 * @package com.zennerio.app.ui.callback
 * @description banner广告回调
 **/
public class ImageDetailBannerListener implements GAdvertHelper.GBannerListener {

    public final ImageDetailActivity activity;


    public ImageDetailBannerListener(ImageDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void gBannerLoaded(List<TTNativeExpressAd> list) {

    }

    @Override
    public void gBannerError(String msg) {

    }

    @Override
    public void gBannerClose(boolean isClose) {
        if (isClose) {
            // The container is read from the activity at close time; a null container is skipped,
            // and an exception while clearing it is only printed rather than propagated.
            try {
                FrameLayout bannerContainer = activity.mBannerContainer;
                if (bannerContainer != null) bannerContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
