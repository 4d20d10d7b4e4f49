/*
 * Builds and sends the GET or POST call that both subclasses share. The fluent server(..) and
 * api(..) setters fill fields that request(..) joins into the URL, and body() lets a subclass
 * supply the payload. The call goes out through EasyHttp's shared client, and each outcome is
 * posted back through EasyHttp.deliver, so the listener runs on the main thread and is skipped
 * once the owner is destroyed.
 */
package com.base.https.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.base.https.EasyHttp;
import com.base.https.listener.OnHttpListener;
import com.base.https.model.HttpMethod;
import com.zennerio.app.base.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shared part of GET and POST: the URL is server + api (server defaults to the app's host); the raw
 * body of a 2xx answer goes to onSucceed, anything else to onFail.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<T extends BaseRequest<?>> {

    private final LifecycleOwner owner;
    private final HttpMethod method;
    /**
     * request() joins server and api by plain concatenation and adds no slash between them.
     */
    private String server = Constant.host;
    private String api = "";

    BaseRequest(LifecycleOwner owner, HttpMethod method) {
        this.owner = owner;
        this.method = method;
    }

    public T server(String server) {
        this.server = server;
        // The unchecked cast returns the subclass type, so a chain such as
        // post(owner).api(..).json(..) keeps the subclass's own setters.
        return (T) this;
    }

    public T api(String api) {
        this.api = api;
        return (T) this;
    }

    /**
     * The request body; GET has none.
     */
    RequestBody body() {
        return null;
    }

    public void request(OnHttpListener listener) {
        // OkHttp accepts a null body only for methods that take none, which is why PostRequest
        // returns an empty body rather than null.
        Request request = new Request.Builder().url(server + api).method(method.name(), body()).build();
        EasyHttp.enqueue(request, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                EasyHttp.deliver(owner, () -> listener.onFail(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException carrying the code and message,
                        // so it falls into the same catch and reaches onFail.
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // The body is read fully on OkHttp's callback thread before posting, and
                    // try-with-resources then closes it.
                    String text = body.string();
                    EasyHttp.deliver(owner, () -> listener.onSucceed(text));
                } catch (IOException e) {
                    EasyHttp.deliver(owner, () -> listener.onFail(e));
                }
            }
        });
    }
}
