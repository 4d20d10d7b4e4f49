/*
 * Drives the rewarded-video step before an image download. When the reward arrives, its shown eCPM
 * is appended to the stored record list, and errors close the dialog and show a toast. Closing the
 * video leads to the download, first asking for storage write permission when it is missing.
 * Permission results then go through ImageDetailPermissionListener, which starts the download
 * itself.
 */
package app.ui.callback;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.base.custom.GAdvertHelper;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zennerio.app.entity.ECpmEntity;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.ImageDetailActivity;

import com.permissions.core.PermissionRequest;

import java.util.List;

/**
 * @name ImageDetailRewardListener
 * @package com.zennerio.app.ui.callback
 * @description 激励视频广告回调
 **/
public class ImageDetailRewardListener implements GAdvertHelper.GRewardListener {

    public final ImageDetailActivity activity;


    public ImageDetailRewardListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gRewardArrived(TTRewardVideoAd ad, boolean isRewardValid, int rewardType, Bundle extraInfo) {
        String ecpm = ad.getMediationManager().getShowEcpm().getEcpm();
        String slotId = ad.getMediationManager().getShowEcpm().getSlotId();
        // Each arrival records one entry tagged 激励视频 by reading, extending and rewriting the
        // eCpmRecord list, then closes the loading dialog.
        List<ECpmEntity> eCpmRecordList = ImageDetailActivity.getECpmRecords(activity);
        eCpmRecordList.add(new ECpmEntity(slotId, ecpm, "", "激励视频"));
        MMKVUtils.get().putString("eCpmRecord", JSON.toJSONString(eCpmRecordList));
        activity.hideDialog();
    }

    @Override
    public void gRewardError(String msg) {
        activity.hideDialog();
        activity.toast(msg);
    }

    @Override
    public void rewardClose() {

        activity.hideDialog();

        // The download runs from the close event rather than on arrival, and only once write
        // permission is held; without it, the permission request's result decides what happens.
        if (!PermissionRequest.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // 未授权时请求存储权限
            PermissionRequest permissionRequest = new PermissionRequest(activity);
            permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            permissionRequest.request(new ImageDetailPermissionListener(activity));
        } else {
            // 直接下载
            ImageDetailActivity.downloadImage(activity);
        }
    }

}
