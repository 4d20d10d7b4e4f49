/*
 * A clickable text span that opens the in-app browser on tap, titled 服务协议 and pointed at
 * Constant.Protocol, using the context of the dialog it was built with.
 */
package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zennerio.app.base.Constant;
import com.zennerio.app.ui.activity.CommonBrowserActivity;

/**
 * 用户协议弹框中的《服务协议》链接：打开服务协议网页
 */
public class ServiceAgreementSpan extends ClickableSpan {

    /**
     * The shown code reads only this dialog's context, and only at click time.
     */
    public final UserAgreementDialog dialog;

    public ServiceAgreementSpan(UserAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        CommonBrowserActivity.start(dialog.getContext(), "服务协议", Constant.Protocol);
    }
}
