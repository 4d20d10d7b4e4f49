package com.base.https.listener;

import java.io.File;

/**
 * Events of a file download, called on the main thread; onEnd follows onComplete or onError.
 */
public interface OnDownloadListener {

    void onStart(File file);

    /**
     * progress is a whole percent from 0 to 100, sent only when it changes and only when the size
     * is known.
     */
    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
