/*
 * Adapts an ad from the KsAdSDK into the mediation framework's custom banner loader. load saves
 * the context and slot, turns the network slot id into a KsScene that asks for one ad, and then
 * takes one of two paths. The template path (loadConfigFeedAd) uses the feed view the SDK renders.
 * The self-render path (loadNativeAd) wraps the native ad in an IMediationNativeAdInfo and
 * inflates one of several layouts for it. Both paths store the view in mBannerView for getAdView,
 * forward click and show events, and report success or failure through the base class callbacks.
 */
package com.base.custom.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.custom.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance keeps one set of shared fields. A later load overwrites the context and slot, and a
 * later successful load replaces the view that getAdView returns.
 */
public class KsCustomerBanner extends MediationCustomBannerLoader {

    private static final String TAG = "KsCustomerBanner";

    /**
     * The context given to load. It inflates the layouts, feeds Glide and builds the video view.
     * bindData also casts it to Activity, so the self-render path needs an Activity here.
     */
    private Context mContext;

    /**
     * The slot given to load. registerView reads its mediation slot only to decide whether video
     * sound is on.
     */
    private AdSlot mAdSlot;

    /**
     * The view handed to the framework by getAdView, and null until a load succeeds. The template
     * path stores the SDK feed view here; the self-render path stores a FrameLayout that wraps the
     * inflated layout.
     */
    private View mBannerView;

    /**
     * Does no work on the caller's thread. Parsing and the SDK request run in a pool task, and the
     * result arrives later through callLoadSuccess or callLoadFail.
     */
    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The fields are set inside the task, so they only hold the new values once the
                // task has started running.
                mContext = context;
                mAdSlot = adSlot;
                KsScene scene = null;
                long posid;
                int slotSubAdType = serviceConfig.getSubAdtype();
                // 只处理子类型4，其余类型不加载
                switch (slotSubAdType) {
                    case 4:
                        // The style picks the rendering path. A style other than 1 or 2, like a
                        // sub-type other than 4, ends the task with no success or failure call.
                        int style = serviceConfig.getAdStyleType();
                        try{
                            // The network slot id arrives as a string, so "12345" becomes 12345L.
                            // A null or non-numeric id throws here and is reported as load failure
                            // code -1.
                            posid = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                        } catch(Exception e) {
                            callLoadFail(-1, "msg");
                            return;
                        }
                        // adNum(1) asks the SDK for a single ad. Both load paths still check the
                        // returned list for emptiness and use only element 0.
                        scene = new KsScene.Builder(posid).adNum(1).build();

                        // 1：模板广告，2：自渲染广告
                        if (style == 1){
                            loadExpressAd(context, scene, serviceConfig);
                        } else if (style == 2){
                            loadNativeAd(context, scene, serviceConfig);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Wraps a KsNativeAd in the mediation native-info interface so that the layout builders and
     * bindData can read its fields and register views. Each getter reads the live ad object on
     * every call; nothing is copied up front.
     */
    private IMediationNativeAdInfo getGMNativeAdInfo(final KsNativeAd ksNativeAd) {
        return new IMediationNativeAdInfo() {
            @Override
            public double getStarRating() {
                return 0;
            }

            @Nullable
            @Override
            public String getTitle() {
                // The text bound to tt_title comes from the ad source string of the native ad.
                return ksNativeAd.getAdSource();
            }

            @Nullable
            @Override
            public String getDescription() {
                return ksNativeAd.getAdDescription();
            }

            @Nullable
            @Override
            public String getIconUrl() {
                // Passes the icon URL through unchanged; bindData skips the Glide load when it is
                // null.
                return ksNativeAd.getAppIconUrl();
            }

            @Nullable
            @Override
            public String getImageUrl() {
                // Material type 2 takes the first entry of the image list, and type 1 takes the
                // video cover. Any other type, an empty list or a missing cover gives null, and
                // the layout builders then leave the main image unloaded.
                if (ksNativeAd.getMaterialType() == 2) {
                    if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty() && ksNativeAd.getImageList().get(0) != null) {
                        return ksNativeAd.getImageList().get(0).getImageUrl();
                    }
                } else if (ksNativeAd.getMaterialType() == 1) {
                    //快手视频
                    KsImage coverImage = ksNativeAd.getVideoCoverImage();
                    if (coverImage != null) {
                        return coverImage.getImageUrl();
                    }
                }
                return null;
            }

            @Nullable
            @Override
            public List<String> getImageList() {
                // Copies every image URL in list order. A null or empty SDK list gives null rather
                // than an empty list, and getGroupAdView then loads no images.
                if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (KsImage image : ksNativeAd.getImageList()) {
                        list.add(image.getImageUrl());
                    }
                    return list;
                }
                return null;
            }

            // The source text is the app score turned into a string with String.valueOf; bindData
            // shows it in the source field.
            @Nullable
            @Override
            public String getSource() {
                //返回应用评分
                return String.valueOf(ksNativeAd.getAppScore());
            }

            // SDK interaction 1 becomes 4, which bindData labels with the download fallback text.
            // SDK interaction 2 becomes 3, which gets the details fallback. Any other value
            // becomes -1, and bindData hides the button for it.
            @Override
            public int getInteractionType() {
                // 将快手的交互类型转换为聚合的交互类型
                if (ksNativeAd.getInteractionType() == 1) {
                    return 4;
                } else if (ksNativeAd.getInteractionType() == 2) {
                    return 3;
                }
                return -1;
            }

            @Nullable
            @Override
            public String getActionText() {
                return ksNativeAd.getActionDescription();
            }

            @Override
            public boolean hasDislike() {
                // No dislike option is offered, and both dislike-dialog overloads return null.
                return false;
            }

            @Nullable
            @Override
            public MediationAdDislike getDislikeDialog(Activity activity) {
                // The one-argument overload delegates to the map overload with a null map.
                return getDislikeDialog(activity, null);
            }

            @Nullable
            @Override
            public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) {
                return null;
            }

            // Material 2 gives mode 3 (large layout), material 3 gives mode 4 (group layout), and
            // material 1 gives mode 5 (video layout). Any other material gives -1;
            // getBannerViewFromNativeAd builds no view for it, and loadNativeAd then reports
            // failure 9999.
            @Override
            public int getAdImageMode() {
                // 将快手的素材类型转换为聚合的图片模式
                if (ksNativeAd.getMaterialType() == 2) {
                    return 3;
                } else if (ksNativeAd.getMaterialType() == 3) {
                    return 4;
                } else if (ksNativeAd.getMaterialType() == 1) {
                    //视频
                    return 5;
                }
                return -1;
            }

            @Nullable
            @Override
            public MediationNativeAdAppInfo getNativeAdAppInfo() {
                // Each call returns a new app info object with only the app name set. The result
                // is therefore never null, and setDownLoadAppInfo shows the app info block for
                // every ad built here.
                MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
                appInfo.setAppName(ksNativeAd.getAppName());
                return appInfo;
            }

            @Override
            public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> ignoredViews, IMediationViewBinder mediationViewBinder) {
                // Hands the container and the click views to the SDK, which reports clicks and
                // impressions through this listener. The creative and ignored view lists are not
                // passed on.
                ksNativeAd.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        // Forwards an SDK click to the framework as a banner click.
                        callBannerAdClick();
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        // The impression is reported when the SDK signals the ad was shown, not
                        // when the view is built.
                        callBannerAdShow();
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        // Returns false and does not use the dialog listener it is given.
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                // A video is placed only if the container holds a FrameLayout with the binder's
                // media view id. The video layout's binder sets that id to tt_video_view.
                FrameLayout videoView = container.findViewById(mediationViewBinder.getMediaViewId());
                if (videoView != null) {
                    KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
                    IMediationAdSlot mediationAdSlot = mAdSlot != null ? mAdSlot.getMediationAdSlot() : null;
                    // Sound is on only when a mediation slot exists and is not muted. A null slot,
                    // or isMuted() returning true, both lead to setVideoSoundEnable(false).
                    config.setVideoSoundEnable(!(mediationAdSlot == null || mediationAdSlot.isMuted()));
                    // Builds the video view from the stored mContext rather than from the activity
                    // argument.
                    View adVideoView = ksNativeAd.getVideoView(mContext, config);
                    if (adVideoView == null) {
                        // If the SDK has no video view, the media container is left as it was
                        // inflated; the click registration above still stands.
                        return;
                    }
                    // A view can have only one parent, so the SDK view is detached first. Without
                    // this, addView would throw IllegalStateException for a view that is already
                    // attached elsewhere.
                    removeSelfFromParent(adVideoView);
                    // Clears the container so that a repeated registration does not stack video
                    // views.
                    videoView.removeAllViews();
                    videoView.addView(adVideoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                }
            }
        };
    }

    /**
     * Picks a layout builder from the image mode, and returns null for any mode not listed. Every
     * builder gets a null parent, so nothing is attached while inflating; loadNativeAd later adds
     * the result to its own FrameLayout.
     */
    private View getBannerViewFromNativeAd(IMediationNativeAdInfo nativeAdInfo) {
        View bannerView = null;
        if (nativeAdInfo.getAdImageMode() == 2) {
            bannerView = getSmallAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 3) {
            bannerView = getLargeAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 4) {
            bannerView = getGroupAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 5) {
            bannerView = getVideoView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 16) {
            bannerView = getVerticalAdView(null, nativeAdInfo);
        } else if (nativeAdInfo.getAdImageMode() == 15) {
            bannerView = getVideoView(null, nativeAdInfo);
        }
        return bannerView;
    }

    /**
     * Fills the app info first, then registers the clickable views with the SDK through
     * adData.registerView, then writes the text, the icon and the call-to-action button.
     */
    private void bindData(View adView, AdViewHolder holder, IMediationNativeAdInfo adData, MediationViewBinder viewBinder) {
        setDownLoadAppInfo(adData, holder);
        List<View> clickView = new ArrayList<>();
        // The banner root and every text and icon view count as click areas. The subclass checks
        // below add the image views that only one layout has.
        clickView.add(adView);
        clickView.add(holder.mSource);
        clickView.add(holder.mTitle);
        clickView.add(holder.mDescription);
        clickView.add(holder.mIcon);
        // Checks go by holder subclass, so each layout adds exactly its own image views; the group
        // layout adds all three of its images.
        if (holder instanceof LargeAdViewHolder) {
            clickView.add(((LargeAdViewHolder) holder).mLargeImage);
        } else if (holder instanceof SmallAdViewHolder) {
            clickView.add(((SmallAdViewHolder) holder).mSmallImage);
        } else if (holder instanceof VerticalAdViewHolder) {
            clickView.add(((VerticalAdViewHolder) holder).mVerticalImage);
        } else if (holder instanceof VideoAdViewHolder) {
            clickView.add(((VideoAdViewHolder) holder).videoView);
        } else if (holder instanceof GroupAdViewHolder) {
            clickView.add(((GroupAdViewHolder) holder).mGroupImage1);
            clickView.add(((GroupAdViewHolder) holder).mGroupImage2);
            clickView.add(((GroupAdViewHolder) holder).mGroupImage3);
        }

        // The call-to-action button goes in as a creative view. The registerView shown above
        // forwards only the click list to the SDK.
        List<View> creativeView = new ArrayList<>();
        creativeView.add(holder.mCreativeButton);
        //注册触发事件View
        adData.registerView((Activity) mContext, (ViewGroup) adView, clickView, creativeView, null, viewBinder);
        // The SDK may return null for the title or description; TextView shows a null text as
        // empty.
        holder.mTitle.setText(adData.getTitle());
        holder.mDescription.setText(adData.getDescription());
        // An empty source falls back to a fixed label that reads "ad source".
        holder.mSource.setText(TextUtils.isEmpty(adData.getSource()) ? "广告来源" : adData.getSource());
        String iconUrl = adData.getIconUrl();
        // Glide, bound to mContext, loads the icon asynchronously. A null URL leaves the icon as
        // it was inflated.
        if (iconUrl != null) {
            Glide.with(mContext).load(iconUrl).into(holder.mIcon);
        }
        Button creativeButton = holder.mCreativeButton;
        // Example: SDK interaction 1 arrives here as 4 and, with no action text, shows the
        // download label. SDK interaction 2 arrives as 3 and shows the details label. -1 falls to
        // the default branch and hides the button.
        switch (adData.getInteractionType()) {
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(adData.getActionText()) ? "查看详情" : adData.getActionText());

                break;
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(adData.getActionText()) ? "立即下载" : adData.getActionText());
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Flattens a permission map into one line per entry, in the map's own order; for example {a=b}
     * gives "a : b \n". A null map gives an empty string, so the label shows with no content.
     */
    private String getPermissionsContent(Map<String, String> permissionsContent) {
        if (permissionsContent == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (String key : permissionsContent.keySet()) {
            sb.append(key + " : " + permissionsContent.get(key) + " \n");
        }
        return sb.toString();
    }

    /**
     * Holds the views found in one inflated banner. The constructors are private, so only this
     * class creates holders.
     */
    public static class AdViewHolder {
        public ImageView mIcon;
        public LinearLayout app_info;
        public TextView app_name;
        public TextView author_name;
        public TextView package_size;
        public TextView permissions_url;
        public TextView permissions_content;
        public TextView privacy_agreement;
        public TextView version_name;
        public ImageView mDislike;
        public TextView mTitle;
        public RelativeLayout mLogo;
        public TextView mDescription;
        public TextView mSource;
        public Button mCreativeButton;
        /**
         * The binder used for registration, kept on the holder next to the views it names.
         */
        public MediationViewBinder viewBinder;

        private AdViewHolder() {
        }
    }

    /**
     * Adds the single main image view of the large layout.
     */
    public static class LargeAdViewHolder extends AdViewHolder {

        public ImageView mLargeImage;

        private LargeAdViewHolder() {
            super();
        }
    }

    public static class SmallAdViewHolder extends AdViewHolder {

        public ImageView mSmallImage;

        private SmallAdViewHolder() {
            super();
        }
    }

    public static class VerticalAdViewHolder extends AdViewHolder {

        public ImageView mVerticalImage;

        private VerticalAdViewHolder() {
            super();
        }
    }


    /**
     * Holds three image views, filled from the first three URLs that getImageList returns.
     */
    public static class GroupAdViewHolder extends AdViewHolder {

        public ImageView mGroupImage1;

        public ImageView mGroupImage2;

        public ImageView mGroupImage3;

        private GroupAdViewHolder() {
            super();
        }
    }

    /**
     * The FrameLayout that registerView fills with the SDK video view.
     */
    public static class VideoAdViewHolder extends AdViewHolder {

        public FrameLayout videoView;

        private VideoAdViewHolder() {
            super();
        }
    }

    /**
     * Inflates the large layout, finds each view by id and builds a binder naming the same ids. It
     * then binds the data and only after that loads the main image. registerView looks up the
     * media view by the binder's id inside this container, so the ids must match the layout.
     */
    private View getLargeAdView(ViewGroup parent, @NonNull IMediationNativeAdInfo adNativeData) {
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.tt_native_large_banner, parent, false);
        LargeAdViewHolder holder = new LargeAdViewHolder();
        holder.mTitle = bannerView.findViewById(R.id.tt_title);
        holder.mDescription = bannerView.findViewById(R.id.tt_banner_description);
        holder.mSource = bannerView.findViewById(R.id.tt_banner_source);
        holder.mLargeImage = bannerView.findViewById(R.id.tt_image_big);
        holder.mIcon = bannerView.findViewById(R.id.tt_banner_image);
        holder.mDislike = bannerView.findViewById(R.id.tt_dislike);
        holder.mCreativeButton = bannerView.findViewById(R.id.creative_btn);
        holder.mLogo = bannerView.findViewById(R.id.tt_ad_logo);
        holder.app_info = bannerView.findViewById(R.id.gdt_app_info);
        holder.app_name = bannerView.findViewById(R.id.gdt_app_name);
        holder.author_name = bannerView.findViewById(R.id.gdt_author_name);
        holder.package_size = bannerView.findViewById(R.id.gdt_package_size);
        holder.permissions_url = bannerView.findViewById(R.id.gdt_permissions_url);
        holder.permissions_content = bannerView.findViewById(R.id.gdt_permissions_content);
        holder.privacy_agreement = bannerView.findViewById(R.id.gdt_privacy_agreement);
        holder.version_name = bannerView.findViewById(R.id.gdt_version_name);
        // The binder maps each role to a view id in the same layout; registerView reads
        // getMediaViewId from it.
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.tt_native_large_banner)
                .titleId(R.id.tt_title)
                .descriptionTextId(R.id.tt_banner_description)
                .sourceId(R.id.tt_banner_source)
                .mainImageId(R.id.tt_image_big)
                .callToActionId(R.id.creative_btn)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.tt_banner_image)
                .build();
        holder.viewBinder = mediationViewBinder;
        bindData(bannerView, holder, adNativeData, mediationViewBinder);
        // The main image loads only when getImageUrl is non-null; for material type 2 that needs a
        // non-empty image list.
        if (adNativeData.getImageUrl() != null) {
            Glide.with(mContext).load(adNativeData.getImageUrl()).into(holder.mLargeImage);
        }
        return bannerView;
    }

    /**
     * Same flow as getLargeAdView, on the small layout, with the main image loaded into
     * mSmallImage. The parent argument is not used; inflate receives null.
     */
    private View getSmallAdView(ViewGroup parent, @NonNull IMediationNativeAdInfo adNativeData) {
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.tt_native_small_banner, null, false);
        SmallAdViewHolder holder = new SmallAdViewHolder();
        holder.mTitle = bannerView.findViewById(R.id.tt_title);
        holder.mSource = bannerView.findViewById(R.id.tt_banner_source);
        holder.mDescription = bannerView.findViewById(R.id.tt_banner_description);
        holder.mSmallImage = bannerView.findViewById(R.id.tt_image_big);
        holder.mIcon = bannerView.findViewById(R.id.tt_banner_image);
        holder.mDislike = bannerView.findViewById(R.id.tt_dislike);
        holder.mCreativeButton = bannerView.findViewById(R.id.creative_btn);
        holder.app_info = bannerView.findViewById(R.id.gdt_app_info);
        holder.app_name = bannerView.findViewById(R.id.gdt_app_name);
        holder.author_name = bannerView.findViewById(R.id.gdt_author_name);
        holder.package_size = bannerView.findViewById(R.id.gdt_package_size);
        holder.permissions_url = bannerView.findViewById(R.id.gdt_permissions_url);
        holder.permissions_content = bannerView.findViewById(R.id.gdt_permissions_content);
        holder.privacy_agreement = bannerView.findViewById(R.id.gdt_privacy_agreement);
        holder.version_name = bannerView.findViewById(R.id.gdt_version_name);
        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.tt_native_small_banner)
                .titleId(R.id.tt_title)
                .sourceId(R.id.tt_banner_source)
                .descriptionTextId(R.id.tt_banner_description)
                .mainImageId(R.id.tt_image_big)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.creative_btn)
                .iconImageId(R.id.tt_banner_image)
                .build();
        holder.viewBinder = mediationViewBinder;
        bindData(bannerView, holder, adNativeData, mediationViewBinder);
        if (adNativeData.getImageUrl() != null) {
            Glide.with(mContext).load(adNativeData.getImageUrl()).into(holder.mSmallImage);
        }
        return bannerView;
    }

    /**
     * Same flow on the vertical layout, with the main image loaded into mVerticalImage.
     */
    private View getVerticalAdView(ViewGroup parent, @NonNull IMediationNativeAdInfo adNativeData) {
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.tt_native_vertical_banner, parent, false);
        VerticalAdViewHolder holder = new VerticalAdViewHolder();
        holder.mTitle = bannerView.findViewById(R.id.tt_title);
        holder.mSource = bannerView.findViewById(R.id.tt_banner_source);
        holder.mDescription = bannerView.findViewById(R.id.tt_banner_description);
        holder.mVerticalImage = bannerView.findViewById(R.id.tt_image_big);
        holder.mIcon = bannerView.findViewById(R.id.tt_banner_image);
        holder.mDislike = bannerView.findViewById(R.id.tt_dislike);
        holder.mCreativeButton = bannerView.findViewById(R.id.creative_btn);
        holder.mLogo = bannerView.findViewById(R.id.tt_ad_logo);
        holder.app_info = bannerView.findViewById(R.id.gdt_app_info);
        holder.app_name = bannerView.findViewById(R.id.gdt_app_name);
        holder.author_name = bannerView.findViewById(R.id.gdt_author_name);
        holder.package_size = bannerView.findViewById(R.id.gdt_package_size);
        holder.permissions_url = bannerView.findViewById(R.id.gdt_permissions_url);
        holder.permissions_content = bannerView.findViewById(R.id.gdt_permissions_content);
        holder.privacy_agreement = bannerView.findViewById(R.id.gdt_privacy_agreement);
        holder.version_name = bannerView.findViewById(R.id.gdt_version_name);

        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.tt_native_vertical_banner)
                .titleId(R.id.tt_title)
                .descriptionTextId(R.id.tt_banner_description)
                .mainImageId(R.id.tt_image_big)
                .iconImageId(R.id.tt_banner_image)
                .callToActionId(R.id.creative_btn)
                .sourceId(R.id.tt_banner_source)
                .logoLayoutId(R.id.tt_ad_logo)
                .build();
        holder.viewBinder = mediationViewBinder;
        bindData(bannerView, holder, adNativeData, mediationViewBinder);
        if (adNativeData.getImageUrl() != null) {
            Glide.with(mContext).load(adNativeData.getImageUrl()).into(holder.mVerticalImage);
        }
        return bannerView;
    }

    /**
     * Same flow on the group layout. The binder names image one as both the main image and the
     * first group image.
     */
    private View getGroupAdView(ViewGroup parent, @NonNull IMediationNativeAdInfo adNativeData) {
        View bannerView = LayoutInflater.from(mContext).inflate(R.layout.tt_native_group_banner, parent, false);
        GroupAdViewHolder holder = new GroupAdViewHolder();
        holder.mTitle = bannerView.findViewById(R.id.tt_title);
        holder.mSource = bannerView.findViewById(R.id.tt_banner_source);
        holder.mDescription = bannerView.findViewById(R.id.tt_banner_description);
        holder.mGroupImage1 = bannerView.findViewById(R.id.tt_ad_image_one);
        holder.mGroupImage2 = bannerView.findViewById(R.id.tt_ad_image_two);
        holder.mGroupImage3 = bannerView.findViewById(R.id.tt_ad_image_three);
        holder.mIcon = bannerView.findViewById(R.id.tt_banner_image);
        holder.mDislike = bannerView.findViewById(R.id.tt_dislike);
        holder.mCreativeButton = bannerView.findViewById(R.id.creative_btn);
        holder.mLogo = bannerView.findViewById(R.id.tt_ad_logo);
        holder.app_info = bannerView.findViewById(R.id.gdt_app_info);
        holder.app_name = bannerView.findViewById(R.id.gdt_app_name);
        holder.author_name = bannerView.findViewById(R.id.gdt_author_name);
        holder.package_size = bannerView.findViewById(R.id.gdt_package_size);
        holder.permissions_url = bannerView.findViewById(R.id.gdt_permissions_url);
        holder.permissions_content = bannerView.findViewById(R.id.gdt_permissions_content);
        holder.privacy_agreement = bannerView.findViewById(R.id.gdt_privacy_agreement);
        holder.version_name = bannerView.findViewById(R.id.gdt_version_name);

        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.tt_native_group_banner)
                .titleId(R.id.tt_title)
                .descriptionTextId(R.id.tt_banner_description)
                .sourceId(R.id.tt_banner_source)
                .mainImageId(R.id.tt_ad_image_one)
                .logoLayoutId(R.id.tt_ad_logo)
                .callToActionId(R.id.creative_btn)
                .iconImageId(R.id.tt_banner_image)
                .groupImage1Id(R.id.tt_ad_image_one)
                .groupImage2Id(R.id.tt_ad_image_two)
                .groupImage3Id(R.id.tt_ad_image_three)
                .build();
        holder.viewBinder = mediationViewBinder;
        bindData(bannerView, holder, adNativeData, mediationViewBinder);
        // Images load only when there are at least three URLs. A list of two loads none; a list of
        // five loads the first three. Each null URL is skipped on its own.
        if (adNativeData.getImageList() != null && adNativeData.getImageList().size() >= 3) {
            String imgUrl1 = adNativeData.getImageList().get(0);
            String imgUrl2 = adNativeData.getImageList().get(1);
            String imgUrl3 = adNativeData.getImageList().get(2);
            if (imgUrl1 != null) {
                Glide.with(mContext).load(imgUrl1).into(holder.mGroupImage1);
            }
            if (imgUrl2 != null) {
                Glide.with(mContext).load(imgUrl2).into(holder.mGroupImage2);
            }
            if (imgUrl3 != null) {
                Glide.with(mContext).load(imgUrl3).into(holder.mGroupImage3);
            }
        }
        return bannerView;
    }

    /**
     * Builds the video layout. No main image is loaded here; registerView, called through
     * bindData, puts the SDK video into tt_video_view.
     */
    private View getVideoView(ViewGroup parent, @NonNull IMediationNativeAdInfo adNativeData) {
        View bannerView = null;
        // Any exception during inflation or binding is printed and not rethrown. The method then
        // returns whatever bannerView holds: null if inflation failed, in which case loadNativeAd
        // reports failure 9999.
        try {
            bannerView = LayoutInflater.from(mContext).inflate(R.layout.tt_native_video_banner, parent, false);

            VideoAdViewHolder holder = new VideoAdViewHolder();
            holder.mTitle = bannerView.findViewById(R.id.tt_title);
            holder.mDescription = bannerView.findViewById(R.id.tt_banner_description);
            holder.mSource = bannerView.findViewById(R.id.tt_banner_source);
            holder.videoView = bannerView.findViewById(R.id.tt_video_view);
            holder.mIcon = bannerView.findViewById(R.id.tt_banner_image);
            holder.mDislike = bannerView.findViewById(R.id.tt_dislike);
            holder.mCreativeButton = bannerView.findViewById(R.id.creative_btn);
            holder.mLogo = bannerView.findViewById(R.id.tt_ad_logo);
            holder.app_info = bannerView.findViewById(R.id.gdt_app_info);
            holder.app_name = bannerView.findViewById(R.id.gdt_app_name);
            holder.author_name = bannerView.findViewById(R.id.gdt_author_name);
            holder.package_size = bannerView.findViewById(R.id.gdt_package_size);
            holder.permissions_url = bannerView.findViewById(R.id.gdt_permissions_url);
            holder.permissions_content = bannerView.findViewById(R.id.gdt_permissions_content);
            holder.privacy_agreement = bannerView.findViewById(R.id.gdt_privacy_agreement);
            holder.version_name = bannerView.findViewById(R.id.gdt_version_name);

            // This binder sets the media view id that registerView uses to find the video
            // container.
            MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.tt_native_video_banner)
                    .titleId(R.id.tt_title)
                    .sourceId(R.id.tt_banner_source)
                    .descriptionTextId(R.id.tt_banner_description)
                    .mediaViewIdId(R.id.tt_video_view)
                    .callToActionId(R.id.creative_btn)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.tt_banner_image)
                    .build();
            holder.viewBinder = mediationViewBinder;
            bindData(bannerView, holder, adNativeData, mediationViewBinder);
            return bannerView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerView;
    }

    /**
     * 设置应用信息
     */
    private void setDownLoadAppInfo(IMediationNativeAdInfo adData, AdViewHolder holder) {
        // A null holder returns before any view is touched.
        if (holder == null) {
            return;
        }
        // A null adData, or null app info, hides the whole app info block.
        if (adData == null || adData.getNativeAdAppInfo() == null) {
            //为普通广告，隐藏相关布局
            holder.app_info.setVisibility(View.GONE);
            return;
        }
        holder.app_info.setVisibility(View.VISIBLE);
        MediationNativeAdAppInfo adAppInfo = adData.getNativeAdAppInfo();
        // Each line gets a fixed label in front. Only the app name is filled by getGMNativeAdInfo,
        // so the other lines show what the app info object holds by default; string concatenation
        // prints null as "null".
        holder.app_name.setText("应用名称：" + adAppInfo.getAppName());
        holder.author_name.setText("开发者：" + adAppInfo.getAuthorName());
        holder.package_size.setText("包大小：" + adAppInfo.getPackageSizeBytes());
        holder.permissions_url.setText("权限url:" + adAppInfo.getPermissionsUrl());
        holder.privacy_agreement.setText("隐私url：" + adAppInfo.getPrivacyAgreement());
        holder.version_name.setText("版本号：" + adAppInfo.getVersionName());

        // The permission map is flattened by getPermissionsContent; a null map leaves only the
        // label.
        holder.permissions_content.setText("权限内容:" + getPermissionsContent(adAppInfo.getPermissionsMap()));
    }

    /**
     * Template path: the SDK renders the whole feed view, so no layout is inflated and
     * registerView is not called here.
     */
    private void loadExpressAd(Context context, KsScene scene, MediationCustomServiceConfig serviceConfig) {
        // Without a load manager no request can be made, so failure -1 is reported at once.
        if (KsAdSDK.getLoadManager() == null) {
            callLoadFail(-1, "KsAdSDK未初始化");
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "onNoAD errorCode = " + code + " errorMessage = " + msg);

                // The SDK error code and message are passed through unchanged.
                callLoadFail(code, msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty result list is reported as failure 9999.
                if (list == null || list.isEmpty()) {
                    callLoadFail(9999, "没有返回数据");
                    return;
                }
                KsFeedAd feedAd = list.get(0);
                // The listener is attached before success is reported. It maps SDK click, show and
                // dislike to banner click, show and closed.
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callBannerAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        callBannerAdShow();
                    }

                    @Override
                    public void onDislikeClicked() {
                        // A dislike on the template ad is reported as a banner close; the native
                        // path offers no dislike.
                        callBannerAdClosed();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                // Uses the context captured by load. The view is stored before success is
                // reported, so getAdView already has it when the framework asks.
                mBannerView = feedAd.getFeedView(context);

                // Under client bidding the ad's eCPM goes with the success call, and a negative
                // value is clamped: -5 becomes 0, while 120 stays 120. Otherwise success is
                // reported without a price.
                if (isClientBidding()) {
                    double price = feedAd.getECPM();
                    if (price < 0) {
                        price = 0;
                    }
                    Log.e(TAG, "ecpm:" + price);
                    callLoadSuccess(price);
                } else {
                    callLoadSuccess();
                }
            }
        });
    }

    /**
     * Self-render path: loads one native ad, builds its view with the layout builders above, and
     * wraps the result.
     */
    private void loadNativeAd(final Context context, KsScene scene, MediationCustomServiceConfig serviceConfig) {
        if (KsAdSDK.getLoadManager() == null) {
            callLoadFail(-1, "KsAdSDK未初始化");
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                callLoadFail(code, msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    callLoadFail(9999, "没有返回数据");
                    return;
                }
                // Only the first ad is used, which matches the adNum(1) request.
                KsNativeAd nativeAd = list.get(0);
                // Builds the info wrapper once and uses it both to choose the layout and to bind
                // it. Inflation, Glide loads and registration all happen inside this callback.
                View bannerView = getBannerViewFromNativeAd(getGMNativeAdInfo(nativeAd));
                // An unmapped image mode, or a video layout that failed before inflating, gives
                // null and is reported as failure 9999.
                if (bannerView == null) {
                    callLoadFail(9999, "没有可展示的广告布局");
                    return;
                }

                // Wraps the banner in a new FrameLayout; the inflated banner is added with default
                // layout parameters.
                mBannerView = new FrameLayout(context);
                ((FrameLayout) mBannerView).addView(bannerView);

                if (isClientBidding()) {
                    double price = nativeAd.getECPM();
                    if (price < 0) {
                        price = 0;
                    }
                    Log.e(TAG, "ecpm:" + price);
                    callLoadSuccess(price);
                } else {
                    callLoadSuccess();
                }
            }
        });
    }


    /**
     * Returns the view stored by the last successful load, or null if none has succeeded.
     */
    @Override
    public View getAdView() {
        return mBannerView;
    }

    /**
     * Lets the base class handle the bidding outcome first, then only logs it.
     */
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        super.receiveBidResult(isWin, winnerPrice, loseReason, extraInfo);
        Log.d(TAG, "receiveBidResult: win: " + isWin + ", winnerPrice: " + winnerPrice + ", loseReason: " + loseReason + ", extra: " + extraInfo);
    }

    /**
     * True when the base class reports bidding type 1; this decides whether load success carries a
     * price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * 将view从其父布局中移除
     *
     * @param view 需要删除的view
     */
    public void removeSelfFromParent(View view) {
        // A null view returns without any work.
        if (view == null) {
            return;
        }
        // Any failure during removal is printed and ignored, so registerView goes on to add the
        // view.
        try {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle hooks delegate to the base class and then log. No SDK objects or views are
     * released in them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

}
