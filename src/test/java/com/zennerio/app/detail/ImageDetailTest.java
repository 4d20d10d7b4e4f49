/*
 * Drives ImageDetailActivity as launched by its own launch method and checks its favourite toggle,
 * its download flow and its image and description views. Each screen opened is tracked in opened
 * and destroyed after the test. Favourites are read back from collectRecord in MMKV, so a second
 * screen for the same id sees the earlier toggle. Downloads go through the screen's CacheHelper to
 * the external pictures directory and the media store. A dialog then shows whose buttons open the
 * gallery picker or close it.
 */
package com.zennerio.app.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.zennerio.app.R;

import coil.drawable.CrossfadeDrawable;
import com.arialyy.aria.core.Aria;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.ImageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDetailTest extends AppTestCase {

  /**
   * Builds an item whose img is /uploads/img/<id>.png on the test server and whose desc is
   * desc<id>; for example, 105 gives desc105.
   */
  static ImagesData image(String id) {
    ImagesData d = new ImagesData();
    d.setId(id);
    d.setDesc("desc" + id);
    d.setImg(server.baseUrl() + "/uploads/img/" + id + ".png");
    return d;
  }

  /**
   * Every controller made by open, in order; closeScreens destroys them all, and the last test
   * reads index 1 from it.
   */
  final List<ActivityController<?>> opened = new ArrayList<>();

  /**
   * launch only records its intent on the application; the screen is built from that intent so it
   * receives the item as the app passes it.
   */
  ActivityController<ImageDetailActivity> open(ImagesData d) {
    ImageDetailActivity.launch(RuntimeEnvironment.getApplication(), d);
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ActivityController<ImageDetailActivity> c = Robolectric.buildActivity(ImageDetailActivity.class, i).setup();
    opened.add(c);
    return c;
  }

  /** Aria's listeners outlive a test: each screen unregisters its own when destroyed. */
  @After
  public void closeScreens() {
    opened.forEach(ActivityController::destroy);
  }

  /**
   * Checks both the label text and the drawable resource for the given state.
   */
  static void assertCollected(ImageDetailActivity a, boolean on) {
    assertEquals(on ? "已收藏" : "收藏", a.tv_collect.getText().toString());
    assertEquals(on ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal, shadowOf(a.iv_collect.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void favouritesToggleAndPersist() {
    ImageDetailActivity a = open(image("101")).get();
    assertCollected(a, false);
    a.ll_collect.performClick();
    assertCollected(a, true);
    // A second item is collected from another screen, and both ids must be present in the stored
    // JSON.
    open(image("102")).get().ll_collect.performClick();
    String stored = MMKVUtils.get().getString("collectRecord");
    assertTrue(stored.contains("\"101\"") && stored.contains("\"102\""));
    // A new screen for 101 reads the saved record and starts collected; un-collecting it removes
    // only 101.
    a = open(image("101")).get();
    assertCollected(a, true);
    a.ll_collect.performClick();
    assertCollected(a, false);
    stored = MMKVUtils.get().getString("collectRecord");
    assertFalse(stored.contains("\"101\""));
    assertTrue(stored.contains("\"102\""));
  }

  /**
   * Clicks download and waits until a dialog other than before is the latest, then returns it;
   * passing null accepts the first dialog shown.
   */
  static Dialog downloaded(ImageDetailActivity a, Dialog before) {
    a.ll_download.performClick();
    waitFor(() -> ShadowDialog.getLatestDialog() != before);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void downloadAddsToGalleryAndRepeatOnlyWarns() {
    Application app = RuntimeEnvironment.getApplication();
    ImageDetailActivity a = open(image("103")).get();
    // The task list must start empty so that get(0) below is this download.
    Aria.download(this).removeAllTask(true); // tasks of earlier tests
    waitFor(() -> a.cacheHelper.getTaskList() == null);
    a.ll_download.performClick();
    ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
    // Answers the request with -1, PackageManager.PERMISSION_DENIED, and expects the toast for a
    // permanently refused permission.
    a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {-1});
    assertEquals("存储权限被永久拒绝，请去应用设置里打开才能下载", ShadowToast.getTextOfLatestToast());

    shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // Free space for the pictures directory lets the download proceed.
    ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
    Dialog d = downloaded(a, null);
    File file = new File(dir, "103.png");
    assertTrue(file.length() > 0);
    // The recorded task keeps the image id in its JSON string.
    assertTrue(a.cacheHelper.getTaskList().get(0).getStr().contains("\"imageId\":\"103\""));
    // The file is inserted into the media store with its absolute path in the DATA column.
    assertEquals(file.getAbsolutePath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0)
        .getContentValues().getAsString(MediaStore.Images.Media.DATA));
    // Clearing queued starts makes the next started activity the one the confirm button opens.
    shadowOf(a).clearNextStartedActivities();
    d.findViewById(R.id.pickConfirmTextView).performClick();
    assertEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivity().getAction());
    assertFalse(d.isShowing());

    // A second tap on the same image while the file still exists only toasts; idle lets the toast
    // post.
    a.ll_download.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您已下载过了"));
    // Once the file is gone, downloading again is allowed and writes it anew; cancel then closes
    // the dialog.
    assertTrue(file.delete());
    d = downloaded(a, d);
    assertTrue(file.exists());
    d.findViewById(R.id.pickCancelTextView).performClick();
    assertFalse(d.isShowing());
    // A different image adds a second task, and a's list counts it, so the list reaches 2.
    downloaded(open(image("104")).get(), d);
    assertEquals(2, a.cacheHelper.getTaskList().size());
    // Image 999 is expected to fail on the server, ending in the failure toast.
    open(image("999")).get().ll_download.performClick();
    waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void showsTheImageShotOnceAndMoreShowsTheDescription() {
    ImageDetailActivity a = open(image("105")).get();
    // Counts starts of the shot animation; the extra layout pass below must not start it again.
    AtomicInteger shots = new AtomicInteger();
    a.shotAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        shots.incrementAndGet();
      }
    });
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    a.iv_image.requestLayout();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(1, shots.get());
    // Coil's crossfade ends on a bitmap once the image has loaded.
    waitFor(() -> a.iv_image.getDrawable() instanceof CrossfadeDrawable
        && ((CrossfadeDrawable) a.iv_image.getDrawable()).getEnd() instanceof BitmapDrawable);
    a.ll_more.performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    assertEquals("desc105", ((TextView) d.findViewById(R.id.messageTextView)).getText().toString());
    d.findViewById(R.id.closeImageVIew).performClick();
    assertFalse(d.isShowing());
    // A screen built without the launch intent has no item, and its collect button gets no click
    // listener.
    opened.add(Robolectric.buildActivity(ImageDetailActivity.class).setup());
    assertFalse(((ImageDetailActivity) opened.get(1).get()).ll_collect.hasOnClickListeners());
  }
}
