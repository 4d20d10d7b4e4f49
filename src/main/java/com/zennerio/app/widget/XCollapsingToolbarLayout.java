package com.zennerio.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * CollapsingToolbarLayout that tells its OnScrimsListener each time the content scrim starts or
 * stops showing (the bar collapsed past its scrim trigger, or expanded back).
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public interface OnScrimsListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }

    private OnScrimsListener scrimsListener;
    /**
     * Starts false, so the first report comes when the scrim first shows.
     */
    private boolean scrimsShown;

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        // Super may pass the same value many times while scrolling; only real changes reach the
        // listener, once per show or hide.
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (scrimsListener != null) {
                scrimsListener.onScrimsStateChange(this, shown);
            }
        }
    }

    public void setScrimsListener(OnScrimsListener listener) {
        this.scrimsListener = listener;
    }
}
