/*
 * Checks the second tab's MineFragment. open builds a MainActivity, selects tab 1, drains the
 * looper and takes the fragment from the pager adapter. tap clicks a row and returns the intent
 * that the click started. The test expects a stored seven-digit user id to be shown and to stay
 * the same in a second activity, and then checks the intent each row starts.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.MainActivity;
import com.zennerio.app.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends AppTestCase {

  private MineFragment open() {
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    a.selectTab(1);
    shadowOf(Looper.getMainLooper()).idle();
    return (MineFragment) a.pagerAdapter.getItem(1);
  }

  private Intent tap(MineFragment f, android.view.View row) {
    row.performClick();
    return shadowOf(f.requireActivity()).getNextStartedActivity();
  }

  @Test
  public void keepsItsIdAndOpensEachRow() {
    MineFragment f = open();
    String name = f.tv_name.getText().toString();
    // The pattern is a digit from 1 to 9 followed by six more digits, for example UserId:1234567;
    // the shown name also serves as the failure message.
    assertTrue(name, name.matches("UserId:[1-9][0-9]{6}"));
    assertEquals(name, "UserId:" + MMKVUtils.get().getString("UserId"));
    // A fresh activity must show the same name, so the id has to persist between activities.
    assertEquals(name, open().tv_name.getText().toString());
    assertTrue(f.iv_head.getDrawable() != null);

    // The download and favourite rows both start a screen told apart only by currentPos 0 and 1;
    // -1 marks a missing extra.
    assertEquals(0, tap(f, f.ll_xiazai).getIntExtra("currentPos", -1));
    assertEquals(1, tap(f, f.ll_soucang).getIntExtra("currentPos", -1));
    assertTrue(tap(f, f.ll_sousuo).getComponent().getClassName().endsWith("SearchActivity"));
    Intent web = tap(f, f.ll_xieyi);
    assertEquals("隐私政策协议", web.getStringExtra("title"));
    assertTrue(web.getComponent().getClassName().endsWith("CommonBrowserActivity"));
  }
}
