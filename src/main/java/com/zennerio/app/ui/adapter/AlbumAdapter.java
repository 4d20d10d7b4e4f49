/*
 * Shows album thumbnails from ImageBean items, one holder per row built from the item_images
 * layout. Each bind loads the thumbnail from the server host plus the item's relative path and
 * hands taps on the row to an AlbumItemClickListener built from the holder and its item.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.zennerio.app.R;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.entity.ImageBean;
import com.zennerio.app.helper.CoilHelper;
import com.zennerio.app.ui.item.AlbumItemClickListener;
import com.widget.layout.RatioFrameLayout;

public class AlbumAdapter extends MAdapter {

    public AlbumAdapter.AlbumClickListener listener;

    @NonNull
    public BaseAdapter.ViewHolder newHolder() {
        return new AlbumAdapter.AlbumHolder();
    }


    public AlbumAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return newHolder();
    }

    public interface AlbumClickListener {

    }

    public final class AlbumHolder extends ViewHolder {
        /**
         * Lets whatever receives this holder, such as the click listener, reach the adapter that
         * owns it.
         */
        public final AlbumAdapter adapter = AlbumAdapter.this;

        public ImageView thumbView;
        public RatioFrameLayout itemLayout;

        private AlbumHolder() {
            super(R.layout.item_images);
            thumbView = (ImageView) findViewById(R.id.thumb);
            itemLayout = (RatioFrameLayout) findViewById(R.id.item_layout);

        }

        @Override
        public void onBindView(int position) {
            ImageBean data = (ImageBean) getItem(position);
            String thumb = data.getAlbum_thumb();
            CoilHelper.Companion.get().loadImage(thumbView, Constant.host + thumb);
            itemLayout.setOnClickListener(new AlbumItemClickListener(this, data));
        }
    }
}
