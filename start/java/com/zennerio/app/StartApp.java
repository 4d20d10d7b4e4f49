/*
 * Runs as a JUnit test with native graphics so that drawing yields real pixels. The server's URL
 * goes into the app.server property before the launcher starts, and the server is stopped in
 * finally even if launching fails. After setup and a drained looper, the decor view is printed and
 * also drawn into a window-sized bitmap. Any showing dialog is drawn centred on top of that
 * bitmap.
 */
package com.zennerio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The start command (README), not a test: starts the stand-in server and points the app at it,
 * launches the manifest's launcher activity under Robolectric, prints the activity and the dialog
 * it shows with their texts, and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    StubServer server = StubServer.start();
    // Set before any activity is built, so the app's requests go to this server.
    System.setProperty("app.server", server.baseUrl());
    System.out.println("stand-in server: " + server.baseUrl());
    try {
      Context app = RuntimeEnvironment.getApplication();
      // Resolves the launcher from the package's launch intent, so whichever activity the manifest
      // marks as launcher is started.
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Class<? extends Activity> launcher =
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
      // Drains tasks posted during setup so that the printed tree and the screenshot show their
      // results.
      shadowOf(Looper.getMainLooper()).idle();

      View decor = activity.getWindow().getDecorView();
      System.out.println("activity: " + activity.getClass().getName());
      print(decor, "  ");
      // The bitmap takes the decor's laid-out size, and createBitmap throws if either side is 0.
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      decor.draw(canvas);

      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        View dialogView = dialog.getWindow().getDecorView();
        System.out.println("dialog:");
        print(dialogView, "  ");
        // The dialog has its own window, so it is drawn onto the same canvas shifted to the
        // centre. For example, a 1080x1920 decor and an 800x400 dialog put its top-left at (140,
        // 760); restore then undoes the shift.
        canvas.save();
        canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f,
            (decor.getHeight() - dialogView.getHeight()) / 2f);
        dialogView.draw(canvas);
        canvas.restore();
      }
      File out = new File("target/screenshots/start.png");
      // mkdirs creates target/screenshots when it is absent; the path is relative to the working
      // directory.
      out.getParentFile().mkdirs();
      try (FileOutputStream fos = new FileOutputStream(out)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      }
      System.out.println("screenshot: " + out.getAbsolutePath());
    } finally {
      server.stop();
    }
  }

  /** Prints every shown text of the tree, with the id name of its view. */
  private static void print(View view, String indent) {
    // A view that is not VISIBLE is skipped along with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      // Views without an id print only their text, and others are prefixed with their resource
      // entry name, such as tv_name.
      String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
      System.out.println(indent + id + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        // Children print at the same indent, so the output is a flat list in tree order.
        print(group.getChildAt(i), indent);
      }
    }
  }
}
