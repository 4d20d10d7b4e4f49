/*
 * Fills MineFragment's six bound fields from the inflated layout and clears them in unbind. Each
 * lookup uses Utils.findRequiredViewAsType, which throws when the id is absent or the view is not
 * of the requested type. The layout must therefore contain all seven ids looked up, tv_user_type
 * included.
 */
package com.zennerio.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zennerio.app.R;

import butterknife.internal.Utils;

/**
 * Binds the profile screen's views by id; unbind() clears them and may be called only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        TextView user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
        target.ll_soucang = Utils.findRequiredViewAsType(source, R.id.ll_soucang, "field 'll_soucang'", RelativeLayout.class);
        target.ll_xiazai = Utils.findRequiredViewAsType(source, R.id.ll_xiazai, "field 'll_xiazai'", RelativeLayout.class);
        target.ll_sousuo = Utils.findRequiredViewAsType(source, R.id.ll_sousuo, "field 'll_sousuo'", RelativeLayout.class);
        target.ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Because this.target is cleared straight after the check, a repeated call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same six fields assigned in the constructor are nulled here, so the fragment holds
        // no views after unbinding.
        target.iv_head = null;
        target.tv_name = null;
        target.ll_soucang = null;
        target.ll_xiazai = null;
        target.ll_sousuo = null;
        target.ll_xieyi = null;
    }
}
