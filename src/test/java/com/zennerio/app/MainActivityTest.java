/*
 * Drives MainActivity under Robolectric to check its bottom navigation and its back handling.
 * launch gives the activity HomeFragment as its fragmentClass extra and runs it through setup. tap
 * clicks one tab's item in the navigation RecyclerView, and assertTab then checks the pager page,
 * the adapter selection and the bar colour together. One test switches tabs and then recreates the
 * activity to show that the chosen tab is restored. The other test expects the first back press to
 * show a toast and only the second to finish the activity.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.zennerio.app.ui.activity.MainActivity;
import com.zennerio.app.ui.fragment.HomeFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

  private static ActivityController<MainActivity> launch() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("fragmentClass", HomeFragment.class);
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  /** Page, highlighted tab and bar colour all agree on the given tab. */
  private static void assertTab(MainActivity activity, int tab, int colour) {
    // Tab changes post work to the main looper, so the looper is drained before any state is read;
    // without this the checks could still see the previous tab.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(tab, activity.mViewPager.getCurrentItem());
    assertEquals(tab, activity.navigationAdapter.selectedPosition);
    // The bar background is cast to ColorDrawable, so this check throws if the navigation
    // background is ever set to another drawable type.
    assertEquals(activity.getColor(colour), ((ColorDrawable) activity.mNavigationView.getBackground()).getColor());
  }

  private static void tap(MainActivity activity, int tab) {
    // findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
    // tab's item must already be on screen.
    activity.mNavigationView.findViewHolderForAdapterPosition(tab).itemView.performClick();
  }

  @Test
  public void tabsSwitchPagesAndSurviveRecreation() {
    ActivityController<MainActivity> controller = launch();
    assertTab(controller.get(), 0, R.color.CC3A414);
    tap(controller.get(), 1);
    assertTab(controller.get(), 1, R.color.CFFD64C);
    tap(controller.get(), 0);
    assertTab(controller.get(), 0, R.color.CC3A414);

    // Tab 1 is left selected before recreate, so the check after it proves the selection is
    // carried across recreation rather than reset to tab 0.
    tap(controller.get(), 1);
    controller.recreate();
    assertTab(controller.get(), 1, R.color.CFFD64C);
  }

  @Test
  public void backTwiceLeaves() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1)); // past any earlier press, of any test
    MainActivity activity = launch().get();
    activity.onBackPressed();
    assertEquals(activity.getString(R.string.quite_tips), ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    // The finishing state is checked only after 300 ms of posted work has run, so a finish posted
    // with a short delay still counts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(activity.isFinishing());
  }
}
