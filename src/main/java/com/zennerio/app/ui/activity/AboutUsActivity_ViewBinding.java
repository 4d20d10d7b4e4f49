/*
 * Looks up the about screen's views in the inflated layout and stores the update row on the
 * activity, then clears that field again on unbind.
 */
package com.zennerio.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;

public class AboutUsActivity_ViewBinding implements Unbinder {

    public AboutUsActivity target;
  
    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

      TextView tv_version=Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
      target.rl_update=Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind fails here, since target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field reset so the binding no longer holds the activity.
        this.target = null;
        target.rl_update=null;

    }
}
