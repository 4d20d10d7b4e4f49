/*
 * Asks the user whether to pick an image. The caller supplies the title, message, confirm label
 * and whether the dialog may be cancelled. Confirm launches the system image picker from the
 * ActivityHolder's activity and closes the dialog. Cancel only closes it.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zennerio.app.R;
import app.ui.callback.ActivityHolder;

public final class PickImageDialog extends BaseDialog.Builder<PickImageDialog> {

    public final TextView cancelView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView confirmView;

    public ActivityHolder listener;

    @SuppressLint("MissingInflatedId")
    public PickImageDialog(Context context, String title, String message, String confirm, boolean cancelable) {
        super(context);
        setContentView(R.layout.pick_image_dialog);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        // One flag controls both back-key cancel and tap-outside cancel.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        cancelView = findViewById(R.id.pickCancelTextView);
        titleView = findViewById(R.id.titleOneTextView);
        messageView = findViewById(R.id.messageTextView);
        messageView.setText(message);
        confirmView = findViewById(R.id.pickConfirmTextView);
        titleView.setText(title);
        confirmView.setText(confirm);
        setOnClickListener(cancelView, confirmView);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
            return;
        }

        if (v == confirmView) {
            // With no listener set, confirm does nothing and the dialog stays open.
            if (listener != null) {
                final BaseDialog dialog = getDialog();
                listener.activity.startActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"));
                // getDialog can return null, so it is checked before dismissing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }

}
