/*
 * Drives every screen's start-up in a fixed order. The layout is set before ButterKnife binds, and
 * initView runs on the bound views. The status bar config then searches the finished view tree for
 * a TitleBar, and initData runs last. One main-thread Handler and one lazily built loading dialog
 * are shared by the helpers and cleared in onDestroy, so delayed work and the dialog do not
 * outlive the screen.
 */
package com.zennerio.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.base.BaseDialog;
import com.base.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zennerio.app.widget.titlbar.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base of every screen. onCreate sets getLayoutId() as content, binds the butterknife fields,
 * runs initView(), applies the status bar config and then initData(). It is the listener of the
 * layout's TitleBar (left click goes back) and of the views given to setOnClickListener, reads the
 * starting intent's extras, posts delayed work, toasts, and shows a loading dialog.
 */
public abstract class MActivity extends AppCompatActivity
        implements TitleBar.OnTitleBarListener, View.OnClickListener {

    /**
     * Main-looper handler behind postDelayed; onDestroy removes all of its pending callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built on the first showDialog call and reused afterwards.
     */
    private BaseDialog loadingDialog;

    public abstract int getLayoutId();

    public void initView() {
    }

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since the bound views are looked up in the content just set.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so a TitleBar that initView adds is still found by the tree search.
        createStatusBarConfig().init();
        initData();
    }

    /**
     * Transparent status bar over the content; a TitleBar in the layout is pushed below it.
     */
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Subclasses choose the status bar font colour by overriding isStatusBarDarkFont; it is
        // light by default.
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
        TitleBar titleBar = findTitleBar(getWindow().getDecorView());
        if (titleBar != null) {
            bar.titleBar(titleBar);
        }
        return bar;
    }

    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Depth-first search that returns the first TitleBar in child order, or null when the tree has
     * none.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * The newest intent becomes the one extras are read from.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent and its old extras.
        setIntent(intent);
    }

    public int getInt(String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return getIntent().getIntExtra(key, 0);
    }

    public Serializable getSerializable(String key) {
        return getIntent().getSerializableExtra(key);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return getIntent().getStringArrayListExtra(key);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            // Every given view reports to this activity's onClick, which subclasses override to
            // tell the views apart.
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button behaves like the system back.
        onBackPressed();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    /**
     * Shows the loading dialog (a spinner with "加载中..."); cancelable lets back close it.
     */
    public void showDialog(boolean cancelable) {
        // Skipped on a finishing or destroyed activity, because the dialog needs a live activity
        // window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 20 dp in pixels, e.g. 40 at density 2.0; half of it serves as the corner radius and
            // as the gap above the text.
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            // Black with alpha 0xCC, about 80% opaque.
            background.setColor(0xCC000000);
            background.setCornerRadius(padding / 2f);
            layout.setBackground(background);
            layout.addView(new ProgressBar(this));
            TextView message = new TextView(this);
            message.setText("加载中...");
            message.setTextColor(Color.WHITE);
            message.setPadding(0, padding / 2, 0, 0);
            layout.addView(message);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            loadingDialog = new BaseDialog.Builder<>(this)
                    .setContentView(layout)
                    .setBackgroundDimEnabled(false)
                    .setCanceledOnTouchOutside(false)
                    .create();
        }
        // Set on every call, so a reused dialog takes the newest setting.
        loadingDialog.setCancelable(cancelable);
        // A second call while the dialog is showing only updates cancelable.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity,
        // and pending delayed runnables are dropped so none runs on a dead screen.
        hideDialog();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
