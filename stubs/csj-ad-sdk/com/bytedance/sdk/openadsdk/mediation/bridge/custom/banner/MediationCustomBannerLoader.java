// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): the base of a custom network's
// banner adapter. The mediation starts it with loadAd; what the adapter reports through the call*
// methods reaches the mediation's Listener on the main thread.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

public abstract class MediationCustomBannerLoader {

    /** How the mediation hears from the adapter; price is null when the adapter gave none. */
    public interface Listener {
        void onLoadSuccess(Double price);

        void onLoadFail(int code, String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Listener listener;
    private int biddingType;

    public final void loadAd(Context context, AdSlot adSlot, MediationCustomServiceConfig config, Listener listener) {
        this.listener = listener;
        biddingType = config.getBiddingType();
        load(context, adSlot, config);
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract View getAdView();

    public int getBiddingType() {
        return biddingType;
    }

    public final void callLoadSuccess() {
        MAIN.post(() -> listener.onLoadSuccess(null));
    }

    public final void callLoadSuccess(double price) {
        MAIN.post(() -> listener.onLoadSuccess(price));
    }

    public final void callLoadFail(int code, String msg) {
        MAIN.post(() -> listener.onLoadFail(code, msg));
    }

    public final void callBannerAdShow() {
        MAIN.post(() -> listener.onAdShow());
    }

    public final void callBannerAdClick() {
        MAIN.post(() -> listener.onAdClick());
    }

    public final void callBannerAdClosed() {
        MAIN.post(() -> listener.onAdClose());
    }

    /** The mediation's verdict on a bid; the base keeps nothing of it. */
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
