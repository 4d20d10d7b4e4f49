package common.app.core.ui.activity;

import com.zennerio.app.ui.activity.ImageDetailActivity;

/**
 * Starts the image detail's shot animation (posted once after the image's first layout).
 */
public final class ShotAnimRunnable implements Runnable {

    public final ImageDetailActivity activity;

    public ShotAnimRunnable(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // shotAnimator is read when this runs, not when it is posted, so it must be set by then.
        activity.shotAnimator.start();
    }
}
