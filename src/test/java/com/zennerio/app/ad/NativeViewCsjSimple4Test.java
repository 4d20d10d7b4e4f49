/*
 * Checks that the native ad view lays out an image ad and a video ad and reports each close once
 * through its callback. GroMoreInitHelper is initialised first, then a feed load of three ads goes
 * through the SDK entry points, and the test waits for all three. show builds one container per ad
 * and checks its media heights. The shared closes list records every type the view reports as
 * closed.
 */
package com.zennerio.app.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.custom.GroMoreInitHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.selrevan.native_.view.NativeViewCsjSimple4;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.R;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NativeViewCsjSimple4Test extends AppTestCase {

  /**
   * Collects, in order, the type string the view passes to its close callback; the test expects
   * one entry per shown ad.
   */
  List<String> closes = new ArrayList<>();

  /**
   * Adds a fresh container to root and renders ad into it. It then asserts that both media frames
   * got a height of screen width * 9 / 16; for example, a 1080-pixel-wide screen gives 607 after
   * integer division.
   */
  FrameLayout show(Activity a, LinearLayout root, String type, TTFeedAd ad) {
    FrameLayout container = new FrameLayout(a);
    root.addView(container);
    // ArrayList.add always returns true, so the lambda yields Unit.INSTANCE as the callback's
    // return value.
    new NativeViewCsjSimple4(t -> closes.add(t) ? Unit.INSTANCE : null).showNative(type, ad, container, null);
    int h = a.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    assertEquals(h, container.findViewById(R.id.fl_ad_image_con).getLayoutParams().height);
    assertEquals(h, container.findViewById(R.id.fl_gdt_media_con).getLayoutParams().height);
    return container;
  }

  @Test
  public void skipCountsDownFromFiveAndSkipOrEndClosesOnce() {
    // Drops any listener registered earlier, so this init reports to no callback.
    GroMoreInitHelper.getInstance().setCallbackListener(null);
    GroMoreInitHelper.getInstance().init(RuntimeEnvironment.getApplication(), "app", "x", false);
    List<TTFeedAd> ads = new ArrayList<>();
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    // Advances the main looper 10 ms so work posted during init runs before the load.
    SplashAdTest.idle(10);
    TTAdSdk.getAdManager().createAdNative(a).loadFeedAd(new AdSlot.Builder().setCodeId("feed").setAdCount(3).build(),
        new TTAdNative.FeedAdListener() {
          public void onError(int code, String message) {}
          public void onFeedAdLoad(List<TTFeedAd> list) { ads.addAll(list); }
        });
    // Loading is asynchronous; waitFor blocks until the listener has added all three ads.
    waitFor(() -> ads.size() == 3);
    LinearLayout root = new LinearLayout(a);
    a.setContentView(root);
    // Child 1 of the image container is the skip label whose countdown text is checked below.
    TextView skip = (TextView) show(a, root, "image", ads.get(0)).getChildAt(1);
    FrameLayout video = show(a, root, "video", ads.get(2));
    assertEquals(View.VISIBLE, video.findViewById(R.id.fl_gdt_media_con).getVisibility());
    // Right after showing, the label reads 5; one more second of looper time drops it to 4.
    SplashAdTest.idle(10);
    assertEquals("跳过 5", skip.getText().toString());
    SplashAdTest.idle(1000);
    assertEquals("跳过 4", skip.getText().toString());
    // Clicking skip closes the image ad early. The 10 s idle then lets the video's countdown run
    // out, so closes must hold image and then video, each once.
    skip.performClick();
    SplashAdTest.idle(10000);
    assertEquals(List.of("image", "video"), closes);
  }
}
