/*
 * Builds a white 13sp text label on a half-transparent black rounded background, supplies
 * FrameLayout params that pin it to the top-end corner with 12dp margins, and updates its text
 * with a count of seconds. onCreateSkipView must run first, since the other two methods use the
 * view it creates.
 */
package com.base.custom.splashSkip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 跳过按钮: a round-cornered "跳过 n" label for the top-right corner of an ad container; the ad's
 * countdown feeds it the seconds left.
 */
public class SplashSkipViewSimple3 {

    private TextView skipView;

    public View onCreateSkipView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(13);
        skipView.setGravity(Gravity.CENTER);
        // Sizes are dp multiplied by density: at density 3, 12 dp gives 36 px of side padding and
        // 4 dp gives 12 px of top and bottom padding.
        skipView.setPadding((int) (12 * density), (int) (4 * density), (int) (12 * density), (int) (4 * density));
        GradientDrawable background = new GradientDrawable();
        // In ARGB, 0x80000000 is black with alpha 0x80, which is 128 of 255, about half.
        background.setColor(0x80000000);
        background.setCornerRadius(14 * density);
        skipView.setBackground(background);
        skipView.setText("跳过");
        return skipView;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        float density = skipView.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.topMargin = (int) (12 * density);
        params.rightMargin = (int) (12 * density);
        return params;
    }

    public void handleTime(int seconds) {
        // For example, 5 shows 跳过 5.
        skipView.setText("跳过 " + seconds);
    }
}
