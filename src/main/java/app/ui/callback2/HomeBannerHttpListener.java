/*
 * Handles the home banner response. On success it parses the vertical image list, builds a
 * HomeBannerAdapter from it and installs that adapter on the fragment's banner. It also ties the
 * banner to the fragment's lifecycle and routes taps to HomeBannerClickListener. Otherwise it
 * toasts the server message or the exception text.
 */
package app.ui.callback2;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.adapter.HomeBannerAdapter;
import com.zennerio.app.ui.fragment.HomeFragment;

import java.util.List;

public class HomeBannerHttpListener implements OnHttpListener<Object> {

    public final HomeFragment fragment;

    public HomeBannerHttpListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());

        JSONObject obj = JSON.parseObject(result.toString());
        int code = obj.getIntValue("code");
        String msg = obj.getString("msg");
        // Unlike the category response, code 0 means success here. The list comes from
        // res.vertical as a JSON string that is parsed a second time.
        if (code == 0) {
            JSONObject res = obj.getJSONObject("res");
            String vertical = res.getString("vertical");
            List<ImagesData> imagesDataList = JSON.parseArray(vertical, ImagesData.class);
            fragment.banner_view.setAdapter(new HomeBannerAdapter(imagesDataList, fragment.getContext()))
                    .addBannerLifecycleObserver(fragment)
                    .setOnBannerListener(new HomeBannerClickListener(fragment));
        } else {
            fragment.toast(msg);
        }
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }

}
