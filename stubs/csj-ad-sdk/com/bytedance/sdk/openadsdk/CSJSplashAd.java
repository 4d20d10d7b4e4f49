// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): a splash ad. Its view is the
// placeholder sized by the request, with the app's name (from TTAdConfig) at its foot. It reports show
// when on screen, click on a tap, and close once: on "跳过" (type 1) or, still on screen, when its
// display time runs out (type 2).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** How long the splash stays before closing itself. */
    static final long SHOW_MILLIS = 5000;

    private final FrameLayout view;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        view = StandIn.placeholder(context, 0xFFFF9800, "跳过", v -> {
            if (listener != null) listener.onSplashAdClick(this);
        }, v -> close(1));
        TextView appName = new TextView(context);
        appName.setText(TTAdSdk.config.appName);
        view.addView(appName, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (slot.imageWidth > 0) view.setLayoutParams(new ViewGroup.LayoutParams(slot.imageWidth, slot.imageHeight));
        StandIn.whenShown(view, () -> {
            if (listener != null) listener.onSplashAdShow(this);
            StandIn.MAIN.postDelayed(() -> {
                if (view.isAttachedToWindow()) close(2);
            }, SHOW_MILLIS);
        });
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }
}
