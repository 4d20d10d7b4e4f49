/*
 * Hosts the app's two top-level pages, home and mine, in a ViewPager driven by a bottom navigation
 * list. Navigation items and fragments are added in the same order, so a navigation position and a
 * pager position name the same page. The starting tab comes from a fragment class in the launch
 * extras and is re-read on each new intent. It is saved and restored across recreation under
 * fragmentIndex. Back must be pressed twice to leave.
 */
package com.zennerio.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.FragmentPagerAdapter;
import com.base.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.MFragment;
import com.zennerio.app.helper.DoubleClickHelper;
import com.zennerio.app.ui.adapter.NavigationAdapter;
import com.zennerio.app.ui.callback.ExitAppRunnable;
import com.zennerio.app.ui.fragment.HomeFragment;
import com.zennerio.app.ui.fragment.MineFragment;

public class MainActivity extends MActivity implements NavigationAdapter.NavigationHost {

    @BindView(R.id.vp_home_pager)
    public ViewPager mViewPager;
    @BindView(R.id.nv_home_navigation)
    public RecyclerView mNavigationView;

    public NavigationAdapter navigationAdapter;
    public FragmentPagerAdapter<MFragment<?>> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // 初始化底部导航
        navigationAdapter = new NavigationAdapter(this);
        // Item order must match the fragment order below: position 0 is home and 1 is mine.
        navigationAdapter.addItem(new NavigationAdapter.NavigationItem(getString(R.string.home_page),
                ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        navigationAdapter.addItem(new NavigationAdapter.NavigationItem(getString(R.string.mine),
                ContextCompat.getDrawable(this, R.drawable.home_mine_selector)));
        navigationAdapter.setOnNavigationListener(this);
        mNavigationView.setAdapter(navigationAdapter);

        // 初始化页面适配器
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(new HomeFragment());
        pagerAdapter.addFragment(new MineFragment());
        mViewPager.setAdapter(pagerAdapter);

        // Runs the launch intent through the same path as later intents, so the requested tab is
        // selected on first start.
        onNewIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置新状态
     */
    public final void selectTab(int position) {
        // Keeps the pager, the navigation selection and the bar colour in step. A value of -1
        // leaves everything unchanged. Position 0 gets one bar colour and every other position
        // gets the second.
        if (position == -1) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        if(navigationAdapter != null) {
            navigationAdapter.setSelectedPosition(position);
        }
        mNavigationView.setBackgroundColor(ContextCompat.getColor(getContext(), position == 0 ? R.color.CC3A414 : R.color.CFFD64C));
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // On a second press within the helper's window, the task goes to the background first and
        // the exit runnable runs 300 ms later. A single press only shows the hint toast.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(new ExitAppRunnable(this), 300);
        } else {
            toast(R.string.quite_tips);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapters and the navigation listener drops their references back to this
        // activity.
        mViewPager.setAdapter(null);
        mNavigationView.setAdapter(null);
        navigationAdapter.setOnNavigationListener(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 設置默认选中
        int fragmentIndex =
                pagerAdapter.getFragmentIndex((Class<? extends MFragment<?>>) getSerializable("fragmentClass"));
        selectTab(fragmentIndex);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复 Fragment 当前的索引位置
        selectTab(savedInstanceState.getInt("fragmentIndex"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存 Fragment 当前的索引位置
        outState.putInt("fragmentIndex", mViewPager.getCurrentItem());
    }

}
