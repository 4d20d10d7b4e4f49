/*
 * Runs the album screen and the image list screen against the server data. Tapping the first album
 * opens its image list. That list loads a 20-item first page, appends a 5-item second page, and
 * opens the detail of its first image. The second test uses a subcategory list whose later pages
 * come back empty, and an unknown category that shows the empty state.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.AlbumActivity;
import com.zennerio.app.ui.activity.ImageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class AlbumImageListTest extends AppTestCase {

  private static Intent tapFirst(android.app.Activity a, RecyclerView list) {
    // Idling lets the RecyclerView lay out holder 0 first; otherwise
    // findViewHolderForAdapterPosition can return null.
    shadowOf(Looper.getMainLooper()).idle();
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
    return shadowOf(a).getNextStartedActivity();
  }

  private static ImageListActivity list(boolean middle, String id) {
    Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
        .putExtra("isMiddle", middle).putExtra("cateId", id).putExtra("albumName", "t");
    return Robolectric.buildActivity(ImageListActivity.class, i).setup().get();
  }

  private static boolean noMore(ImageListActivity a) {
    // The refresh layout keeps its no-more-data flag in a private field, so it is read by
    // reflection.
    return ReflectionHelpers.<Boolean>getField(a.mRefreshLayout, "mFooterNoMoreData");
  }

  @Test
  public void albumOpensItsImagesWhichPageAndOpenDetail() {
    AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
    waitFor(() -> albums.adapter.getCount() == 3);
    Intent open = tapFirst(albums, albums.rv_view);
    assertEquals("风景精选", open.getStringExtra("albumName"));

    ImageListActivity a = Robolectric.buildActivity(ImageListActivity.class, open).setup().get();
    assertEquals("风景精选", a.titlebar.titleView.getText().toString());
    waitFor(() -> a.adapter.getCount() == 20);
    a.mRefreshLayout.autoLoadMore(); // page 2 holds 5: appended, page back to 1, no more data
    // tick() advances the looper clock on each poll, so the refresh layout's delayed callbacks
    // run.
    waitFor(() -> ClassifyFragmentTest.tick() && noMore(a));
    assertEquals(1, a.page);
    // 20 from the first page plus 5 from the second.
    assertEquals(25, a.adapter.getCount());

    Intent detail = tapFirst(a, a.rv_item);
    // The first image of this album's list has id 101.
    assertEquals("101", ((ImagesData) detail.getSerializableExtra("imageEntity")).getId());
  }

  @Test
  public void subCategoryEmptyPagesKeepTheList() {
    ImageListActivity a = list(true, "12");
    waitFor(() -> a.adapter.getCount() == 3);
    a.onLoadMore(a.mRefreshLayout); // "[]" only ends the load-more and steps page back
    waitFor(() -> ClassifyFragmentTest.tick() && a.page == 1 && a.mRefreshLayout.getState() == RefreshState.None);
    // Unlike a short page, an empty "[]" page does not set no-more-data.
    assertFalse(noMore(a));
    assertEquals(3, a.adapter.getCount());
    // A refresh over the same data keeps the 3 items and page 1.
    a.mRefreshLayout.autoRefresh();
    waitFor(() -> ClassifyFragmentTest.tick() && a.page == 1 && a.mRefreshLayout.getState() == RefreshState.None);
    assertEquals(3, a.adapter.getCount());

    // Category 99 has no images, so the status layout shows the no_list message.
    ImageListActivity empty = list(true, "99");
    waitFor(() -> empty.statusLayout.isShow());
    assertEquals(empty.getString(R.string.no_list), empty.statusLayout.messageView.getText().toString());
  }
}
