/*
 * Connects CollectFragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id under the given root view and checks its type, failing
 * when a view is missing. unbind nulls those fields and the binding's own target, so a second call
 * throws.
 */
package com.zennerio.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zennerio.app.R;
import com.zennerio.app.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

import butterknife.internal.Utils;

public class CollectFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public CollectFragment target;

    @UiThread
    public CollectFragment_ViewBinding(CollectFragment target, View view) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // of another class.
        target.rv_item = Utils.findRequiredViewAsType(view, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.rl_my_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(view, R.id.hl_test_hint, "field 'statusLayout'", StatusLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any repeated unbind fails immediately.
        this.target = null;

        target.rv_item = null;
        target.mRefreshLayout = null;
        target.statusLayout = null;
    }
}
