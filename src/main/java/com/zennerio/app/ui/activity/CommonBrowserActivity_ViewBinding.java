/*
 * Binds the browser screen's title bar, web view, progress bar and status layout from the inflated
 * layout onto the activity, and releases them on unbind. Every lookup is required, so a missing id
 * or a wrong view type fails when the binding is created.
 */
package com.zennerio.app.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;
import com.zennerio.app.widget.BrowserView;
import com.zennerio.app.widget.StatusLayout;
import com.zennerio.app.widget.titlbar.TitleBar;

public class CommonBrowserActivity_ViewBinding implements Unbinder {

    public CommonBrowserActivity target;
  
    @UiThread
    public CommonBrowserActivity_ViewBinding(CommonBrowserActivity target, View source) {
        this.target = target;

        target.titleBar=Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.mBrowserView=Utils.findRequiredViewAsType(source, R.id.buser_view, "field 'mBrowserView'", BrowserView.class);
        target.mProgressBar=Utils.findRequiredViewAsType(source, R.id.buser_progress, "field 'mProgressBar'", ProgressBar.class);
        target.statusLayout=Utils.findRequiredViewAsType(source, R.id.hl_status, "field 'statusLayout'", StatusLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        CommonBrowserActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled so the activity holds no view after unbind.
        target.titleBar=null;
        target.mBrowserView=null;
        target.mProgressBar=null;
        target.statusLayout=null;
    }
}
