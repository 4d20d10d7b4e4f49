/*
 * Binds SplashActivity.fl_content from the given root view. It fails at construction if
 * R.id.fl_content is missing or is not a FrameLayout, and clears the field again in unbind.
 */
package com.zennerio.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;

public class SplashActivity_ViewBinding implements Unbinder {

  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, so the binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
  }
}
