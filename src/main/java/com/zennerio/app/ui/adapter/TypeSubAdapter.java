/*
 * Shows a category's images as cover tiles. Each bind builds the image address by appending the
 * entity's thumbnail path to Constant.host and loads it into the cover. It then puts the click
 * listener on the container around the cover, so a tap anywhere on the tile reaches the listener.
 * The holder keeps its adapter so click handling can reach the listener stored there.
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
import com.zennerio.app.ui.item.TypeSubClickListener;
import com.widget.layout.RatioFrameLayout;

public class TypeSubAdapter extends MAdapter<ImageBean> {

    public TypeSubListener listener;

    public interface TypeSubListener {

    }

    public TypeSubAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseAdapter.ViewHolder buildViewHolder() {
        // The holder inflates its layout in its constructor, so nothing from the parent is needed.
        return new TypeSubViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return buildViewHolder();
    }

    public final class TypeSubViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        public final TypeSubAdapter adapter = TypeSubAdapter.this;

        public ImageView cover;
        public RatioFrameLayout container;

        public TypeSubViewHolder() {
            super(R.layout.layout_classify_sub_layout);

            cover = findViewById(R.id.cover);
            container = findViewById(R.id.container);
        }

        @Override
        public void onBindView(int position) {
            ImageBean item = getItem(position);
            String albumThumb = item.getAlbum_thumb();
            // This is plain concatenation, so the thumbnail path must be relative to
            // Constant.host; a null path would be appended as the text "null".
            CoilHelper.Companion.get().loadImage(cover, Constant.host + albumThumb);
            // The listener is replaced on every bind, so a recycled tile reports the image it
            // currently shows.
            container.setOnClickListener(new TypeSubClickListener(this, item));
        }
    }
}
