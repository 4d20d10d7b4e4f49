package com.zennerio.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that drops the line spacing (lineSpacingExtra / multiplier) below its last line, so
 * spaced-out text ends flush with its last line instead of with an empty gap.
 */
public class LastLineSpaceTextView extends AppCompatTextView {

    public LastLineSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Without a layout or lines there is nothing to measure, and an exact height comes from
        // the parent, so nothing is trimmed.
        if (layout == null || layout.getLineCount() == 0 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int last = layout.getLineCount() - 1;
        Paint.FontMetricsInt metrics = getPaint().getFontMetricsInt();
        // With font padding a line reaches the font's bottom; without it, only its descent.
        int below = getIncludeFontPadding() ? metrics.bottom : metrics.descent;
        // What the last line reaches below its baseline beyond the font's own descent is spacing.
        int extra = layout.getLineBottom(last) - layout.getLineBaseline(last) - below;
        // e.g. line bottom 60, baseline 40 and descent 8 give 12 px trimmed. Zero or less means no
        // spacing below and no change.
        if (extra > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        }
    }
}
