/*
 * Parses the ratio once in the constructor. Each measure pass then derives one side from the other
 * and passes both to FrameLayout as EXACTLY specs, so children are measured within the ratio box.
 */
package com.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zennerio.app.R;

/**
 * FrameLayout that keeps the width:height ratio given by its {@code sizeRatio} attribute
 * ("w:h", e.g. "9:16"): the known side (the exact width, else the exact height) sets the other.
 * Without the attribute it measures like a plain FrameLayout.
 */
public class RatioFrameLayout extends FrameLayout {

    private float widthRatio;
    private float heightRatio;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        String ratio = array.getString(R.styleable.RatioFrameLayout_sizeRatio);
        array.recycle();
        if (!TextUtils.isEmpty(ratio)) {
            // Expects the form "w:h"; e.g. "9:16" gives widthRatio 9 and heightRatio 16.
            String[] parts = ratio.split(":");
            widthRatio = Float.parseFloat(parts[0]);
            heightRatio = Float.parseFloat(parts[1]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio with a zero or negative part leaves measuring untouched, the same as having no
        // attribute.
        if (widthRatio > 0 && heightRatio > 0) {
            // Width leads when it is exact, and also when neither side is exact; in that case the
            // width spec's size, its upper limit, is used.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                    || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                // E.g. 9:16 with width 1080 gives height 1080*16/9 = 1920; any fraction is
                // truncated.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * heightRatio / widthRatio), MeasureSpec.EXACTLY);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                // E.g. 9:16 with an exact height of 1600 gives width 1600*9/16 = 900.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * widthRatio / heightRatio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
