package com.zennerio.app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.R;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.zennerio.app.ui.activity.MainActivity;
import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.fragment.HomeFragment;
import com.zennerio.app.ui.fragment.WallpaperFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTabTest extends AppTestCase {

  static HomeFragment home(MainActivity a) {
    return (HomeFragment) a.pagerAdapter.getItem(0);
  }

  @Test
  public void homeTabShowsBannerAndCategoryTabsLinkedToGrids() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeFragment home = home(activity);
    JSONArray cates = server.data.getJSONArray("categories");
    waitFor(() -> home.tab_layout_inside.getChildCount() == cates.size()
        && home.banner_view.getAdapter() != null);
    assertEquals(5, home.banner_view.getRealCount());
    for (int i = 0; i < cates.size(); i++) {
      TextView tab = (TextView) home.tab_layout_inside.getChildAt(i);
      String cateId = ((WallpaperFragment) home.pagerAdapter.getItem(i)).getArguments().getString("cateId");
      assertEquals(cates.getJSONObject(Integer.parseInt(cateId) - 1).getString("name"), tab.getText().toString());
      assertTrue(i == cates.size() - 1 ? tab.getPaddingRight() > tab.getPaddingLeft() : tab.getPaddingRight() == tab.getPaddingLeft());
    }
    assertEquals(60, home.tab_layout_inside.tabIndicator.indicatorWidth);
    home.tab_layout_inside.getChildAt(2).performClick();
    assertEquals(2, home.view_pager.getCurrentItem());
    home.view_pager.setCurrentItem(3);
    assertTrue(home.tab_layout_inside.getChildAt(3).isSelected());
    home.tab_layout_inside.getChildAt(0).performClick();
    WallpaperFragment page = (WallpaperFragment) home.pagerAdapter.getItem(0);
    waitFor(() -> page.imageAdapter != null && page.imageAdapter.getItemCount() > 0);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    page.rv_item.getChildAt(0).findViewById(R.id.item_layout).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
    home.rl_search.performClick();
    assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
