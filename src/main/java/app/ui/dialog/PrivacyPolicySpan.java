/*
 * A clickable text span that opens the in-app browser on tap, titled 隐私政策 and pointed at
 * Constant.Privacy, using the context of the dialog it was built with.
 */
package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zennerio.app.base.Constant;
import com.zennerio.app.ui.activity.CommonBrowserActivity;

/**
 * 用户协议弹框中的《隐私政策》链接：打开隐私政策网页
 */
public class PrivacyPolicySpan extends ClickableSpan {

    /**
     * The shown code reads only this dialog's context, and only at click time.
     */
    public final UserAgreementDialog dialog;

    public PrivacyPolicySpan(UserAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        CommonBrowserActivity.start(dialog.getContext(), "隐私政策", Constant.Privacy);
    }
}
