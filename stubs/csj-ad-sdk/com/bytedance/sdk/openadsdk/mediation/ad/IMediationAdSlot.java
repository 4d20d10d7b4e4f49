// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): the mediation settings of a request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationAdSlot {
    boolean isMuted();
}
