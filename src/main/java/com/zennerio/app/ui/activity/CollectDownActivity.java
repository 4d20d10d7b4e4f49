/*
 * Builds a two-page screen for downloads and favorites. It reads the starting page from the launch
 * intent, creates one tab per category name, fills a lazy pager adapter with one fragment per
 * page, then links pager and tabs and selects the starting page. Tabs and pages pair by index.
 */
package com.zennerio.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.FragmentPagerAdapter;
import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.entity.CommonCategoryEntity;
import com.zennerio.app.helper.CommonDataHelper;
import com.zennerio.app.helper.DensityUtil;
import com.zennerio.app.ui.fragment.CollectFragment;
import com.zennerio.app.ui.fragment.DownloadFragment;
import com.zennerio.app.widget.tablayout.DslTabLayout;
import com.zennerio.app.widget.tablayout.TabIndicator;
import com.zennerio.app.widget.tablayout.ViewPager1Delegate;
import com.widget.layout.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectDownActivity extends MActivity {

  @BindView(R.id.tabLayout)
  public DslTabLayout tab_layout_inside;
  @BindView(R.id.viewPager)
  public NoScrollViewPager view_pager;

  public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

  public int currentPos = 0;

  /**
   * Puts the page index in the intent under the key currentPos; a context that is not an activity
   * needs the new-task flag to start an activity.
   */
  public static void start(Context context, int currentPos) {
    Intent starter = new Intent(context, CollectDownActivity.class);
    starter.putExtra("currentPos", currentPos);
    if (!(context instanceof Activity))
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_collect_down;
  }

  @Override
  public void initData() {
    // Defaults to page 0 when the caller gave no index.
    currentPos = getIntent().getIntExtra("currentPos", 0);
    pagerAdapter = new FragmentPagerAdapter<>(this);
    List<CommonCategoryEntity> categories = CommonDataHelper.getInstance().getCommonCategoryEntity();
    // Order here must follow the category list: index 0 is downloads, index 1 is favorites.
    List<TitleBarFragment> fragmentList = new ArrayList<>();
    fragmentList.add(new DownloadFragment());
    fragmentList.add(new CollectFragment());
    // The last tab gets extra right padding: with a 14dp padding it is 14 * 5 / 4 = 17 in integer
    // division, in pixels.
    int padding = DensityUtil.dp2px(getContext(), 14f);
    for (int i = 0; i < categories.size(); i++) {
      String channelName = categories.get(i).getName();
      // Each tab gets its own inflated view; passing no parent keeps it unattached until it is
      // added below.
      View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_text, null);
      TextView textView = itemView.findViewById(R.id.tab_text);
      textView.setText(channelName);
      if (i == categories.size() - 1) {
        textView.setPadding(padding, 0, padding * 5 / 4, 0);
      }
      tab_layout_inside.addView(textView);
    }
    for (TitleBarFragment fragment : fragmentList) {
      pagerAdapter.addFragment(fragment);
    }

    pagerAdapter.setLazyMode(true);
    view_pager.setAdapter(pagerAdapter);
    // Links pager and tab layout; it must run before tabIndicator is read below.
    new ViewPager1Delegate(view_pager, tab_layout_inside, false);
    TabIndicator tabIndicator = tab_layout_inside.tabIndicator;
    tabIndicator.indicatorWidth = 60;
    tabIndicator.indicatorHeight = 8;
    // The indicator and the pager are both set to the same page so the highlight starts on the
    // page that is shown.
    tabIndicator.currentItem = currentPos;
    view_pager.setCurrentItem(currentPos);
  }

  @Override
  public void onRightClick(View v) {

  }

  /**
   * 标题栏点击事件
   */
  @Override
  public void onTitleClick(View v) {

  }
}
