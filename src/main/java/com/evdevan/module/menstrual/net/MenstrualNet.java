/*
 * Makes three token-authenticated calls to the health service: fetch the cycle data, upload the
 * cycle settings, and fetch daily records for a time range. Each reply is a JSON envelope whose
 * "code" must be 200; any other code goes to onFail with that code and a message worked out from
 * it and the server's "msg". A transport error is reported as 10001 and any exception while
 * parsing as -100, both with the same localized tip. Only getMenstrualData checks for a null
 * callback; the other two methods need a non-null one.
 */
package com.evdevan.module.menstrual.net;

import android.util.Log;

import com.google.gson.Gson;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.menstrual.R;
import com.evdevan.module.menstrual.model.MenstrualUserInfoModel;
import com.evdevan.xunoversea.mibrofit.base.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.MenstrualModel;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenstrualNet {

    //获取生理期数据
    public void getMenstrualData(long appTime, OnGetMenstrualDataCallBack callBack) {
        // A GET request; appTime is sent as a query parameter in its decimal form.
        String url = AppInfo.getServiceUrl() + "/health/auth/getWomenHealth";
        OkHttpUtils.get().url(url).
                addHeader("token", UserDao.getToken()).
                addParams("appTime", String.valueOf(appTime)).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callBack != null) {
                            // 10001 marks a request that never produced a response.
                            callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                String msg = StringDao.getErrorMsg(code, jsonObject.getString("msg"));
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                                return;
                            }
                            Gson gson = new Gson();
                            // The "data" value is read back as a string and parsed with Gson. If
                            // it is missing, a JSONException sends the call to the -100 branch.
                            MenstrualModel menstrualModel = gson.fromJson(jsonObject.getString("data"), MenstrualModel.class);
                            //保存生理期参数设置
                            MenstrualConfDao.saveMenstrualConfList(menstrualModel.getPeriodsConf());
                            if (callBack != null) {
                                callBack.onSuccess(menstrualModel);
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                            }
                        }

                    }
                });


    }

    //上传生理期参数
    public void uploadMenstrualParams(long beginDate, int cycle, int length,
                                      int confType, long oldBeginDate, OnUploadMenstrualParamsCallBack callBack) {
        // Every value goes in the query string and the POST body is empty; "type" is always 2.
        StringBuilder urlBu = new StringBuilder(AppInfo.getServiceUrl() + "/health/auth/uploadWomenHealth");
        urlBu.append("?");
        urlBu.append("type=").append(2);
        urlBu.append("&beginDate=").append(beginDate);
        urlBu.append("&cycle=").append(cycle);
        urlBu.append("&length=").append(length);
        urlBu.append("&confType=").append(confType);
        // An oldBeginDate of 0 means the parameter is left out.
        if (oldBeginDate != 0) {
            urlBu.append("&oldBeginDate=").append(oldBeginDate);
        }
        OkHttpUtils.postString().url(urlBu.toString()).
                addHeader("token", UserDao.getToken()).
                content("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike getMenstrualData, this calls the callback without a null check.
                callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        String msg = StringDao.getErrorMsg(code, jsonObject.getString("msg"));
                        callBack.onFail(code, msg);
                        return;
                    }
                    callBack.onSuccess();
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });
    }


    //获取用户每日记录的数据
    public void getUserMenstrualData(long beginTime, long endTime, OnGegUserMenstrualDataCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/health/auth/womenHealth/userSymptomRecords";
        OkHttpUtils.get().url(url).
                addHeader("token", UserDao.getToken()).
                addParams("beginTime", String.valueOf(beginTime)).
                addParams("endTime", String.valueOf(endTime)).
                addParams("offSet", String.valueOf(TimeUtils.getTimeZone())).
                build().execute(new StringCallback() {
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
                        String msg = StringDao.getErrorMsg(code, jsonObject.getString("msg"));
                        callBack.onFail(code, msg);
                        return;
                    }
                    // getJSONArray throws if "data" is missing or is not an array, and that case
                    // is reported as -100.
                    JSONArray data = jsonObject.getJSONArray("data");
                    List<MenstrualUserInfoModel> list = new ArrayList<>();
                    // Both branches deliver the list, so an empty array succeeds with an empty
                    // list rather than failing.
                    if (data.length() > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            MenstrualUserInfoModel menstrualUserInfoModel = gson.fromJson(item.toString(), MenstrualUserInfoModel.class);
                            list.add(menstrualUserInfoModel);
                        }
                        callBack.onSuccess(list);
                    } else {
                        callBack.onSuccess(list);
                    }
                } catch (Exception e) {
                    // Only the parse error message is logged; the caller just receives the generic
                    // tip.
                    Log.e(this.getClass().getName(), "onResponse: 解析异常了" + e.getMessage());
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }
            }
        });
    }

    /**
     * In each interface, onFail gets the server's code, 10001 for a transport error, or -100 for a
     * parse error.
     */
    public interface OnGetMenstrualDataCallBack {

        void onSuccess(MenstrualModel menstrualModel);

        void onFail(int code, String msg);
    }

    public interface OnUploadMenstrualParamsCallBack {

        void onSuccess();

        void onFail(int code, String msg);
    }

    public interface OnGegUserMenstrualDataCallBack {

        void onSuccess(List<MenstrualUserInfoModel> list);

        void onFail(int code, String msg);
    }

}
