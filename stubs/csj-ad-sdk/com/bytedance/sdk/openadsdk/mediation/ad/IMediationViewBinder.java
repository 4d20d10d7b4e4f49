// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): which views of a self-rendered
// layout hold which part of a native ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationViewBinder {
    int getMediaViewId();
}
