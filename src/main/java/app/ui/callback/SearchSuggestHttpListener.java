/*
 * Refreshes the search suggestion list from a reply. When the error field is 0, the data array of
 * strings replaces the items of the activity's suggestion binder, which is then redrawn. Other
 * values change nothing and show no message; request failures are logged and shown as a toast.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.binder.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * @name SearchSuggestHttpListener
 * @package com.zennerio.app.ui.callback
 * @description 搜索联想词回调
 **/
public class SearchSuggestHttpListener implements OnHttpListener {

    public final SearchActivity activity;

    public SearchSuggestHttpListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        Logger.d(e.getMessage());
        activity.toast(e.getMessage());
    }

    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());
        JSONObject obj = JSON.parseObject(result.toString());
        int errno = obj.getInteger("error");
        if (errno == 0) {
            List<String> resultData = JSON.parseArray(obj.getString("data"), String.class);
            ItemBinder suggestAdapter = activity.recommendHelper;
            // A missing data array becomes an empty list rather than null, so refresh runs on a
            // non-null list and old suggestions are cleared.
            suggestAdapter.items = resultData == null ? new ArrayList<>() : resultData;
            suggestAdapter.refresh();
        }
    }


}
