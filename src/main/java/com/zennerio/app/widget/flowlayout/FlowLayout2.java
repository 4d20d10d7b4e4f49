/*
 * Row-wrapping layout. onMeasure and onLayout walk the children in the same order with the same
 * wrap rule, so the measured rows match the laid-out rows. A child joins the current row unless
 * that row already holds one and the child, with its margins, would pass the right edge inside the
 * padding. setAdapter registers an observer and builds the children from the adapter, and each
 * change notice removes every child and builds them all again.
 */
package com.zennerio.app.widget.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Lays its children (the search screen's word chips) out left to right, wrapping to a new row when
 * the next chip doesn't fit; chip margins are honoured. With setAdapter the chips are the adapter's
 * views, rebuilt whenever the adapter reports a change (notifyDataSetChanged).
 */
public class FlowLayout2 extends ViewGroup {

    /**
     * Null until setAdapter is called, which is also when the observer is first registered.
     */
    private Adapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }
    };

    public FlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null; the first fill happens here, so no change notice is needed
        // for the initial items.
        adapter.registerDataSetObserver(observer);
        fillFromAdapter();
    }

    private void fillFromAdapter() {
        // Full rebuild: old child views are dropped rather than reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every chip stays on one row; otherwise a row may use the width
        // minus the horizontal padding.
        int maxLine = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full specs with nothing counted as used, so one
            // chip may take the whole width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps an oversized chip on its own row instead of leaving an empty row
            // before it. Example: with maxLine 300 and three chips 120 wide, the rows are 240 and
            // 120.
            if (lineWidth > 0 && lineWidth + w > maxLine) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children this adds 0.
        height += lineHeight;
        // resolveSize keeps the wanted size under an AT_MOST limit and uses an EXACTLY size as
        // given.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is in local coordinates; when the view gets its measured width, the wrap
        // test below gives the same rows as onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x past the left padding means the row already holds a chip, matching lineWidth > 0
            // in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The margins shift the child inside its slot, and w includes them, so the next chip
            // starts after this one's right margin.
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params are rebuilt through generateLayoutParams(LayoutParams), so the
        // MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
