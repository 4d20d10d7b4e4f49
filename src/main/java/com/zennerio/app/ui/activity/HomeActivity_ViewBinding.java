/*
 * Connects a HomeActivity to the views of an inflated layout. The constructor looks up each id in
 * the source view and stores the result in the matching activity field, and unbind clears those
 * fields again. The two must be called in that order, and unbind at most once per binding, because
 * unbind uses a null target to detect that it has already run.
 */
package com.zennerio.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;
import com.zennerio.app.widget.XCollapsingToolbarLayout;
import com.zennerio.app.widget.tablayout.DslTabLayout;
import com.widget.layout.NoScrollViewPager;
import com.widget.layout.RatioFrameLayout;
import com.youth.banner.Banner;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind. It is set to null there, and that null is
     * what marks the bindings as cleared.
     */
    public HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tab_layout_inside, "field 'tab_layout_inside'", DslTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
        target.ll_soucang = Utils.findRequiredViewAsType(source, R.id.ll_soucang, "field 'll_soucang'", RelativeLayout.class);
        target.ll_xiazai = Utils.findRequiredViewAsType(source, R.id.ll_xiazai, "field 'll_xiazai'", RelativeLayout.class);
        target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", RelativeLayout.class);
        target.ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", RelativeLayout.class);
        target.ll_yinsi = Utils.findRequiredViewAsType(source, R.id.ll_yinsi, "field 'll_yinsi'", RelativeLayout.class);
        target.rl_set_more = Utils.findRequiredViewAsType(source, R.id.rl_set_more, "field 'rl_set_more'", RelativeLayout.class);
        target.ll_ecpm = Utils.findRequiredViewAsType(source, R.id.ll_ecpm, "field 'll_ecpm'", RelativeLayout.class);
        ImageView headView = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.ll_drawlayout = Utils.findRequiredViewAsType(source, R.id.ll_drawlayout, "field 'll_drawlayout'", LinearLayout.class);
        target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
        RatioFrameLayout bannerLayout = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", RatioFrameLayout.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even if a later line fails, a repeated call
        // still reports that the bindings are gone.
        this.target = null;

        // Setting each field to null drops the activity's references to the views, so after unbind
        // any use of these fields in HomeActivity meets null.
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.tab_layout_inside = null;
        target.view_pager = null;
        target.ll_soucang = null;
        target.ll_xiazai = null;
        target.ll_fenxiang = null;
        target.ll_xieyi = null;
        target.ll_yinsi = null;
        target.rl_set_more = null;
        target.ll_ecpm = null;
        target.tv_name = null;
        target.rl_search = null;
        target.ll_drawlayout = null;
        target.v_empty = null;
        target.banner_view = null;
    }
}
