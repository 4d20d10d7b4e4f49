package com.zennerio.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of the browser screen: runs the page's JavaScript, keeps links inside the view and
 * reports the load (progress 0..100, finish, main-page failure) to its OnLoadListener.
 */
public class BrowserView extends WebView {

    /** What the page load reports. */
    public interface OnLoadListener {
        void onProgressChanged(int progress);

        void onPageFinished(String url);

        void onReceivedError(int errorCode, String description);
    }

    /**
     * Null until set; each callback skips reporting while it is null.
     */
    private OnLoadListener loadListener;

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // JavaScript and DOM storage are on for every page this view loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this view instead of handing it
        // to another app.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadListener != null) {
                    loadListener.onPageFinished(url);
                }
            }

            // Called for the main page only (newer WebViews route main-frame errors here).
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (loadListener != null) {
                    loadListener.onReceivedError(errorCode, description);
                }
            }
        });
        // Progress comes from the chrome client, not from the WebViewClient.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadListener != null) {
                    loadListener.onProgressChanged(newProgress);
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }
}
