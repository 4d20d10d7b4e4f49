/*
 * Shows the service agreement and privacy policy with both titles made clickable, and requires an
 * explicit choice because it cannot be cancelled. The first tap on disagreeView swaps in a second
 * prompt with new text and links and marks that view with a tag. Only a second tap reports refusal
 * to the SplashPrivacyClickListener. agreeView reports acceptance at once.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.BaseDialog;
import com.base.R;
import com.base.action.AnimAction;
import app.ui.callback.SplashPrivacyClickListener;
import com.zennerio.app.widget.CssTextView;

public final class UserAgreementDialog extends BaseDialog.Builder<UserAgreementDialog> {

    public final TextView agreeView;
    public final TextView disagreeView;
    public final TextView titleView;
    public final CssTextView agreementView;

    public SplashPrivacyClickListener listener;

    public UserAgreementDialog(Context context) {
        super(context);

        setContentView(R.layout.user_agreement_dialog);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        setBackgroundDimAmount(0.3f);
        setCanceledOnTouchOutside(false);

        this.agreeView = findViewById(R.id.privacyCancelTextView);
        this.disagreeView = findViewById(R.id.agreeTextView);
        this.titleView = findViewById(R.id.titleOneTextView);
        this.agreementView = findViewById(R.id.messageTextView);
        // setClickableText turns each bracketed title in the message into a coloured link handled
        // by its span, and each span receives this dialog.
        agreementView.setClickableText("《服务协议》", new ServiceAgreementSpan(this), false,
                ContextCompat.getColor(getContext(), R.color.C60A634));

        agreementView.setClickableText("《隐私政策》", new PrivacyPolicySpan(this), false,
                ContextCompat.getColor(getContext(), R.color.C60A634));

        setOnClickListener(disagreeView, agreeView);
    }

    @Override
    public void onClick(View v) {
        if (v == disagreeView) {
            // The tag is the only re-prompt state: null means this is the first refusal, so the
            // dialog shows the second prompt instead of reporting.
            if (disagreeView.getTag() == null) {
                titleView.setText(getString(R.string.user_agreement_title_1));

                // The message is replaced before the links are applied, so the reprompt spans, in
                // a different colour, attach to the new text.
                agreementView.setText(getString(R.string.user_agreement_content_1));
                agreementView.setClickableText("《服务协议》", new RepromptServiceAgreementSpan(this), false,
                        ContextCompat.getColor(getContext(), R.color.C38BF5B));

                agreementView.setClickableText("《隐私政策》", new RepromptPrivacyPolicySpan(this), false,
                        ContextCompat.getColor(getContext(), R.color.C38BF5B));

                disagreeView.setText(getString(R.string.user_agreement_toast_exit));
                // Any non-null tag sends the next tap to the refusal branch.
                disagreeView.setTag("tag");
            } else if (listener != null) {
                    listener.onPrivacyResult(getDialog(), false);
            }
            return;
        }

        if (v == agreeView) {
            if (listener != null) {
                listener.onPrivacyResult(getDialog(), true);
            }
            return;
        }
    }

}
