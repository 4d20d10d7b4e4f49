/*
 * Runs SplashActivity under Robolectric and checks when it moves on to MainActivity. When the
 * server's splash switch is on and consent and storage permissions are given, it shows the splash
 * ad and waits for the ad's close. When init fails or no ad shows, the callbacks go straight to
 * the countdown. start, idle and assertOpensMain are static so other ad tests reuse them.
 */
package com.zennerio.app.ad;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.callback.SplashAdCallback;
import app.ui.callback.SplashInitCallback;
import com.alibaba.fastjson.JSONObject;
import com.base.custom.GSplashAdHelper;
import com.base.custom.GroMoreInitHelper;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.R;
import com.zennerio.app.base.Constant;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.MainActivity;
import com.zennerio.app.ui.activity.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashAdTest extends AppTestCase {

  static SplashActivity start() {
    return Robolectric.buildActivity(SplashActivity.class).setup().get();
  }

  /**
   * Advances the main looper's clock by ms, running every message due by then; other ad tests call
   * it to drive countdowns.
   */
  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * Lets 1.1 s of looper time pass, then expects the next started activity to be MainActivity.
   */
  static void assertOpensMain(SplashActivity a) {
    idle(1100);
    assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void switchOnShowsSplashAdAndWaitsForItsClose() {
    // Stored consent means the privacy dialog must not be showing, as checked below.
    MMKVUtils.get().putBoolean("isAgreeLlshPrivacyProtocol", true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    // Turns the switch on in the shared server data; finally sets it back to 0 so later tests see
    // it off.
    JSONObject switches = server.data.getJSONObject("switches");
    switches.put("com.yrsg.app", "1");
    try {
      SplashActivity a = start();
      // The ad view reaches fl_content asynchronously; a first child means it arrived.
      waitFor(() -> a.fl_content.getChildCount() > 0);
      assertEquals("1", Constant.switchOpen);
      assertFalse(ShadowDialog.getLatestDialog().isShowing());
      ViewGroup ad = (ViewGroup) a.fl_content.getChildAt(0);
      assertEquals(a.getString(R.string.app_name), ((TextView) ad.getChildAt(1)).getText().toString());
      // Three seconds pass without MainActivity starting, so the splash waits for the ad's close
      // rather than a timer.
      idle(3000);
      assertNull(shadowOf(a).getNextStartedActivity());
      // Clicking child 0 closes the ad, which empties fl_content and leads on to MainActivity.
      ad.getChildAt(0).performClick();
      assertEquals(0, a.fl_content.getChildCount());
      assertOpensMain(a);
    } finally {
      switches.put("com.yrsg.app", "0");
    }
  }

  /** No consent yet, so nothing else runs: the helpers' failures are fed to the splash's callbacks. */
  @Test
  public void initFailureOrUnshownAdGoesStraightToCountdown() {
    SplashActivity a = start();
    GroMoreInitHelper.getInstance().init(a, "", "x", false);
    // The listener is attached after init, yet MainActivity still opens, so the init failure
    // reaches SplashInitCallback.
    GroMoreInitHelper.getInstance().setCallbackListener(new SplashInitCallback(a));
    assertOpensMain(a);
    SplashActivity b = start();
    GSplashAdHelper.getInstance().setCallBackListener(new SplashAdCallback(b));
    // No ad is expected to show here, so SplashAdCallback must send b to the countdown as well.
    GSplashAdHelper.getInstance().loadSplashAd(b, b.fl_content, "YOUR_SPLASH_AD_ID");
    assertOpensMain(b);
  }
}
