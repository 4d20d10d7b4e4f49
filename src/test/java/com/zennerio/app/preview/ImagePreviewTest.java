/*
 * Opens ImagePreviewActivity with a list of server image URLs and a start index, then checks which
 * position indicator it shows. Twelve images get a text counter, three get dots, and one gets
 * neither. Taps on the back layout or the image, and an empty list, finish the screen.
 */
package com.zennerio.app.preview;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.zennerio.app.AppTestCase;
import com.zennerio.app.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ImagePreviewTest extends AppTestCase {

  /**
   * Builds count URLs numbered from 101, for example 101.png to 103.png for 3, and passes them
   * with the start index as picPreview and picIndex.
   */
  ImagePreviewActivity open(int count, int index) {
    ArrayList<String> images = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      images.add(server.baseUrl() + "/uploads/img/" + (101 + i) + ".png");
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
        .putStringArrayListExtra("picPreview", images).putExtra("picIndex", index);
    return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
  }

  @Test
  public void twelveImagesShowTheCounterFromTheStartIndex() {
    ImagePreviewActivity a = open(12, 4);
    assertEquals(4, a.viewPager.getCurrentItem());
    assertEquals(View.VISIBLE, a.pageCounter.getVisibility());
    assertEquals(View.GONE, a.indicator.getVisibility());
    // The counter is 1-based: index 4 reads 5/12, and index 7 reads 8/12.
    assertEquals("5/12", a.pageCounter.getText().toString());
    a.viewPager.setCurrentItem(7);
    assertEquals("8/12", a.pageCounter.getText().toString());
    a.backLayout.performClick();
    assertTrue(a.isFinishing());
  }

  @Test
  public void fewImagesShowDotsOneImageNeitherAndATapCloses() {
    // An index past the end of three images falls back to 0.
    ImagePreviewActivity a = open(3, 5);
    assertEquals(0, a.viewPager.getCurrentItem());
    assertEquals(View.VISIBLE, a.indicator.getVisibility());
    assertEquals(View.GONE, a.pageCounter.getVisibility());
    a = open(1, 0);
    assertEquals(View.GONE, a.indicator.getVisibility());
    assertEquals(View.GONE, a.pageCounter.getVisibility());
    // Tapping the single image finishes the screen.
    a.viewPager.getChildAt(0).performClick();
    assertTrue(a.isFinishing());
    // An empty list finishes the screen at once.
    assertTrue(open(0, 0).isFinishing());
  }
}
