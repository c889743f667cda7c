/*
 * Wraps three authenticated calls to the movement service (column list, paged record list and
 * record detail), each sending the user token as a header. Every response goes through the same
 * steps: the JSON "code" field must be 200, otherwise onFail gets that code and the message from
 * StringDao.getErrorMsg. A transport error reports 10001, and any exception while parsing,
 * including a missing "data" field, reports -100. Both use the same generic tip string. Results
 * reach the caller only through the nested callback interfaces.
 */
package com.evdevan.module.sport.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.builder.PostFormBuilder;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.sport.R;
import com.evdevan.module.sport.record.model.SportRecordModel;
import com.evdevan.module.sport.record.model.SportsColumnModel;
import com.evdevan.xunoversea.mibrofit.base.dao.SportDetailedDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class SportNet {
    //获取运动栏目列表
    public void getMovementColumn(final OnMovementColumnCallBack callBackColumn,String locale, String device) {
        // GET request: locale and the device value are sent as query parameters named "locale" and
        // "mac".
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/movement/auth/getMovementColumn")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", locale)
                .addParams("mac", device)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBackColumn.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBackColumn.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            } else {
                                // The "data" array is reparsed by Gson into a list of
                                // SportsColumnModel.
                                ArrayList<SportsColumnModel> sportsColumnModels = new
                                        Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                        new TypeToken<ArrayList<SportsColumnModel>>() {
                                        }.getType());
                                callBackColumn.onSuccess(sportsColumnModels);
                            }
                        } catch (Exception e) {
                            callBackColumn.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                            XunLogUtil.e("运动栏目  json解析异常=" + e.getMessage());
                        }
                    }
                });

    }

    /**
     * Posts one page of records for a column, with the device time zone sent as "offSet" and the
     * page size fixed at 30.
     */
    public void getMovementList(int columnId, String appTime, int needStatis, String createTime, int pageNum, final OnGetMovementListNewCallBack callBack){
        OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/v2/movementList")
                .addHeader("token", UserDao.getToken())
                .addParams("createTime", createTime)
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(30))
                .addParams("columnId", String.valueOf(columnId))
                .addParams("appTime", appTime)
                .addParams("needStatis", String.valueOf(needStatis))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    JSONObject jsObject = new JSONObject(response);
                    int code = jsObject.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code,StringDao.getErrorMsg(code, jsObject.getString("msg")));
                    }else{
                        JSONObject jsonObject = jsObject.getJSONObject("data");
                        String dataStr = jsonObject.toString();
                        // Only an empty object "{}" counts as no data; JSONObject.toString never
                        // yields an empty string here, so in practice the isEmpty check does not
                        // change the outcome.
                        boolean isNull = dataStr.equals("{}");
                        if (!TextUtils.isEmpty(dataStr) && isNull) {
                            // Callers must handle a null bean, which means the page has no
                            // records.
                            callBack.onSuccess(null);
                        } else {
                            SportRecordModel bean = new Gson().fromJson(dataStr, new TypeToken<SportRecordModel>() {}.getType());
                            callBack.onSuccess(bean);
                        }

                    }
                }catch (Exception e){
                    XunLogUtil.e("运动记录列表json解析异常" + e.getMessage());
                    callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                }
            }
        });
    }

    /** The detail is only stored (SportDetailedDao); the callback gets no parsed model. */
    public void getSportDetail(int movementType, String syncId, final OnGetSportDetailCallBack callBack) {
        getSportDetail(movementType, syncId, false, callBack);
    }

    /**
     * needInstancetiate chooses between handing back a parsed SportResultModel and handing back
     * null; the raw data is stored in both cases.
     */
    public void getSportDetail(int movementType, String syncId,final boolean needInstancetiate, final OnGetSportDetailCallBack callBack){
        PostFormBuilder builder = OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/v2/movementDesc")
                .addHeader("token", UserDao.getToken())
                .addParams("movementType", String.valueOf(movementType));
        // syncId is sent only when it is neither null nor empty; otherwise the request carries
        // just movementType.
        if(!TextUtils.isEmpty(syncId)){
            builder.addParams("syncId", syncId);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsObject = new JSONObject(response);
                    int code = jsObject.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsObject.getString("msg")));
                    }else{
                        JSONObject jsonObject = jsObject.getJSONObject("data");
                        String dataStr = jsonObject.toString();
                        // Saving comes before parsing, so the raw detail stays stored even if
                        // fastjson parsing then throws and the caller gets onFail(-100).
                        SportDetailedDao.save(dataStr);
                        if (needInstancetiate) {
                            // This path parses with fastjson, while the other two requests use
                            // Gson.
                            SportResultModel sRModels = com.alibaba.fastjson.JSONObject.parseObject(dataStr, SportResultModel.class);
                            callBack.onSuccess(sRModels);
                        }
                        else {
                            callBack.onSuccess(null);
                        }
                    }
                }catch (Exception e){
                    // The log tag and message here differ from the other requests, but the caller
                    // still receives the same -100 result.
                    e.printStackTrace();
                    Log.e("DownHealthDataNet", "onResponse: 数据解析异常"+e.getMessage());
                    callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                }
            }
        });
    }

    public interface OnMovementColumnCallBack{
        void onSuccess(ArrayList<SportsColumnModel> sportsColumnModels);
        void onFail(int code, String msg);
    }

    public interface  OnGetMovementListNewCallBack{
        void onSuccess(SportRecordModel bean);
        void onFail(int code, String msg);
    }

    /**
     * Used by both getSportDetail overloads; onSuccess receives null unless the four-argument
     * overload was called with true.
     */
    public interface OnGetSportDetailCallBack{
        void onSuccess(SportResultModel bean);
        void onFail(int code, String msg);
    }
}
