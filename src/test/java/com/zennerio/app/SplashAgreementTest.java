package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zennerio.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {

  @Test
  public void firstRunShowsTheUserAgreement() {
    SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    TextView title = dialog.findViewById(R.id.titleOneTextView);
    assertEquals(activity.getString(R.string.user_agreement_title), title.getText().toString());
    String text = ((TextView) dialog.findViewById(R.id.messageTextView)).getText().toString();
    assertTrue(text.contains("《服务协议》") && text.contains("《隐私政策》"));
  }
}
