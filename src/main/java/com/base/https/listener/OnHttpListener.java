package com.base.https.listener;

/**
 * Result of a GET/POST request, called on the main thread: the raw response body, or the failure.
 */
public interface OnHttpListener<T> {

    /**
     * The requests call this with the response body as a String, whatever T is declared as.
     */
    void onSucceed(T result);

    void onFail(Exception e);
}
