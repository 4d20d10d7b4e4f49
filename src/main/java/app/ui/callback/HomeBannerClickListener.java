/*
 * Handles taps on the home screen banner: the tapped item is cast to ImagesData, and the image
 * detail page for it is opened from the home activity's context.
 */
package app.ui.callback;

import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.HomeActivity;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.youth.banner.listener.OnBannerListener;

/**
 * @name HomeBannerClickListener
 * @package com.zennerio.app.ui.callback
 * @description 首页轮播点击：打开图片详情
 **/
public final class HomeBannerClickListener implements OnBannerListener {

    public final HomeActivity activity;

    public HomeBannerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(Object item, int position) {
        ImagesData data = (ImagesData) item;
        // A null item opens nothing.
        if (data != null) {
            ImageDetailActivity.launch(activity.getContext(), data);
        }
    }

}
