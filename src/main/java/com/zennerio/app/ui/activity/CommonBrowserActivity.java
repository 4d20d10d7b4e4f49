/*
 * Shows one web page named by intent extras. Load progress goes to a progress bar, and a load
 * error shows a status view with a retry tap.
 */
package com.zennerio.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.widget.BrowserView;
import com.zennerio.app.widget.StatusLayout;
import com.zennerio.app.widget.titlbar.TitleBar;

import app.ui.status.StatusContainer;

/**
 * Web page screen: the title bar shows "title", BrowserView loads "url" with a progress bar while
 * it loads; a failed page shows the status layout, whose tap reloads. Back goes back in the page
 * history first.
 */
public class CommonBrowserActivity extends MActivity implements BrowserView.OnLoadListener, StatusContainer {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.buser_view)
    public BrowserView mBrowserView;
    @BindView(R.id.buser_progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.hl_status)
    public StatusLayout statusLayout;

    /**
     * The extras set here are the ones initData reads. A context that is not an Activity, such as
     * the application, needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonBrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initData() {
        // Both extras are read as given, with no default if one is missing.
        titleBar.titleView.setText(getIntent().getStringExtra("title"));
        mBrowserView.setOnLoadListener(this);
        mBrowserView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onProgressChanged(int progress) {
        mProgressBar.setProgress(progress);
    }

    @Override
    public void onPageFinished(String url) {
        // The bar stays hidden after the first finished page and only shows again after a retry
        // tap, so later pages load without it.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(int errorCode, String description) {
        // Every load error shows the same network-error status, whatever its code or description.
        showStatus(R.drawable.ic_no_data, R.string.network_error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.hide();
                // The bar is shown again before the reload because onPageFinished hid it.
                mProgressBar.setVisibility(View.VISIBLE);
                mBrowserView.reload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mBrowserView.canGoBack()) {
            mBrowserView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
