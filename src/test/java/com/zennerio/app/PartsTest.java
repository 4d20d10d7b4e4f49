/*
 * Exercises several small app parts against one TestActivity: the time label format, the confirm,
 * message and toast dialogs, CommonDataHelper's camera entries, login check and installed-package
 * list, and ErrorImageDrawable. The dialog test records button callbacks into a StringBuilder, so
 * both the order of the calls and whether autoDismiss closed the dialog can be checked.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zennerio.app.base.Constant;
import com.zennerio.app.entity.CommonItemEntity;
import com.zennerio.app.helper.CommonDataHelper;
import com.zennerio.app.helper.ErrorImageDrawable;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.TestActivity;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.DialogActionListener;
import app.ui.dialog.ToastDialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PartsTest extends AppTestCase {

  /**
   * JUnit builds a new test class instance for each test, so each test gets its own activity from
   * this initializer.
   */
  private final TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();

  @Test
  public void testActivityShowsTheTime() {
    // Expects a four-digit year, then two-digit month and day joined by dashes, a space, and
    // two-digit hours, minutes and seconds joined by colons.
    assertTrue(a.tv_time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
  }

  @Test
  public void dialogsReportTheirButtons() {
    ConfirmDialog c = new ConfirmDialog(a);
    // Before any message or listener is set, create is expected to throw IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, c::create);
    c.messageView.setText("确定删除？");
    StringBuilder got = new StringBuilder();
    c.listener = new DialogActionListener() {
      public void onConfirm(BaseDialog d) { got.append("ok "); }
      public void onCancel(BaseDialog d) { got.append("no"); }
    };
    c.show();
    c.confirmView.performClick();
    assertFalse(c.getDialog().isShowing());
    // With autoDismiss off, the cancel click still reports onCancel but the dialog stays showing,
    // which is why the log ends as "ok no".
    c.autoDismiss = false;
    c.show();
    c.cancelView.performClick();
    assertTrue(c.getDialog().isShowing());
    assertEquals("ok no", got.toString());

    MessageDialog<?> m = new MessageDialog<>(a);
    m.setMessage("保存成功");
    assertEquals("保存成功", ((TextView) m.findViewById(R.id.messageTextView)).getText().toString());
    assertEquals("取消", m.cancelView.getText().toString());

    ToastDialog t = new ToastDialog(a);
    t.messageView.setText("已复制");
    t.show();
    assertTrue(t.getDialog().isShowing());
  }

  @Test
  public void commonDataAndErrorImage() {
    List<CommonItemEntity> entries = CommonDataHelper.getInstance().getCameraPhotoEntity(a);
    // The first camera entry is expected to have id -1, and the third is expected to take its name
    // from R.string.from_camera.
    assertEquals(-1, entries.get(0).id);
    assertEquals(a.getString(R.string.from_camera), entries.get(2).name);
    // isLogin is false at first and becomes true once a token is stored under Constant.UserToken.
    assertFalse(CommonDataHelper.getInstance().isLogin());
    MMKVUtils.get().putString(Constant.UserToken, "t1");
    assertTrue(CommonDataHelper.getInstance().isLogin());
    CommonDataHelper.getInstance().getInstallPackageList(a);
    // The static Constant.installPackageList is read only after the main looper is drained, and
    // the app's own package is expected to come first.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(a.getPackageName(), Constant.installPackageList.get(0).packageName);
    // getDrawable is called with all three arguments null and must still return a drawable.
    assertNotNull(new ErrorImageDrawable(a).getDrawable(null, null, null));
  }
}
