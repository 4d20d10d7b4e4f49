/*
 * Lists category names as a vertical menu whose chosen entry stands out. The selection lives in
 * each entity's choice flag, not in the adapter, so whoever changes the flags must rebind the list
 * to see the change. A chosen row gets a white background and bold blue text; every other row gets
 * the alternative background and normal text. Tapping a row passes the holder, the entity and the
 * bound position to a click listener.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.base.R;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.entity.TypeEntity;
import com.zennerio.app.helper.WLinearLayoutManager;
import app.ui.item.TypeItemClickListener;

public class TypeItemAdapter extends MAdapter<TypeEntity> {

    public TypeItemListener listener;

    public interface TypeItemListener {

    }

    public TypeItemAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public BaseAdapter.ViewHolder buildViewHolder() {
        return new TypeItemViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The default layout is a vertical linear list.
        return new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type is used, so every row shares one layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same holder, built with its own layout.
        return buildViewHolder();
    }

    public final class TypeItemViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        /**
         * Lets click listeners built from this holder reach the owning adapter and its listener
         * field.
         */
        public final TypeItemAdapter adapter = TypeItemAdapter.this;

        public TextView nameView;
        public RelativeLayout container;

        public TypeItemViewHolder() {
            super(R.layout.layout_classify_item_layout);

            nameView = findViewById(R.id.tvNicknames);
            container = findViewById(R.id.rl_type_item);
        }

        @Override
        public void onBindView(int position) {
            TypeEntity item = getItem(position);
            String cateName = item.getCate_name();
            item.getId();
            nameView.setText(cateName);
            // Both branches set the background, the colour and the typeface, so a recycled row
            // never keeps the style of the item it showed before.
            if (item.isChoice()) {
                container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.CFAFAFA));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.C3D3D3D));
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The position is captured at bind time and stays accurate only until the items change
            // without a rebind.
            container.setOnClickListener(new TypeItemClickListener(this, item, position));
        }
    }
}
