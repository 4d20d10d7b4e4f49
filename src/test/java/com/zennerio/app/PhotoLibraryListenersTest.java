/*
 * Checks listeners in the photo library's preview and puzzle screens, both launched with a photos
 * extra of three paths. The preview test scrolls the pager by one width and expects the
 * preview_counter text to move from 1 of 3 to 2 of 3 once the scroll settles. The puzzle test taps
 * the puzzle view at chosen heights, treating the view as three equal rows, and checks which
 * panels show or hide as a piece is selected, tapped again, changed or missed.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.huantansheng.easyphotos.ui.PuzzleActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PhotoLibraryListenersTest extends AppTestCase {

  private static Intent photos(Class<?> screen) {
    return new Intent(RuntimeEnvironment.getApplication(), screen)
        .putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList("/a.png", "/b.png", "/c.png")));
  }

  @Test
  public void previewCounterFollowsTheSettledPage() {
    PreviewActivity a = Robolectric.buildActivity(PreviewActivity.class, photos(PreviewActivity.class)).setup().get();
    RecyclerView pager = (RecyclerView) ((android.view.ViewGroup) a.i.getParent()).getChildAt(0);
    assertEquals(a.getString(R.string.preview_counter, 1, 3), a.i.getText().toString());
    // Scrolling by exactly one pager width moves one page. idleFor then gives the smooth scroll
    // three seconds to settle before the counter is checked.
    pager.smoothScrollBy(pager.getWidth(), 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(1, a.s);
    assertEquals(a.getString(R.string.preview_counter, 2, 3), a.i.getText().toString());
  }

  private static void tap(PuzzleActivity a, float y) {
    // Only an ACTION_UP event is sent, at x 5 and the given y, with no ACTION_DOWN before it, so
    // the view must treat a lone up event as a tap.
    long t = SystemClock.uptimeMillis();
    a.puzzleView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
  }

  @Test
  public void puzzlePanelsFollowTheSelectedPiece() {
    PuzzleActivity a = Robolectric.buildActivity(PuzzleActivity.class, photos(PuzzleActivity.class)).setup().get();
    // Assumes three equal rows. For example, a 900 px view gives row 300, so y 1 and y 2 hit the
    // first piece and y 301 hits the second.
    int row = a.puzzleView.getHeight() / 3;
    tap(a, 1);
    assertEquals(View.VISIBLE, a.j.getVisibility());
    a.j.getChildAt(0).performClick();
    assertEquals(View.VISIBLE, a.k.getVisibility());
    tap(a, 2); // the same piece keeps its rotate bar
    assertEquals(0, a.o);
    assertEquals(View.VISIBLE, a.k.getVisibility());
    tap(a, row + 1);
    assertEquals(1, a.n);
    assertEquals(-1, a.o);
    assertEquals(View.GONE, a.k.getVisibility());
    // A y of -5 lies above the view, so no piece is hit and the selection is expected to clear.
    tap(a, -5);
    assertEquals(View.GONE, a.j.getVisibility());
    assertEquals(-1, a.n);
  }
}
