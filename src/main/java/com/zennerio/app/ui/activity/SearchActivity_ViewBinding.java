/*
 * Attaches the search screen's views from an inflated layout to the matching SearchActivity fields
 * and clears them on unbind. Each lookup checks that the id exists and that the view has the
 * expected type, failing at construction otherwise. The layout must therefore keep every listed id
 * with a matching view type.
 */
package com.zennerio.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;
import com.zennerio.app.widget.SearchEditText;
import com.zennerio.app.widget.flowlayout.FlowLayout2;
import com.widget.layout.WrapRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back_layout, "field 'rl_back'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout2.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    LinearLayout recommendLayout = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", FlowLayout2.class);
    // The result list is bound as WrapRecyclerView, so the layout must declare that type for this
    // id.
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", WrapRecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws. The target reference is dropped first, so any later call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are nulled, the activity must not touch these views, or it gets null
    // references.
    target.rl_back = null;
    target.et_search = null;
    target.ll_record = null;
    target.ll_default = null;
    target.flowlayout = null;
    target.iv_clear = null;
    target.iv_delete = null;
    target.rv_recommend = null;
    target.rv_result = null;
    target.ll_empty = null;
  }
}
