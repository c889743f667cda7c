/*
 * Callbacks through which a push operation reports its start, progress as an int, and success or
 * failure.
 */
package com.evdevan.xunoversea.mibrofit.Biz.callback;

public interface OnEphPushBizCallBack {
    void onStartPush();

    void onProgress(int progress);

    void onSuccess();

    void onFail();
}
