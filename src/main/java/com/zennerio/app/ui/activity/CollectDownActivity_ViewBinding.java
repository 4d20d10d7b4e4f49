/*
 * Assigns the tab layout and pager from the inflated layout to the activity, where initData later
 * uses them, and nulls both again on unbind.
 */
package com.zennerio.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;
import com.zennerio.app.widget.tablayout.DslTabLayout;
import com.widget.layout.NoScrollViewPager;

public class CollectDownActivity_ViewBinding implements Unbinder {
  public CollectDownActivity target;

  @UiThread
  public CollectDownActivity_ViewBinding(CollectDownActivity target, View source) {
    this.target = target;

    target.tab_layout_inside = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab_layout_inside'", DslTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDownActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any use of the tab layout or pager on the activity would see null.
    target.tab_layout_inside = null;
    target.view_pager = null;
  }
}
