/*
 * Fetches the banner list from the service with a GET request that carries the user's token as a
 * header and the app language as a parameter. The result is reported through
 * OnGetBannerListCallBack. A transport error reports 10001, a body code other than 200 reports
 * that code with the server message, and a body that cannot be read reports -100. On success the
 * "data" array is parsed into XunBannerBean objects.
 */
package com.evdevan.module.settingwatch.banner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class BannerNet {

    /**
     * Error codes passed to onFail are 10001 when the request fails, -100 when the body cannot be
     * parsed, and otherwise the code the server put in the body.
     */
    public interface OnGetBannerListCallBack {
        void onFail(int code, String errMsg);
        void onSuccess(List<XunBannerBean> bannerList);
    }

    public void getBannerList(OnGetBannerListCallBack callBack) {
        String bannerListActionUrl = AppInfo.getServiceUrl() + "/sys/equipmentBanner";
        OkHttpUtils.get()
                .url(bannerListActionUrl)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int requestCode) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is decided by the "code" field in the JSON body, not the
                            // HTTP status. A missing field throws JSONException, which the catch
                            // below reports as -100.
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // "data" must be a JSON array. The TypeToken keeps the element type,
                            // so Gson builds XunBannerBean objects rather than generic maps.
                            List<XunBannerBean> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<XunBannerBean>>() {}.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            // Any exception raised inside the try, including one thrown from
                            // onSuccess, reaches this branch.
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }
}
