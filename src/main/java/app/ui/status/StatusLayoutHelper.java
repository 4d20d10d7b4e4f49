/*
 * Shows a status screen, made of an icon, a message and a click action, inside a container's
 * status layout. The inner view is inflated on the first call and kept on the StatusLayout fields
 * for reuse. Later calls only update visibility, drawable, text and listener. showNoData is the
 * preset for the no-data icon with no click action.
 */
package app.ui.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.base.R;
import com.zennerio.app.widget.StatusLayout;

public final class StatusLayoutHelper {

    public static void showNoData(StatusContainer statusContainer, int stringResId) {
        showStatus(statusContainer, R.drawable.ic_no_data, stringResId, null);
    }

    public static void showStatus(StatusContainer statusContainer, int drawableResId, int stringResId, View.OnClickListener onClickListener) {
        FrameLayout view = statusContainer.getStatusLayout();
        // A missing layout or context makes the call a no-op; the layout is fetched again below as
        // a StatusLayout and checked for null once more.
        if (view == null) return;

        Context context = view.getContext();
        if (context == null) return;

        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        String message = context.getString(stringResId);
        StatusLayout statusView = statusContainer.getStatusLayout();
        if (statusView == null) return;

        // 首次显示时才创建状态布局
        if (statusView.mainLayout == null && statusView.getContext() != null) {
            // Inflating with attachToRoot false and then calling addView keeps the layout
            // parameters from the inflated XML under the StatusLayout parent.
            statusView.mainLayout = (ViewGroup) LayoutInflater.from(statusView.getContext()).inflate(R.layout.widget_status_layout, statusView, false);
            statusView.lottieView = statusView.mainLayout.findViewById(R.id.iv_status_icon);
            statusView.messageView = statusView.mainLayout.findViewById(R.id.tv_status_message);
            statusView.retryView = statusView.mainLayout.findViewById(R.id.tv_status_retry);
            // An inflated layout with no background gets the theme's windowBackground, so the
            // status view is not transparent; the TypedArray is recycled right after reading.
            if (statusView.mainLayout.getBackground() == null) {
                TypedArray typedArray = statusView.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                statusView.mainLayout.setBackground(typedArray.getDrawable(0));
                typedArray.recycle();
            }
            statusView.addView(statusView.mainLayout);
        }

        if (!statusView.isShow()) {
            statusView.mainLayout.setVisibility(View.VISIBLE);
        }

        LottieAnimationView lottieView = statusView.lottieView;
        if (lottieView != null) {
            // A running Lottie animation is cancelled so it does not keep drawing over the static
            // drawable set next.
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
            statusView.lottieView.setImageDrawable(drawable);
        }

        TextView textView = statusView.messageView;
        if (textView != null) {
            textView.setText(message == null ? "" : message);
        }
        // The listener goes on the whole StatusLayout; passing null, as showNoData does, leaves no
        // click action.
        statusView.setOnClickListener(onClickListener);
    }

}
