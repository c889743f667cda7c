package com.evdevan.xunoversea.mibrofit.base.utils;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Catches the RxJava errors no subscriber handles (for example a request ending after its page has
 * gone), so they are logged instead of crashing the app.
 */
public class RxJavaErrorManager {
    private static final String TAG = "RxJavaErrorManager";
    private static final RxJavaErrorManager INSTANCE = new RxJavaErrorManager();

    public static RxJavaErrorManager getInstance() {
        return INSTANCE;
    }

    public void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> XunLogUtil.e(TAG, "undeliverable RxJava error: " + e));
    }
}
