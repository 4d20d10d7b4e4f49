/*
 * Handles the reply to the update check on the about screen. It parses the JSON body and compares
 * the served edition with the running version, then either opens an update dialog or shows a
 * toast. Request failures and non-zero codes also end in a toast on the owning activity.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.R;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.base.AppConfig;
import com.zennerio.app.helper.Utils;
import com.zennerio.app.ui.activity.AboutUsActivity;
import app.ui.dialog.UpdateDialog;

/**
 * @name AboutUsHttpListener
 * @package com.zennerio.app.ui.callback
 * @description 获取升级信息
 **/
public class AboutUsHttpListener implements OnHttpListener {

    public final AboutUsActivity activity;


    public AboutUsHttpListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }

    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject obj = JSON.parseObject(result.toString());
        int code = obj.getInteger("code");
        String msg = obj.getString("msg");
        // Success is code 0; any other code shows the server's msg instead.
        if (code == 0) {
            JSONObject data = obj.getJSONObject("data");
            String versionName = data.getString("edition");
            data.getString("update_package");
            String downloadUrl = data.getString("apk_download");
            data.getString("incremental_package");
            String content = data.getString("content");
            int updateStatus = data.getIntValue("update_status");
            int isNewer = Utils.compareVersion(versionName, AppConfig.getVersionName());
            // Only a compareVersion result of exactly 1 opens the dialog; every other value shows
            // the already_new toast.
            if (1 == isNewer) {
                // An update_status of 1 forces the update by hiding the cancel button and
                // disabling back and outside dismissal. Any other value, including a missing field
                // that getIntValue reads as 0, leaves both enabled.
                boolean forceUpdate = 1 == updateStatus;
                UpdateDialog builder = new UpdateDialog(activity.getContext());
                builder.versionView.setText(builder.getString(R.string.update_version, versionName));
                builder.forceUpdate = forceUpdate;
                builder.cancelButton.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
                builder.setCancelable(!forceUpdate);
                builder.contentView.setText(content);
                // Only a null content hides the text view; an empty string keeps it visible with
                // no text.
                builder.contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
                builder.downloadUrl = downloadUrl;
                builder.show();
            } else {
                activity.toast(activity.getString(R.string.already_new));
            }
        } else {
            activity.toast(msg);
        }
    }

}
