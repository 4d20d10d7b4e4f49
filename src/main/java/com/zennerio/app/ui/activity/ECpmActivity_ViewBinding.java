/*
 * Binds the list, refresh layout and status layout of the inflated view onto the activity's fields
 * and clears them on unbind; each lookup is required, so a missing id fails when the binding is
 * created.
 */
package com.zennerio.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerio.app.R;
import com.zennerio.app.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

public class ECpmActivity_ViewBinding implements Unbinder {

    public ECpmActivity target;

    @UiThread
    public ECpmActivity_ViewBinding(ECpmActivity target, View source) {
        this.target = target;

        target.rv_view=Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", WrapRecyclerView.class);
        target.mRefreshLayout=Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.statusLayout=Utils.findRequiredViewAsType(source, R.id.hl_status, "field 'statusLayout'", StatusLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ECpmActivity target = this.target;
        // Unbind may run once; a repeat throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets the three fields set in the constructor, so the activity keeps no view
        // references.
        target.rv_view=null;
        target.mRefreshLayout=null;
        target.statusLayout=null;
    }
}
