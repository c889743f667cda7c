/*
 * Sends GET requests with the user token to the app's service for world clock and sport type data,
 * parses the JSON envelope and reports each result to a per-request callback interface. Every URL
 * starts with AppInfo.getServiceUrl(). A response counts as success only when its "code" field is
 * 200; "data" is then read as an int version or as a JSON array that Gson maps into model objects.
 * Transport errors, non-200 codes and parse exceptions all end in onFail with code 10001 and the
 * same localized message, so callers cannot tell these cases apart. getSportList also saves the
 * raw response body in preferences, keyed by Bluetooth name.
 */
package com.evdevan.module.settingwatch.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.builder.GetBuilder;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingWatchNet {

    /**
     * Callback for getWorldClockVersion; onSuccess receives the int read from the response's data
     * field.
     */
    public interface OnGetWorldClockVersionCallBack {
        /**
         * 获取失败
         */
        void onFail(int errCode, String errInfo);

        void onSuccess(int version);
    }

    /**
     * 获取世界时钟版本号
     */
    public void getWorldClockVersion(final OnGetWorldClockVersionCallBack callBack) {
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/sys/worldClock/version")
                .addHeader("token", UserDao.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures reported by the HTTP callback library land here and get the same code
                // and message as a bad response body.
                callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                // If the body is not JSON, or has no int "code" or "data", the exception is
                // printed and onFail is called.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws when "code" is absent or not numeric, and the catch below
                    // turns that into onFail.
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        return;
                    }
                    int data = jsonObject.getInt("data");
                    callBack.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });
    }


    /**
     * Callback for getWorldClockList; onSuccess receives the list parsed from the response's data
     * array.
     */
    public interface OnGetWorldClockListCallBack {
        /**
         * 获取失败
         */
        void onFail(int errCode, String errInfo);

        void onSuccess(List<WorldClockModel> data);
    }

    /**
     * 获取世界时钟列表
     */
    public void getWorldClockList(final String mac, final String search, final OnGetWorldClockListCallBack callBack) {
        // Every query carries the UI language as locale, the device MAC as given and the fixed
        // type value "2".
        GetBuilder getBuilder = OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/sys/worldClock").addHeader("token", UserDao.getToken()).addParams("locale", LocaleUtil.getLanguage()).addParams("mac", mac).addParams("type", "2");

        // TextUtils.isEmpty is true for both null and "", so the city filter is sent only for a
        // non-empty search term. Otherwise the query goes out with no city parameter.
        if (!TextUtils.isEmpty(search)) {
            getBuilder.addParams("city", search);
        }

        getBuilder.build().execute(new StringCallback() {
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
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        return;
                    }
                    // getJSONArray throws if data is missing or is not an array, and that also
                    // ends in onFail. The array is turned back into text so Gson can map it
                    // through the TypeToken to List<WorldClockModel>.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<WorldClockModel> data = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<WorldClockModel>>() {
                    }.getType());
                    callBack.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });
    }

    /****************************************************运动点配置列表*********************************************************/
    public interface OnGetSportListVersionCallBack {
        /**
         * 获取失败
         */
        void onFail(int errCode, String errInfo);

        void onSuccess(int version);
    }

    /**
     * 获取运动项目版本号
     */
    public void getSportListVersion(String bluetoothName, String mac, final OnGetSportListVersionCallBack callBack) {
        // Same envelope handling as getWorldClockVersion, but the device is identified by
        // Bluetooth name and MAC, and no locale is sent.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/movement/auth/getMovementTypeVer")
                .addHeader("token", UserDao.getToken())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .build().execute(new StringCallback() {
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
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        return;
                    }
                    int data = jsonObject.getInt("data");
                    callBack.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });
    }

    public interface OnGetSportListCallBack {
        void onFail(int errCode, String errInfo);

        void onSuccess(List<MovementTypeModel> movementTypeList);
    }

    /**
     * 获取运动点列表
     */
    public void getSportList(final String bluetoothName, String mac, final OnGetSportListCallBack callBack) {
        // Unlike the sport version request, this one also adds the locale parameter.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/movement/auth/getMovementTypeList").addHeader("token", UserDao.getToken()).addParams("locale", LocaleUtil.getLanguage()).addParams("bluetoothName", bluetoothName).addParams("mac", mac)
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
                                callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                                return;
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // After the array parses, the whole response string is cached, not the
                            // parsed list. The key is "sp_key_sport_list_data" followed by the
                            // Bluetooth name, so each name keeps its own entry. Because the write
                            // comes after parsing, a malformed body never replaces a cached copy.
                            List<MovementTypeModel> data = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MovementTypeModel>>() {
                            }.getType());
                            //缓存数据
                            PreferencesUtils.putString("sp_key_sport_list_data" + bluetoothName, response);
                            callBack.onSuccess(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        }

                    }
                });
    }
}
