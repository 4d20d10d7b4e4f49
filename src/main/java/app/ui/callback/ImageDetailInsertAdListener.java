/*
 * Handles interstitial video ad results on the image detail screen. When an ad arrives, its shown
 * eCPM and slot are appended to the stored eCPM record list. Both arrival and error close the
 * loading dialog.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.base.custom.GAdvertHelper;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zennerio.app.entity.ECpmEntity;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.ImageDetailActivity;

import java.util.List;

/**
 * @name ImageDetailInsertAdListener
 * @package com.zennerio.app.ui.callback
 * @description 插屏广告回调
 **/
public class ImageDetailInsertAdListener implements GAdvertHelper.GInsertListener {

    public final ImageDetailActivity activity;

    public ImageDetailInsertAdListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gInsertArrived(TTFullScreenVideoAd ad) {
        // A null ad returns before anything is recorded or the dialog is closed.
        if (ad == null) return;
        String ecpm = ad.getMediationManager().getShowEcpm().getEcpm();
        String slotId = ad.getMediationManager().getShowEcpm().getSlotId();
        // The whole list is read, extended with one entry tagged 插屏 and written back as JSON under
        // eCpmRecord, so each arrival adds exactly one record.
        List<ECpmEntity> eCpmRecordList = ImageDetailActivity.getECpmRecords(activity);
        eCpmRecordList.add(new ECpmEntity(slotId, ecpm, "", "插屏"));
        MMKVUtils.get().putString("eCpmRecord", JSON.toJSONString(eCpmRecordList));
        activity.hideDialog();
    }

    @Override
    public void gInsertError(String msg) {
        activity.hideDialog();
    }

}
