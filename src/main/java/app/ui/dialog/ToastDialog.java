/*
 * Builds a toast-like dialog that uses the platform toast animation, has no background dim and
 * cannot be cancelled. Callers set its text through messageView.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zennerio.app.R;

public final class ToastDialog extends BaseDialog.Builder<ToastDialog> {

    public final TextView messageView;

    public ToastDialog(Context context) {
        super(context);

        setContentView(R.layout.toast_dialog);
        setAnimStyle(android.R.style.Animation_Toast);
        setBackgroundDimEnabled(false);
        setCancelable(false);

        this.messageView = findViewById(R.id.toastMessageTextView);
    }

}
