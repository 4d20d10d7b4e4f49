/*
 * A base RecyclerView adapter that remembers the RecyclerView it is attached to and sends row taps
 * to a single OnItemClickListener. onBindViewHolder casts each holder to the inner ViewHolder,
 * sets it as the row's click listener when a listener exists, and lets it bind itself.
 * ViewHolder.onClick then reports the tapped row's layout position together with the stored
 * RecyclerView. The attach and detach callbacks keep that reference current, and holders also use
 * it as their inflation parent.
 */
package com.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose holders inflate their own layout and bind themselves
 * (ViewHolder.onBindView). A RecyclerView without a layout manager gets
 * generateDefaultLayoutManager's when the adapter is attached.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * This is set on attach and cleared on detach, so it is null while the adapter is unattached,
     * for example when RecyclerPagerAdapter creates the holders.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Every VH must extend the inner ViewHolder, or this cast throws.
        ViewHolder viewHolder = (ViewHolder) holder;
        // The row's click listener is set only if a listener exists at bind time, so a listener
        // set later reaches only rows bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(viewHolder);
        }
        viewHolder.onBindView(position);
    }

    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(generateDefaultLayoutManager(context));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // The attached RecyclerView (null inside a RecyclerPagerAdapter) supplies the layout params.
            this(LayoutInflater.from(context).inflate(id, recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            int position = getLayoutPosition();
            // A holder with no layout position has no row to report, so such taps are dropped.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(recyclerView, view, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
