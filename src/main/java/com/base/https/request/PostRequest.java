package com.base.https.request;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.base.https.model.HttpMethod;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST request; its body is the JSON of the map given to json(..), empty without it.
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    private String json;

    public PostRequest(LifecycleOwner owner) {
        super(owner, HttpMethod.POST);
    }

    public PostRequest json(Map<String, ?> params) {
        // The map is serialized now, so changes made to it later are not sent.
        json = JSON.toJSONString(params);
        return this;
    }

    @Override
    RequestBody body() {
        if (json == null) {
            // OkHttp refuses a null body for POST. Without json(..), an empty body with no content
            // type is sent instead.
            return RequestBody.create(new byte[0], null);
        }
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }
}
