/*
 * Opens ECpmActivity through HomeActivity's ecpm row and checks its list of stored ad records.
 * With empty storage the no_list status shows. After records are stored under eCpmRecord, a pull
 * to refresh shows them in the stored order. row joins a list item's id, eCPM, type and time
 * texts, each followed by a space.
 */
package com.zennerio.app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.R;
import com.zennerio.app.entity.ECpmEntity;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.ECpmActivity;
import com.zennerio.app.ui.activity.HomeActivity;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ECpmActivityTest extends AppTestCase {

  /**
   * For example, the record built from s2, 1500, t2 and 激励视频 reads "s2 1500 激励视频 t2 ", because the
   * third constructor value is shown as the time and the fourth as the type.
   */
  static String row(View v) {
    String s = "";
    for (int id : new int[] {R.id.id_view, R.id.ecpm_view, R.id.type_view, R.id.tv_time}) {
      s += ((TextView) v.findViewById(id)).getText() + " ";
    }
    return s;
  }

  @Test
  public void showsEmptyStateThenStoredRecordsOnPull() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.ll_ecpm.performClick();
    // The intent that HomeActivity started is reused, so the screen gets the same extras as it
    // does in the app.
    ECpmActivity a = Robolectric.buildActivity(ECpmActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    assertTrue(a.statusLayout.isShow());
    assertEquals(a.getString(R.string.no_list), a.statusLayout.messageView.getText().toString());

    MMKVUtils.get().putString("eCpmRecord", JSON.toJSONString(Arrays.asList(
        new ECpmEntity("s2", "1500", "t2", "激励视频"), new ECpmEntity("s1", "800", "t1", "插屏"))));
    // The records are stored after the screen has opened, so they appear only because the refresh
    // reads storage again.
    a.mRefreshLayout.autoRefresh();
    SplashAdTest.idle(3000);
    assertFalse(a.statusLayout.isShow());
    assertEquals("s2 1500 激励视频 t2 ", row(a.rv_view.getChildAt(0)));
    assertEquals("s1 800 插屏 t1 ", row(a.rv_view.getChildAt(1)));
  }
}
