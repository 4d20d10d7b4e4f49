package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zennerio.app.base.AppConfig;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.MainActivity;
import com.zennerio.app.ui.activity.SplashActivity;
import com.zennerio.app.ui.fragment.HomeFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SplashGateTest extends AppTestCase {

  /** Launches an agreed splash and answers its storage permission request, if it asks. */
  private static SplashActivity launch(boolean grant) {
    MMKVUtils.get().putBoolean("isAgreeLlshPrivacyProtocol", true);
    SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
    if (r != null) {
      shadowOf(activity).getNextStartedActivity(); // the permission screen
      if (grant) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
      }
      int[] results = new int[r.requestedPermissions.length];
      Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
      activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }
    return activity;
  }

  @Test
  public void switchOffBadReplyOrNoServerCountDownToMain() {
    JSONObject switches = server.data.getJSONObject("switches");
    String base = server.baseUrl();
    try {
      for (String status : new String[] {"0", null, "down"}) {
        switches.put(AppConfig.getPackageName(), status); // null: the server knows no such app
        if ("down".equals(status)) {
          System.setProperty("app.server", "http://127.0.0.1:1"); // nothing listens there
        }
        SplashActivity activity = launch(true);
        waitFor(() -> activity.countDownTimer != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeFragment.class, next.getSerializableExtra("fragmentClass"));
        assertTrue(activity.isFinishing());
      }
    } finally {
      switches.put(AppConfig.getPackageName(), "0");
      System.setProperty("app.server", base);
    }
  }

  @Test
  public void deniedForGoodToastsAndStays() {
    SplashActivity activity = launch(false);
    assertEquals("权限被永久拒绝，请去应用设置里打开才能下载", ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertNull(activity.countDownTimer);
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
