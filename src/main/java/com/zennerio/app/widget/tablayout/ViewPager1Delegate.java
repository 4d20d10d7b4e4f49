package com.zennerio.app.widget.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Links a DslTabLayout to a ViewPager both ways: a selected tab shows its page (sliding there only
 * when smoothScroll is true), a page change selects its tab. Tab i belongs to page i.
 */
public class ViewPager1Delegate implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final DslTabLayout tabLayout;
    private final boolean smoothScroll;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout tabLayout, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.smoothScroll = smoothScroll;
        // Set before the first selection below; onTabSelected then finds the pager already on that
        // page and does nothing.
        tabLayout.viewPagerDelegate = this;
        viewPager.addOnPageChangeListener(this);
        // The strip starts on the pager's current page.
        tabLayout.setCurrentItem(viewPager.getCurrentItem());
    }

    void onTabSelected(int index) {
        // This guard ends the round trip of page change, then setCurrentItem, then back here.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, smoothScroll);
        }
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
