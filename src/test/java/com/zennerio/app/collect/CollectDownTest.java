/*
 * Checks CollectDownActivity's two tabs. The downloads tab is built from the download tasks
 * CacheHelper records, and the favourites tab from the collectRecord JSON in MMKV. start goes
 * through the activity's own start method so the intent carries the tab. tapFirst waits for the
 * first row, clicks it and returns the intent it launched. The downloads test fetches two files
 * from the test server and deletes one; only the survivor may be listed and previewed.
 */
package com.zennerio.app.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.zennerio.app.AppTestCase;
import com.zennerio.app.R;
import com.zennerio.app.helper.CacheHelper;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.CollectDownActivity;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.zennerio.app.ui.activity.ImagePreviewActivity;
import com.zennerio.app.ui.fragment.CollectFragment;
import com.zennerio.app.ui.fragment.DownloadFragment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

public class CollectDownTest extends AppTestCase {

  final Application app = RuntimeEnvironment.getApplication();

  /**
   * Under Robolectric, CollectDownActivity.start only queues an intent on the application. The
   * controller is built from that intent, so the tab extra matches what the app sends.
   */
  ActivityController<CollectDownActivity> start(int tab) {
    CollectDownActivity.start(app, tab);
    return Robolectric.buildActivity(CollectDownActivity.class, shadowOf(app).getNextStartedActivity()).setup();
  }

  /**
   * Waits until row 0 has a view holder, since the adapter fills asynchronously. It then clicks
   * the row's item_layout and returns the started intent, or null if none started.
   */
  Intent tapFirst(RecyclerView list) {
    waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void downloadsTabDropsGoneFilesAndOpensPreview() {
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // Registers 1000 blocks, all free and available, for the pictures directory so space checks
    // before download see room.
    ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
    CacheHelper helper = new CacheHelper(app);
    Aria.download(this).removeAllTask(true); // tasks of earlier tests
    // Removal finishes asynchronously; the helper's list turns null once no task is left.
    waitFor(() -> helper.getTaskList() == null);
    File gone = new File(dir, "101.png"), kept = new File(dir, "102.png");
    helper.start(app, "101", "a", server.baseUrl() + "/uploads/img/101.png");
    helper.start(app, "102", "b", server.baseUrl() + "/uploads/img/102.png");
    // Both downloads must have written their files before one is deleted behind the app's back.
    waitFor(() -> gone.exists() && kept.exists());
    assertTrue(gone.delete());

    ActivityController<CollectDownActivity> c = start(0);
    CollectDownActivity a = c.get();
    assertEquals("我的下载", ((TextView) a.tab_layout_inside.getChildAt(0)).getText().toString());
    assertEquals(0, a.view_pager.getCurrentItem());
    DownloadFragment f = (DownloadFragment) a.pagerAdapter.getItem(0);
    // The task whose file is gone is left out of the adapter, so one row remains, and the task
    // list then drops to one too.
    assertEquals(1, f.downloadAdapter.getItemCount());
    waitFor(() -> helper.getTaskList().size() == 1);
    Intent preview = tapFirst(f.rv_item);
    assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    // The preview gets the kept file's local path as a one-item list, opened at index 0.
    assertEquals(Collections.singletonList(kept.getPath()), preview.getStringArrayListExtra("picPreview"));
    assertEquals(0, preview.getIntExtra("picIndex", -1));

    assertTrue(kept.delete());
    // Pausing and resuming reloads the list; with the last file gone it shows the no_record
    // message.
    c.pause().resume();
    assertEquals(app.getString(R.string.no_record), f.statusLayout.messageView.getText().toString());
  }

  @Test
  public void favouritesTabListsOpensAndEmpties() {
    String u = server.baseUrl() + "/uploads/img/";
    // Two favourites are stored directly as the JSON array the fragment reads.
    MMKVUtils.get().putString("collectRecord", "[{\"id\":\"101\",\"img\":\"" + u + "101.png\",\"desc\":\"a\"},"
        + "{\"id\":\"102\",\"img\":\"" + u + "102.png\",\"desc\":\"b\"}]");
    CollectDownActivity a = start(1).get();
    assertEquals(1, a.view_pager.getCurrentItem());
    // Tab 1 is selected in both the pager and the indicator.
    assertEquals(1, a.tab_layout_inside.tabIndicator.currentItem);
    CollectFragment f = (CollectFragment) a.pagerAdapter.getItem(1);
    assertEquals(2, f.imagesAdapter.getItemCount());
    Intent detail = tapFirst(f.rv_item);
    assertEquals(ImageDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("101", ((com.zennerio.app.entity.ImagesData) detail.getSerializableExtra("imageEntity")).getId());

    MMKVUtils.get().putString("collectRecord", "");
    // After the record is cleared, a pull-refresh reloads; the 3 s idle covers the refresh and its
    // reload.
    f.mRefreshLayout.autoRefresh();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(0, f.imagesAdapter.getItemCount());
    assertEquals("暂无收藏", f.statusLayout.messageView.getText().toString());
  }
}
