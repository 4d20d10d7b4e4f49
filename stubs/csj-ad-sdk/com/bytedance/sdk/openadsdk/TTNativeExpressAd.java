// Stand-in for the CSJ / GroMore ad SDK (com.bytedance.sdk.openadsdk): a banner (express) ad. render()
// builds the placeholder at the request's size (dp); it reports show when on screen, click on a tap, and
// "关闭" goes to the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view);

        void onAdShow(View view);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // This stub ignores the activity; "关闭" calls onSelected at once, where the SDK first shows
        // its dislike dialog in that activity.
        dislike = callback;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        view = StandIn.placeholder(context, 0xFF4CAF50, "关闭", v -> {
            if (listener != null) listener.onAdClicked(v);
        }, v -> {
            if (dislike != null) dislike.onSelected(0, "关闭", true);
        });
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
        StandIn.whenShown(view, () -> {
            if (listener != null) listener.onAdShow(view);
        });
        StandIn.MAIN.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /** Takes the view off screen and stops reporting. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        listener = null;
        dislike = null;
    }
}
