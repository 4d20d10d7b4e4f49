/*
 * Drives the about screen's update check against the server's "update" record. check() opens a
 * fresh activity, taps the update row and waits for either a dialog or a toast. The first test
 * follows an optional update through download and install. The second edits a clone of the record
 * for forced, not-newer and error replies and restores the original in finally. It then gives a
 * bad URL directly to a new dialog.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zennerio.app.base.AppConfig;
import com.zennerio.app.ui.activity.AboutUsActivity;

import app.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AboutUsUpdateTest extends AppTestCase {

  private AboutUsActivity about;

  /**
   * Resetting both shadows stops a dialog or toast from an earlier check from ending the wait.
   * Returns null when only a toast appeared.
   */
  private Dialog check() {
    ShadowDialog.reset();
    ShadowToast.reset();
    about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    about.rl_update.performClick();
    waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void newerVersionDownloadsAndInstallsTheApk() {
    // on a device the public Download folder lies in external storage; Robolectric splits them
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    Dialog d = check();
    assertEquals("版本 " + AppConfig.getVersionName(), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    // The version shown is the edition field of the server's update record.
    assertEquals("1.1.0", ((TextView) d.findViewById(R.id.versionTextView)).getText().toString());
    assertEquals(View.VISIBLE, d.findViewById(R.id.contentTextView).getVisibility());
    assertEquals(View.VISIBLE, d.findViewById(R.id.updateCancelTextView).getVisibility());
    // With content present and no forced status, both the cancel button and dialog cancelling are
    // allowed.
    assertTrue(shadowOf(d).isCancelable());

    TextView action = d.findViewById(R.id.actionTextView);
    action.performClick();
    // The download runs off the main thread, and the install intent is started only after it ends.
    waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
    Intent install = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertEquals("com.yrsg.app.provider", install.getData().getAuthority());
    assertEquals(about.getString(R.string.update_status_successful), action.getText().toString());
    NotificationManager nm = about.getSystemService(NotificationManager.class);
    // The notification's last progress extra is 100, and its tap PendingIntent is immutable.
    assertEquals(100, shadowOf(nm).getAllNotifications().get(0).extras.getInt("android.progress"));
    assertTrue(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).isImmutable());
  }

  @Test
  public void forcedOlderAndBadUrl() {
    // The clone lets put and remove change only u; the finally block puts kept back so later tests
    // see the default record.
    JSONObject kept = server.data.getJSONObject("update"), u = (JSONObject) kept.clone();
    server.data.put("update", u);
    try {
      // update_status 1 marks a forced update: the cancel button is gone and the dialog can't be
      // cancelled. Removing content hides the content text.
      u.put("update_status", 1);
      u.remove("content");
      Dialog d = check();
      assertEquals(View.GONE, d.findViewById(R.id.updateCancelTextView).getVisibility());
      assertEquals(View.GONE, d.findViewById(R.id.contentTextView).getVisibility());
      assertFalse(shadowOf(d).isCancelable());
      // With edition 1.0.0 the check ends in the already_new toast and no dialog.
      u.put("edition", "1.0.0");
      assertEquals(null, check());
      assertEquals(about.getString(R.string.already_new), ShadowToast.getTextOfLatestToast());
      // A reply with code 2 shows its msg as the toast instead of a dialog.
      u.put("code", 2);
      u.put("msg", "应用不存在");
      assertEquals(null, check());
      assertEquals("应用不存在", ShadowToast.getTextOfLatestToast());
    } finally {
      server.data.put("update", kept);
    }

    UpdateDialog bad = new UpdateDialog(about);
    bad.downloadUrl = "ftp://x";
    bad.actionButton.performClick();
    assertEquals("更新地址有误", ShadowToast.getTextOfLatestToast());
  }
}
