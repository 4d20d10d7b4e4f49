/*
 * Renders a self-rendered feed ad in a fixed order. The subclass layout is inflated into rootView
 * first, because the abstract getters read it and are only valid afterwards. The texts are filled
 * next, then either the video view or up to three Glide-loaded images. Last, the whole layout is
 * registered with the ad, so its show and click callbacks reach the listener tagged with
 * adProviderType.
 */
package com.selrevan.native_.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.listener.NativeViewListener;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告视图: puts the subclass layout into the container and fills it from a TTFeedAd
 * (title, description, up to three images or the video), then registers it so show and click reach the
 * listener.
 */
public abstract class BaseNativeViewCsj {

    /** The inflated layout; the finders below read it. */
    protected View rootView;

    protected abstract int getLayoutRes();

    protected abstract TextView getTitleTextView();

    protected abstract TextView getDescTextView();

    protected abstract ViewGroup getImageContainer();

    protected abstract ImageView getMainImageView_1();

    protected abstract ImageView getMainImageView_2();

    protected abstract ImageView getMainImageView_3();

    protected abstract ViewGroup getVideoContainer();

    public void showNative(final String adProviderType, Object adObject, ViewGroup container, final NativeViewListener listener) {
        // adObject must be a TTFeedAd; any other type fails here with ClassCastException.
        TTFeedAd ad = (TTFeedAd) adObject;
        // Inflated with the container only for layout params and not attached, so the
        // removeAllViews that follows cannot drop it.
        rootView = LayoutInflater.from(container.getContext()).inflate(getLayoutRes(), container, false);
        container.removeAllViews();
        container.addView(rootView);

        getTitleTextView().setText(ad.getTitle());
        getDescTextView().setText(ad.getDescription());
        // 图片模式5为视频
        boolean isVideo = ad.getImageMode() == 5;
        getImageContainer().setVisibility(isVideo ? View.GONE : View.VISIBLE);
        // Exactly one of the image and video areas is visible at a time.
        getVideoContainer().setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            getVideoContainer().removeAllViews();
            // The ad supplies its own video view, which is sized to fill the video container.
            getVideoContainer().addView(ad.getAdView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            ImageView[] imageViews = {getMainImageView_1(), getMainImageView_2(), getMainImageView_3()};
            List<TTImage> images = ad.getImageList();
            for (int i = 0; i < imageViews.length; i++) {
                // Views beyond the image count are hidden, e.g. an ad with one image shows only
                // the first view; a null list hides all three.
                boolean hasImage = images != null && i < images.size();
                imageViews[i].setVisibility(hasImage ? View.VISIBLE : View.GONE);
                if (hasImage) Glide.with(container.getContext()).load(images.get(i).getImageUrl()).into(imageViews[i]);
            }
        }

        List<View> clickViews = new ArrayList<>();
        // Only the root is passed as clickable, so a tap anywhere in the layout counts as an ad
        // click.
        clickViews.add(rootView);
        ad.registerViewForInteraction((ViewGroup) rootView, clickViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                // With a null listener the events are simply not forwarded.
                if (listener != null) listener.onAdClick(adProviderType);
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                if (listener != null) listener.onAdShow(adProviderType);
            }
        });
    }
}
