package app.ui.dialog;

import com.base.BaseDialog;

/**
 * What a ConfirmDialog reports: its confirm or its cancel button was pressed.
 */
public interface DialogActionListener {

    /**
     * Each call gets the dialog that fired it, so one listener can serve several dialogs.
     */
    void onConfirm(BaseDialog dialog);

    void onCancel(BaseDialog dialog);
}
