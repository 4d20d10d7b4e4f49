// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): the ad loader. Every load answers
// on the main thread: refused (not started, no slot id) or filled with ads built from the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private interface Fill {
        void fill();
    }

    private interface Refuse {
        void refuse(CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static void load(AdSlot slot, Refuse refuse, Fill fill) {
        StandIn.MAIN.post(() -> {
            CSJAdError error = StandIn.refusal(slot);
            if (error != null) refuse.refuse(error);
            else fill.fill();
        });
    }

    /** The stand-in answers at once, well inside any timeout. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        load(slot, listener::onSplashLoadFail, () -> listener.onSplashRenderSuccess(new CSJSplashAd(context, slot)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, e -> listener.onError(e.getCode(), e.getMsg()), () -> listener.onFullScreenVideoCached(new TTFullScreenVideoAd(slot)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, e -> listener.onError(e.getCode(), e.getMsg()), () -> listener.onRewardVideoCached(new TTRewardVideoAd(slot)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, e -> listener.onError(e.getCode(), e.getMsg()), () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) ads.add(new TTNativeExpressAd(context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Native ads for self-rendered views; the i-th ad of a request is a large image, a group of three or a video, in turn. */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        load(slot, e -> listener.onError(e.getCode(), e.getMsg()), () -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) ads.add(new TTFeedAd(context, slot, new int[]{3, 4, 5}[i % 3]));
            listener.onFeedAdLoad(ads);
        });
    }
}
