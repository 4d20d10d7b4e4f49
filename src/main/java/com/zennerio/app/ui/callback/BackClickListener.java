/*
 * Back button handler for the image preview screen; it only finishes the ImagePreviewActivity it
 * holds.
 */
package com.zennerio.app.ui.callback;

import android.view.View;

import com.zennerio.app.ui.activity.ImagePreviewActivity;

/**
 * 图片预览的返回按钮：关闭预览页
 */
public final class BackClickListener implements View.OnClickListener {

    public final ImagePreviewActivity activity;

    public BackClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
