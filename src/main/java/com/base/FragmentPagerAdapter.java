package com.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a list of fragments. Only the current page's fragment is resumed
 * (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT); MFragment runs initData on its first resume, so a page
 * loads when it is first shown. In lazy mode the pager keeps every page once created, otherwise
 * only the neighbouring pages.
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private boolean lazyMode;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPagerAdapter(FragmentManager manager) {
        // With this behaviour only the current page reaches RESUMED, and the others stay at
        // STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Positions are list indices, so pages keep the order they were added in.
     */
    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    public void setLazyMode(boolean lazy) {
        lazyMode = lazy;
    }

    /**
     * Index of the first page of exactly this class, or -1 (also for null).
     */
    public int getFragmentIndex(Class<? extends F> fragmentClass) {
        for (int i = 0; i < fragments.size(); i++) {
            // The class must match exactly; a subclass of fragmentClass does not count.
            if (fragments.get(i).getClass() == fragmentClass) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            ((ViewPager) container).setOffscreenPageLimit(lazyMode ? Math.max(1, getCount()) : 1);
        }
    }
}
