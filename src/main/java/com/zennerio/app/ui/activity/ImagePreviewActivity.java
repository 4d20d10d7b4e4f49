/*
 * Shows a swipeable, full-screen list of images passed in the launching extras, with the status
 * and navigation bars hidden. initData reads the image list and the start index, then wraps an
 * ImagePreviewAdapter in a RecyclerPagerAdapter for the ViewPager. It picks the page indicator by
 * image count: none for one image, dots below ten, and a text counter from ten up. Tapping any
 * image closes the screen.
 */
package com.zennerio.app.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseAdapter;
import com.base.RecyclerPagerAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.ui.adapter.ImagePreviewAdapter;
import com.zennerio.app.ui.callback.BackClickListener;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public final class ImagePreviewActivity extends MActivity
    implements ViewPager.OnPageChangeListener, BaseAdapter.OnItemClickListener {

  public static final int START_INDEX = 0;

  public ImagePreviewAdapter adapter;

  public RelativeLayout backLayout;
  public ViewPager viewPager;
  public CircleIndicator indicator;
  public TextView pageCounter;

  @NonNull
  @Override
  public ImmersionBar createStatusBarConfig() {
    // 隐藏状态栏和导航栏
    return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
  }

  @Override
  public int getLayoutId() {
    return R.layout.image_preview_activity;
  }

  @Override
  public void initView() {
    viewPager = findViewById(R.id.vp_image_preview_pager);
    backLayout = findViewById(R.id.title_bar_back_layout);
    indicator = findViewById(R.id.ci_image_preview_indicator);
    pageCounter = findViewById(R.id.ci_image_preview_counter);

  }

  @Override
  public void initData() {

    backLayout.setOnClickListener(new BackClickListener(this));

    // An absent or empty list leaves nothing to show, so the screen finishes at once.
    ArrayList<String> images = getStringArrayList("picPreview");

    if (images == null || images.isEmpty()) {
      finish();
      return;
    }

    adapter = new ImagePreviewAdapter(this);
    adapter.setData(images);
    adapter.setOnItemClickListener(this);
    viewPager.setAdapter(new RecyclerPagerAdapter(adapter));
    // With one image neither indicator is shown, and any start index is ignored.
    if (images.size() == 1) {
      return;
    }
    // Dots are used for two to nine pages. From ten up, the text counter is used instead and kept
    // current through onPageSelected.
    if (images.size() < 10) {
      indicator.setVisibility(View.VISIBLE);
      // 设置圆点指示器和 ViewPager 关联
      indicator.setViewPager(viewPager);
    } else {
      pageCounter.setVisibility(View.VISIBLE);
      // 设置页码改变监听
      viewPager.addOnPageChangeListener(this);
    }
    int index = getInt("picIndex");
    // The counter is set by hand after the jump, because setCurrentItem only reports a page change
    // when the item differs, as with index 0. For 12 images and index 3, the counter reads 4/12.
    if (index < images.size()) {
      viewPager.setCurrentItem(index);
      onPageSelected(index);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // 清除页面改变监听
    viewPager.removeOnPageChangeListener(this);
  }

  @Override
  public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    // Guards against a second finish while the screen is already closing, for example after a fast
    // double tap.
    if (!isFinishing()) {
      finish();
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onPageSelected(int position) {
    // 根据当前页码和总页数设置当前页码
    pageCounter.setText((position + 1) + "/" + adapter.getItemCount());
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public boolean isStatusBarDarkFont() {
    return true;
  }

  @Override
  public void onRightClick(View v) {

  }

  @Override
  public void onTitleClick(View v) {

  }
}
