/*
 * Binds TestActivity.tv_time to the LastLineSpaceTextView with R.id.tv_time inside the source
 * view. It throws if that view is absent or of another type, and nulls the field again on unbind.
 */
package com.zennerio.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;
import com.zennerio.app.widget.LastLineSpaceTextView;

public class TestActivity_ViewBinding implements Unbinder {

  public TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", LastLineSpaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // target is set to null on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
  }
}
