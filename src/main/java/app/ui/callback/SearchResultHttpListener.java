/*
 * Applies a search reply to the search screen's three areas. An empty result shows the empty view,
 * while a non-empty one shows the result list and hands the entries to its adapter. The default
 * area is hidden either way. Failures and non-zero errno values show a toast, and the loading
 * dialog is closed on the failure path and on every success-path branch.
 */
package app.ui.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.entity.SearchListEntity;
import com.zennerio.app.ui.activity.SearchActivity;

import java.util.List;

/**
 * @name SearchResultHttpListener
 * @package com.zennerio.app.ui.callback
 * @description 搜索结果回调
 **/
public class SearchResultHttpListener implements OnHttpListener {

    public final SearchActivity activity;

    public SearchResultHttpListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.hideDialog();
        activity.toast(e.getMessage());
    }

    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject obj = JSON.parseObject(result.toString());
        int errno = obj.getInteger("errno");
        String errmsg = obj.getString("errmsg");
        // Success is errno 0; any other value leaves all three views as they were and shows
        // errmsg.
        if (errno == 0) {
            List<SearchListEntity> resultData = JSON.parseArray(obj.getString("data"), SearchListEntity.class);
            // A missing data field makes parseArray return null, so null and an empty array both
            // land on the empty view and clear the old results.
            if (resultData == null || resultData.size() == 0) {
                activity.ll_empty.setVisibility(View.VISIBLE);
                activity.ll_default.setVisibility(View.GONE);
                activity.rv_result.setVisibility(View.GONE);
                activity.resultAdapter.clearData();
            } else {
                activity.ll_empty.setVisibility(View.GONE);
                activity.ll_default.setVisibility(View.GONE);
                activity.rv_result.setVisibility(View.VISIBLE);
                // Exceptions from setData are printed and swallowed, so the dialog below still
                // closes.
                try {
                    Logger.d(String.valueOf(activity.resultAdapter));
                    activity.resultAdapter.setData(resultData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.toast(errmsg);
        }
        activity.hideDialog();
    }

}
