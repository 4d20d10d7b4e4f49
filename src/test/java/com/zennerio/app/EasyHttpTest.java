/*
 * Sends real requests through EasyHttp to the test server and to one outside host, and records
 * each result in got, with "!" for any callback that arrives off the main thread. await() waits
 * for the first entry and removes it. The tests cover GET and POST bodies, an image load from the
 * app host, a request with the app.server property cleared, and failures. Requests bound to a
 * closed screen or dialog must deliver nothing. A file download must report its events in order.
 */
package com.zennerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.BaseDialog;
import com.base.https.EasyHttp;
import com.base.https.listener.OnDownloadListener;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.api.LlshApi;
import com.zennerio.app.base.Constant;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.ui.activity.TestActivity;

import coil.Coil;
import coil.request.Disposable;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EasyHttpTest extends AppTestCase {

  /**
   * JUnit makes a new instance for each test, so each test gets its own started activity.
   */
  private final ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
  /** What reached the listeners, in order; "!" marks a call off the main thread. */
  private final List<Object> got = new ArrayList<>();

  private void got(Object o) {
    got.add(Looper.myLooper() == Looper.getMainLooper() ? o : "!");
  }

  /**
   * The inner listener is wrapped in HttpCallback. Because got records "!" for off-thread calls,
   * each equality check also proves main-thread delivery.
   */
  private final OnHttpListener<String> listener = new HttpCallback<>(new OnHttpListener<String>() {
    @Override
    public void onSucceed(String body) {
      got(body);
    }

    @Override
    public void onFail(Exception e) {
      got(e.getMessage());
    }
  });

  private Object await() {
    waitFor(() -> !got.isEmpty());
    return got.remove(0);
  }

  @Test
  public void getAndPostHandTheBodyToTheMainThread() {
    EasyHttp.get(screen.get()).server("https://service.picasso.adesk.com/").api("v3/homepage/vertical").request(listener);
    assertEquals(0, JSON.parseObject((String) await()).getIntValue("code"));

    // pageSize 1 returns one item, while total still reports both items of category 1.
    EasyHttp.post(screen.get()).api(LlshApi.cateImgList).json(Map.of("cate_id", 1, "pageSize", 1)).request(listener);
    JSONObject page = JSON.parseObject((String) await()).getJSONObject("data").getJSONObject("data");
    assertEquals(2, page.getIntValue("total"));
    assertEquals(1, page.getJSONArray("data").size());
  }

  @Test
  public void imagesOfTheAppHostFollowTheSettingAndUnsetLeavesUrlsAlone() {
    Disposable image = Coil.imageLoader(screen.get()).enqueue(new ImageRequest.Builder(screen.get())
        .data(Constant.host + "/uploads/thumb/s11.png").size(9, 16).build());
    // The job completes on failure too; the instanceof check tells success from error.
    waitFor(() -> image.getJob().isCompleted());
    assertTrue(image.getJob().getCompleted() instanceof SuccessResult);

    // Cleared so the request relies on server() alone. finally restores the property so later
    // tests still reach the server.
    System.clearProperty("app.server");
    try {
      EasyHttp.get(screen.get()).server(server.baseUrl()).api(LlshApi.cateList).request(listener);
      assertEquals(1, JSON.parseObject((String) await()).getIntValue("code"));
    } finally {
      System.setProperty("app.server", server.baseUrl());
    }
  }

  @Test
  public void failuresGoToOnFailAndNothingReachesAClosedScreenOrDialog() {
    EasyHttp.get(screen.get()).api("/no/such/path").request(listener);
    assertTrue(String.valueOf(await()).contains("404"));
    // Loopback port 1 is expected to refuse the connection, and the failure message names that
    // address.
    System.setProperty("app.server", "http://127.0.0.1:1");
    try {
      EasyHttp.post(screen.get()).api(LlshApi.cateList).request(listener);
      assertTrue(String.valueOf(await()).contains("127.0.0.1"));
    } finally {
      System.setProperty("app.server", server.baseUrl());
    }

    // The dialog is already dismissed and the screen is destroyed right after both requests, so
    // neither request may reach the listener.
    BaseDialog dialog = new BaseDialog(screen.get());
    dialog.show();
    dialog.dismiss();
    EasyHttp.get(dialog).api(LlshApi.cateList).request(listener);
    EasyHttp.get(screen.get()).api(LlshApi.cateList).request(listener);
    screen.pause().stop().destroy();
    // Waits a full second of real time while idling the looper, so any late callback would land in
    // got.
    long until = System.currentTimeMillis() + 1000;
    waitFor(() -> System.currentTimeMillis() > until);
    assertTrue(got.isEmpty());
  }

  @Test
  public void downloadWritesTheFileAndReportsEachStep() throws Exception {
    File file = new File(screen.get().getCacheDir(), "apk/update.apk");
    String apk = "/uploads/apk/" + server.data.getJSONObject("update").getString("apk");
    // The first path exists on the server and the second doesn't. The expected events are start,
    // 100%, complete, end for the first, and start, error, end for the second.
    for (String path : new String[] {apk, "/uploads/apk/none.apk"}) {
      EasyHttp.download(screen.get()).url(Constant.host + path).file(file).listener(new OnDownloadListener() {
        public void onStart(File f) { got("start"); }
        public void onProgress(File f, int progress) { got(progress == 100 ? "100%" : "%"); }
        public void onComplete(File f) { got("complete"); }
        public void onError(File f, Exception e) { got("error"); }
        public void onEnd(File f) { got("end"); }
      }).start();
      waitFor(() -> got.contains("end"));
      // The number of progress calls varies, so only the 100% mark stays in the list.
      got.removeIf("%"::equals);
      assertEquals(path.equals(apk) ? List.of("start", "100%", "complete", "end") : List.of("start", "error", "end"), got);
      got.clear();
    }
    try (ZipFile zip = new ZipFile(file)) {
      // The file opens as a zip, and its classes.dex entry matches the server's apkSize, so the
      // whole archive was written.
      assertEquals(server.data.getJSONObject("update").getIntValue("apkSize"), zip.getEntry("classes.dex").getSize());
    }
  }
}
