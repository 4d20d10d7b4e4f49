// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): a custom network's dislike dialog.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationAdDislike {
}
