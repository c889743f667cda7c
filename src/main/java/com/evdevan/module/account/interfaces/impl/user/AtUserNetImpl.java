/*
 * Connects the account service interface to AccountNet requests and turns each callback result
 * into LiveData that the caller can observe. The upload and cancel methods each build a fresh
 * LiveData and a fresh AccountNet on every call. They return the LiveData before the request
 * answers, so it holds no value until a callback posts true or false. Logout sends the network
 * sign-out and then clears local user state.
 */
package com.evdevan.module.account.interfaces.impl.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evdevan.module.account.app.UserBiz;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

public class AtUserNetImpl implements IAccountNetService {
    /**
     * The param string is handed to upUserInfo unchanged, so its format is whatever AccountNet
     * expects.
     */
    @Override
    public LiveData<Boolean> uploadUsInfo(String param) {        //上传用户资料
        MutableLiveData<Boolean> booleanLiveData = new MutableLiveData<>();
        AccountNet accountNet = new AccountNet();
        accountNet .upUserInfo(param, new AccountNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // The server message is shown as a toast before false is posted, because observers
                // receive only the boolean and never the code or message.
                ToastUtils.show(msg);
                booleanLiveData .postValue(false);
            }

            @Override
            public void onSuccess() {
                // postValue may be called from any thread and delivers the value on the main
                // thread, so the callback's thread does not matter here.
                booleanLiveData .postValue(true);

            }
        });
        return booleanLiveData;
    }

    @Override
    public void logout() {
        AccountNet accountNet = new AccountNet();
        // loginOut takes no callback, so UserBiz.logout below runs regardless of how the request
        // ends.
        accountNet.loginOut();
        UserBiz.logout();
    }

    @Override
    public LiveData<Boolean> cancelAccount() {
        MutableLiveData<Boolean> booleanLiveData = new MutableLiveData<>();
        AccountNet accountNet = new AccountNet();
        accountNet.cancelAccount(new AccountNet.OnCancelAccountCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                booleanLiveData .postValue(false);
            }

            @Override
            public void onSuccess() {
                booleanLiveData .postValue(true);

            }
        });
        return booleanLiveData;
    }
}
