/*
 * Generic base for two-button message dialogs. It loads the common layout, binds the title,
 * message, divider and cancel/confirm views, and offers fluent setters. The setters return the
 * concrete subclass type B, so chained calls keep the subclass's own methods.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.base.BaseDialog;
import com.base.action.AnimAction;
import com.zennerio.app.R;
import com.widget.view.SmartTextView;

public class MessageDialog<B extends MessageDialog<?>> extends BaseDialog.Builder<B> {

    public final ViewGroup container;
    public final SmartTextView titleView;
    public final SmartTextView messageView;
    public final TextView cancelView, confirmView;
    public final View dividerView;

    /**
     * When true, subclasses such as ConfirmDialog dismiss before notifying their listener; it
     * defaults to true.
     */
    public boolean autoDismiss = true;

    public MessageDialog(Context context) {
        super(context);

        setContentView(R.layout.common_dialog);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);

        container = findViewById(R.id.container);
        titleView = findViewById(R.id.titleSmartTextView);
        messageView = findViewById(R.id.messageTextView);
        cancelView = findViewById(R.id.cancelTextView);
        dividerView = findViewById(R.id.lineView);
        confirmView = findViewById(R.id.confirmTextView);

        setOnClickListener(cancelView, confirmView);
    }

    /**
     * Looks up the string resource and passes the text through setMessage, so the divider rule
     * applies here too.
     */
    public B setMessageId(@StringRes int id) {
        return setMessage(getString(id));
    }

    @SuppressWarnings("unchecked")
    public B setMessage(CharSequence text) {
        messageView.setText(text);
        // The divider shows only for a non-empty message: null or an empty string hides it, and
        // any other text shows it.
        dividerView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
        // The unchecked cast holds as long as B is the class being built, as in ConfirmDialog
        // extends MessageDialog<ConfirmDialog>.
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B setConfirmId(@StringRes int id) {
        confirmView.setText(getString(id));

        return (B) this;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            return;
        }

        if (v == confirmView) {
        }
    }

}
