/*
 * Wraps the device calls to the app's backend: listing supported Bluetooth names, connecting and
 * unbinding a device, the user's and the system's device lists, firmware update lookup,
 * serial-number reporting and fetching handshake keys. Each method builds a URL from
 * AppInfo.getServiceUrl(), sends it asynchronously through OkHttpUtils with a StringCallback, and
 * parses a JSON reply whose "code" must be 200 (unbinding also accepts 30104) before reading
 * "data". Listener-based methods report transport errors as 10001, unparsable replies as -100 and
 * other server codes as they come. Some replies are also cached through PreferencesUtils or
 * BindKeysDao.
 */
package com.evdevan.xunoversea.mibrofit.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.BindKeysDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.BindKeysModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, so one instance holds no state between calls and its methods may be called in any
 * order.
 */
public class DeviceNet {

    /**
     * onSuccess gets the reply's "data" value as a string, not parsed any further.
     */
    public interface OnGetBluetoothNameListCallBack {
        void onSuccess(String data);

        void onFail(int code, String msg);
    }

    /**
     * Sends no token header, only the locale, so it can run before the user is logged in.
     */
    public void getBluetoothNameList(final OnGetBluetoothNameListCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/sys/device/bluetoothNameList";
        // "locale" is the language code of Get.getLanguage(), the same value every request here
        // sends.
        OkHttpUtils.get().url(url).addParams("locale", Get.getLanguage().getLanguage())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 10001 marks a failure before any reply was read, set apart from server codes and
                // from the -100 parse failure below.
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Any code but 200 goes to onFail with the text StringDao.getErrorMsg picks
                    // from the code and the server's "msg".
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                        return;
                    }
                    // A reply without "data" makes getString throw, which ends in the catch below
                    // as -100.
                    callBack.onSuccess(jsonObject.getString("data"));
                } catch (Exception e) {
                    // Also catches anything thrown inside callBack.onSuccess, in which case onFail
                    // runs after onSuccess has already been called.
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    public interface OnAddDeviceCallBack {
        void onSuccess(DeviceModel deviceModel);

        void onFail(int code, String msg);
    }

    /**
     * bluetoothName, mac, version and supports are always put in the body; code, sn, uuid, country
     * and the coordinates only when present.
     */
    public void addDevice(String bluetoothName, String mac,
                          String code, String sn,
                          String uuid, String supports,
                          String version, String country,
                          double latitude, double longitude,
                          final OnAddDeviceCallBack callBack) {
        // These parameters go out as one JSON object body, not as form fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("bluetoothName", bluetoothName);
        params.put("locale", Get.getLanguage().getLanguage());
        // "ccode" is the country read from the SIM, sent apart from the caller's "country".
        params.put("ccode", CommonUtil.getCountryBySim(MyApp.getContext()));
        params.put("mac", mac);
        // Null or empty code, sn, uuid and country leave their keys out of the body.
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        if (!TextUtils.isEmpty(sn)) {
            params.put("sn", sn);
        }
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        }
        if (!TextUtils.isEmpty(country)) {
            params.put("country", country);
        }
        // Coordinates go only when both are non-zero: latitude 0.0 with longitude 12.5 sends
        // neither key.
        if (latitude != 0 && longitude != 0) {
            params.put("latitude", Double.toString(latitude));
            params.put("longitude", Double.toString(longitude));
        }
        params.put("version", version);
        params.put("supports", supports);
        // Package name and app version are fixed literals, not read from the installed package.
        params.put("packageName", "com.evdevan.xunoversea.mibrofit");
        params.put("appVersion", "4.12.29");
        String url = AppInfo.getServiceUrl() + "/user/auth/device/connect";

        // The login token from UserDao goes as a "token" header, with the body typed
        // application/json.
        OkHttpUtils.postString().url(url).addHeader("token",
                UserDao.getToken()).content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                        return;
                    }
                    // "data" must be a JSON object; Gson maps it onto DeviceModel, and an array or
                    // missing value ends in the catch as -100.
                    JSONObject object = jsonObject.getJSONObject("data");
                    DeviceModel deviceModel = new Gson().fromJson(object.toString(), DeviceModel.class);
                    callBack.onSuccess(deviceModel);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    public interface OnUntieDeviceCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * version rides in the query string, concatenated as given, while the other values go as form
     * fields.
     */
    public void untieDevice(String bluetoothName,
                            String mac,
                            String code, String sn,
                            String version,
                            final OnUntieDeviceCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/user/auth/device/untie?version=" + version;
        // The form builder is kept in a variable so code and sn can be added only when non-empty
        // before build().
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac);
        if (!TextUtils.isEmpty(code)) {
            postFormBuilder.addParams("code", code);
        }
        if (!TextUtils.isEmpty(sn)) {
            postFormBuilder.addParams("sn", sn);
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // 30104 is treated like 200, so onSuccess also runs for that server code.
                    if (code != 200 && code != 30104) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    public interface OnGetUserDeviceListCallBack {
        void onSuccess(List<DeviceModel> list);

        void onFail(int code, String msg);
    }

    /**
     * Reads the devices bound to the logged-in user, needing the token.
     */
    public void getUserDeviceList(final OnGetUserDeviceListCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/user/auth/device/list";
        OkHttpUtils.get().url(url).addHeader("token", UserDao.getToken()).addParams("locale", Get.getLanguage().getLanguage())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                        return;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<DeviceModel> list = new Gson().fromJson(jsonArray.toString(),
                            new TypeToken<List<DeviceModel>>() {
                            }.getType());
                    // Seeds "last_connection_device_mac" with the first listed device only when no
                    // MAC is stored: empty preference and list [A, B] stores A's MAC; an already
                    // stored MAC is left alone.
                    if (null != list && !list.isEmpty() && Is.isEmpty(PreferencesUtils.getString("last_connection_device_mac"))) {
                        PreferencesUtils.putString("last_connection_device_mac", list.get(0).getMac());
                    }
                    callBack.onSuccess(list);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }


    /**
     * Unlike the other listener methods, callBack may be null: every call on it is guarded, so
     * this can run only to refresh the cache. context is used only for the timestamp write.
     */
    public void getDeviceList(final Context context, final OnGetUserDeviceListCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/sys/device/list";
        OkHttpUtils.get().url(url).addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != callBack) {
                    callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        if (null != callBack) {
                            callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                        }
                        return;
                    }
                    // The raw "data" array is cached before Gson parses it, so the cache is
                    // updated even when parsing then fails and onFail is called.
                    PreferencesUtils.putString("sp_key_bind_device_list",
                            jsonObject.getJSONArray("data").toString());
                    List<DeviceModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                            new TypeToken<List<DeviceModel>>() {
                            }.getType());
                    if (null != callBack) {
                        callBack.onSuccess(list);
                    }
                    // Written after onSuccess, so if the callback throws, the catch reports -100
                    // and no timestamp is stored. getHandShakeKeys writes the same key.
                    PreferencesUtils.putLong(context, "sp_key_req_data_from_server_timestamp", System.currentTimeMillis());
                } catch (Exception e) {
                    if (null != callBack) {
                        callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                    }
                }
            }
        });
    }

    public interface OnGetDeviceUpdataCallBack {
        void onSuccess(DeviceUpdateModel deviceUpdateModel);

        void onFail(int code, String msg);
    }

    /**
     * Sends no token header. deviceSn goes out as "code" and code goes out as "sn", the names
     * swapped against the parameters.
     */
    public void getDeviceUpdate(String bluetoothName, String code, int deviceSn, float version,
                                final OnGetDeviceUpdataCallBack callBack) {
        String url = AppInfo.getServiceUrl()+"/sys/firmware/update";
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url)
                .addParams("locale",Get.getLanguage().getLanguage())
                .addParams("localeLanguage",Get.getLanguage().getLanguage())
                .addParams("bluetoothName",bluetoothName);
        // A whole-number version is sent without a fraction (3.0 becomes "3"); any other value is
        // formatted by MathUtils.formatFloat(version, 2, 1).
        int iVersion = (int) version;
        getBuilder = getBuilder.addParams("version", version == iVersion ? String.valueOf(iVersion) : MathUtils.formatFloat(version, 2, 1));

        // A deviceSn of 0 leaves "code" out of the query.
        if (deviceSn != 0) {
            getBuilder = getBuilder.addParams("code", String.valueOf(deviceSn));
        }
        if (!Is.isEmpty(code)) {
            getBuilder = getBuilder.addParams("sn", code);
        }
        // The band language from BizUtils is added as "braceletLanguage" only when non-empty.
        String bandLanguage = BizUtils.getBandLanguage();
        if (!Is.isEmpty(bandLanguage)) {
            getBuilder = getBuilder.addParams("braceletLanguage", bandLanguage);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                        return;
                    }

                    // "data" must be an object for Gson to map onto DeviceUpdateModel; otherwise
                    // the catch reports -100.
                    JSONObject object = jsonObject.getJSONObject("data");
                    DeviceUpdateModel deviceUpdateModel = new Gson().fromJson(object.toString(), DeviceUpdateModel.class);
                    callBack.onSuccess(deviceUpdateModel);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Has no listener: the reply is only logged. All values are appended to the query string as
     * given, without URL encoding, and the POST body is an empty string.
     */
    public void reportDeviceSn(String code, String ccode, String mac, String sn) {
        String version = null;
        // version comes from the DeviceInfoModel stored for this MAC: 12.0 gives "12", 12.5 gives
        // "12.5", and no stored record leaves it null so "version" is left out.
        DeviceInfoModel deviceInfo = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfo != null){
            float tempVersion = deviceInfo.getOtaVersionCode();
            int temp = (int) tempVersion;
            version = tempVersion == temp ? String.valueOf(temp) : String.valueOf(tempVersion);
        }
        StringBuilder sb = new StringBuilder(AppInfo.getServiceUrl() + "/sys/snUpload");
        sb.append("?ccode=").append(ccode).append("&code=").append(code).append("&sn=").append(sn)
                .append("&locale=").append(Get.getLanguage().getLanguage())
                .append("&mac=").append(mac);

        // Uses the last known fix from LocationUtils, sent only when both latitude and longitude
        // are non-zero.
        if (LocationUtils.getLastLatitude() != 0.0 && LocationUtils.getLastLongitude() != 0.0) {
            sb.append("&latitude=").append(LocationUtils.getLastLatitude())
                    .append("&longitude=").append(LocationUtils.getLastLongitude());
        }
        if (!TextUtils.isEmpty(version)) {
            sb.append("&version=").append(version);
        }
        // Same fixed app version literal as addDevice.
        sb.append("&appVersion=4.12.29");
        OkHttpUtils.postString().url(sb.toString()).addHeader("token", UserDao.getToken())
                .content("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XunLogUtil.e("BleNet reportDeviceSn onError Exception：" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read but not acted on; a reply without it throws and only prints
                    // the stack trace.
                    jsonObject.getInt("code");
                    XunLogUtil.e("BleNet reportDeviceSn onResponse : " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the bind keys and stores them through BindKeysDao. There is no callback, so callers
     * cannot tell when or whether the keys arrived.
     */
    public void getHandShakeKeys(final Context context) {
        StringBuilder sb = new StringBuilder(AppInfo.getServiceUrl() + "/sys/auth/keys");
        OkHttpUtils.postString().url(sb.toString()).addHeader("token", UserDao.getToken())
                .content("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XunLogUtil.e("BleNet getHandShakeKeys onError Exception：" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // the response carries the bind keys, so its body is not logged
                    XunLogUtil.e("BleNet getHandShakeKeys onResponse");
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // A non-200 reply is dropped without a log line or any stored data.
                    if (code != 200) {
                        return;
                    }
                    List<BindKeysModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                            new TypeToken<List<BindKeysModel>>() {
                            }.getType());
                    // Keys are stored before the timestamp is written, so a failure in addBindKey
                    // skips the timestamp. The key is shared with getDeviceList, so it holds the
                    // time of whichever of the two last succeeded.
                    BindKeysDao.addBindKey(list);
                    //记录服务器数据返回的时间戳
                    PreferencesUtils.putLong(context, "sp_key_req_data_from_server_timestamp", System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
