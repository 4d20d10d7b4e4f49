/*
 * Wires the three views of DownloadFragment's layout into its public fields and releases them in
 * unbind. Utils.findRequiredViewAsType throws when an id is absent or the view has another type,
 * and its description string names the field in that error.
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

/**
 * Binds the download screen's views by id; unbind() clears them and may be called only once.
 */
public class DownloadFragment_ViewBinding implements Unbinder {
    public DownloadFragment target;

    @UiThread
    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        this.target = target;

        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", WrapRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadFragment target = this.target;
        // this.target is set to null right after this check, which is what sends a repeated call
        // into the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_item = null;
        target.mRefreshLayout = null;
        target.statusLayout = null;
    }
}
