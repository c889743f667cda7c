// Stand-in for the QQ OpenSDK's IUiListener (QQ sign-in is a service that is not rebuilt).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    default void onWarning(int code) {
    }
}
