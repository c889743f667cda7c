/*
 * Uploads health and activity records synced from a wearable to the backend, with one public
 * method per kind of reading. Each method turns the stored device records into request models and
 * builds a URL from AppInfo.getServiceUrl(), the device mac and TimeUtils.getTimeZone() as offSet.
 * It then POSTs the list as JSON, with the user token from UserDao in a "token" header. The
 * outcome arrives through one of the two callback interfaces at the end: onSuccess when the JSON
 * reply has code 200, otherwise onFail with a transport, parse, server or no-data code. The class
 * keeps no fields, so calls are independent and need no set order.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.net.HttpTraceModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpBloodPressureModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpHeartbeatModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpImmunitybeatModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpMettModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpOxygenModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpPressureModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSleepModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSportTimeModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpStepModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpTemperatureModel;
import com.evdevan.xunoversea.mibrofit.model.up.HttpTireModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.Is;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class UpHealthDataNet {

    /**
     * Sends heart-rate readings. Every setBatch method below follows the same shape: guard,
     * convert, build the URL, POST, then map the reply onto the callback. The notes here apply to
     * the later methods unless they say otherwise.
     */
    public void setBatchHeartbeat(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        // A null list and an empty list are treated alike. Both skip the network entirely and call
        // onFail at once on the caller's thread, before this method returns, so callers must not
        // assume the callback comes later.
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpHeartbeatModel> httpHeartbeatModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // Device timestamps are in milliseconds and the server models take seconds, so
                // integer division truncates. For example, 1700000000999 becomes 1700000000. The
                // (int) cast drops any fraction of value1, so 72.9 is sent as 72. The trailing 3
                // is a fixed argument for every record.
                HttpHeartbeatModel heartbeatModel = new HttpHeartbeatModel(
                        dataModel.getTimestamp() / 1000,
                        (int) dataModel.getValue1(),
                        3);
                // Records are sent in the order the caller supplied; nothing here sorts or removes
                // duplicates.
                httpHeartbeatModels.add(heartbeatModel);
            }

            // The mac and the time-zone offset go in the query string, not the body. The body
            // carries only the converted list.
            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchHeartbeat" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            // The token is read at call time, so a login change between calls takes effect on the
            // next upload.
            String token = UserDao.getToken();
            // OkHttpUtils.execute with a callback runs the request asynchronously. This method
            // returns before either onError or onResponse runs.
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(httpHeartbeatModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        // Reached on transport failures such as no network or a timeout. The
                        // exception is dropped and the caller sees code 10001 with the localized
                        // text under key "tip_1026_1".
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A reply body that is not JSON, or that lacks an integer "code",
                            // throws here and lands in the catch below as -100.
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                // Success is decided only by the "code" field of the JSON body.
                                // Any other value, including another 2xx, goes to onFail.
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    // The server code is passed through unchanged, and
                                    // StringDao.getErrorMsg picks the text from it and the
                                    // server's "msg". If "msg" is missing, getString throws, and
                                    // the caller gets -100 instead of the server code.
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                // Any exception from parsing or from the callback itself ends
                                // here, so a throwing onSuccess is reported back as an
                                // onFail(-100).
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            // The no-data case reports code 200 through onFail, not onSuccess. A caller that
            // treats 200 as success must check it in onFail. The text is a fixed Chinese literal
            // meaning "no data needs uploading", not a StringDao string.
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends blood-oxygen readings to setBatchOxygen in the same way as the heart-rate upload.
     * value1 is truncated to an int, and 3 is the fixed third argument.
     */
    public void setBatchOxygen(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpOxygenModel> httpOxygenModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // Each record maps one-to-one to an HttpOxygenModel, with the timestamp converted
                // from milliseconds to seconds.
                HttpOxygenModel heartbeatModel = new HttpOxygenModel(
                        dataModel.getTimestamp() / 1000,
                        (int) dataModel.getValue1(),
                        3);
                httpOxygenModels.add(heartbeatModel);
            }

            // The endpoint is the only part of the request that differs from the heart-rate
            // upload.
            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchOxygen" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(httpOxygenModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends sleep segments. sleepType picks the endpoint, and each segment keeps its own duration
     * and dataType from the device record.
     */
    public void setBatchSleep(int sleepType , String mac, final List<DeviceSleepModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpSleepModel> sleepModels = new ArrayList<>();
            for (DeviceSleepModel dataModel : dataModels) {
                // Duration and dataType are copied without casts or unit changes. Only the
                // timestamp is converted, from milliseconds to seconds.
                HttpSleepModel sleepModel = new HttpSleepModel(
                        dataModel.getTimestamp() / 1000,
                        dataModel.getDuration(),
                        dataModel.getDataType());
                sleepModels.add(sleepModel);
            }

            // The regular sleep URL is always built, even when the nap endpoint is chosen below.
            String bulkSleepUrl = AppInfo.getServiceUrl() + "/health/auth/setBatchSleep" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            // Only sleepType equal to 1 routes to setBatchSporadicNap. Any other value, including
            // 0 or negatives, goes to setBatchSleep.
            String url = 1 == sleepType ? (AppInfo.getServiceUrl() + "/health/auth/setBatchSporadicNap" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone()) : bulkSleepUrl;
            String token = UserDao.getToken();
            // Both endpoints get the same JSON list shape. Only the path differs.
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(sleepModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends the readings from value1 to setBatchTire, truncated to int with the fixed third
     * argument 3.
     */
    public void setBatchTire(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpTireModel> sleepModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // The conversion is the same as for heart rate: seconds timestamp, int value,
                // constant 3.
                HttpTireModel tireModel = new HttpTireModel(
                        dataModel.getTimestamp() / 1000,
                        (int) dataModel.getValue1(),
                        3);
                sleepModels.add(tireModel);
            }

            // The mac and offSet query parameters are built the same way as in the other uploads.
            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchTire" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(sleepModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends readings to the setBatchMet endpoint. Unlike the other single-value uploads, it passes
     * 2 as the fixed third argument.
     */
    public void setBatchMett(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpMettModel> mettModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // value1 is truncated to int, so 3.7 becomes 3. The constant here is 2, not the 3
                // used elsewhere, so check the server side before changing it.
                HttpMettModel mettModel = new HttpMettModel(
                        dataModel.getTimestamp() / 1000,
                        (int) dataModel.getValue1(),
                        2);
                mettModels.add(mettModel);
            }

            // The path is spelled setBatchMet, which differs from the method name.
            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchMet" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(mettModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends two-value readings. value1 and value2 are each truncated to int, and 3 is passed as
     * the fixed last argument.
     */
    public void setBatchBloodPressure(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpBloodPressureModel> bloodPressureModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // The two values keep their order: value1 goes first, then value2, and the model
                // constructor relies on that order.
                HttpBloodPressureModel pressureModel = new HttpBloodPressureModel(
                        dataModel.getTimestamp() / 1000,
                        (int) dataModel.getValue1(),
                        (int) dataModel.getValue2(),
                        3);
                bloodPressureModels.add(pressureModel);
            }

            // This method uses the path setBatchPressure, while the single-value setBatchPressure
            // method below uses setBatchPressure2. The two are easy to swap by mistake.
            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchPressure" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(bloodPressureModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends single-value readings from value1 to setBatchPressure2, each truncated to int with the
     * fixed third argument 3.
     */
    public void setBatchPressure(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpPressureModel> httpPressureModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // The conversion is the same as for heart rate. Only value1 is read, and any
                // value2 on the record is ignored.
                HttpPressureModel pressureModel = new HttpPressureModel(
                        dataModel.getTimestamp() / 1000,
                        (int) dataModel.getValue1(),
                        3);
                httpPressureModels.add(pressureModel);
            }

            // The trailing 2 in the path is what separates this endpoint from the two-value upload
            // above.
            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchPressure2" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(httpPressureModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends the readings from value1 to setBatchImmunity, truncated to int with the fixed third
     * argument 3.
     */
    public void setBatchImmunity(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpImmunitybeatModel> httpImmunitybeatModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // Each device record becomes one model, with the timestamp converted from
                // milliseconds to seconds.
                HttpImmunitybeatModel immunitybeatModel = new HttpImmunitybeatModel(
                        dataModel.getTimestamp() / 1000,
                        (int) dataModel.getValue1(),
                        3);
                httpImmunitybeatModels.add(immunitybeatModel);
            }

            // Apart from the path, the request matches the other single-value uploads.
            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchImmunity" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(httpImmunitybeatModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends temperature readings to setBatchTemperature. This is the only single-value upload that
     * does not cast value1 to int.
     */
    public void setBatchTemperature(String mac , final List<DeviceOtherDataModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpTemperatureModel> temperatureModels = new ArrayList<>();
            for (DeviceOtherDataModel dataModel : dataModels) {
                // value1 is passed as it is, so any fractional part survives into the JSON. For
                // example, 36.6 stays 36.6 rather than becoming 36.
                HttpTemperatureModel temperatureModel = new HttpTemperatureModel(
                        dataModel.getTimestamp() / 1000,
                        dataModel.getValue1(),
                        3);
                temperatureModels.add(temperatureModel);
            }

            String url = AppInfo.getServiceUrl() + "/health/auth/setBatchTemperature" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(temperatureModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends step counts grouped by calendar day. The body is a JSON array of arrays, one inner
     * array per run of same-day records, and it is sent to updateEdayStepData.
     */
    public void setBatchStep(String mac , final List<DeviceStepModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            // The day key uses the device's default time zone, so records near midnight are
            // grouped by local days, not UTC days.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // One Date object is reused for every record through setTime, which avoids allocating
            // a new Date per record.
            Date date = new Date();
            List<List<HttpStepModel>> listList = new ArrayList<>();
            // Starts empty so the first record cannot trigger a split and simply opens the first
            // group.
            String lastDate = "";
            List<HttpStepModel> stepModels = new ArrayList<>();
            // Group the step records by calendar day
            for (DeviceStepModel dataModel : dataModels) {
                // The model gets the timestamp in seconds. The day grouping below uses the raw
                // millisecond timestamp.
                HttpStepModel stepModel = new HttpStepModel(
                        dataModel.getTimestamp() / 1000,
                        dataModel.getStep());
                // setTime needs milliseconds, which is why it takes the undivided timestamp.
                date.setTime(dataModel.getTimestamp());
                String dateStr = sdf.format(date);
                // A new group starts only when the day differs from the previous record's day.
                // Records must therefore be in time order to get one group per day. For example,
                // days A, A, B, A produce the three groups [A,A], [B] and [A].
                if (!Is.isEmpty(lastDate) && !lastDate.equals(dateStr)) {
                    if (!stepModels.isEmpty()) {
                        listList.add(stepModels);
                    }
                    // A fresh list is created rather than cleared, because the old list is now
                    // held in listList and clearing it would empty the group just stored.
                    stepModels = new ArrayList<>();
                    stepModels.add(stepModel);
                }
                else {
                    stepModels.add(stepModel);
                }
                // Compared against the next record, so grouping depends only on neighbouring
                // records.
                lastDate = dateStr;
            }
            // Flushes the last group, which the loop never adds by itself because a group is only
            // added when a different day follows it.
            if (!stepModels.isEmpty()) {
                listList.add(stepModels);
            }

            String url = AppInfo.getServiceUrl() + "/movement/auth/updateEdayStepData" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(listList))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends per-record durations to uploadActiveDuration. type chooses which duration is read and
     * is also sent inside each model.
     */
    public void setBatchSportTime(String mac , int type, final List<DeviceStepModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpSportTimeModel> httpModels = new ArrayList<>();
            for (DeviceStepModel dataModel : dataModels) {
                HttpSportTimeModel stepModel;
                // type 2 reads getSportTime. Every other value, including 1 and 0, reads
                // getActiveTime. The same type value goes into each model, so all records in one
                // call share it.
                if (2 == type) {
                    stepModel = new HttpSportTimeModel(
                            type,
                            dataModel.getTimestamp() / 1000,
                            dataModel.getSportTime());
                }
                else {
                    stepModel = new HttpSportTimeModel(
                            type,
                            dataModel.getTimestamp() / 1000,
                            dataModel.getActiveTime());
                }

                // Records are sent in the supplied order, with the timestamp converted from
                // milliseconds to seconds.
                httpModels.add(stepModel);
            }

            // type is sent only in the body, not in the URL.
            String url = AppInfo.getServiceUrl() + "/movement/auth/uploadActiveDuration" + "?mac=" + mac + "&offSet=" + TimeUtils.getTimeZone();
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(httpModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends workout records to batchBraceletDatas. Each BandSportModel is handed whole to the
     * HttpSportModel constructor, which decides the fields sent.
     */
    public void setBatchBraceletDatas(String mac , final List<BandSportModel> dataModels, final OnSetBatchDataCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpSportModel> httpModels = new ArrayList<>();
            for (BandSportModel dataModel : dataModels) {
                // The conversion is one-to-one; nothing is filtered or merged here.
                HttpSportModel httpSportModel = new HttpSportModel(dataModel);
                httpModels.add(httpSportModel);
            }

            // appTime is the phone's current time in whole seconds at the moment the URL is built,
            // not a time taken from the records. The parameters fill the %s slots in order:
            // service URL, appTime, mac, offSet.
            String url = String.format("%s/movement/auth/batchBraceletDatas?appTime=%s&mac=%s&offSet=%s",
                    AppInfo.getServiceUrl(),
                    System.currentTimeMillis() / 1000,
                    mac,
                    TimeUtils.getTimeZone());
            String token = UserDao.getToken();
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(new Gson().toJson(httpModels))
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    callBack.onSuccess();
                                }
                                else {
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * Sends trace records to the same batchBraceletDatas endpoint as the workout upload. It uses
     * longer timeouts and returns the server's "data" string through its own callback type.
     */
    public void setIntegrationData(String mac , final List<BandTraceModel> dataModels, final OnSetIntegrationCallBack callBack){
        if (dataModels != null && !dataModels.isEmpty()) {
            List<HttpTraceModel> httpModels = new ArrayList<>();
            for (BandTraceModel dataModel : dataModels) {
                // Each BandTraceModel is wrapped by the HttpTraceModel constructor, one model per
                // record.
                HttpTraceModel httpSportModel = new HttpTraceModel(dataModel);
                httpModels.add(httpSportModel);
            }

            // The JSON is built once so the same string can be both logged and sent.
            String content = new Gson().toJson(httpModels);
            // The whole payload is written to the log at error level on every call, so long traces
            // produce large log lines.
            XunLogUtil.e("DeviceTraceUtil content : " + content);

            // This URL is built exactly as in setBatchBraceletDatas, with appTime set to the
            // current time in seconds.
            String url = String.format("%s/movement/auth/batchBraceletDatas?appTime=%s&mac=%s&offSet=%s",
                    AppInfo.getServiceUrl(),
                    System.currentTimeMillis() / 1000,
                    mac,
                    TimeUtils.getTimeZone());
            String token = UserDao.getToken();
            // Each timeout is 20000 ms, so a slow connect, write or read can take up to 20 seconds
            // before onError reports 10001.
            OkHttpUtils.postString()
                    .url(url)
                    .addHeader("token", token)
                    .content(content)
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .connTimeOut(20_000)
                    .readTimeOut(20_000)
                    .writeTimeOut(20_000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    // When "data" is missing, getString throws and the catch
                                    // reports -100, even though the server answered 200.
                                    callBack.onSuccess(object.getString("data"));
                                }
                                else {
                                    // Non-200 replies are handled the same way as in the batch
                                    // uploads, through StringDao.getErrorMsg with the server code.
                                    callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
        else {
            // The same no-data rule as the other uploads applies here: code 200 is reported
            // through onFail, with no data string delivered.
            callBack.onFail(200, "没有数据需要上传");
        }
    }

    /**
     * The result contract for every setBatch method. Exactly one of the two methods is called per
     * upload, unless onSuccess itself throws, in which case onFail(-100) follows it.
     */
    public interface OnSetBatchDataCallBack {
        void onSuccess();
        /**
         * errorType is 10001 for transport errors, -100 for parse or callback exceptions, 200 when
         * there was nothing to send, and otherwise the server's own code.
         */
        void onFail(int errorType, String msg);
    }

    /**
     * The result contract for setIntegrationData. It differs from the batch contract only in that
     * success carries the server's "data" field as a string.
     */
    public interface OnSetIntegrationCallBack {
        void onSuccess(String data);
        /**
         * errorType uses the same codes as the batch callback: 10001, -100, 200, or the server's
         * code.
         */
        void onFail(int errorType, String msg);
    }

}
