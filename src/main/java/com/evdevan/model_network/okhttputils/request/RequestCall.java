/*
 * Wraps one built Request with its id and optional per-call time-outs. execute creates the OkHttp
 * Call through buildCall, calls the callback's onBefore, and then hands itself to OkHttpUtils to
 * enqueue. cancel and getCall act on that call afterwards.
 */
package com.evdevan.model_network.okhttputils.request;

import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.Callback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** A built request; optional time-outs, then execute. */
public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;
    /**
     * Time-outs are in milliseconds, and 0, the default, keeps the shared client's value.
     */
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Call buildCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // A derived client is built only when some time-out is positive. newBuilder keeps the
        // shared client's pool and dispatcher and overrides only the positive values. For example,
        // readTimeOut(5000) alone changes just the read time-out, to 5 s.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        // Each buildCall makes a new Call and overwrites the stored one, so cancel reaches only
        // the latest call.
        call = client.newCall(request);
        return call;
    }

    public Call getCall() {
        return call;
    }

    public int getId() {
        return id;
    }

    @SuppressWarnings("rawtypes")
    public void execute(Callback callback) {
        buildCall();
        if (callback != null) {
            callback.onBefore(request, id);
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public void cancel() {
        // Before execute or buildCall there is no call yet, and cancel does nothing.
        if (call != null) call.cancel();
    }
}
