/*
 * Drives a navigation row in which the item at selectedPosition is highlighted. The layout is a
 * grid with one column per item, so all items sit in a single row. Each bound cell marks its icon
 * and title selected and recolours the title when its position equals selectedPosition. Taps are
 * routed to the adapter itself: without a host the highlight simply moves, while with a host
 * positions 0 and 1 first recolour the host's navigation view and switch its pager. Every change
 * to selectedPosition is followed by a full rebind so the old and new cells both redraw.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.base.R;
import com.zennerio.app.base.AppAdapter;
import com.zennerio.app.ui.activity.MainActivity;

/**
 *    desc   : 主页导航适配器
 */
public final class NavigationAdapter extends AppAdapter<NavigationAdapter.NavigationItem>
                                    implements BaseAdapter.OnItemClickListener {

    /** 选中位置 */
    public int     selectedPosition = 0;

    /**
     * Receiver for navigation taps; while null, taps only move the highlight. onItemClick casts it
     * to MainActivity, so any non-null host must be that activity.
     */
    @Nullable
    public NavigationHost host;

    public interface NavigationHost {
    }

    /**
     * Immutable title and icon pair shown by one navigation cell.
     */
    public static class NavigationItem {

        public final String    title;
        public final Drawable  icon;

        public NavigationItem(String title, Drawable icon) {
            this.title = title;
            this.icon  = icon;
        }
    }

    public NavigationAdapter(Context context) {
        super(context);

        // Registering itself as the click listener sends every item tap to onItemClick below.
        setOnItemClickListener(this);
    }

    public void setOnNavigationListener(@Nullable NavigationHost host) {
        this.host = host;
    }

    /**
     * Moves the highlight without touching any host and redraws every item, because both the
     * previously and the newly selected cells change appearance.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The span count is read from getCount() when this runs, so all items share one row; items
        // must already be present, since GridLayoutManager rejects a span count below 1.
        return new GridLayoutManager(context, getCount(), RecyclerView.VERTICAL, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationViewHolder();
    }

    public final class NavigationViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        public final ImageView         icon;
        public final TextView          title;

        public NavigationViewHolder() {
            super(R.layout.item_navigation);
            icon    = findViewById(R.id.iv_navigation_icon);
            title   = findViewById(R.id.tv_navigation_title);
        }

        @Override
        public void onBindView(int position) {
            NavigationItem item = getItem(position);
            icon.setImageDrawable(item.icon);
            // The selected state lets state-dependent resources on the icon and title switch their
            // look.
            icon.setSelected(selectedPosition == position);
            title.setText(item.title);
            title.setSelected(selectedPosition == position);
            // 动态切换文本颜色
            title.setTextColor(ContextCompat.getColor(getContext(), selectedPosition == position ?
                    R.color.white : R.color.CCCCCCC));
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Tapping the item that is already selected does nothing: no page switch and no redraw.
        if (selectedPosition == position) {
            return;
        }
        boolean isConsume = false;
        // Without a host any position is accepted and highlighted directly.
        if (host == null) {
            // 直接切换那个位置的条目
            selectedPosition = position;

            notifyDataSetChanged();
            return;
        }
        // 按位置切换页面和导航栏背景色
        MainActivity activity = (MainActivity) host;
        // With a host only positions 0 and 1 have pages; a tap on position 2, for example, leaves
        // isConsume false, so the highlight stays where it was.
        if (position == 0) {
            activity.mNavigationView.setBackgroundColor(ContextCompat.getColor(activity.getContext(),
                    R.color.CC3A414));
            activity.mViewPager.setCurrentItem(0);
            isConsume = true;
        } else if (position == 1) {
            activity.mNavigationView.setBackgroundColor(ContextCompat.getColor(activity.getContext(),
                    R.color.CFFD64C));
            activity.mViewPager.setCurrentItem(1);
            isConsume = true;
        }
        // 是否切换成功
        if (isConsume) {
            // The highlight is committed only after the page switch, so it always matches the page
            // being shown.
            selectedPosition = position;

            notifyDataSetChanged();
        }
    }
}
