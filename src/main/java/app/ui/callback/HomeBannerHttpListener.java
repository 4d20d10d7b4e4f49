/*
 * Fills the home screen's banner from the server reply. The list under res.vertical is parsed into
 * image entries and wrapped in a fresh adapter. That adapter is attached to the activity's banner
 * view along with lifecycle binding and a click handler. Non-zero codes and request failures
 * become toasts instead.
 */
package app.ui.callback;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.HomeActivity;
import com.zennerio.app.ui.adapter.HomeBannerAdapter;

import java.util.List;

/**
 * @name HomeBannerHttpListener
 * @package com.zennerio.app.ui.callback
 * @description 获取轮播的网络回调
 **/
public class HomeBannerHttpListener implements OnHttpListener {

    public final HomeActivity activity;

    public HomeBannerHttpListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        activity.toast(e.getMessage());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject obj = JSON.parseObject(result.toString());
        int code = obj.getIntValue("code");
        String msg = obj.getString("msg");
        if (code == 0) {
            // The "vertical" field inside "res" holds the array as a JSON string, which parseArray
            // turns into ImagesData objects.
            JSONObject data = obj.getJSONObject("res");
            List<ImagesData> bannerList = JSON.parseArray(data.getString("vertical"), ImagesData.class);
            // 设置数据
            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(bannerList, activity.getContext());
            // Each successful reply builds a new adapter and replaces the one already on the
            // banner, then re-registers the lifecycle observer and click listener on it.
            activity.banner_view.setAdapter(bannerAdapter)
                    .addBannerLifecycleObserver(activity) // 生命周期自动管理
                    .setOnBannerListener(new HomeBannerClickListener(activity));
        } else {
            activity.toast(msg);
        }
    }

}
