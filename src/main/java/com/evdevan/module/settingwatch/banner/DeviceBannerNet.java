/*
 * Fetches the device banner list with one GET request and reports the result through a callback
 * interface. The request carries the user token as a header and the current language as a query
 * parameter. The response is read as JSON, and only a code of 200 leads to onSuccess, with the
 * data array parsed by Gson into banner items. Any other code, a network error or an exception
 * while parsing ends in onFail, with a code and a message for the user.
 */
package com.evdevan.module.settingwatch.banner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.common.language.LocaleUtil;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 设备 Banner
 */
public class DeviceBannerNet {

    public void getBannerList(final OnGetBannerListCallBack callBack) {
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/sys/equipmentBanner")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or transport error reports the fixed code 10001 with a generic
                        // localized tip, not the exception's text.
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                // The TypeToken keeps the generic List type, so Gson builds
                                // DeviceBannerBean items instead of untyped maps.
                                List<DeviceBannerBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<DeviceBannerBean>>() {}.getType());
                                callBack.onSuccess(list);
                            } else {
                                // A server-side failure passes the server's own code on, and gives
                                // StringDao.getErrorMsg that code and the server's msg to choose
                                // the text.
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            // Catches a missing code, data or msg field, malformed JSON and Gson
                            // errors alike. It also catches anything thrown inside
                            // callBack.onSuccess, since that call sits in this try. All of these
                            // report -100 with the same tip a network error uses.
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * In onFail, the code is 10001 for transport errors, -100 for unreadable responses, and
     * otherwise the code the server sent.
     */
    public interface OnGetBannerListCallBack {

        void onSuccess(List<DeviceBannerBean> list);

        void onFail(int code, String msg);
    }

}
