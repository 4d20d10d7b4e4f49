/*
 * A BaseRequest fixed to GET, so body() stays null and no payload is sent.
 */
package com.base.https.request;

import androidx.lifecycle.LifecycleOwner;

import com.base.https.model.HttpMethod;

/**
 * A GET request.
 */
public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner, HttpMethod.GET);
    }
}
