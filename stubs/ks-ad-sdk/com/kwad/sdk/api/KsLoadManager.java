// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the ad loader. Its inventory is its own setting:
// the slot id picks the creative, posId % 4: 0 a video, 1 a single image, 2 a group of three images,
// 3 no fill (an empty list); a posId below 1 is an error. Answers arrive on the main thread.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    /** Per creative: material type (1 video, 2 image, 3 group), interaction type (1 download, 2 landing page), eCPM in cents (-1 no price). */
    private static final int[][] INVENTORY = {{1, 1, 900}, {2, 2, 600}, {3, 1, -1}};

    KsLoadManager() {
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        KsStandIn.MAIN.post(() -> {
            if (scene.posId < 1) {
                listener.onError(40003, "posId无效");
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (KsNativeAd ad : fill(scene)) ads.add(new KsFeedAd(ad.getECPM()));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsStandIn.MAIN.post(() -> {
            if (scene.posId < 1) listener.onError(40003, "posId无效");
            else listener.onNativeAdLoad(fill(scene));
        });
    }

    private static List<KsNativeAd> fill(KsScene scene) {
        List<KsNativeAd> ads = new ArrayList<>();
        int pick = (int) (scene.posId % 4);
        if (pick < INVENTORY.length) {
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsNativeAd(scene.posId, INVENTORY[pick]));
        }
        return ads;
    }
}
