/*
 * Confirmation dialog built on MessageDialog. It inserts its own message layout into the shared
 * container, refuses to build with an empty message, and reports confirm or cancel taps to a
 * DialogActionListener.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.BaseDialog;
import com.zennerio.app.R;

public final class ConfirmDialog extends MessageDialog<ConfirmDialog> {

    public DialogActionListener listener;
    public final TextView messageView;

    public ConfirmDialog(Context context) {
        super(context);

        // 在容器中插入消息布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, container, false);
        // Index 1 puts the message layout second in the container, after its first child.
        container.addView(view, 1);

        setBackgroundDimAmount(0.5f);

        // This field points into the inserted layout and hides the parent's messageView of the
        // same name, so the parent's setMessage fills the parent's view, not this one.
        this.messageView = findViewById(R.id.confirmMessageTextView);
    }

    @Override
    public BaseDialog create() {
        // Building fails with an exception while this view's text is empty, so its text must be
        // set before create.
        if ("".equals(messageView.getText().toString())) {
            throw new IllegalArgumentException("Dialog message not null");
        }
        return super.create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With autoDismiss on, the dialog is dismissed before the listener runs, and the listener
        // still receives getDialog.
        if (id == R.id.confirmTextView) {
            if (autoDismiss) {
                dismiss();
            }
            if (listener != null) {
                listener.onConfirm(getDialog());
            }
            return;
        }

        if (id == R.id.cancelTextView) {
            if (autoDismiss) {
                dismiss();
            }
            if (listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }

}
