/*
 * Walks HomeActivity through its banner, collapsing toolbar, side drawer and drawer entries,
 * checking each started intent. tap clicks a view and returns the intent it started. assertDrawer
 * reads the drawer's visibility and the starting X of its current animation. The stored user id
 * must be a seven-digit number under UserId that a second HomeActivity shows again.
 */
package com.zennerio.app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zennerio.app.entity.ImagesData;

import com.zennerio.app.AppTestCase;
import com.zennerio.app.base.Constant;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeActivityTest extends AppTestCase {

  final Application app = RuntimeEnvironment.getApplication();

  HomeActivity start() {
    return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
  }

  /**
   * Returns null when the click started nothing, which the share case relies on after activity
   * checks are turned on.
   */
  static Intent tap(HomeActivity a, View v) {
    v.performClick();
    return shadowOf(a).getNextStartedActivity();
  }

  static void assertDrawer(HomeActivity a, int visibility, float fromX) {
    assertEquals(visibility, a.ll_drawlayout.getVisibility());
    // mFromXValue is read reflectively from the drawer's animation: -1 when it opens and 0 when it
    // closes.
    assertEquals(fromX, (float) ReflectionHelpers.getField(a.ll_drawlayout.getAnimation(), "mFromXValue"), 0f);
  }

  @Test
  public void browsingAndDrawerEntriesOpenTheirScreensAndUserIdIsKept() {
    HomeActivity a = start();
    // Tabs and banner fill after network calls; five tabs and a set adapter mean loading has
    // finished.
    waitFor(() -> a.tab_layout_inside.getChildCount() == 5 && a.banner_view.getAdapter() != null);
    String id = MMKVUtils.get().getString("UserId");
    // Seven digits with no leading zero, for example 1234567.
    assertTrue(id.matches("[1-9]\\d{6}"));
    assertEquals("用户ID:" + id, a.tv_name.getText().toString());
    RecyclerView pages = (RecyclerView) a.banner_view.getViewPager2().getChildAt(0);
    ImagesData shown = (ImagesData) tap(a, pages.findViewHolderForAdapterPosition(a.banner_view.getCurrentItem()).itemView)
        .getSerializableExtra("imageEntity");
    assertEquals("101", shown.getId());
    ((AppBarLayout) a.mCollapsingToolbarLayout.getParent()).setExpanded(false, false);
    // Two seconds of looper time let the collapse reach the toolbar before its visibility is
    // checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(View.INVISIBLE, a.mToolbar.getVisibility());

    a.rl_set_more.performClick();
    assertDrawer(a, View.VISIBLE, -1f);
    a.v_empty.performClick();
    assertDrawer(a, View.GONE, 0f);

    Intent share = tap(a, a.ll_fenxiang);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://download.example/apk/ltbz.apk"));
    // The favourites entry opens the collect screen on tab 1 and the downloads entry on tab 0.
    assertEquals(1, tap(a, a.ll_soucang).getIntExtra("currentPos", -1));
    assertEquals(0, tap(a, a.ll_xiazai).getIntExtra("currentPos", -1));
    Intent page = tap(a, a.ll_xieyi);
    assertEquals("服务协议", page.getStringExtra("title"));
    assertEquals(Constant.Protocol, page.getStringExtra("url"));
    page = tap(a, a.ll_yinsi);
    assertEquals("隐私政策", page.getStringExtra("title"));
    assertEquals(Constant.Privacy, page.getStringExtra("url"));
    assertTrue(tap(a, a.ll_ecpm).getComponent().getClassName().endsWith(".ECpmActivity"));
    assertTrue(tap(a, a.rl_search).getComponent().getClassName().endsWith(".SearchActivity"));

    // With activity checks on, an unresolvable share intent cannot start. The app then toasts,
    // starts nothing and leaves the drawer closed.
    shadowOf(app).checkActivities(true);
    assertNull(tap(a, a.ll_fenxiang));
    assertEquals("哦豁，分享开小差了~", ShadowToast.getTextOfLatestToast());
    assertDrawer(a, View.GONE, 0f);

    // A second HomeActivity shows the same id, so the id is read from storage rather than
    // generated again.
    assertEquals("用户ID:" + id, start().tv_name.getText().toString());
  }
}
