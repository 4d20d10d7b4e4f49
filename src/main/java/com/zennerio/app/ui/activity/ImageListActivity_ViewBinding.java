/*
 * Binds ImageListActivity's title bar, list, refresh layout and status view with Butter Knife. The
 * constructor finds each view by id in source and casts it to the field's type. unbind sets every
 * field to null and throws if it is called a second time.
 */
package com.zennerio.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zennerio.app.R;
import com.zennerio.app.widget.StatusLayout;
import com.zennerio.app.widget.titlbar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

import butterknife.internal.Utils;

public class ImageListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the second-call check relies on that.
   */
  public ImageListActivity target;

  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rv_item = null;
    target.mRefreshLayout = null;
    target.statusLayout = null;
  }
}
