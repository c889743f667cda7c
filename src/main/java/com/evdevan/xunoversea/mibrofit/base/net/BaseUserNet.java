/*
 * Sends user-account requests to the service host: uploading the full profile, fetching a
 * regulation document, and reading and writing key/value user settings. Each method builds one
 * OkHttpUtils request and maps the JSON reply onto its own callback interface. All follow the same
 * conventions: 10001 for transport errors, -100 when the body cannot be read, the server's code
 * and translated msg when code is not 200, and onSuccess otherwise. Authenticated calls put
 * UserDao.getToken() in a token header, and only updateUserSettingData accepts a null callback.
 */
package com.evdevan.xunoversea.mibrofit.base.net;

import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class BaseUserNet {

    //上传用户资料
    public void upUserInfo(String data, final OnUpUserInfoCallBack callBack){
        // The time zone offset goes in the URL query. The body is the caller's JSON text sent
        // unchanged, so data must already be valid JSON in the shape the endpoint expects.
        String url = AppInfo.getServiceUrl() + "/user/auth/personal/userAllInfoUpdate" +
                "?offSet=" + TimeUtils.getTimeZone();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(data)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure becomes code 10001 with a generic localized
                        // message; the exception itself is not passed on.
                        callBack.onFail(10001,
                                StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                String msg = StringDao.getErrorMsg(code, jsonObject.getString("msg"));
                                callBack.onFail(code, msg);
                            } else {
                                // Success carries no payload, and any data field in the reply is
                                // ignored.
                                callBack.onSuccess();
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,
                                    StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    //获取法规文档
    public void getRegulations(final int type, final OnGetRegulationsCallBack callBack){
        // agreementType is derived as type plus 1000, so type 1 sends agreementType 1001 alongside
        // type 1. The document code sent is a fixed string.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/regulations")
                .addParams("code", "Mibro Fit")
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("type", String.valueOf(type))
                .addParams("agreementType", String.valueOf( type + 1000))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                String msg = StringDao.getErrorMsg(code, jsonObject.getString("msg"));
                                callBack.onFail(code, msg);
                            } else {
                                // getString throws when data is absent, which lands in the catch
                                // and reports -100 instead of success. getUserSettingData uses
                                // optString and behaves differently.
                                String data = jsonObject.getString("data");
                                callBack.onSuccess(data);
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,
                                    StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    //获取用户设置项(skey 对应的设置，data 为 [{skey, svalue}])
    public void getUserSettingData(String skey, final OnGetUserSettingDataCallBack callBack) {
        // Reads the settings stored under skey. The data comes back as raw text, expected to be a
        // list of skey/svalue pairs, and the caller must parse it.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/user/auth/personal/userSetting")
                .addHeader("token", UserDao.getToken())
                .addParams("skey", skey)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            } else {
                                // optString returns an empty string instead of throwing when data
                                // is absent, so a reply without data still reaches onSuccess with
                                // "".
                                callBack.onSuccess(jsonObject.optString("data"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    //上传用户设置项 [{skey, svalue}]；callBack 可为 null
    public void updateUserSettingData(List<? extends Map<String, String>> settings, final OnUpdateUserSettingDataCallBack callBack) {
        // Each map in settings becomes one JSON object in the array body: a single map with skey=a
        // and svalue=b is sent as [{"skey":"a","svalue":"b"}]. Keys are not checked, so callers
        // must use the names the endpoint expects.
        OkHttpUtils.postString()
                .url(AppInfo.getServiceUrl() + "/user/auth/personal/userSettingUpdate")
                .addHeader("token", UserDao.getToken())
                .content(new JSONArray(settings).toString())
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Null-checked because callers may pass no callback when they do not need
                        // the outcome.
                        if (callBack != null) {
                            callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Returning before parsing means that with a null callback the body is
                        // never read at all.
                        if (callBack == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            } else {
                                callBack.onSuccess();
                            }
                        } catch (Exception e) {
                            // Also reached if onSuccess itself throws, in which case onFail
                            // follows onSuccess for the same request.
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * onSuccess receives the data field as raw text, which may be empty.
     */
    public interface OnGetUserSettingDataCallBack {
        void onFail(int errCode, String errMsg);
        void onSuccess(String data);
    }

    /**
     * updateUserSettingData calls neither method when it is given no callback.
     */
    public interface OnUpdateUserSettingDataCallBack {
        void onFail(int errCode, String errMsg);
        void onSuccess();
    }

    /**
     * Outcome of upUserInfo; success has no payload.
     */
    public interface OnUpUserInfoCallBack{
        void onFail(int errCode, String errMsg);
        void onSuccess();
    }

    /**
     * Outcome of getRegulations; onSuccess gets the data field as a string.
     */
    public interface OnGetRegulationsCallBack{
        void onFail(int errCode, String errMsg);
        void onSuccess(String data);
    }
}
