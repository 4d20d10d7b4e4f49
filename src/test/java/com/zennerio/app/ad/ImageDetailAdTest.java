/*
 * Checks the ads around ImageDetailActivity. open starts the ad helper with a given app id, sets
 * Constant.switchOpen to 1 and opens the screen on one image served by the base class's server.
 * Each controller is kept in opened so closeScreens can destroy it after the test. With a real id,
 * an interstitial and a banner are expected on open, then a rewarded ad before the download, each
 * logged under eCpmRecord. With an empty id, every load fails, the loading dialog closes and the
 * error is toasted.
 */
package com.zennerio.app.ad;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.base.custom.GroMoreInitHelper;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.base.Constant;
import com.zennerio.app.entity.ECpmEntity;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImageDetailAdTest extends AppTestCase {

  /**
   * The list is static, so it holds the screens opened by the test that just ran; closeScreens
   * clears it after each test.
   */
  static final List<ActivityController<ImageDetailActivity>> opened = new ArrayList<>();

  /** Each screen registers with the downloader; destroyed, it unregisters, so later tests' downloads don't reach it. */
  @After
  public void closeScreens() {
    opened.forEach(ActivityController::destroy);
    opened.clear();
  }

  static ImageDetailActivity open(String adAppId) {
    // Clears any callback listener set earlier before the helper is started again with this test's
    // app id.
    GroMoreInitHelper.getInstance().setCallbackListener(null);
    GroMoreInitHelper.getInstance().init(RuntimeEnvironment.getApplication(), adAppId, "x", false);
    Constant.switchOpen = "1";
    ImagesData image = new ImagesData();
    image.setId("101");
    image.setImg(server.baseUrl() + "/none.jpg");
    Intent intent = new Intent().putExtra("imageEntity", image);
    opened.add(Robolectric.buildActivity(ImageDetailActivity.class, intent).setup());
    // Returns the activity of the controller that was just added.
    return opened.get(opened.size() - 1).get();
  }

  static List<ECpmEntity> records() {
    // Parses the stored JSON array in the order it was written, so index 0 is the first ad logged.
    return JSON.parseArray(MMKVUtils.get().getString("eCpmRecord"), ECpmEntity.class);
  }

  static void assertRecord(String slot, String ecpm, String type, ECpmEntity e) {
    assertEquals(Arrays.asList(slot, ecpm, type), Arrays.asList(e.getAdvertId(), e.getAdvertEcpm(), e.getAdvertType()));
  }

  /** Taps the close button of an ad placeholder. */
  static void close(ViewGroup ad) {
    ((ViewGroup) ad.getChildAt(0)).getChildAt(0).performClick();
  }

  @Test
  public void switchOnShowsInsertAndBannerAndRewardBeforeDownload() {
    ImageDetailActivity a = open("app");
    // The first shown dialog is the loading dialog; it is kept so the test can check when it hides
    // and when it shows again.
    Dialog loading = ShadowDialog.getShownDialogs().get(0);
    waitFor(() -> a.mBannerContainer.getChildCount() > 0 && !loading.isShowing());
    // The interstitial is expected to be logged first, with eCPM 800.
    assertRecord("YOUR_INSERT_AD_ID", "800", "插屏", records().get(0));
    close(a.mBannerContainer);
    assertEquals(0, a.mBannerContainer.getChildCount());
    Dialog insert = ShadowDialog.getLatestDialog();
    // The interstitial is shown as a dialog, and its close button sits at the same nesting under
    // the content view as the banner's.
    close(insert.findViewById(android.R.id.content));

    a.ll_download.performClick();
    // The download click shows the loading dialog again until the rewarded ad appears as a newer
    // dialog.
    assertTrue(loading.isShowing());
    waitFor(() -> ShadowDialog.getLatestDialog() != loading);
    close(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
    assertFalse(loading.isShowing());
    assertRecord("YOUR_REWARD_AD_ID", "1500", "激励视频", records().get(1));
    // After the rewarded ad is closed, the download goes on to request write storage permission.
    assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
  }

  /** The SDK did not start, so every load fails. */
  @Test
  public void adErrorsHideTheDialogAndTheRewardErrorToasts() {
    // An empty app id is expected to leave the SDK unstarted, so every load fails.
    ImageDetailActivity a = open("");
    Dialog loading = ShadowDialog.getShownDialogs().get(0);
    waitFor(() -> !loading.isShowing());
    a.ll_download.performClick();
    assertTrue(loading.isShowing());
    waitFor(() -> !loading.isShowing());
    assertEquals("SDK未初始化", ShadowToast.getTextOfLatestToast());
  }
}
