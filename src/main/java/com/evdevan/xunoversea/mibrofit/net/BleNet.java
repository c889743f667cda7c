/*
 * Lets the older screens keep their calls. The device methods narrow to DeviceNet's longer
 * overloads, each dial method creates a new DialNet and forwards to it, and the firmware check is
 * a request of its own. No result comes back as a return value; each method reports through its
 * callback. Several methods read the current device from DeviceDao and send an empty mac or
 * bluetooth name when none is set.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialMainModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.Get;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The device and dial requests under the name the older screens use: the device calls are
 * DeviceNet's, the dial calls go to DialNet, in the argument forms these screens pass.
 */
public class BleNet extends DeviceNet {

    /**
     * Binds a device with what the older screens know of it; sn, uuid, country and position are
     * left out.
     */
    public void addDevice(String bluetoothName, String mac, String code, String supports, float version,
                          final OnAddDeviceCallBack callBack) {
        // The float version goes through String.valueOf, so 2 arrives as "2.0" and 1.25 as "1.25".
        addDevice(bluetoothName, mac, code, null, null, supports, String.valueOf(version), null, 0, 0, callBack);
    }

    public void untieDevice(String bluetoothName, String mac, String code, String version,
                            final OnUntieDeviceCallBack callBack) {
        // The null goes in the fourth slot of DeviceNet's six-argument untieDevice.
        untieDevice(bluetoothName, mac, code, null, version, callBack);
    }

    /**
     * The callback interfaces here add no methods, so any of them can be handed straight to the
     * matching DialNet call.
     */
    public interface OnGetDialShowCallBack extends DialNet.OnGetDialListCallBack {
    }

    /**
     * The preset dials of the current device.
     */
    public void getDialShow(String code, String bluetoothName, final OnGetDialShowCallBack callBack) {
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        // With no current device, the mac is sent as an empty string, not null.
        new DialNet().getPreSetDialList(code, bluetoothName, deviceModel == null ? "" : deviceModel.getMac(), callBack);
    }

    public interface OnGetDialListCallBack extends DialNet.OnGetDialListCallBack {
    }

    /**
     * One page of the dial market, the dials of all its categories in one list.
     */
    public void getDialList(String code, String bluetoothName, String mac, int pageNum, int pageSize,
                            final OnGetDialListCallBack callBack) {
        // The DialNet callback is adapted here: categories arrive as DialMainModel entries and are
        // flattened for a listener that expects plain DialModel items.
        new DialNet().getDialMainList(code, bluetoothName, mac, null, pageNum, pageSize, null, new DialNet.OnGetDialMainListCallBack() {
            @Override
            public void onSuccess(List<DialMainModel> list) {
                List<DialModel> dials = new ArrayList<>();
                // Category order is kept, and a category whose dial list is null adds nothing. For
                // example, categories holding 3, null and 2 dials give one list of 5.
                for (DialMainModel mainModel : list) {
                    if (mainModel.getDials() != null) {
                        dials.addAll(mainModel.getDials());
                    }
                }
                callBack.onSuccess(dials);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures pass through with DialNet's code and message unchanged.
                callBack.onFail(code, msg);
            }
        });
    }

    public interface OnGetDialdescByIdCallBack extends DialNet.OnGetDialdescByIdCallBack {
    }

    public void getDialdescById(String dialId, String mac, final OnGetDialdescByIdCallBack callBack) {
        new DialNet().getDialdescById(dialId, mac, callBack);
    }

    public interface OnInstallDialCallBack extends DialNet.OnInstallDialCallBack {
    }

    public void installDial(int type, int dialId, int equipmentId, String mac, float price, int sourceType,
                            final OnInstallDialCallBack callBack) {
        new DialNet().installDial(type, dialId, equipmentId, mac, price, sourceType, callBack);
    }

    public interface OnGetCustomizeDialListCallBack extends DialNet.OnGetCustomizeDialListCallBack {
    }

    public void getCustomizeDialList(String code, String bluetoothName, String mac,
                                     final OnGetCustomizeDialListCallBack callBack) {
        new DialNet().getCustomizeDialList(code, bluetoothName, mac, null, callBack);
    }

    public interface OnGetDeviceUpdataCallBack {
        void onSuccess(DeviceUpdataModel model);

        void onFail(int code, String msg);
    }

    /**
     * Asks the firmware service for an update of the current device; code 10008 means none.
     */
    public void getDeviceUpdata(int bandVersionCode, float otaVersionCode, final OnGetDeviceUpdataCallBack callBack) {
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        // Sends a GET with the login token as a header and the locale, the device's bluetooth
        // name, the band code and the OTA version as query parameters. With no device, the
        // bluetooth name is sent empty.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/firmware/update")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", deviceModel == null ? "" : deviceModel.getBluetoothName())
                .addParams("code", String.valueOf(bandVersionCode))
                .addParams("version", String.valueOf(otaVersionCode))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures report 10001 with the generic tip_1026_1 text.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                // Any server code other than 200 is passed on, with the text
                                // StringDao.getErrorMsg picks for that code and the server's msg.
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // Gson maps the data object into DeviceUpdataModel. A missing or
                            // non-object data makes getJSONObject throw, which lands in the catch
                            // below.
                            callBack.onSuccess(new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DeviceUpdataModel.class));
                        } catch (Exception e) {
                            // -100 covers unparseable bodies and missing keys. Because onSuccess
                            // runs inside the same try, an exception thrown from it also ends up
                            // here.
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }
}
