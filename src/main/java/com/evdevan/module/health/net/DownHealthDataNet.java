/*
 * Fetches health ring data for one device and reports the result through
 * OnGetHealthRingDataCallBack. getHealthRingData sends a GET with the user token as a header and
 * the device, time range, current time and time zone offset as query parameters. The JSON reply is
 * read for its code: a 200 reply has its data object mapped by Gson into HomeFeatureRingInfo and
 * passed to onSuccess. Transport errors, non-200 codes and parsing failures all end in onFail,
 * each with its own code.
 */
package com.evdevan.module.health.net;

import com.google.gson.Gson;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.health.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureRingInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class DownHealthDataNet {

    /**
     * Results arrive on whatever thread StringCallback delivers on; this class does no thread
     * switching of its own.
     */
    public interface OnGetHealthRingDataCallBack{
        void onSuccess(HomeFeatureRingInfo ringData);
        void onFail(int code,String msg);
    }

    /** 拉取健康环的数据 */
    public void getHealthRingData(String mac, long beginTime, long endTime, OnGetHealthRingDataCallBack callBack){
        // appTime is the current time in whole seconds, while beginTime and endTime are sent
        // exactly as the caller passed them.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl()+ "/health/auth/healthyCircleDetail")
                .addHeader("token", UserDao.getToken())
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reports code 10001 with a generic localized message,
                        // never the exception text.
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("code");
                            // Only code 200 leads to parsing; any other code is treated as a
                            // server error.
                            if (code == 200){

                                JSONObject body = json.getJSONObject("data");
                                // The data object is turned back into a string and mapped by Gson,
                                // so its field names must match HomeFeatureRingInfo.
                                HomeFeatureRingInfo homeFeatureRingInfo = new Gson().fromJson(body.toString(), HomeFeatureRingInfo.class);

                                callBack.onSuccess(homeFeatureRingInfo);
                            }else {
                                // If the reply has no msg field, getString throws and the catch
                                // below reports -100 instead of the server code.
                                String msg = json.getString("msg");
                                // The server code and message go through StringDao.getErrorMsg
                                // before reaching the caller.
                                String failMsg = StringDao.getErrorMsg(code, msg);
                                callBack.onFail(code, failMsg);
                            }
                        } catch (Exception e) {
                            // This catch also covers exceptions thrown from inside
                            // callBack.onSuccess or callBack.onFail, so a throwing onSuccess is
                            // followed by onFail with -100.
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }
}
