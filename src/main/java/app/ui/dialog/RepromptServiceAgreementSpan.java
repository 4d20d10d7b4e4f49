/*
 * Adds nothing to ServiceAgreementSpan, so a tap opens the same service-agreement page.
 */
package app.ui.dialog;

/**
 * 二次提示中的《服务协议》链接：同样打开服务协议网页
 */
public final class RepromptServiceAgreementSpan extends ServiceAgreementSpan {

    public RepromptServiceAgreementSpan(UserAgreementDialog dialog) {
        super(dialog);
    }
}
