/*
 * Shows search results as a list of poster images. Each bind loads the entity's URL into the
 * poster through the shared image helper. It then attaches a click listener built from the holder
 * and the bound entity. The holder keeps a reference to its adapter so that click handling can
 * reach the adapter and the listener stored on it.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.zennerio.app.R;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.entity.SearchListEntity;
import com.zennerio.app.helper.CoilHelper;
import com.zennerio.app.ui.item.SearchResultClickListener;

public class SearchResultAdapter extends MAdapter<SearchListEntity> {

    public SearchResultListener listener;

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    public interface SearchResultListener {

    }

    public SearchResultAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseAdapter.ViewHolder buildViewHolder() {
        return new SearchResultViewHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, and every position gets the same kind of holder whatever
        // viewType is.
        return buildViewHolder();
    }

    public final class SearchResultViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        /**
         * Lets click listeners built from this holder reach the owning adapter.
         */
        public final SearchResultAdapter adapter = SearchResultAdapter.this;

        public ImageView poster;

        public SearchResultViewHolder() {
            super(R.layout.layout_classify_image_item);

            poster = findViewById(R.id.cover);
        }

        @Override
        public void onBindView(int position) {
            SearchListEntity item = getItem(position);
            // For a null entry nothing is bound at this position.
            if (item == null) {
                return;
            }
            CoilHelper.Companion.get().loadImage(poster, item.getUrl());
            // The listener is replaced on every bind, so a recycled view reports the entity it
            // currently shows.
            poster.setOnClickListener(new SearchResultClickListener(this, item));
        }
    }
}
