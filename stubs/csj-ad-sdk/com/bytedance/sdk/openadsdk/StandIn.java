// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): the stand-in's own workings, its
// fill rule, its prices and the placeholder every ad shows. All callbacks reach the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

final class StandIn {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Prices the stand-in bids, eCPM in cents as the mediation reports it. */
    static final String FULL_SCREEN_ECPM = "800";
    static final String REWARD_ECPM = "1500";

    /** The picture of every native creative: a small solid PNG. */
    static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAFElEQVR42mNQnPaZJMQwqmFQaAAA/OzvoTcX5J0AAAAASUVORK5CYII=";

    /** Why a load is refused (SDK not started, no slot id), or null when the stand-in fills it. */
    static CSJAdError refusal(AdSlot slot) {
        if (!TTAdSdk.started) return new CSJAdError(40000, "SDK未初始化");
        if (TextUtils.isEmpty(slot.codeId)) return new CSJAdError(40004, "广告位ID为空");
        log("fill " + slot.codeId);
        return null;
    }

    static void log(String msg) {
        if (TTAdSdk.config != null && TTAdSdk.config.debug) Log.d("TTAdSdk", msg);
    }

    /** A solid shape that reports a click when tapped, with a close button carrying the word (none when word is null). */
    static FrameLayout placeholder(Context context, int color, String word, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout view = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        view.setBackground(shape);
        if (onClick != null) view.setOnClickListener(onClick);
        if (word != null) {
            Button close = new Button(context);
            close.setText(word);
            close.setOnClickListener(onClose);
            view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return view;
    }

    /** Runs onShow once, when the view first reaches a window (soon, if it is on one already). */
    static void whenShown(View view, final Runnable onShow) {
        if (view.isAttachedToWindow()) {
            MAIN.post(onShow);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Insert and reward ads show their placeholder in a full-screen dialog over the activity; close dismisses it. */
    static void showFullScreen(Activity activity, int color, Runnable onShow, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(placeholder(activity, color, "关闭", v -> onClick.run(), v -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.setOnShowListener(d -> onShow.run());
        dialog.show();
    }
}
