/*
 * Lists Aria DownloadEntity records as thumbnails loaded straight from each downloaded file. Each
 * row comes from the item_download layout. Taps go to a DownloadItemClickListener that receives
 * the holder and the entity; the holder exposes its adapter, and through it the listener field set
 * by setListener.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.base.BaseAdapter;
import com.zennerio.app.R;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.helper.CoilHelper;
import com.zennerio.app.ui.item.DownloadItemClickListener;
import com.widget.layout.RatioFrameLayout;

public class DownloadAdapter extends MAdapter {

    public DownloadAdapter.DownloadClickListener listener;

    public void setListener(DownloadClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public BaseAdapter.ViewHolder newHolder() {
        return new DownloadAdapter.DownloadHolder();
    }


    public DownloadAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call builds a new DownloadHolder whatever viewType is.
        return newHolder();
    }

    public interface DownloadClickListener {

    }

    public final class DownloadHolder extends ViewHolder {
        /**
         * Gives code holding the holder a way back to this adapter and its listener.
         */
        public final DownloadAdapter adapter = DownloadAdapter.this;

        public ImageView thumbView;
        public RatioFrameLayout itemLayout;

        private DownloadHolder() {
            super(R.layout.item_download);
            thumbView = (ImageView) findViewById(R.id.thumb);
            itemLayout = (RatioFrameLayout) findViewById(R.id.item_layout);

        }

        @Override
        public void onBindView(int position) {
            DownloadEntity data = (DownloadEntity) getItem(position);
            String filePath = data.getFilePath();
            Uri uri = Uri.parse(filePath);
            // The local file path string is passed to the image loader unchanged, so the thumbnail
            // is read from storage rather than fetched.
            CoilHelper.Companion.get().loadImage(thumbView, filePath);
            itemLayout.setOnClickListener(new DownloadItemClickListener(this, data));
        }
    }
}
