/*
 * Keeps the items in one list that every method reads or changes. Each change is followed by the
 * matching RecyclerView notification: a full refresh for setData and clearData, and ranged inserts
 * for addData and addItem.
 */
package com.zennerio.app.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items. The list given to setData is kept (not copied); item ids are
 * positions, so callers may turn on stable ids.
 */
public abstract class AppAdapter<T> extends BaseAdapter<RecyclerView.ViewHolder> {

    /**
     * Becomes null after setData(null); the count is then 0, and the add methods start a new list.
     */
    private List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public T getItem(int position) {
        // Throws for a position outside the list, and throws NullPointerException after
        // setData(null).
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        // Index of the first new row, e.g. with 10 items, adding 5 more notifies rows 10 to 14.
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void addItem(T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }
}
