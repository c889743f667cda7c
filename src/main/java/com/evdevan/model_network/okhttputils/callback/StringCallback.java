package com.evdevan.model_network.okhttputils.callback;

import java.io.IOException;

import okhttp3.Response;

/** Hands the response body over as a String. */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
