package com.zennerio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Container for a screen's status page (picture, message, retry). StatusLayoutHelper inflates the
 * page into mainLayout on first use and fills its views; hide() takes it away again.
 */
public class StatusLayout extends FrameLayout {

    /**
     * Null until the helper inflates the page; isShow and hide allow for that.
     */
    public ViewGroup mainLayout;
    public LottieAnimationView lottieView;
    public TextView messageView;
    public TextView retryView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShow() {
        // No page inflated yet counts as hidden.
        return mainLayout != null && mainLayout.getVisibility() == VISIBLE;
    }

    public void hide() {
        if (isShow()) {
            // GONE rather than INVISIBLE, so the page takes no space and gets no touches.
            mainLayout.setVisibility(GONE);
        }
    }

    /**
     * The click belongs to the status page, not to this container (which may lie over the
     * content while no page shows); the retry text shows only while there is a listener.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Before the page exists, the listener is not kept anywhere, so it must be set after the
        // page is first inflated.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(listener);
        }
        if (retryView != null) {
            retryView.setVisibility(listener == null ? GONE : VISIBLE);
        }
    }
}
