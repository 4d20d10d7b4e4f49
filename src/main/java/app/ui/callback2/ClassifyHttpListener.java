/*
 * Handles the category list response for ClassifyFragment. On success it parses the JSON envelope,
 * marks the first category as chosen, stores its id on the fragment, asks the fragment to load
 * data, then gives the whole list to the fragment's type adapter. A failed request shows its
 * exception message as a toast.
 */
package app.ui.callback2;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.base.Constant;
import com.zennerio.app.entity.TypeEntity;
import com.zennerio.app.ui.fragment.ClassifyFragment;

import java.util.List;

public class ClassifyHttpListener implements OnHttpListener<Object> {

    public final ClassifyFragment fragment;

    public ClassifyHttpListener(ClassifyFragment classifyFragment) {
        fragment = classifyFragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSucceed(Object result) {
        Logger.d(result.toString());

        // The response is read from its string form, and code 1 counts as success here. The
        // category array sits as a JSON string under data.data, so it is parsed a second time.
        JSONObject obj = JSON.parseObject(result.toString());
        int code = obj.getIntValue("code");
        String msg = obj.getString("msg");
        if (1 == code) {
            JSONObject data = obj.getJSONObject("data");
            String dataStr = data.getString("data");
            List<TypeEntity> typeEntityList = JSON.parseArray(dataStr, TypeEntity.class);
            // With a null or empty list nothing is selected and no page is requested, but setData
            // still runs with that list. The first item is marked before setData so the adapter
            // receives it already chosen.
            if (typeEntityList != null && typeEntityList.size() > 0) {
                typeEntityList.get(0).setChoice(true);
                fragment.cateId = typeEntityList.get(0).getId();
                typeEntityList.get(0).getCate_name();
                fragment.requestPage(Constant.LoadData);
            }
            fragment.typeAdapter.setData(typeEntityList);
        } else {
            // A code other than 1 is only logged; the user sees nothing.
            Logger.d(msg);
            return;
        }
    }

    @Override
    public void onFail(Exception e) {
        fragment.toast(e.getMessage());
    }

}
