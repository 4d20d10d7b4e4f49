/*
 * Hosts a ClassifyFragment in a bare FragmentActivity and walks it through the server's category
 * data, editing that data between steps. A short or failing load-more moves the page back, and a
 * refresh picks up a new item. Tapping categories switches the sub-list, shows the empty state,
 * and opens the image list for a subcategory. Each edit is undone before the next step so the item
 * counts stay predictable.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.zennerio.app.ui.fragment.ClassifyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class ClassifyFragmentTest extends AppTestCase {

  private static void tap(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
    shadowOf(Looper.getMainLooper()).idle();
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
  }

  /**
   * Advances the main looper clock by 100 ms so delayed callbacks run. It always returns true so
   * it can be chained with && inside waitFor conditions.
   */
  static boolean tick() {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    return true;
  }

  @Test
  public void firstCategoryPagesAndSwitches() {
    // Adds a fourth category, id 9, with no subcategories. It is tapped at position 3 to reach the
    // empty state and removed afterwards by remove(3).
    server.data.getJSONArray("cates").add(new com.alibaba.fastjson.JSONObject().fluentPut("id", 9).fluentPut("cate_name", "空"));
    FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ClassifyFragment f = new ClassifyFragment();
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    waitFor(() -> f.subAdapter.getCount() == 2);
    assertTrue(f.typeAdapter.getItem(0).isChoice());
    assertEquals(1, f.cateId);

    // a short last page on load-more is appended, steps back and ends with no more data
    JSONArray subs = server.data.getJSONArray("subCates");
    // These 21 extra subcategories of category 1 are removed again by the subList clear after the
    // assertions.
    for (int i = 0; i < 21; i++) {
      subs.add(new com.alibaba.fastjson.JSONObject().fluentPut("id", 100 + i).fluentPut("cate_id", 1).fluentPut("album_name", "多"));
    }
    f.mRefreshLayout.autoLoadMore();
    waitFor(() -> tick() && ReflectionHelpers.<Boolean>getField(f.mRefreshLayout, "mFooterNoMoreData"));
    assertEquals(1, f.page);
    assertEquals(5, f.subAdapter.getCount());
    subs.subList(subs.size() - 21, subs.size()).clear();

    // a failing load-more steps back too
    server.data.remove("subCates");
    // Clears the no-more-data flag from the previous step so the direct onLoadMore call really
    // requests a page.
    f.mRefreshLayout.setNoMoreData(false);
    f.onLoadMore(f.mRefreshLayout);
    // With subCates gone the request fails, and the page number drops back to 1.
    waitFor(() -> f.page == 1);
    server.data.put("subCates", subs);
    // The refresh shows the new entry, so 2 becomes 3. remove(5) drops it again afterwards.
    subs.add(new com.alibaba.fastjson.JSONObject().fluentPut("id", 16).fluentPut("cate_id", 1).fluentPut("album_name", "新"));
    f.mRefreshLayout.autoRefresh();
    waitFor(() -> tick() && f.subAdapter.getCount() == 3);
    subs.remove(5);

    // Position 2 holds category 3. The chosen mark moves from item 0 to item 2, and the sub-list
    // reloads for that category.
    tap(f.rv_item, 2, R.id.rl_type_item);
    waitFor(() -> f.cateId == 3 && f.subAdapter.getCount() == 2);
    assertTrue(f.typeAdapter.getItem(2).isChoice() && !f.typeAdapter.getItem(0).isChoice());

    tap(f.rv_item, 3, R.id.rl_type_item);
    waitFor(() -> f.statusLayout.isShow());
    assertEquals(a.getString(R.string.no_list), f.statusLayout.messageView.getText().toString());
    assertEquals(0, f.subAdapter.getCount());
    server.data.getJSONArray("cates").remove(3);

    tap(f.rv_item, 0, R.id.rl_type_item);
    waitFor(() -> f.subAdapter.getCount() == 2);
    // The second subcategory of category 1 opens the image list with isMiddle set and its id 12.
    tap(f.rv_sub, 1, R.id.container);
    Intent open = shadowOf(a).getNextStartedActivity();
    assertTrue(open.getBooleanExtra("isMiddle", false));
    assertEquals("12", open.getStringExtra("cateId"));
    assertEquals("四季", open.getStringExtra("albumName"));
  }
}
