package com.zennerio.app.ui.callback;

import com.zennerio.app.ui.activity.MainActivity;

/**
 * Second back press on MainActivity: runs after the task went to the background and finishes the
 * activity.
 */
public final class ExitAppRunnable implements Runnable {

    /**
     * Held until the runnable runs, so a posted runnable keeps the activity referenced until then.
     */
    public final MainActivity activity;

    public ExitAppRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
