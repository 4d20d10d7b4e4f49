package com.zennerio.app.widget.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Horizontal tab strip. Each view added with addView is one tab, laid out left to right at its own
 * width (the strip can be dragged sideways when they don't fit); a tap selects it. The selected tab
 * is setSelected(true) (so text colour selectors follow), scrolled into view, and gets the
 * tabIndicator drawn under it; a ViewPager1Delegate keeps the selection and a pager in step.
 */
public class DslTabLayout extends ViewGroup {

    /**
     * Drawn by dispatchDraw after the tabs; its currentItem is kept in step with the selection by
     * setCurrentItem.
     */
    public final TabIndicator tabIndicator;
    ViewPager1Delegate viewPagerDelegate;

    private final int touchSlop;
    private float downX, lastX;
    private int contentWidth;

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tab's index is its child position, so tabs are numbered in the order they were
            // added.
            setCurrentItem(indexOfChild(v));
        }
    };

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabIndicator = new TabIndicator(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Selects tab index (tap or pager change) and tells the pager delegate. */
    public void setCurrentItem(int index) {
        // Set before the loop because onViewAdded and the indicator both read currentItem as the
        // selected index.
        tabIndicator.currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        View tab = getChildAt(index);
        if (tab != null) {
            // Centres the tab, then clamps it. For example, a tab spanning 300..400 in a 200px
            // strip gives (700 - 200) / 2 = 250.
            scrollTo(clampScroll((tab.getLeft() + tab.getRight() - getWidth()) / 2), 0);
        }
        invalidate();
        // No loop results: the delegate moves the pager only when the pager is on a different
        // page.
        if (viewPagerDelegate != null) {
            viewPagerDelegate.onTabSelected(index);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(tabClickListener);
        // A tab added after a selection was made still comes up selected if its index matches.
        child.setSelected(indexOfChild(child) == tabIndicator.currentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        // Tabs are measured at their natural width with no cap, so their sum can exceed the strip;
        // that is what dragging is for.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, unspecified, heightMeasureSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int space = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Centres each tab vertically inside the padded height.
            int top = getPaddingTop() + (space - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x + getPaddingRight();
        // Re-clamped because the content width or the strip width may have shrunk since the last
        // scroll.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int clampScroll(int scrollX) {
        // When the tabs fit, contentWidth - getWidth() is negative and the result is 0, so there
        // is no scroll.
        return Math.max(0, Math.min(scrollX, contentWidth - getWidth()));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it sits on top, in scrolled coordinates so it moves with its
        // tab.
        tabIndicator.draw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Slop is measured from the down point, not from the previous move.
            downX = lastX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            // A sideways drag scrolls the strip instead of tapping the tab under the finger.
            lastX = ev.getX();
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving left makes lastX - x positive, which scrolls the content right.
            scrollTo(clampScroll(getScrollX() + (int) (lastX - ev.getX())), 0);
        }
        lastX = ev.getX();
        // Returning true keeps the rest of the gesture coming here, even when no tab took the
        // down.
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
