package app.ui.status;

import android.view.View;

import com.zennerio.app.widget.StatusLayout;

/**
 * A screen with a StatusLayout for empty/error states; the show methods draw into it through
 * StatusLayoutHelper.
 */
public interface StatusContainer {

    StatusLayout getStatusLayout();

    /**
     * Implementers supply only getStatusLayout; both defaults pass this screen to
     * StatusLayoutHelper.
     */
    default void showNoData(int stringResId) {
        StatusLayoutHelper.showNoData(this, stringResId);
    }

    /**
     * The listener is handed to the helper along with the icon and text.
     */
    default void showStatus(int drawableResId, int stringResId, View.OnClickListener onClickListener) {
        StatusLayoutHelper.showStatus(this, drawableResId, stringResId, onClickListener);
    }
}
