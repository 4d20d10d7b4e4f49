/*
 * Checks the privacy agreement dialog that SplashActivity shows. Agreeing stores the consent flag,
 * closes the dialog and goes on to a storage permission request, and a second launch then adds no
 * dialog. Disagreeing once changes the title and keeps the dialog open; disagreeing a second time
 * closes the dialog and finishes the activity. Both links in the message text open
 * CommonBrowserActivity.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.CommonBrowserActivity;
import com.zennerio.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Unlike the other tests in this package, this class does not extend AppTestCase and uses the
 * plain Robolectric runner.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {

  private static boolean consent() {
    // Reads the consent flag, with false when nothing has been stored.
    return MMKVUtils.get().getBoolean("isAgreeLlshPrivacyProtocol", false);
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void agreeStoresConsentAndGoesOnThenTheDialogIsSkipped() {
    SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(activity.getString(R.string.user_agreement_title), text(dialog, R.id.titleOneTextView));

    dialog.findViewById(R.id.privacyCancelTextView).performClick(); // labelled "同意"
    assertFalse(dialog.isShowing());
    assertTrue(consent());
    assertNotNull(shadowOf(activity).getLastRequestedPermission()); // past the date: storage asked

    Robolectric.buildActivity(SplashActivity.class).setup();
    // After a second launch only one dialog has been shown in total, so the stored consent makes
    // the splash skip the dialog.
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void disagreeRepromptsThenFinishes() {
    SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Dialog dialog = ShadowDialog.getLatestDialog();
    View disagree = dialog.findViewById(R.id.agreeTextView); // labelled "不同意"

    disagree.performClick();
    assertTrue(dialog.isShowing());
    // The first refusal keeps the dialog open but switches its title to user_agreement_title_1.
    assertEquals(activity.getString(R.string.user_agreement_title_1), text(dialog, R.id.titleOneTextView));
    assertFalse(activity.isFinishing());

    disagree.performClick();
    assertFalse(dialog.isShowing());
    assertTrue(activity.isFinishing());
    // After two refusals no consent has been stored.
    assertFalse(consent());
  }

  @Test
  public void bothLinksOpenTheBrowserPage() {
    Robolectric.buildActivity(SplashActivity.class).setup();
    TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.messageTextView);
    Spanned text = (Spanned) message.getText();
    for (String link : new String[] {"《服务协议》", "《隐私政策》"}) {
      // Each link is found by its text, and the span over its first character is clicked; if
      // indexOf returned -1, the span lookup would find nothing and [0] would throw.
      int at = text.toString().indexOf(link);
      text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
      // The browser start is read from the application's shadow, not from the activity's.
      assertEquals(CommonBrowserActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
          .getNextStartedActivity().getComponent().getClassName());
    }
  }
}
