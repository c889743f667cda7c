/*
 * Wraps the app server's health and movement endpoints as asynchronous calls. Each public method
 * builds a GET or POST request against AppInfo.getServiceUrl() with the user's token header, runs
 * it through OkHttpUtils, and reports through a small callback interface declared in this class.
 * Every response handler has the same shape: parse the body as JSON, send a non-200 code and its
 * localized message to onFail, or else turn the data field into a result and pass it to onSuccess.
 * A request failure arrives as code 10001 and any exception while parsing as -100, both with the
 * same tip string. Only getHomeInfoList writes to preferences.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureRingInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementSummaryModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.SportRecordModel;
import com.evdevan.module.sport.record.model.SportsColumnModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.Is;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can start any number of requests at once. The token and the
 * time-zone offset are read again each time a request is built.
 */
public class DownHealthDataNet {

    /**
     * Fetches the home summary for the device with the given mac. appTime is the current time in
     * whole seconds, so 12345678 ms becomes 12345. offSet comes from TimeUtils.getTimeZone(), and
     * os is always sent as 1.
     */
    public void getHomeInfoList(String mac,OnGetHomeInfoListCallBack callBack){
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getHomeInfoList")
                .addHeader("token", UserDao.getToken())
                .addParams("appTime",String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("mac", mac)
                .addParams("os", "1")
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failure that OkHttpUtils reports lands here before a body is parsed,
                        // so the caller gets the fixed code 10001 and the generic tip.
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        // Keeps a failure from being reported after success. If onSuccess itself
                        // throws, the flag is still false, so the catch calls onFail as well.
                        boolean reported = false;
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            // A body that parses but carries any code other than 200 is passed on
                            // with that code and the message from StringDao.getErrorMsg. The
                            // method then stops, and nothing is cached.
                            if (code != 200){
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                                return;
                            }
                            String data = jsonObject.getJSONObject("data").toString();
                            // If data is missing or not an object, getJSONObject throws. The catch
                            // then reports -100 before anything is stored.
                            HomeFeaturesBundle info = new Gson().fromJson(data,HomeFeaturesBundle.class);
                            // Both conversions run before caching and before the callback, so the
                            // stored JSON and the callback see the same converted bundle.
                            info.convertWeekData("");
                            info.convert();
                            // The converted bundle is serialized back to JSON under a key derived
                            // from the current uid, so each account keeps its own last copy.
                            PreferencesUtils.putString(DeviceKeyInfo.getLastHomeFeaturesBundleJson(UserDao.getUid())
                                    ,new Gson().toJson(info));
                            // Success is reported before the per-metric values below are stored.
                            // Any missing key from here on is still caught by the catch below,
                            // which then calls onFail with -100 only if success was not reported.
                            callBack.onSuccess(info);
                            // Set only after onSuccess returns normally. From here on, exceptions
                            // no longer reach the caller.
                            reported = true;
                            // 保存数据至本地

                            PreferencesUtils.putInt("nearHeartBeat", jsonObject.getJSONObject("data").getJSONObject("todayHeartbeatInfo").getInt("nearHeartBeat"));
                            // Like the line above, each of these stores throws on a missing object
                            // or key. The first throw skips every later store, including the two
                            // lastAppTime values, and those keys keep whatever was written
                            // earlier.
                            PreferencesUtils.putInt("sleepTimeCount", jsonObject.getJSONObject("data").getJSONObject("sleepInfo").getInt("sleepTimeCount"));
                            PreferencesUtils.putInt("nearOxygen", jsonObject.getJSONObject("data").getJSONObject("oxygenInfo").getInt("nearOxygen"));
                            PreferencesUtils.putInt("nowWeight", jsonObject.getJSONObject("data").getJSONObject("weightInfo").getInt("nowWeight"));
                            // The fatigue reading is read from trieInfo.nearTire and stored under
                            // the key Fatigue.
                            PreferencesUtils.putInt("Fatigue",jsonObject.getJSONObject("data").getJSONObject("trieInfo").getInt("nearTire"));
                            // pressure2Info is the only block checked with has(), so a response
                            // without it still goes on to store the lastAppTime values.
                            if (jsonObject.getJSONObject("data").has("pressure2Info")){
                                PreferencesUtils.putInt("nearPressure",  jsonObject.getJSONObject("data").getJSONObject("pressure2Info").getInt("nearPressure"));
                            }

                            // These values come from the parsed bundle rather than the raw JSON
                            // and use the context overload of PreferencesUtils. A null block only
                            // skips its own store.
                            if (info.getHeartbeatInfo() != null){
                                PreferencesUtils.putLong(MyApp.getContext(),"heartLastAppTime", info.getHeartbeatInfo().getLastAppTime());
                            }

                            if (info.getOxygenInfo() != null){
                                PreferencesUtils.putLong(MyApp.getContext(),"oxygenLastAppTime", info.getOxygenInfo().getLastAppTime());
                            }

                        } catch (Exception e){
                            // Failures after onSuccess, such as a missing metric block, are
                            // dropped without a second callback.
                            if (!reported) {
                                callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                            }
                        }
                    }
                });
    }

    /**
     * Requests the ring detail for one device between beginTime and endTime, sent exactly as
     * given, along with the current time in seconds and the time-zone offset.
     */
    public void getHealthRingData(String mac, long beginTime,long endTime, OnGetHealthRingDataCallBack callBack){

        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/healthyCircleDetail")
                .addHeader("token", UserDao.getToken())
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same request-failure convention as the other methods: code 10001 and the
                        // generic tip.
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            if (code != 200){
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                                return;
                            }
                            String data = jsonObject.getJSONObject("data").toString();
                            // The data object is mapped onto HomeFeatureRingInfo with no
                            // conversion or caching, unlike the home summary.
                            HomeFeatureRingInfo info = new Gson().fromJson(data,HomeFeatureRingInfo.class);
                            callBack.onSuccess(info);
                        } catch (Exception e){
                            // A missing code or data field, or a Gson mapping error, all end here
                            // as -100.
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });

    }


    /**
     * Loads one page of movement records for a sport type. The page size is fixed at 10, so
     * pageNum picks which block of ten records comes back. createTime is sent as its decimal
     * string.
     */
    public void getMovementList(int sportType,long createTime,int pageNum,OnGetMovementListCallBack callBack){
        OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/movementList")
                .addHeader("token", UserDao.getToken())
                .addParams("sportType",String.valueOf(sportType))
                .addParams("createTime",String.valueOf(createTime))
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .addParams("pageNum",String.valueOf(pageNum))
                .addParams("pageSize",String.valueOf(10))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));;
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            if (code != 200){
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                                return;
                            }
                            // Here data must be a JSON array. An object or a null there makes
                            // getJSONArray throw, and the caller gets -100.
                            String data = jsonObject.getJSONArray("data").toString();
                            // The anonymous TypeToken subclass keeps the ArrayList<MovementModel>
                            // element type, which a class literal would lose to erasure. This lets
                            // Gson build MovementModel items rather than generic maps.
                            List<MovementModel> list = new Gson().fromJson(data,new TypeToken<ArrayList<MovementModel>>(){}.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e){
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));;
                        }
                    }
                });


    }

    /**
     * Paged movement list with a fixed page size of 40. The sportType argument travels as
     * columnId, bgTime as appTime and type as needStatis. createTime is the caller's string,
     * passed on unchanged.
     */
    public void getMovementListNew(int sportType,String bgTime,int type,String createTime,int pageNum,OnGetMovementListNewCallBack callBack){
        OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/v2/movementList")
                .addHeader("token", UserDao.getToken())
                .addParams("createTime",createTime)
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .addParams("pageNum",String.valueOf(pageNum))
                .addParams("pageSize",String.valueOf(40))
                .addParams("columnId",String.valueOf(sportType))
                .addParams("appTime",bgTime)
                .addParams("needStatis",String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));;
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            if (code != 200){
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                                return;
                            }
                            // Unlike getMovementList, data here is one object, mapped onto a
                            // single SportRecordModel.
                            String data = jsonObject.getJSONObject("data").toString();
                            SportRecordModel list = new Gson().fromJson(data,new TypeToken<SportRecordModel>(){}.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e){
                            // Only the log keeps the parse error's message. The caller sees just
                            // -100 and the generic tip.
                            XunLogUtil.e("运动记录列表json解析异常" + e.getMessage());
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));;
                        }
                    }
                });


    }

    /**
     * Requests summary figures for a sport type with a caller-chosen pageNum and pageSize. Every
     * int and long argument is sent as its decimal string.
     */
    public void getMovementSummary(int sportType,int type,long createTime,int pageNum,int pageSize,OnGetMovementSummaryCallBack callBack){
        OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/movementSummary")
                .addHeader("token", UserDao.getToken())
                .addParams("sportType",String.valueOf(sportType))
                .addParams("type",String.valueOf(type))
                .addParams("createTime",String.valueOf(createTime))
                .addParams("pageNum",String.valueOf(pageNum))
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));;
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            if (code != 200){
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                                return;
                            }
                            // data must be an object here. It is mapped straight onto
                            // MovementSummaryModel.
                            String data = jsonObject.getJSONObject("data").toString();
                            MovementSummaryModel info = new Gson().fromJson(data,MovementSummaryModel.class);
                            callBack.onSuccess(info);
                        } catch (Exception e){
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));;
                        }
                    }
                });

    }

    /**
     * Sends only the token header, with no form parameters, so the result depends on the account
     * alone.
     */
    public void getMovementSummaryNum(OnGetMovementSummaryNumCallBack callBack){

        OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/summaryNum")
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));;
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            if (code != 200){
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                                return;
                            }
                            // data is read with getString rather than mapped by Gson, so the
                            // callback gets its text form instead of a model.
                            String data = jsonObject.getString("data");
                            callBack.onSuccess(data);
                        } catch (Exception e){
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));;
                        }
                    }
                });

    }

    /**
     * Fetches the detail of one movement. movementType is always sent, and the other arguments are
     * added only when they carry a value.
     */
    public void getSportDetail(int movementType,String syncId,int maxType,String maxValue,OnGetSportDetailCallBack callBack){
        PostFormBuilder builder =  OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/movementDesc")
                .addHeader("token", UserDao.getToken())
                .addParams("movementType",String.valueOf(movementType));
        // syncId is sent only when Is.isEmpty says it is not empty. Otherwise the parameter is
        // left out of the form.
        if (!Is.isEmpty(syncId)){
            builder = builder.addParams("syncId",syncId);
        }
        // maxType and maxValue are sent as a pair or not at all. A maxType of 0 or an empty
        // maxValue drops both, so maxType 2 with maxValue "" sends neither.
        if (maxType != 0 && !Is.isEmpty(maxValue)){
            builder = builder.addParams("maxType",String.valueOf(maxType))
                    .addParams("maxValue",maxValue);
        }

                // build() is called only after the optional parameters are settled, because the
                // builder gathers them up to that point.
                builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));;
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            if (code != 200){
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                                return;
                            }
                            String data = jsonObject.getJSONObject("data").toString();
                            SportResultModel model = new Gson().fromJson(data,SportResultModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e){
                            // The stack trace is printed before -100 is reported, which gives this
                            // method the only full trace of a parse failure.
                            e.printStackTrace();
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));;
                        }
                    }
                });
    }

    /**
     * Receives the converted home bundle. errorCode is 10001 for a request failure, -100 for a
     * parse failure, or the server's own non-200 code.
     */
    public interface OnGetHomeInfoListCallBack{
        void onSuccess(HomeFeaturesBundle info);
        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Receives the ring detail, with the same three kinds of error code as the home callback.
     */
    public interface OnGetHealthRingDataCallBack{
        void onSuccess(HomeFeatureRingInfo info);
        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Receives one page of at most the ten records the request asks for, parsed from the data
     * array.
     */
    public interface OnGetMovementListCallBack{
        void onSuccess(List<MovementModel> list);
        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Receives the single SportRecordModel built from the data object.
     */
    public interface OnGetMovementListNewCallBack{
        void onSuccess(SportRecordModel model);
        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Receives the summary model. Failures use the shared codes 10001, -100 or the server code.
     */
    public interface OnGetMovementSummaryCallBack{
        void onSuccess(MovementSummaryModel model);
        void onFail(int errorCode, String errorMessage);
    }

    public interface OnGetMovementSummaryNumCallBack{
        /**
         * num is the text of the data field exactly as getString returned it, not a parsed number.
         */
        void onSuccess(String num);
        void onFail(int errorCode, String errorMessage);
    }

    /**
     * Receives the parsed SportResultModel of the requested movement.
     */
    public interface OnGetSportDetailCallBack{
        void onSuccess(SportResultModel model);
        void onFail(int errorCode, String errorMessage);
    }



    /**
     * Fetches the list of sport columns. locale is passed through as a request parameter, and
     * unlike the other calls here, no appTime or offSet is sent.
     */
    public void getMovementColumn(OnMovementColumnCallBack callback,String locale,String hourSystem) {
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/movement/auth/getMovementColumn")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", locale)
                .addParams("mac", hourSystem)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String errorMessage, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(errorMessage);
                            int code = jsonObject.getInt("code");
                            // Tests for success first instead of returning early, but the outcomes
                            // match the other handlers: models on 200, server code and message
                            // otherwise.
                            if (code == 200) {
                                String data = jsonObject.getJSONArray("data").toString();
                                // The TypeToken keeps SportsColumnModel as the element type, so
                                // Gson returns an ArrayList of models matching the callback's
                                // parameter.
                                ArrayList<SportsColumnModel> models = new Gson().fromJson(data, new TypeToken<ArrayList<SportsColumnModel>>() {
                                }.getType());
                                callback.onSuccess(models);
                            } else {
                                callback.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callback.onFail(-100, StringDao.getString("tip_1026_1"));
                            // The log is written after onFail, so if onFail throws, this message
                            // is never logged.
                            XunLogUtil.e("运动栏目  json解析异常="+e.getMessage());
                        }

                    }
                });
    }

    /**
     * Receives the sport columns as an ArrayList. Failures use the shared codes 10001, -100 or the
     * server's non-200 code.
     */
    public interface OnMovementColumnCallBack {
        void onSuccess(ArrayList<SportsColumnModel> data);
        void onFail(int errorCode, String errorMessage);
    }


}
