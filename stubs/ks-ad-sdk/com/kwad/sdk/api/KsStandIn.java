// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the stand-in's own workings, the main-thread
// handler its answers go through, the picture of its creatives and the placeholder views.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

final class KsStandIn {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The picture of every creative (icon, images, video cover): a small solid PNG. */
    static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAFElEQVR42mP4P4OBJMQwqmFQaAAAzWzk8WYvOmwAAAAASUVORK5CYII=";

    /** A solid shape showing a word; tapping it is a click. With a close word, a close button carries it. */
    static FrameLayout placeholder(Context context, String word, String closeWord, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout view = new FrameLayout(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFFF5722);
        view.setBackground(shape);
        if (onClick != null) view.setOnClickListener(onClick);
        TextView label = new TextView(context);
        label.setText(word);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (closeWord != null) {
            Button close = new Button(context);
            close.setText(closeWord);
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
}
