package com.base.https;

import android.util.Log;

import com.zennerio.app.base.AppConfig;

/**
 * Debug log of the HTTP layer, written only when the app's log switch is on.
 */
public final class Logger {

    public static void d(String msg) {
        if (AppConfig.isLogEnable()) {
            // String.valueOf logs a null message as "null" instead of handing null to Log.d.
            Log.d("EasyHttp", String.valueOf(msg));
        }
    }
}
