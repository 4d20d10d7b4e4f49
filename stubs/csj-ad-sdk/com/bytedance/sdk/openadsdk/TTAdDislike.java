// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): the "close this ad" callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}
