/*
 * Builds a GET request for firmware updates and turns the reply into a callback. getDeviceUpdate
 * adds the locale, device and version parameters, skipping optional ones that are unset. The
 * response handler passes a parsed DeviceUpdateModel to onSuccess only when the reply's code is
 * 200. Every other outcome goes to onFail with a code and a message.
 */
package com.evdevan.module.ota.net;

import com.google.gson.Gson;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.builder.GetBuilder;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.ota.R;
import com.evdevan.module.ota.model.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Firmware update query. A transport error gives 10001, a reply whose code is not 200 gives that
 * code (10008: no update), an unreadable reply gives -100.
 */
public class OtaNet {

    public interface OnGetDeviceUpdataCallBack {
        void onSuccess(DeviceUpdateModel model);

        void onFail(int code, String msg);
    }

    /**
     * Asks for the firmware newer than the watch's. A whole version goes out without its decimal
     * point (3.0 as "3"); sn and the band version code are left out when unknown.
     */
    public void getDeviceUpdate(int equipmentType, String bluetoothName, String sn, int bandVersionCode,
                                float otaVersionCode, int runningMode, final OnGetDeviceUpdataCallBack callBack) {
        // The language from the default locale is sent twice, as locale and as localeLanguage.
        String language = Locale.getDefault().getLanguage();
        int whole = (int) otaVersionCode;
        GetBuilder builder = OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/firmware/update")
                .addParams("locale", language)
                .addParams("localeLanguage", language)
                .addParams("bluetoothName", bluetoothName == null ? "" : bluetoothName)
                .addParams("version", otaVersionCode == whole ? String.valueOf(whole) : String.valueOf(otaVersionCode))
                .addParams("equipmentType", String.valueOf(equipmentType))
                .addParams("runningMode", String.valueOf(runningMode));
        // Zero counts as unknown, so no code parameter is sent.
        if (bandVersionCode != 0) {
            builder.addParams("code", String.valueOf(bandVersionCode));
        }
        if (sn != null && !sn.isEmpty()) {
            builder.addParams("sn", sn);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures are always reported as 10001 with a fixed message, and any
                // server reply is ignored.
                callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws if code is missing or not a number, and that exception ends in
                    // the -100 branch below.
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                        return;
                    }
                    // Only the data object is handed to Gson. An exception thrown by onSuccess
                    // itself is also caught below and reported as onFail(-100).
                    callBack.onSuccess(new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DeviceUpdateModel.class));
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }
            }
        });
    }
}
