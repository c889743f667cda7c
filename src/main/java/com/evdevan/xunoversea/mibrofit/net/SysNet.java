/*
 * Makes two calls to the app's service that share one reply handling. Each builds an OkHttpUtils
 * request, reads the body as JSON and reports to the caller's callback. Transport errors give
 * 10001. A code other than 200 gives that code with its localized text. Parse errors give -100
 * with the generic tip text.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.AboutItemModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import leo.work.support.Support.Common.Get;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * App-level requests of the about page and the ad statistics, in the {"code","msg","data"}
 * envelope where 200 means success.
 */
public class SysNet {

    /**
     * 获取关于页面的菜单
     */
    public void getAppInfo(final OnGetAppInfoCallBack callBack) {
        // No token header is sent; only the locale is passed with the request.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/app/info")
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // data must be a JSON array. The TypeToken keeps the element type,
                                // which erasure would lose with a plain List class, so Gson builds
                                // AboutItemModel items.
                                List<AboutItemModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                        new TypeToken<List<AboutItemModel>>() {
                                        }.getType());
                                callBack.onSuccess(list);
                            }
                        } catch (Exception e) {
                            // Also reached when data is absent or not an array, since getJSONArray
                            // throws; an exception from onSuccess lands here too.
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 上报广告展示
     */
    public void ads(String adType, final OnAdsCallBack callBack) {
        // Sends a POST with the login token as a header and adType as a form field. Only the
        // reply's code is looked at.
        OkHttpUtils.post()
                .url(AppInfo.getServiceUrl() + "/sys/ads")
                .addHeader("token", UserDao.getToken())
                .addParams("adType", adType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // A 200 reply counts as success whatever data holds, since data is
                                // never read.
                                callBack.onSuccess();
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Listener of getAppInfo. The onFail code is 10001, -100 or the server's own code.
     */
    public interface OnGetAppInfoCallBack {
        void onSuccess(List<AboutItemModel> list);

        void onFail(int code, String msg);
    }

    /**
     * Listener of ads. onSuccess takes no argument because the reply's data is ignored.
     */
    public interface OnAdsCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }
}
