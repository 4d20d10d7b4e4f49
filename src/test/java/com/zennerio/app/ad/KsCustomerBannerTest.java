/*
 * Checks KsCustomerBanner, a custom banner loader for the mediation SDK, by loading it with
 * different slots, styles and bidding types. load resets result, builds a banner and waits until
 * the listener reports either a price or a failure code. Show, click and close callbacks are
 * appended to events across every load in a test. The tests expect a non-numeric slot to fail with
 * -1, certain slots to fail with 9999, style 1 to give the feed view, and style 2 to build video,
 * big-image or three-image layouts.
 */
package com.zennerio.app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.custom.ks.KsCustomerBanner;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class KsCustomerBannerTest extends AppTestCase {

  /**
   * Holds the last load outcome as "price ..." or "fail code", and is null while a load is still
   * pending.
   */
  String result;
  /**
   * Shared by all loads in one test, so an expected event string also includes events from earlier
   * loads.
   */
  String events = "";
  Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /** Loads as the mediation does: sub type 4, the given slot, style and bidding type. */
  KsCustomerBanner load(String slot, int style, int bidding) {
    // Reset here so that waitFor below cannot pass on the previous load's result.
    result = null;
    KsCustomerBanner banner = new KsCustomerBanner();
    // Sub type 4 is always passed; the tests treat style 1 as the template view and style 2 as
    // self-rendered.
    banner.loadAd(activity, new AdSlot.Builder().build(), new MediationCustomServiceConfig(slot, 4, style, bidding),
        new MediationCustomBannerLoader.Listener() {
          public void onLoadSuccess(Double price) { result = "price " + price; }
          public void onLoadFail(int code, String msg) { result = "fail " + code; }
          public void onAdShow() { events += "show "; }
          public void onAdClick() { events += "click "; }
          public void onAdClose() { events += "close "; }
        });
    waitFor(() -> result != null);
    return banner;
  }

  static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  static String label(View v) {
    return ((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString();
  }

  @Test
  public void badSlotFailsAndNoAdGives9999() {
    // "ks" is not a number and fails with -1, while slots 3 and 7 are expected to fail with 9999.
    load("ks", 1, 1);
    assertEquals("fail -1", result);
    load("3", 1, 1);
    assertEquals("fail 9999", result);
    load("7", 2, 1);
    assertEquals("fail 9999", result);
  }

  @Test
  public void templateStyleTakesTheFeedView() {
    ViewGroup view = (ViewGroup) load("1", 1, 1).getAdView();
    // With bidding type 1 the price comes back as a Double, so 600 prints as "price 600.0".
    assertEquals("price 600.0", result);
    assertEquals("快手广告", label(view));
    // The view is attached before the clicks. Clicking the whole view and then child 1 is expected
    // to add click and close after show.
    activity.setContentView(view);
    view.performClick();
    view.getChildAt(1).performClick();
    waitFor(() -> events.equals("show click close "));
  }

  @Test
  public void selfRenderedStyleBuildsTheBannerByMaterialType() {
    View video = load("4", 2, 1).getAdView();
    assertEquals("price 900.0", result);
    assertEquals("视频 静音", label(((ViewGroup) video.findViewById(R.id.tt_video_view)).getChildAt(0)));
    assertEquals("快手联盟", text(video, R.id.tt_title));
    assertEquals("快手广告 · 广告位 4", text(video, R.id.tt_banner_description));
    assertEquals("4.5", text(video, R.id.tt_banner_source));
    assertEquals("应用名称：快手极速版", text(video, R.id.gdt_app_name));
    assertEquals("立即安装", text(video, R.id.creative_btn));
    activity.setContentView(video);
    // The banner image is waited for together with the show event, which is expected only after
    // the view is attached.
    waitFor(() -> ((ImageView) video.findViewById(R.id.tt_banner_image)).getDrawable() != null
        && events.equals("show "));

    View image = load("5", 2, 0).getAdView();
    // With bidding type 0 the price passed is null, so the result reads "price null".
    assertEquals("price null", result);
    assertNotNull(image.findViewById(R.id.tt_image_big));
    assertEquals("查看详情", text(image, R.id.creative_btn));

    View group = load("6", 2, 1).getAdView();
    // Slot 6 with bidding type 1 reports a price of 0.0 rather than failing.
    assertEquals("price 0.0", result);
    assertNotNull(group.findViewById(R.id.tt_ad_image_three));
  }
}
