// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): one image of a native ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
