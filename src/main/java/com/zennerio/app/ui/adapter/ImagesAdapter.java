/*
 * Shows ImagesData items as rows of the item_images_slide layout, each with an image and its
 * description text. A tap on the row's LinearLayout container opens detail through
 * ImageDetailClickListener, which is given the holder and its item. Each holder exposes its
 * adapter, and with it the listener field.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.zennerio.app.R;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.CoilHelper;
import app.ui.item.ImageDetailClickListener;
import com.zennerio.app.widget.LastLineSpaceTextView;

public class ImagesAdapter extends MAdapter {

    public ImagesClickListener listener;

    @NonNull
    public BaseAdapter.ViewHolder newHolder() {
        return new ImagesHolder();
    }


    public ImagesAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One holder type serves every row, whatever viewType is.
        return newHolder();
    }

    public interface ImagesClickListener {

    }

    public final class ImagesHolder extends ViewHolder {
        public final ImagesAdapter adapter = ImagesAdapter.this;
        public ImageView thumbView;
        public LastLineSpaceTextView descView;

        public LinearLayout container;

        private ImagesHolder() {
            super(R.layout.item_images_slide);
            thumbView = (ImageView) findViewById(R.id.thumb);

            // The avatar and nickname views are looked up here but are not filled in when a row is
            // bound.
            ImageView avatar = (ImageView) findViewById(R.id.iv_avatar);
            descView = (LastLineSpaceTextView) findViewById(R.id.tv_desc);
            LastLineSpaceTextView nickName = (LastLineSpaceTextView) findViewById(R.id.tv_user);
            container = (LinearLayout) findViewById(R.id.item_layout);
        }

        @Override
        public void onBindView(int position) {
            ImagesData data = (ImagesData) getItem(position);
            // A null item leaves the row untouched, with no image, text or click handler set.
            if (data == null) {
                return;
            }
            String desc = data.getDesc();
            String img = data.getImg();
            CoilHelper.Companion.get().loadImage(thumbView, img);
            // The description is set as it is; a null desc shows as empty text.
            descView.setText(desc);
            // The whole container, not just the image, is the tap target, and it is given a fresh
            // listener on each bind.
            container.setOnClickListener(new ImageDetailClickListener(this, data));
        }
    }
}
