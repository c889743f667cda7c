/*
 * Sends device connect, unbind, list, serial-number report and handshake-key requests to
 * AppInfo.getServiceUrl(), each with the user token header, and delivers results asynchronously
 * through the nested callback interfaces. Responses share one shape: a JSON object whose integer
 * code of 200 means success with the payload under data; any other code has its msg passed through
 * StringDao.getErrorMsg. Failures reported to callbacks use fixed codes: 10001 when the request
 * itself errors and -100 when the body cannot be read or mapped. Besides calling back,
 * getUserDeviceList may save a current-device MAC and getDeviceList caches the raw device array in
 * preferences. getDeviceList and getHandShakeKeys reset a request timestamp preference to 0 on
 * transport errors. reportDeviceSn and getHandShakeKeys take no callback and only log or store
 * what comes back.
 */
package com.evdevan.module.bind.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.builder.PostFormBuilder;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.bind.R;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.BindKeysDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BindKeysModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class BindNet {
    /**
     * Builds a JSON body from the arguments plus app locale and SIM country, then posts it to the
     * connect endpoint; on success the data object is returned as a DeviceModel.
     */
    public void addDevice(int equipmentType, String bluetoothName,String mac,String code,String sn,String uuid, String supports,String version,String country,double latitude,double longitude,OnAddDeviceCallBack callBack) {

        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("equipmentType", equipmentType);
        requestBody.put("bluetoothName", bluetoothName);
        requestBody.put("locale", LocaleUtil.getLanguage());
        requestBody.put("ccode",CommonUtils.getCountryBySim(MyBaseApp.getContext()));
        requestBody.put("mac",mac);
        // Optional identifiers are left out of the body entirely when null or empty, because
        // TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(code)){
            requestBody.put("code",code);
        }
        if (!TextUtils.isEmpty(sn)){
            requestBody.put("sn",sn);
        }
        if (!TextUtils.isEmpty(uuid)){
            requestBody.put("uuid",uuid);
        }
        if(!TextUtils.isEmpty(country)){
            requestBody.put("country",country);
        }
        // Coordinates go out as strings and only when both are non-zero, so zero acts as "no
        // location": latitude 0.0 with longitude 12.5 sends neither key.
        if(latitude!=0&&longitude!=0){
            requestBody.put("latitude",Double.toString(latitude));
            requestBody.put("longitude",Double.toString(longitude));
        }
        requestBody.put("version",version);
        requestBody.put("supports",supports);
        requestBody.put("packageName", "com.evdevan.xunoversea.mibrofit");
        requestBody.put("appVersion", "1.6.3.17499");

        // Gson turns the map into a JSON object, so equipmentType stays a number while latitude
        // and longitude arrive as strings.
        Gson gson = new Gson();

        OkHttpUtils.postString()
                .url(AppInfo.getServiceUrl()+"/user/auth/device/connect")
                .addHeader("token", UserDao.getToken())
                .content(gson.toJson(requestBody))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure never reaches the server's code, so the caller gets
                        // 10001 with a fixed localized message.
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getInt throws when code is missing or not numeric, which lands in
                            // the catch below and reports -100.
                            int code = json.getInt("code");
                            if (code == 200) {
                                // A missing or non-object data field throws here, so a 200 without
                                // a usable payload is reported as -100 rather than as success.
                                DeviceModel deviceModel = new Gson().fromJson(json.getJSONObject("data").toString(), DeviceModel.class);
                                callBack.onSuccess(deviceModel);
                            } else {
                                String errorMsg = json.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, errorMsg));
                            }
                        } catch (Exception e) {
                            // This catch also wraps callBack.onSuccess, so an exception thrown
                            // inside the caller's success handler comes back to it as onFail with
                            // -100.
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Unbinds a device with a form POST; version travels in the query string while the other
     * fields are form parameters.
     */
    public void untieDevice(int equipmentType, String bluetoothName, String mac,String uuid,String sn, String version, OnUntieDeviceCallBack callBack) {
        String url =   AppInfo.getServiceUrl() + "/user/auth/device/untie?version=" + version;
        PostFormBuilder post = OkHttpUtils.post()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("equipmentType",Integer.toString(equipmentType))
                .addParams("bluetoothName",bluetoothName)
                .addParams("mac",mac);
        if(!TextUtils.isEmpty(uuid)){
            // The uuid argument is sent under the form key code, and only when non-empty; sn
            // follows the same rule.
            post.addParams("code",uuid);
        }
        if(!TextUtils.isEmpty(sn)){
            post.addParams("sn",sn);
        }
        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("code");
                            if (code == 200) {
                                callBack.onSuccess();
                            }else if (code==30104){
                                // 30104 also counts as a successful unbind
                                callBack.onSuccess();
                            } else{
                                String errorMsg = json.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, errorMsg));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }
    /**
     * Receives the unbind outcome; onSuccess carries no data because the server payload is not
     * read.
     */
    public interface OnUntieDeviceCallBack {
        void onFail(int errorCode, String errorMsg);

        void onSuccess();
    }

    /**
     * Fetches the user's bound devices and may pick one as current before handing the list to the
     * caller.
     */
    public void getUserDeviceList(OnGetUserDeviceListCallBack callBack) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/user/auth/device/list")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("code");
                            if (code == 200) {
                                // TypeToken keeps the generic element type so Gson builds
                                // DeviceModel objects instead of maps.
                                List<DeviceModel> deviceModelList =
                                        new Gson().fromJson(json.getJSONArray("data").toString(),
                                                new TypeToken<List<DeviceModel>>() {
                                                }.getType());
                                // If no last-connected MAC is saved, the first listed device
                                // becomes current: for a list [A, B] with an empty preference, A's
                                // mac and equipmentType are stored before onSuccess runs, so the
                                // caller already sees it set.
                                if (deviceModelList != null&&!deviceModelList.isEmpty()&& TextUtils.isEmpty(PreferencesUtils.getString("last_connection_device_mac"))) {
                                    DeviceDao.putCurrentDeviceMac(deviceModelList.get(0).getMac(),deviceModelList.get(0).getEquipmentType());
                                }

                                // An empty data array reaches the caller as an empty list, with no
                                // current device chosen.
                                callBack.onSuccess(deviceModelList);
                            } else {
                                String errorMsg = json.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, errorMsg));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Fetches the system device list with appSys fixed to 1; callBack may be null, and every path
     * checks it before use.
     */
    public void getDeviceList(final Context context, OnGetUserDeviceListCallBack callBack) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/device/list")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("appSys", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (callBack != null) {
                            callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        }
                        // Only the transport-error path resets the timestamp; a non-200 code or a
                        // parse failure leaves it unchanged.
                        PreferencesUtils.putLong(context, "sp_key_req_data_from_server_timestamp", 0L);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("code");
                            if (code == 200) {
                                // The raw array is cached before Gson conversion, so a conversion
                                // failure still leaves the cache updated while the caller gets
                                // -100.
                                PreferencesUtils.putString("sp_key_bind_device_list", json.getJSONArray("data").toString());
                                List<DeviceModel> deviceModelList =
                                        new Gson().fromJson(json.getJSONArray("data").toString(),
                                                new TypeToken<List<DeviceModel>>() {
                                                }.getType());
                                if (callBack != null) {
                                    callBack.onSuccess(deviceModelList);
                                }
                            } else {
                                if (callBack != null) {
                                    String errorMsg = json.getString("msg");
                                    callBack.onFail(code, StringDao.getErrorMsg(code, errorMsg));
                                }
                            }
                        } catch (Exception e) {
                            if (callBack != null) {
                                callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                            }
                        }
                    }
                });
    }

    /**
     * Receives the connect outcome; onSuccess gets the DeviceModel built from the response data.
     */
    public interface OnAddDeviceCallBack {
        void onFail(int errorCode, String errorMsg);

        void onSuccess(DeviceModel deviceModel);
    }

    /**
     * Shared by both list requests; onSuccess gets the parsed list, which may be empty.
     */
    public interface OnGetUserDeviceListCallBack {
        void onFail(int errorCode, String errorMsg);

        void onSuccess(List<DeviceModel> deviceModelList);
    }

    /**
     * Reports a device serial number with every value in the query string and an empty body; the
     * outcome is only logged.
     */
    public void reportDeviceSn(String uuid,String ccode,String mac,String sn) {
        // The firmware version comes from stored device info looked up by mac; without a record,
        // ver stays null.
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        String ver = null;
        if(deviceInfoModel!=null){
            float otaVersionCode = deviceInfoModel.getOtaVersionCode();
            int tmp = (int) otaVersionCode;
            // Whole-number versions drop the fraction: 3.0f becomes "3" while 3.5f stays "3.5".
            if(otaVersionCode == tmp){
                ver = String.valueOf(tmp);
            }else{
                ver = String.valueOf(otaVersionCode);
            }
        }

        StringBuilder url = new StringBuilder(AppInfo.getServiceUrl() + "/sys/snUpload");
        url.append("?ccode=");
        url.append(ccode);
        url.append("&code=");
        url.append(uuid);
        url.append("&sn=");
        url.append(sn);
        url.append("&locale=");
        url.append(LocaleUtil.getLanguage());
        url.append("&mac=");
        url.append(mac);
        // Location comes from LocationUtils' last fix, not from arguments, and follows the same
        // both-non-zero rule as addDevice.
        if(LocationUtils.getLastLatitude()!=0&&LocationUtils.getLastLongitude()!=0) {
            url.append("&latitude=");
            url.append(LocationUtils.getLastLatitude());
            url.append("&longitude=");
            url.append(LocationUtils.getLastLongitude());
        }
        // A null or empty ver leaves the version parameter out of the URL.
        if (!TextUtils.isEmpty(ver)){
            url.append("&version=");
            url.append(ver);
        }
        url.append("&appVersion=1.6.3.17499");

        OkHttpUtils.postString()
                .url(url.toString())
                .addHeader("token", UserDao.getToken())
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XunLogUtil.e("BleNet reportDeviceSn onError Exception：" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // The code is read but not acted on; a body without it throws, and the
                            // stack trace is printed instead of the response being logged.
                            json.getInt("code");
                            XunLogUtil.e("BleNet reportDeviceSn onResponse : " + response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Downloads handshake keys and saves them through BindKeysDao; the caller gets no result or
     * callback.
     */
    public void getHandShakeKeys(final Context context) {
        OkHttpUtils.postString()
                .url(AppInfo.getServiceUrl() + "/sys/auth/keys")
                .addHeader("token", UserDao.getToken())
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XunLogUtil.e("BleNet getHandShakeKeys onError Exception：" + e.toString());
                        // A transport error resets the same timestamp preference that
                        // getDeviceList resets.
                        PreferencesUtils.putLong(context, "sp_key_req_data_from_server_timestamp", 0L);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            XunLogUtil.e("BleNet getHandShakeKeys onResponse");
                            JSONObject json = new JSONObject(response);
                            int code = json.getInt("code");
                            // Non-200 codes are dropped silently, leaving the stored keys
                            // unchanged.
                            if (code == 200) {
                                List<BindKeysModel> bindKeysModelList =
                                        new Gson().fromJson(json.getJSONArray("data").toString(),
                                                new TypeToken<List<BindKeysModel>>() {
                                                }.getType());
                                // The whole parsed list goes to BindKeysDao.addBindKey in one
                                // call.
                                BindKeysDao.addBindKey(bindKeysModelList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
