/*
 * Covers what SplashActivity does after consent: the storage permission request, the app switch
 * read from the server, and the countdown to MainActivity. launch stores consent and builds the
 * splash. If the splash asked for permissions, launch skips the started permission screen, grants
 * the chosen permissions and feeds matching results to onRequestPermissionsResult. The tests
 * expect a countdown to MainActivity in several cases: switch 0, no switch entry, an unreachable
 * server, permissions denied for good, and a partial grant.
 */
package com.zennerio.app;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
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

  /** Launches an agreed splash and answers its storage permission request, if it asks, granting these. */
  private static SplashActivity launch(String... grant) {
    // Consent is stored before building, so the splash goes to its permission step instead of the
    // agreement dialog.
    MMKVUtils.get().putBoolean("isAgreeLlshPrivacyProtocol", true);
    SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
    if (r != null) {
      // Taking this intent off the queue means later getNextStartedActivity calls only see
      // activities started after the permission answer.
      shadowOf(activity).getNextStartedActivity(); // the permission screen
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grant);
      int[] results = new int[r.requestedPermissions.length];
      for (int i = 0; i < results.length; i++) {
        // A permission is GRANTED only if it appears in grant, so calling launch with no arguments
        // denies every requested permission.
        results[i] = Arrays.asList(grant).contains(r.requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
      }
      activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }
    return activity;
  }

  private static void assertCountsDownToMain(SplashActivity activity) {
    // Waits for the countdown timer to exist before advancing the clock by one second, after which
    // the next started activity must be MainActivity.
    waitFor(() -> activity.countDownTimer != null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void switchOffBadReplyOrNoServerCountDownToMain() {
    JSONObject switches = server.data.getJSONObject("switches");
    String base = server.baseUrl();
    try {
      // Three rounds: switch 0, no entry for this package, and a server address where nothing
      // listens; each round must still end at MainActivity with HomeFragment.
      for (String status : new String[] {"0", null, "down"}) {
        switches.put(AppConfig.getPackageName(), status); // null: the server knows no such app
        if ("down".equals(status)) {
          System.setProperty("app.server", "http://127.0.0.1:1"); // nothing listens there
        }
        SplashActivity activity = launch(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        waitFor(() -> activity.countDownTimer != null);
        // Nothing has started yet at this point, so the later move to MainActivity comes from the
        // countdown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeFragment.class, next.getSerializableExtra("fragmentClass"));
        assertTrue(activity.isFinishing());
      }
    } finally {
      // Restores switch 0 and the server address even when an assertion fails, because later tests
      // use the same server data and system property.
      switches.put(AppConfig.getPackageName(), "0");
      System.setProperty("app.server", base);
    }
  }

  @Test
  public void deniedForGoodToastsAndMovesOn() {
    SplashActivity activity = launch();
    // With nothing granted and no rationale set, the denial is expected to be treated as
    // permanent, which shows this toast.
    assertEquals("权限被永久拒绝，请去应用设置里打开才能下载", ShadowToast.getTextOfLatestToast());
    assertCountsDownToMain(activity);
  }

  @Test
  public void partialGrantAsksOnceAndMovesOn() {
    // Setting the rationale to true for WRITE makes its denial not permanent. Only READ is
    // granted, and neither a toast nor a second permission screen is expected.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
    SplashActivity activity = launch(READ_EXTERNAL_STORAGE);
    assertNull(shadowOf(activity).getNextStartedActivity()); // no second permission screen
    assertNull(ShadowToast.getTextOfLatestToast());
    assertCountsDownToMain(activity);
  }
}
