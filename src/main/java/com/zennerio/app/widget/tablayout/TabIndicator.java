package com.zennerio.app.widget.tablayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

/**
 * The bar a DslTabLayout draws under its selected tab: indicatorWidth x indicatorHeight px,
 * centred under tab currentItem, indicatorYOffset px up from the strip's bottom, rounded ends, in
 * the theme's colorAccent.
 */
public class TabIndicator {

    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorYOffset;
    /**
     * Index of the tab the bar is drawn under; DslTabLayout.setCurrentItem writes it.
     */
    public int currentItem;

    private final DslTabLayout tabLayout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TabIndicator(DslTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        TypedValue value = new TypedValue();
        tabLayout.getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true);
        paint.setColor(value.data);
    }

    public void draw(Canvas canvas) {
        View tab = tabLayout.getChildAt(currentItem);
        if (tab == null) {
            // Nothing is drawn for an empty strip or an index past the last tab.
            return;
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float bottom = tabLayout.getHeight() - indicatorYOffset;
        // For example, width 40 centred at 150 spans 130..170.
        rect.set(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom);
        // A radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rect, indicatorHeight / 2f, indicatorHeight / 2f, paint);
    }
}
