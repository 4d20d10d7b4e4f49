package com.zennerio.app.ui.callback;

import com.zennerio.app.ui.activity.HomeActivity;

/**
 * Second back press on HomeActivity: runs after the task went to the background and finishes the
 * activity.
 */
public final class ExitRunnable implements Runnable {

    /**
     * Held until the runnable runs, so a posted runnable keeps the activity referenced until then.
     */
    public final HomeActivity activity;

    public ExitRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
