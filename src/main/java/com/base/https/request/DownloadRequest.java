/*
 * Streams a GET or POST response into a file on OkHttp's callback thread. Each listener event is
 * posted to the main thread through EasyHttp.deliver and is dropped if the owner is destroyed. The
 * setters must supply file, url and listener before start(). onStart is queued before the call is
 * sent. After that, either the success path posts progress and then onComplete with onEnd, or
 * fail() posts onError with onEnd.
 */
package com.base.https.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.base.https.EasyHttp;
import com.base.https.listener.OnDownloadListener;
import com.base.https.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file, reporting start, progress (percent), completion or error, and end.
 */
public final class DownloadRequest {

    private final LifecycleOwner owner;
    /**
     * GET unless method(..) changes it; start() always builds the request with a null body.
     */
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        EasyHttp.deliver(owner, () -> listener.onStart(file));
        EasyHttp.enqueue(new Request.Builder().url(url).method(method.name(), null).build(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    long total = body.contentLength();
                    // Missing parent folders are created; if that does not succeed, opening the
                    // FileOutputStream throws and the catch routes it to fail().
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Percent done, e.g. 3,000 of 12,000 bytes gives 25; when the length
                            // is unknown (-1) or zero, no progress is reported.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a change of percent is posted, so there is at most one event
                            // per percent value instead of one per 8 KB buffer.
                            if (total > 0 && progress != last) {
                                last = progress;
                                // progress is a new local on each pass, so the lambda captures
                                // this read's value.
                                EasyHttp.deliver(owner, () -> listener.onProgress(file, progress));
                            }
                        }
                    }
                    // Posted only after both streams are closed, so the file is fully written when
                    // onComplete runs; onEnd follows in the same main-thread task.
                    EasyHttp.deliver(owner, () -> {
                        listener.onComplete(file);
                        listener.onEnd(file);
                    });
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    /**
     * Shared by network failures and by errors in the response or during writing; after a
     * mid-stream error the file is left partly written when onError runs.
     */
    private void fail(Exception e) {
        EasyHttp.deliver(owner, () -> {
            listener.onError(file, e);
            listener.onEnd(file);
        });
    }
}
