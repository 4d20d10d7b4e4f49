/*
 * Base adapter that turns the items list into views for a plain Adapter host. Subclasses supply a
 * layout id and fill each inflated view in bind. setSource and clear replace the list and call
 * refresh, which notifies observers so that a host such as FlowLayout2 rebuilds every view. Each
 * view gets a click handler that passes this adapter, the view and the position to the listener.
 */
package com.zennerio.app.ui.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the search screen's word chips (FlowLayout2): one view of layoutId per item of the
 * public items list, filled by bind(); a tap on a chip goes to the OnItemClickListener.
 */
public abstract class ItemBinder extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(ItemBinder itemBinder, View view, int position);
    }

    public final int layoutId;
    /**
     * setSource assigns the caller's list itself, so later changes to that list appear only after
     * refresh is called.
     */
    public List items = new ArrayList();
    public OnItemClickListener onItemClickListener;

    public ItemBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void bind(ItemViewHolder holder, int position, Object data);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSource(List source) {
        items = source;
        refresh();
    }

    public void clear() {
        items = new ArrayList();
        refresh();
    }

    /** Rebuilds the chips from items. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not stable across changes to items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated on every call; FlowLayout2 passes null
        // anyway.
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        bind(new ItemViewHolder(view), position, items.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is fixed when the view is built, so the views must be rebuilt after
                    // items change, or the index can point at a different item.
                    onItemClickListener.onItemClick(ItemBinder.this, v, position);
                }
            }
        });
        return view;
    }
}
