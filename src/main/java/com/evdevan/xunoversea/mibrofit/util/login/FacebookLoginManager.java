/*
 * Runs Facebook login for an Activity. faceBookLogin opens the login flow with only the
 * public_profile permission. The Activity must then pass its result to setOnActivityResult, which
 * registers a callback on a new CallbackManager and hands it the result. On success,
 * getFacebookInfo sends an asynchronous Graph "me" request, and the user's name and picture URL
 * are passed to the listener. Cancel and error are forwarded unchanged.
 */
package com.evdevan.xunoversea.mibrofit.util.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.Collections;

import org.json.JSONObject;

public class FacebookLoginManager {
    /**
     * volatile together with the second null check inside the lock means only one instance is
     * created, even when several threads call getInstance at once.
     */
    private static volatile FacebookLoginManager sInstance = null;
    private FacebookLoginManager(){}

    public static FacebookLoginManager getInstance() {
        if (sInstance == null) {
            synchronized (FacebookLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new FacebookLoginManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 登录
     */
    public void faceBookLogin(Context context){
        // The context is cast to Activity, so any other Context type throws ClassCastException
        // here.
        LoginManager.getInstance().logInWithReadPermissions((Activity)context, Collections.singletonList("public_profile"));
    }


    /**
     * 在Activity 返回方法中调用
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void setOnActivityResult(int requestCode,int resultCode, Intent data,OnLoginSuccessListener listener){
        //CallbackManager CallbackManager中有回调函数用来接收结果
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // The callback is registered before the result is delivered at the last step of this
        // method, so the result from this activity return reaches this listener.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null loginResult ends the flow silently, and the listener is never called.
                if(loginResult != null){
                    getFacebookInfo(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject userInfo, GraphResponse response) {
                            XunLogUtil.e("HYY"," getFacebookInfo userInfo : "+ userInfo +" response : "+ response);
                            FacebookRequestError error = response.getError();
                            //如果返回为空
                            String name = "";
                            String iconUrl = "";

                            // If the Graph request fails, name and iconUrl stay as empty strings,
                            // but OnSuccess is still called, so login itself counts as success.
                            if (error == null) {
                                name = userInfo.optString("name");
                                // The URL is read from the picture.data.url path. A missing level
                                // leaves iconUrl empty.
                                JSONObject picObj = userInfo.optJSONObject("picture");
                                if (picObj != null) {
                                    JSONObject dataObj = picObj.optJSONObject("data");
                                    if (dataObj != null) {
                                        iconUrl = dataObj.optString("url");
                                    }
                                }
                            }
                            if (listener != null) {
                                listener.OnSuccess(loginResult, name, iconUrl);
                            }

                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
        // Passes the activity result to the CallbackManager, which then calls the callback
        // registered above.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 获取Facebook 信息
     * @param token
     * @param callback
     */
    public void getFacebookInfo(AccessToken token, GraphRequest.GraphJSONObjectCallback callback){
        //创建一个新的GraphRequest以 从AccessToken“我”端点请求数据。可以传递null代表当前访问令牌。
        GraphRequest request = GraphRequest.newMeRequest(token, callback);
        Bundle parameters = new Bundle();
        // Several fields are requested, but setOnActivityResult reads only name and picture.
        parameters.putString("fields", "id,first_name,last_name,name,email,gender,birthday,picture");
        request.setParameters(parameters);
        // Runs off the calling thread; the callback fires when the response arrives.
        request.executeAsync();

    }

    /**
     * 在Activity onDestroy() 方法中调用
     */
    public void onDestroy(){
        LoginManager.getInstance().logOut();
    }



    /**
     * Receives the three outcomes of setOnActivityResult: success with the name and picture URL,
     * which may be empty, error, or cancel.
     */
    public interface OnLoginSuccessListener{
        //登录成功
        void OnSuccess(LoginResult loginResult, String userName, String faceUrl);
        //登录失败
        void onError(FacebookException exception);
        //登录取消
        void onCancel();
    }
}
