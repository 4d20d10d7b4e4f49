/*
 * Tests SearchActivity against the base class's server. start waits for six hot-word chips,
 * typeAndSearch searches through the keyboard action, and replied treats the loading dialog
 * closing as the sign that the reply has come. History is stored under searchRecord as a JSON
 * array, oldest first, while the history layout shows the words newest first. The tests cover
 * searching by keyboard, by hot word and by history chip, deleting and clearing history, the back
 * and clear controls, and a failing server.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.ImagePreviewActivity;
import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.widget.flowlayout.FlowLayout2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestCase {

  private static String stored() {
    return MMKVUtils.get().getString("searchRecord");
  }

  /**
   * Joins each child's title text with a trailing comma. For example, two chips give "a,b,", and
   * an empty layout gives an empty string.
   */
  private static String chips(FlowLayout2 flow) {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < flow.getChildCount(); i++) {
      s.append(((TextView) flow.getChildAt(i).findViewById(R.id.titleTextView)).getText()).append(',');
    }
    return s.toString();
  }

  private static SearchActivity start() {
    SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
    // The activity is not treated as ready until all six recommended words have been added.
    waitFor(() -> a.rv_recommend.getChildCount() == 6);
    return a;
  }

  /** Runs after a search has begun: the reply has come once the loading dialog is closed. */
  private static void replied() {
    // Asserting that the dialog is showing first proves a search actually began, so the wait below
    // cannot pass on a dialog that was never opened.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
  }

  private static void typeAndSearch(SearchActivity a, String keyword) {
    a.et_search.setText(keyword);
    a.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    replied();
  }

  @Test
  public void searchesFromKeyboardAndHotWordThenOpensAResult() {
    SearchActivity a = start();
    assertEquals(View.GONE, a.ll_record.getVisibility());
    assertEquals("风景,雪山,星空,猫,夜景,动漫,", chips(a.rv_recommend));

    typeAndSearch(a, "雪山");
    assertEquals(View.VISIBLE, a.rv_result.getVisibility());
    // The server is expected to answer this keyword with two results.
    assertEquals(2, a.resultAdapter.getItemCount());
    assertEquals("雪山,", chips(a.flowlayout));
    // Back from the results returns to the default view instead of closing the activity.
    a.onBackPressed();
    assertEquals(View.VISIBLE, a.ll_default.getVisibility());
    assertFalse(a.isFinishing());

    typeAndSearch(a, "xyz");
    assertEquals(View.VISIBLE, a.ll_empty.getVisibility());
    // The newest search is shown first, although storage keeps the oldest first.
    assertEquals("xyz,雪山,", chips(a.flowlayout));
    a.onBackPressed();

    // a hot word already in the history is searched but not stored again
    a.rv_recommend.getChildAt(1).findViewById(R.id.image_view).performClick();
    replied();
    // The hot word was already stored, so it keeps its place before xyz instead of being added
    // again.
    assertEquals("[\"雪山\",\"xyz\"]", stored());
    assertEquals(View.VISIBLE, a.rv_result.getVisibility());
    // The result list is measured and laid out by hand so that child 1 exists and can be clicked.
    a.rv_result.measure(1080, 1920);
    a.rv_result.layout(0, 0, 1080, 1920);
    a.rv_result.getChildAt(1).findViewById(R.id.cover).performClick();
    Intent preview = shadowOf(a).getNextStartedActivity();
    assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    // The preview receives every result URL, and picIndex points at the tapped result, here index
    // 1.
    assertEquals(a.resultAdapter.getItem(1).getUrl(), preview.getStringArrayListExtra("picPreview").get(1));
    assertEquals(1, preview.getIntExtra("picIndex", -1));

    // The first back press leaves the results and the second finishes the activity.
    a.onBackPressed();
    assertFalse(a.isFinishing());
    a.onBackPressed();
    assertTrue(a.isFinishing());
  }

  @Test
  public void historyChipsRemoveClearAndTheTitleBack() {
    JSONArray words = new JSONArray();
    for (int i = 0; i < 12; i++) {
      words.add("w" + i);
    }
    MMKVUtils.get().putString("searchRecord", words.toJSONString());
    SearchActivity a = start();
    // Of the twelve stored words w0 to w11, only the ten newest are shown, newest first, so w1 and
    // w0 stay hidden.
    assertEquals("w11,w10,w9,w8,w7,w6,w5,w4,w3,w2,", chips(a.flowlayout));

    a.flowlayout.getChildAt(0).performClick();
    replied();
    // A history chip search puts its word in the hint and leaves the stored order unchanged.
    assertEquals("w11", a.et_search.getHint().toString());
    assertEquals(View.VISIBLE, a.ll_empty.getVisibility());
    assertEquals(words.toJSONString(), stored());
    a.rl_back.performClick();
    assertEquals(View.VISIBLE, a.ll_default.getVisibility());
    assertFalse(a.isFinishing());

    // Child 6 is w5. Its delete icon removes w5 from storage, and w1 moves into the ten shown
    // chips.
    a.flowlayout.getChildAt(6).findViewById(R.id.image_view).performClick();
    words.remove("w5");
    assertEquals(words.toJSONString(), stored());
    assertEquals("w11,w10,w9,w8,w7,w6,w4,w3,w2,w1,", chips(a.flowlayout));
    a.iv_clear.performClick();
    // Clearing stores an empty string rather than an empty JSON array and hides the record
    // section.
    assertEquals("", stored());
    assertEquals(View.GONE, a.ll_record.getVisibility());

    a.et_search.setText("猫");
    assertEquals(View.VISIBLE, a.iv_delete.getVisibility());
    // The title button's tag reads Search while there is text and Cancel once the text is cleared;
    // with Cancel, clicking it finishes the activity.
    assertEquals("Search", a.rl_back.getTag());
    a.iv_delete.performClick();
    assertEquals("", a.et_search.getText().toString());
    assertEquals(View.GONE, a.iv_delete.getVisibility());
    assertEquals("Cancel", a.rl_back.getTag());
    a.rl_back.performClick();
    assertTrue(a.isFinishing());
  }

  @Test
  public void failedSearchShowsTheMessage() {
    SearchActivity a = start();
    // With the images entry removed, the search is expected to toast a message starting with HTTP
    // 500. The entry is put back in finally so that later tests still find it.
    Object images = server.data.remove("images");
    try {
      typeAndSearch(a, "猫");
    } finally {
      server.data.put("images", images);
    }
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
  }
}
