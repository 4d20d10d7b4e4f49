/*
 * Shows each item, a string image location, in a zoomable PhotoView, one page per position. Every
 * holder comes from the image_preview_item layout.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zennerio.app.R;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.helper.CoilHelper;

/**
 *    desc   : 图片预览
 */
public final class ImagePreviewAdapter extends MAdapter {

    public ImagePreviewAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImagePreviewAdapter.ImagePreviewHolder();
    }

    public final class ImagePreviewHolder extends ViewHolder {

        public final PhotoView photoView;

        private ImagePreviewHolder() {
            super(R.layout.image_preview_item);
            // The layout's root view must itself be a PhotoView; otherwise this cast throws.
            photoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // Items must be strings such as URLs or file paths; any other type fails this cast.
            String entity = (String) getItem(position);
            CoilHelper.Companion.get().loadImage(photoView, entity);

        }
    }
}
