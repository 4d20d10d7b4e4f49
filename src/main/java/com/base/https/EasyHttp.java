package com.base.https;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.base.https.request.DownloadRequest;
import com.base.https.request.GetRequest;
import com.base.https.request.PostRequest;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Entry point of the app's HTTP layer: GET, POST and download requests on one shared OkHttp client,
 * results handed to the main thread unless the requesting screen is already destroyed.
 */
public final class EasyHttp {

    /**
     * System property (e.g. "http://127.0.0.1:8080"); when set it replaces scheme, host and port of
     * every request, path and query kept. Unset, requests go where the code names them.
     */
    public static final String SERVER_PROPERTY = "app.server";

    /**
     * The interceptor rewrites every call made on this client, image loads included, and it reads
     * the server property at send time rather than when the client is built.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(redirect(chain.request().url())).build()))
            .build();

    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }

    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner);
    }

    /**
     * The shared client (with the server rewrite), also used for image loading.
     */
    public static OkHttpClient getClient() {
        return CLIENT;
    }

    private static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    public static void enqueue(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(callback);
    }

    /**
     * Runs the action on the main thread, unless the owner has been destroyed by then.
     */
    public static void deliver(LifecycleOwner owner, Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The state is checked when the posted action runs, not when it is posted, so a screen
            // destroyed while its call was in flight gets nothing.
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        });
    }
}
