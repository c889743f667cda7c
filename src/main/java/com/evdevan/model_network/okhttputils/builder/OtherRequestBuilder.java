/*
 * Builds a request with the method given at construction and the body set through requestBody.
 * OkHttpUtils.put uses it for PUT.
 */
package com.evdevan.model_network.okhttputils.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

/** A request of another method (PUT) with a ready body. */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request buildRequest() {
        // Request.Builder.method rejects a null body for PUT, so requestBody must be set before
        // build.
        return requestBuilder().url(url).method(method, requestBody).build();
    }
}
