/*
 * Adapts a RecyclerView.Adapter to a ViewPager. The page count is the adapter's item count, and
 * each page is a new holder from createViewHolder, bound with bindViewHolder and added to the
 * container. The holder's itemView serves as the page key: it is matched by identity in
 * isViewFromObject and removed in destroyItem.
 */
package com.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Shows a RecyclerView adapter's items as ViewPager pages: each page is a freshly created and
 * bound holder of that adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerPagerAdapter extends PagerAdapter {

    private final RecyclerView.Adapter adapter;

    public RecyclerPagerAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No holders are recycled: each page gets a freshly created and bound holder, with the
        // pager container passed as the parent for its layout params.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(container, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
