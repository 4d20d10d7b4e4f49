package com.zennerio.app.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennerio.app.AppTestCase;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.ImageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ImageDetailTest extends AppTestCase {

  static ImagesData image(String id) {
    ImagesData d = new ImagesData();
    d.setId(id);
    d.setDesc("desc" + id);
    d.setImg(server.baseUrl() + "/uploads/img/" + id + ".png");
    return d;
  }

  static ActivityController<ImageDetailActivity> open(ImagesData d) {
    ImageDetailActivity.launch(RuntimeEnvironment.getApplication(), d);
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(ImageDetailActivity.class, i).setup();
  }

  static void assertCollected(ImageDetailActivity a, boolean on) {
    assertEquals(on ? "已收藏" : "收藏", a.tv_collect.getText().toString());
    assertEquals(on ? 2131165473 : 2131165469, shadowOf(a.iv_collect.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void favouritesToggleAndPersist() {
    ImageDetailActivity a = open(image("101")).get();
    assertCollected(a, false);
    a.ll_collect.performClick();
    assertCollected(a, true);
    open(image("102")).get().ll_collect.performClick();
    String stored = MMKVUtils.get().getString("collectRecord");
    assertTrue(stored.contains("\"101\"") && stored.contains("\"102\""));
    a = open(image("101")).get();
    assertCollected(a, true);
    a.ll_collect.performClick();
    assertCollected(a, false);
    stored = MMKVUtils.get().getString("collectRecord");
    assertFalse(stored.contains("\"101\""));
    assertTrue(stored.contains("\"102\""));
  }
}
