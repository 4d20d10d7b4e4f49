package com.zennerio.app.base;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

/**
 * A page that sets the status bar while it is the resumed page: by default transparent with
 * light icons over the page; getStatusBarConfig changes that.
 */
public abstract class TitleBarFragment<A extends MActivity> extends MFragment<A> {

    @NonNull
    public ImmersionBar getStatusBarConfig() {
        return ImmersionBar.with(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, because the previous page may have set the status bar
        // differently.
        getStatusBarConfig().init();
    }
}
