/*
 * Keeps one process-wide instance around an OkHttpClient and a main-thread executor, and offers
 * static entry points that create request builders. A built RequestCall comes back to execute.
 * execute enqueues the call, then validates and parses the response on OkHttp's thread. It posts
 * either onResponse or onError, each followed by onAfter, to the main looper.
 */
package com.evdevan.model_network.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.evdevan.model_network.okhttputils.builder.GetBuilder;
import com.evdevan.model_network.okhttputils.builder.OtherRequestBuilder;
import com.evdevan.model_network.okhttputils.builder.PostFormBuilder;
import com.evdevan.model_network.okhttputils.builder.PostStringBuilder;
import com.evdevan.model_network.okhttputils.callback.Callback;
import com.evdevan.model_network.okhttputils.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Small request helper on one shared OkHttpClient (set by HttpEngine); callbacks run on the main thread.
 */
public class OkHttpUtils {
    /**
     * volatile, so that the double-checked locking in initClient publishes a fully built instance
     * to other threads.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Executor mDelivery;

    public OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to a Handler on the main looper makes every delivered callback run on the UI
        // thread.
        mDelivery = handler::post;
    }

    /**
     * Only the first call builds the instance. A client passed in later is ignored, and the
     * existing instance is returned.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        // If initClient hasn't run yet, this creates the instance with a default OkHttpClient, and
        // that client then stays for the whole process.
        return initClient(null);
    }

    public Executor getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final RequestCall requestCall, Callback callback) {
        // Without a callback, the empty default is used, so the result is parsed to null and
        // dropped.
        final Callback finalCallback = callback == null ? Callback.CALLBACK_DEFAULT : callback;
        final int id = requestCall.getId();
        // getCall must already hold a call. RequestCall.execute creates it through buildCall
        // before coming here.
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // With the default check, a 404, for example, goes to onError with a message
                    // ending in "404".
                    if (!finalCallback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    // Parsing runs on OkHttp's worker thread, so reading the body doesn't block
                    // the main thread; only the parsed object is posted.
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // Closing the body releases the connection even when the callback never read
                    // it, as after a failed check.
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    @SuppressWarnings("rawtypes")
    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        mDelivery.execute(() -> {
            callback.onError(call, e, id);
            callback.onAfter(id);
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        mDelivery.execute(() -> {
            callback.onResponse(object, id);
            callback.onAfter(id);
        });
    }
}
