/*
 * Acts on the choice made in the launch privacy dialog. Declining dismisses the dialog and
 * finishes the splash activity. Agreeing stores the consent flag and then, depending on a date
 * check, either goes to the countdown or checks storage permission before fetching the switch
 * config.
 */
package app.ui.callback;

import com.base.BaseDialog;
import com.zennerio.app.helper.DateUtil;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.SplashActivity;

import com.permissions.core.PermissionRequest;

/**
 * @name SplashPrivacyClickListener
 * @package com.zennerio.app.ui.callback
 * @description 初始化隐私协议弹框选择后的操作
 **/
public final class SplashPrivacyClickListener {

    public final SplashActivity activity;


    public SplashPrivacyClickListener(SplashActivity activity) {
        this.activity = activity;
    }


    /**
     * @param dialog          需要关闭的弹框
     * @param confirm         点击是否是确定
     * @description 初始化隐私协议弹框选择后的操作
     */
    public final void onPrivacyResult(BaseDialog dialog, boolean confirm) {
        // The dialog may be null; both branches dismiss it only when it is present.
        if (confirm) {
            if (dialog != null) dialog.dismiss();

            // 记录已同意隐私协议
            MMKVUtils.get().putBoolean("isAgreeLlshPrivacyProtocol", true);

            // 按日期判断是否需要检查存储权限
            if (DateUtil.isExpiredDate("2024-07-01 00:00:01")) {
                // 检查是否有存储权限
                if (!PermissionRequest.isGranted(activity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // When read or write storage access is missing, the permission request takes
                    // over and the switch config is not fetched from here.
                    activity.requestStoragePermission();
                    return;
                }
                activity.fetchSwitchConfig();
            } else {
                // When isExpiredDate returns false, agreement leads straight to the countdown with
                // no permission check.
                activity.startCountDown(1000L);
            }
        } else {
            if (dialog != null) dialog.dismiss();
            activity.finish();
        }
    }


}
