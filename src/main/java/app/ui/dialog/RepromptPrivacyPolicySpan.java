/*
 * Adds nothing to PrivacyPolicySpan, so a tap opens the same privacy page.
 */
package app.ui.dialog;

/**
 * 二次提示中的《隐私政策》链接：同样打开隐私政策网页
 */
public final class RepromptPrivacyPolicySpan extends PrivacyPolicySpan {

    public RepromptPrivacyPolicySpan(UserAgreementDialog dialog) {
        super(dialog);
    }
}
