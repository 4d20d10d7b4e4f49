/*
 * Receives the result of the storage permission request made from the image detail screen. A full
 * grant starts the image download, and a partial grant asks for write access again with a new
 * listener of this class. A permanent denial shows a toast pointing to the app settings.
 */
package app.ui.callback;

import androidx.annotation.NonNull;

import com.zennerio.app.ui.activity.ImageDetailActivity;

import com.permissions.core.PermissionRequest;
import com.permissions.core.PermissionCallback;

import java.util.List;

/**
 * @name ImageDetailPermissionListener
 * @package com.zennerio.app.ui.callback
 * @description 获取存储权限回调
 **/
public class ImageDetailPermissionListener implements PermissionCallback {

    public final ImageDetailActivity activity;

    public ImageDetailPermissionListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // A denial without the never flag does nothing here.
        if (never) activity.toast("存储权限被永久拒绝，请去应用设置里打开才能下载");
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        if (all) ImageDetailActivity.downloadImage(activity);
        else {
            // 未全部授权时再次请求
            PermissionRequest permissionRequest = new PermissionRequest(activity);
            // The repeat request covers only write access and routes its result back through a
            // fresh instance of this listener.
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionRequest.request(new ImageDetailPermissionListener(activity));
        }
    }

}
