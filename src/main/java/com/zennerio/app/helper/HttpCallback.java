package com.zennerio.app.helper;

import com.base.https.listener.OnHttpListener;

/**
 * The app's wrapper for request results: hands the result or failure to the screen's listener.
 */
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener<T> listener;

    public HttpCallback(OnHttpListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSucceed(T result) {
        // Passes the result straight through. The listener must not be null, since it is called
        // without a check.
        listener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        listener.onFail(e);
    }
}
