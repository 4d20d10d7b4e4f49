/*
 * Exercises MainActivity's home page: the banner, category tabs linked to a pager of
 * WallpaperFragment grids, load-more paging, empty categories and failed requests. home builds the
 * activity and waits for five tabs and the banner. open finds a category's page by its cateId
 * argument, taps its tab and waits for data or a status message. move edits the shared server data
 * to resize a category, and each test undoes its moves in finally.
 */
package com.zennerio.app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.R;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.zennerio.app.ui.activity.MainActivity;
import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.adapter.HomeBannerAdapter;
import com.zennerio.app.ui.fragment.HomeFragment;
import com.zennerio.app.ui.fragment.MineFragment;
import com.zennerio.app.ui.fragment.WallpaperFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeTabTest extends AppTestCase {

  /**
   * Set by home or by the test itself; holds the activity whose started intents are checked.
   */
  MainActivity activity;

  HomeFragment home() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    HomeFragment home = (HomeFragment) activity.pagerAdapter.getItem(0);
    waitFor(() -> home.tab_layout_inside.getChildCount() == 5 && home.banner_view.getAdapter() != null);
    return home;
  }

  /** Taps the tab of a category and waits for its first load. */
  static WallpaperFragment open(HomeFragment home, String cateId) {
    for (int i = 0; ; i++) {
      // Pages are matched by their cateId argument, not by position.
      WallpaperFragment page = (WallpaperFragment) home.pagerAdapter.getItem(i);
      if (cateId.equals(page.getArguments().getString("cateId"))) {
        home.tab_layout_inside.getChildAt(i).performClick();
        // A page is ready once its adapter exists and it either has rows or shows its status
        // layout.
        waitFor(() -> page.imageAdapter != null && (page.imageAdapter.getItemCount() > 0 || page.statusLayout.isShow()));
        return page;
      }
    }
  }

  /** Moves n images of one category to another in the server's data. */
  static void move(int from, int to, int n) {
    // Relabels the first n images of category from as to, in array order. For example, move(1, 9,
    // 6) turns six images of category 1 into category 9, and the matching reverse call is made in
    // finally.
    for (Object o : server.data.getJSONArray("images")) {
      if (n > 0 && ((JSONObject) o).getIntValue("category") == from) {
        ((JSONObject) o).put("category", to);
        n--;
      }
    }
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.LEGACY)
  public void homeTabShowsBannerAndCategoryTabsLinkedToGrids() {
    // The desc is blank only while the home loads, so the banner holder built then hides its desc,
    // and restoring it afterwards does not change that holder.
    JSONObject first = server.data.getJSONArray("images").getJSONObject(0);
    first.put("desc", "");
    HomeFragment home = home();
    first.put("desc", "雪山日出");
    // The banner holds five real items.
    assertEquals(5, home.banner_view.getRealCount());
    RecyclerView pages = (RecyclerView) home.banner_view.getViewPager2().getChildAt(0);
    int at = home.banner_view.getCurrentItem();
    // The holder at the current position and the next one, which must show its own desc.
    HomeBannerAdapter.GameBannerHolder h = (HomeBannerAdapter.GameBannerHolder) pages.findViewHolderForAdapterPosition(at);
    HomeBannerAdapter.GameBannerHolder next = (HomeBannerAdapter.GameBannerHolder) pages.findViewHolderForAdapterPosition(at + 1);
    assertEquals(View.GONE, h.desc.getVisibility());
    assertEquals("湖光山色", next.desc.getText().toString());
    h.itemView.performClick();
    ImagesData shown = (ImagesData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("imageEntity");
    assertEquals("101", shown.getId());

    JSONArray cates = server.data.getJSONArray("categories");
    for (int i = 0; i < 5; i++) {
      TextView tab = (TextView) home.tab_layout_inside.getChildAt(i);
      String cateId = home.pagerAdapter.getItem(i).getArguments().getString("cateId");
      // Each tab's text is the name of the category whose 1-based id its page holds; for example,
      // cateId 3 maps to categories[2].
      assertEquals(cates.getJSONObject(Integer.parseInt(cateId) - 1).getString("name"), tab.getText().toString());
      // Only the last tab has more right padding than left.
      assertEquals(i == 4, tab.getPaddingRight() > tab.getPaddingLeft());
    }
    assertEquals(60, home.tab_layout_inside.tabIndicator.indicatorWidth);
    assertEquals(10, home.tab_layout_inside.tabIndicator.indicatorHeight);
    // Tab clicks move the pager, and pager moves select the tab, so the link works in both
    // directions.
    home.tab_layout_inside.getChildAt(2).performClick();
    assertEquals(2, home.view_pager.getCurrentItem());
    home.view_pager.setCurrentItem(3);
    assertTrue(home.tab_layout_inside.getChildAt(3).isSelected());

    WallpaperFragment page = open(home, "2");
    // Category 2 holds three images in the server data.
    assertEquals(3, page.imageAdapter.getItemCount());
    idle();
    View c0 = page.rv_item.getChildAt(0), c1 = page.rv_item.getChildAt(1), c2 = page.rv_item.getChildAt(2);
    // The grid has two columns with 30-pixel gaps: item 1 starts 30 right of item 0, and item 2
    // starts 30 below it.
    assertEquals(c0.getRight() + 30, c1.getLeft());
    assertEquals(c0.getBottom() + 30, c2.getTop());
    // Cells are 9:16 portrait, so height is width * 16 / 9 within one pixel; for example, 360 wide
    // gives 640 tall.
    assertEquals(c0.getWidth() * 16 / 9f, c0.getHeight(), 1f);
    // LEGACY graphics records draw calls, so the indicator's last round rect can be read back from
    // the shadow canvas.
    Canvas canvas = new Canvas();
    home.tab_layout_inside.draw(canvas);
    ShadowCanvas.RoundRectPaintHistoryEvent line = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLastDrawnRoundRect();
    View tab = home.tab_layout_inside.getChildAt(home.view_pager.getCurrentItem());
    // The indicator is centred under the current tab, 60 wide, and sits on the bottom edge of the
    // tab layout.
    assertEquals((tab.getLeft() + tab.getRight()) / 2f, (line.left + line.right) / 2, 0f);
    assertEquals(60f, line.right - line.left, 0f);
    assertEquals(home.tab_layout_inside.getHeight(), line.bottom, 0f);
    page.rv_item.getChildAt(0).findViewById(R.id.item_layout).performClick();
    assertEquals(ImageDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    home.rl_search.performClick();
    assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    AppBarLayout bar = (AppBarLayout) home.mCollapsingToolbarLayout.getParent();
    // Collapsing hides the toolbar and expanding shows it again, each after the looper runs.
    bar.setExpanded(false, false);
    idle();
    assertEquals(View.INVISIBLE, home.mToolbar.getVisibility());
    bar.setExpanded(true, false);
    idle();
    assertEquals(View.VISIBLE, home.mToolbar.getVisibility());
  }

  @Test
  public void intentPicksThePageByFragmentClass() {
    // The fragmentClass extra names the page to open, and MineFragment is page 1.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentClass", MineFragment.class);
    activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertEquals(1, activity.mViewPager.getCurrentItem());
  }

  @Test
  public void failedRequestsShowTheMessage() {
    // Nothing serves port 1 on loopback, so requests fail; finally restores the property for other
    // tests.
    System.setProperty("app.server", "http://127.0.0.1:1");
    try {
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    } finally {
      System.setProperty("app.server", server.baseUrl());
    }
    // After the failed load, no category tab is built.
    assertEquals(0, ((HomeFragment) activity.pagerAdapter.getItem(0)).tab_layout_inside.getChildCount());
  }

  @Test
  public void emptyCategoryShowsNoListAndRefreshReloads() {
    // Category 5 starts with no images, so the page shows the no_list message.
    WallpaperFragment page = open(home(), "5");
    assertTrue(page.statusLayout.isShow());
    assertEquals(activity.getString(R.string.no_list), page.statusLayout.messageView.getText().toString());
    // Moves one image into category 5 so that a refresh returns one row.
    move(1, 5, 1);
    try {
      page.mRefreshLayout.autoRefresh();
      idle();
      waitFor(() -> page.imageAdapter.getItemCount() == 1);
    } finally {
      move(5, 1, 1);
    }
    idle();
    assertFalse(page.statusLayout.isShow());
    // After the reload, the status layout is hidden and the refresh header has closed.
    assertFalse(page.mRefreshLayout.getState().isOpening);
  }

  @Test
  public void loadMoreAddsFullPagesAndStepsBackOnShortPageOrFailure() {
    WallpaperFragment page = open(home(), "1");
    // Category 1 fills a 25-item page; load-more appends the next 25 and page becomes 2.
    assertEquals(25, page.imageAdapter.getItemCount());
    page.onLoadMore(page.mRefreshLayout);
    waitFor(() -> page.imageAdapter.getItemCount() == 50);
    assertEquals(2, page.page);

    System.setProperty("app.server", "http://127.0.0.1:1");
    // Reset so the wait sees only a toast from this failing load; page stays 2 after it.
    ShadowToast.reset();
    try {
      page.onLoadMore(page.mRefreshLayout);
      waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    } finally {
      System.setProperty("app.server", server.baseUrl());
    }
    assertEquals(2, page.page);

    // Taking six images out of category 1 makes the next page short. The wait for page 2 relies on
    // the fragment stepping back after that reply.
    move(1, 9, 6);
    try {
      page.onLoadMore(page.mRefreshLayout);
      waitFor(() -> page.page == 2);
    } finally {
      move(9, 1, 6);
    }
    idle();
    // The short page adds nothing, so the count stays at 50 and the footer is set to no more data,
    // read reflectively.
    assertEquals(50, page.imageAdapter.getItemCount());
    assertTrue(ReflectionHelpers.getField(page.mRefreshLayout, "mFooterNoMoreData"));
  }
}
