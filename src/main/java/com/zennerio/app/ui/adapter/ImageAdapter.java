/*
 * Shows one thumbnail per ImagesData item from the item_image layout and hands row taps to an
 * ImageItemClickListener built from the holder and its item. The external ImageClickListener is
 * kept on the adapter through setListener, and each holder exposes its adapter. That is how the
 * click handler can reach the callback.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.zennerio.app.R;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.CoilHelper;
import com.zennerio.app.ui.item.ImageItemClickListener;
import com.widget.layout.RatioFrameLayout;

public class ImageAdapter extends MAdapter {

    public ImageClickListener listener;

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public BaseAdapter.ViewHolder newHolder() {
        return new ImageAdapter.ImageHolder();
    }


    public ImageAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every position gets a new ImageHolder.
        return newHolder();
    }

    public final class ImageHolder extends ViewHolder {
        /**
         * A reference back to the owning adapter, and through it to listener.
         */
        public final ImageAdapter adapter = ImageAdapter.this;

        public ImageView thumbView;
        public RatioFrameLayout itemLayout;

        private ImageHolder() {
            super(R.layout.item_image);
            thumbView = (ImageView) findViewById(R.id.thumb);
            itemLayout = (RatioFrameLayout) findViewById(R.id.item_layout);

        }

        @Override
        public void onBindView(int position) {
            ImagesData data = (ImagesData) getItem(position);
            // A null item is skipped, so no image load or click handler is set for that row.
            if (data == null) {
                return;
            }
            CoilHelper.Companion.get().loadImage(thumbView, data.getImg());
            // A new click listener is attached on every bind, replacing the one from the holder's
            // earlier item.
            itemLayout.setOnClickListener(new ImageItemClickListener(this, data));
        }
    }

    /**
     * Callback for a tapped image; the holder passes the tapped view and the item's ImagesData.
     */
    public interface ImageClickListener {
        void onItemClick(View view, ImagesData imgData);
    }
}
