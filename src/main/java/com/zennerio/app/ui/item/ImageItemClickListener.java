/*
 * Click handler for one image cell that passes the view and its ImagesData to the image adapter's
 * listener, such as ImageItemCallback.
 */
package com.zennerio.app.ui.item;

import android.view.View;

import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.adapter.ImageAdapter;

/**
 * 图片点击：交给图片列表的 ImageClickListener
 */
public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageAdapter.ImageHolder holder;
    public final ImagesData imageData;

    public ImageItemClickListener(ImageAdapter.ImageHolder holder, ImagesData imageData) {
        this.holder = holder;
        this.imageData = imageData;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up on each click, so with none set the tap is dropped.
        ImageAdapter.ImageClickListener listener = holder.adapter.listener;
        if (listener != null) {
            listener.onItemClick(view, imageData);
        }
    }
}
