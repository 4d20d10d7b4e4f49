package com.base.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Short toasts shown on the application context, so a toast outlives the screen that asked for it.
 * init(Application) must run once at start-up.
 */
public final class ToastUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        // This must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
