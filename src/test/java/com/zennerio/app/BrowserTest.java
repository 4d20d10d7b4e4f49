/*
 * Opens the in-app browser from a host activity and calls the WebView shadow's clients by hand.
 * Progress fills the bar and page finish hides it. A load error shows the status layout, tapping
 * that layout reloads with the bar visible again, and back finishes the screen.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zennerio.app.ui.activity.CommonBrowserActivity;
import com.zennerio.app.ui.activity.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class BrowserTest extends AppTestCase {

  @Test
  public void showsTitlePageProgressAndGoesBack() {
    TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
    CommonBrowserActivity.start(host, "隐私政策", "https://docs.example/p.html");
    // start() only launches an intent, so the activity is built from the host's next started
    // intent.
    CommonBrowserActivity a = Robolectric.buildActivity(CommonBrowserActivity.class,
        shadowOf(host).getNextStartedActivity()).setup().get();
    assertEquals("隐私政策", a.titleBar.titleView.getText().toString());
    ShadowWebView web = shadowOf(a.mBrowserView);
    assertEquals("https://docs.example/p.html", web.getLastLoadedUrl());
    web.getWebChromeClient().onProgressChanged(a.mBrowserView, 60);
    assertEquals(60, a.mProgressBar.getProgress());
    web.getWebViewClient().onPageFinished(a.mBrowserView, web.getLastLoadedUrl());
    assertEquals(View.GONE, a.mProgressBar.getVisibility());
    // An error for the loaded URL must bring up the status layout.
    web.getWebViewClient().onReceivedError(a.mBrowserView, -2, "offline", web.getLastLoadedUrl());
    assertTrue(a.statusLayout.isShow());
    a.statusLayout.mainLayout.performClick();
    assertTrue(!a.statusLayout.isShow() && a.mProgressBar.getVisibility() == View.VISIBLE);
    // The shadow WebView has no back history here, so back finishes the activity.
    a.onBackPressed();
    assertTrue(a.isFinishing());
  }
}
