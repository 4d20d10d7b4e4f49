/*
 * Per-item click handler that opens the detail screen for one image. It gets a Context from the
 * fragment held by the adapter's listener.
 */
package app.ui.item;

import android.view.View;

import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.zennerio.app.ui.adapter.ImagesAdapter;
import app.ui.callback2.CollectImagesCallback;
import com.zennerio.app.ui.fragment.CollectFragment;

/**
 * 跳转到图片详情
 */
public final class ImageDetailClickListener implements View.OnClickListener {
    public final ImagesAdapter.ImagesHolder holder;
    public final ImagesData imageData;

    public ImageDetailClickListener(ImagesAdapter.ImagesHolder holder, ImagesData imagesData) {
        this.holder = holder;
        this.imageData = imagesData;
    }

    @Override
    public final void onClick(View view) {
        ImagesAdapter.ImagesClickListener listener = holder.adapter.listener;
        if (listener != null) {
            // The adapter's listener is cast to CollectImagesCallback to reach its fragment, so
            // any other listener type fails the cast.
            CollectFragment fragment = ((CollectImagesCallback) listener).fragment;
            // A null listener or a null image opens nothing.
            if (imageData != null) {
                ImageDetailActivity.launch(fragment.getContext(), imageData);
            }
        }
    }
}
