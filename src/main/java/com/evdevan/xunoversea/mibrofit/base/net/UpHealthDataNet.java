/*
 * Uploads locally recorded health and activity readings to a remote service, one kind of reading
 * per method. Each method checks that its input list is not empty and maps every record into a
 * request model, dividing millisecond timestamps by 1000 to get seconds. It then builds a URL from
 * the service base address, an endpoint path, the device mac and the time-zone offset, and posts
 * the list as a JSON array with the user's token in a header. The server reply is read for a
 * numeric code, and the result goes back through OnSetBatchDataCallBack. The methods share no
 * state, so they can be called in any order; the step upload alone regroups records by calendar
 * day before sending.
 */
package com.evdevan.xunoversea.mibrofit.base.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpBloodPressureModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpHeartbeatModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpImmunitybeatModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpMettModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpOxygenModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpPressureModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpRunAbilityModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSleepModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSleepScoreModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSportTimeModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpStepModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpTemperatureModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpTireModel;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Holds no fields, so every instance behaves the same and one instance can serve any number of
 * uploads. Each method returns as soon as the request is queued, and the outcome arrives later
 * through the callback. An empty list is the exception: it fails at once on the caller's thread.
 */
public class UpHealthDataNet {


    /*######################   批量上传心率（连续心率）   ######################*/
    public void setBatchHeartbeat(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        // A null or empty list stops here before any network work, and onFail runs at once. The
        // errid is 200, the same code the server sends for success, so callers must tell the two
        // apart by which callback fires, not by the number.
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpHeartbeatModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // Integer division turns the stored millisecond timestamp into whole seconds, for
            // example 1700000000999 becomes 1700000000. The int cast drops any fraction of value1
            // toward zero, so 72.9 is sent as 72. The third argument is the fixed value 3.
            HttpHeartbeatModel hm = new HttpHeartbeatModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue1(),
                    3
            );
            list.add(hm);
        }
        // The mac and the offset are joined into the query string exactly as given, with no URL
        // encoding. The caller must therefore pass a mac that is already safe to place in a query.
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchHeartbeat?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        // Gson serializes the model list as the JSON body. The token is read from UserDao each
        // time the request is built, so a token stored between calls is used by the next upload.
        // execute is asynchronous, which is why the result is delivered only through callBack.
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport-level error, such as no connection or a timeout, becomes
                        // errid 10001 with a localized message. The exception itself is not passed
                        // on.
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The reply must be a JSON object with an integer "code". A code of 200
                        // means success. Any other code is turned into a message by
                        // StringDao.getErrorMsg using the server's "msg". A body that is not JSON,
                        // lacks "code", or lacks "msg" on a non-200 reply ends in the catch as
                        // errid -100. Because onSuccess runs inside this try, an exception thrown
                        // by the caller's onSuccess is also caught, and onFail(-100) then follows
                        // the success call.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }



    /*######################   批量上传血氧   ######################*/
    public void setBatchOxygen(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        // Same empty-input rule as the other uploads: onFail(200) runs synchronously and nothing
        // is sent.
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpOxygenModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // The record shape is the same as in the heartbeat upload: timestamp in seconds,
            // value1 truncated to int, and the fixed 3. Only the endpoint differs.
            HttpOxygenModel hm = new HttpOxygenModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue1(),
                    3 );
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchOxygen?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /*######################  批量上传睡眠，小睡   ######################*/
    public void setBatchSleep(int type ,String mac,List<DeviceSleepModel> modelList,OnSetBatchDataCallBack callBack){
        // The type parameter chooses only the endpoint. The records, the mapping and the reply
        // handling are the same for both endpoints.
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpSleepModel> list = new ArrayList<>();
        for (DeviceSleepModel model :modelList){
            // Sleep records are passed through without casting. Duration and data type are sent as
            // stored, and only the timestamp is converted to seconds.
            HttpSleepModel hm = new HttpSleepModel(
                    model.getTimestamp()/1000,
                    model.getDuration(),
                    model.getDataType() );
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchSleep?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();
        String url2 = AppInfo.getServiceUrl()+"/health/auth/setBatchSporadicNap?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();
        // A type of 1 switches to the sporadic-nap endpoint. Every other value, including 0 and
        // negatives, keeps the main sleep endpoint.
        if (type==1)
            url = url2;

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /*######################   批量上传睡眠评分   ######################*/
    public void setBatchSleepScore(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            // This early failure uses a message tagged with its category, unlike the other
            // uploads. The errid is still 200.
            callBack.onFail(200,"【睡眠评分】没有数据需要上传");
            return;
        }
        List<HttpSleepScoreModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // The score is stored as text in value3. A null or empty string is sent as 0. Any
            // other text goes through Integer.parseInt, so a value such as "85.5" or "abc" throws
            // NumberFormatException on the caller's thread before any request is built, and no
            // callback is invoked.
            String score = model.getValue3();
            int score2 = 0;
            if (!TextUtils.isEmpty(score))
                score2 = Integer.parseInt(score);
            // The argument order is mixed: value2 goes second as an int, the parsed score goes
            // third, and value1 goes last as an int. Keep this order if the model's constructor
            // changes.
            HttpSleepScoreModel hm = new HttpSleepScoreModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue2(),
                    score2,
                    (int)model.getValue1());
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchSleepScore?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    /*######################   批量上传疲劳   ######################*/
    public void setBatchTire(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpTireModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // Same mapping as heartbeat and oxygen: seconds, value1 truncated to int, and the
            // fixed 3.
            HttpTireModel hm = new HttpTireModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue1(),
                    3 );
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchTire?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /*######################  批量上传met   ######################*/
    public void setBatchMett(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpMettModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // Unlike the neighbouring uploads, the third constructor argument here is 2, not 3.
            HttpMettModel hm = new HttpMettModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue1(),
                    2 );
            list.add(hm);
        }
        // The path ends in setBatchMet, while the method and model names use Mett.
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchMet?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    /*######################   批量上传血压   ######################*/

    public void setBatchBloodPressure(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpBloodPressureModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // Two readings are sent per record, value1 then value2, each truncated to int,
            // followed by the fixed 3.
            HttpBloodPressureModel hm = new HttpBloodPressureModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue1(),
                    (int)model.getValue2(),
                    3 );
            list.add(hm);
        }
        // This blood-pressure method posts to the path setBatchPressure. The method named
        // setBatchPressure below posts to setBatchPressure2. Keep the two paths apart when editing
        // either method.
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchPressure?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /*######################   批量上传压力   ######################*/

    public void setBatchPressure(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpPressureModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // A single reading, value1 truncated to int, is sent with the fixed 3.
            HttpPressureModel hm = new HttpPressureModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue1(),
                    3 );
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchPressure2?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    /*######################   批量上传免疫   ######################*/
    public void setBatchImmunity(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpImmunitybeatModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // Same shape as the other single-value uploads: seconds, value1 truncated to int, and
            // 3.
            HttpImmunitybeatModel hm = new HttpImmunitybeatModel(
                    model.getTimestamp()/1000,
                    (int)model.getValue1(),
                    3 );
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchImmunity?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    /*######################   批量上传温度   ######################*/

    public void setBatchTemperature(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpTemperatureModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // value1 is passed without an int cast, so any fractional part of the reading is kept,
            // unlike every other value1 upload in this class.
            HttpTemperatureModel hm = new HttpTemperatureModel(
                    model.getTimestamp()/1000,
                    model.getValue1(),
                    3 );
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/health/auth/setBatchTemperature?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }



    /*######################   批量上传步数   ######################*/

    public void setBatchStep(String mac,List<DeviceStepModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        // The formatter is created for each call and used only inside it, so no SimpleDateFormat
        // instance is shared between threads. It formats in the device's default time zone, which
        // decides where one day ends.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // One Date object is reused and re-pointed at each record's timestamp, so the loop does
        // not allocate a new Date per record.
        Date date = new Date();
        List<HttpStepModel> day = new ArrayList<>();
        List<List<HttpStepModel>> list = new ArrayList<>();
        // An empty oldDate marks the first record, which always joins the current group.
        String oldDate = "";
        for (DeviceStepModel model :modelList){
            // Distance is converted to double before dividing by 1000, so 1500 becomes 1.5 rather
            // than being truncated to 1. Step and kcal are passed as stored.
            HttpStepModel hm = new HttpStepModel(
                    model.getTimestamp()/1000,
                    model.getStep(),
                    model.getKcal(),
                    (double) model.getDistance()/1000);

            date.setTime(model.getTimestamp());
            String dayStr = sdf.format(date);
            // A new group starts each time the day differs from the previous record's day.
            // Grouping therefore follows runs of consecutive records, not distinct days. For days
            // A, A, B, A the result is [[A,A],[B],[A]], so the input should be sorted by time to
            // get one group per day.
            if (!TextUtils.isEmpty(oldDate) && !oldDate.equals(dayStr)){
                if (!day.isEmpty()){
                    list.add(day);
                }
                day = new ArrayList<>();
                day.add(hm);
            }else {
                day.add(hm);
            }
            // The day is remembered after every record, so the next comparison is always against
            // the record just before it.
            oldDate = dayStr;
        }
        // The last run is still held in day when the loop ends and has to be appended here, or the
        // most recent day would never be sent.
        if (!day.isEmpty()){
            list.add(day);
        }
        // Unlike the other uploads, the body here is a JSON array of arrays, with one inner array
        // per run of same-day records.
        String url = AppInfo.getServiceUrl()+"/movement/auth/updateEdayStepData?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /*######################   批量上传运动时间   ######################*/

    public void setBatchSportTime(String mac,int type,List<DeviceStepModel> modelList,OnSetBatchDataCallBack callBack){
        // Same synchronous onFail(200) for a null or empty list.
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpSportTimeModel> list = new ArrayList<>();
        for (DeviceStepModel model :modelList){
            // A type of 2 sends each record's sport time. Any other type sends its active time
            // instead. The type value is also written into every element, so the server sees which
            // field the duration came from.
            if (2 == type) {
                HttpSportTimeModel hm = new HttpSportTimeModel(
                        type,
                        model.getTimestamp() / 1000,
                        model.getSportTime());
                list.add(hm);
            }else {
                HttpSportTimeModel hm = new HttpSportTimeModel(
                        type,
                        model.getTimestamp() / 1000,
                        model.getActiveTime());
                list.add(hm);
            }
        }
        // Both duration kinds go to the same endpoint. They are told apart only by the type
        // carried in each element.
        String url = AppInfo.getServiceUrl()+"/movement/auth/uploadActiveDuration?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /*######################   批量上传跑步能力   ######################*/
    public void setBatchRunAbility(String mac,List<DeviceOtherDataModel> modelList,OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpRunAbilityModel> list = new ArrayList<>();
        for (DeviceOtherDataModel model :modelList){
            // Both values are handed over unconverted, apart from the timestamp in seconds. value1
            // carries the ability value and value3 the level.
            HttpRunAbilityModel hm = new HttpRunAbilityModel(
                    model.getTimestamp() / 1000,
                    model.getValue1(),//跑步能力值
                    model.getValue3()//跑步能力等级
            );
            list.add(hm);
        }
        String url = AppInfo.getServiceUrl()+"/movement/auth/setBatchRunAbility?mac="+mac+"&offSet="+ TimeUtils.getTimeZone();
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }



    /**
     * 上传手环的运动数据
     * appTime 当前秒
     */
    public void setBatchBraceletDatas(String mac, List<BandSportModel> modelList, OnSetBatchDataCallBack callBack){
        if (null == modelList || modelList.isEmpty()){
            callBack.onFail(200,"没有数据需要上传");
            return;
        }
        List<HttpSportModel> list = new ArrayList<>();
        for (BandSportModel model :modelList){
            // Each band record is passed whole to the HttpSportModel constructor, which does all
            // of the field mapping for this upload.
            list.add(new HttpSportModel(model));
        }
        // The query also carries appTime, the current time in whole seconds taken when the URL is
        // built. For example, a build at 1700000000500 ms sends appTime=1700000000. The values are
        // joined with String.format, again without URL encoding.
        String url = String.format("%s/movement/auth/batchBraceletDatas?appTime=%s&mac=%s&offSet=%s",
                AppInfo.getServiceUrl(),
                System.currentTimeMillis()/1000,
                mac,
                TimeUtils.getTimeZone());
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                callBack.onSuccess();
                            }else {
                                callBack.onFail(code,StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        }catch (Exception e){
                            callBack.onFail(-100,StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }



    /**
     * Receives the result of one upload. The errid values produced here are 200 for an empty input
     * list, 10001 for a transport error, -100 for an unreadable reply, and any other value for a
     * non-200 code sent by the server.
     */
    public interface OnSetBatchDataCallBack{
        void onSuccess();
        void onFail(int errid, String errMsg);

    }
}
