package com.zennerio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennerio.app.base.Constant;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Base of the app's tests: each class runs against its own stand-in server, which the app is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

  protected static StubServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = StubServer.start();
    // Cleared again in stopServer so the next class is not pointed at a stopped server.
    System.setProperty("app.server", server.baseUrl());
    // A finished download is added to the gallery as a legacy "_data" row (the manifest asks for
    // legacy storage), which Robolectric's fake media provider refuses; without it the insert is recorded.
    System.setProperty("robolectric.installFakeMediaProvider", "false");
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
    System.clearProperty("app.server");
    System.clearProperty("robolectric.installFakeMediaProvider");
  }

  /** App statics outlive a test in Robolectric's shared sandbox. */
  @Before
  public void resetAppState() {
    Constant.switchOpen = "";
  }

  /** Idles the main looper until the condition holds; requests and downloads run on other threads. */
  protected static void waitFor(BooleanSupplier condition) {
    // At most 500 rounds of 20 ms each, about 10 s, before failing.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      // Runs main-thread work that worker threads posted during the sleep.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Checked once more so that a condition reached on the last round still passes.
    assertTrue("condition not reached", condition.getAsBoolean());
  }
}
