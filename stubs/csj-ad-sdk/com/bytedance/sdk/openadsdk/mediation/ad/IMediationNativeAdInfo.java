// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): a custom network's native ad as the
// mediation reads it.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface IMediationNativeAdInfo {

    double getStarRating();

    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageList();

    String getSource();

    int getInteractionType();

    String getActionText();

    boolean hasDislike();

    MediationAdDislike getDislikeDialog(Activity activity);

    MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map);

    int getAdImageMode();

    MediationNativeAdAppInfo getNativeAdAppInfo();

    void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                      List<View> ignoredViews, IMediationViewBinder viewBinder);
}
