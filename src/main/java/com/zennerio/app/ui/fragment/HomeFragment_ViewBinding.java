/*
 * Assigns HomeFragment's six bound view fields from the inflated layout using ButterKnife's
 * Utils.findRequiredViewAsType. That call throws if an id is absent or the view has another type,
 * so the layout must contain every id looked up here, ll_banner included. unbind sets the same six
 * fields back to null.
 */
package com.zennerio.app.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennerio.app.R;
import com.zennerio.app.widget.XCollapsingToolbarLayout;
import com.zennerio.app.widget.tablayout.DslTabLayout;
import com.widget.layout.NoScrollViewPager;
import com.widget.layout.RatioFrameLayout;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

/**
 * Binds the home screen's views by id; unbind() clears them and may be called only once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // Kept so that unbind can reach the fragment later.
        this.target = target;

        // The description string names the field in the exception message if the lookup fails.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout_inside'", DslTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        RatioFrameLayout banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", RatioFrameLayout.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // The check relies on this.target being cleared on the next line, so a second call finds
        // it null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views, so the destroyed view
        // hierarchy can be collected.
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.tab_layout_inside = null;
        target.view_pager = null;
        target.rl_search = null;
        target.banner_view = null;
    }
}
