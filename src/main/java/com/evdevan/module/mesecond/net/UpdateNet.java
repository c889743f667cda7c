/*
 * Asks the service whether a newer app build exists for the running version code and language. The
 * result comes back as a decoded AppUpdateModel or as a failure code on OnCheckApkCallBack.
 * checkApkUpdate sends a GET with no token, and its handler unwraps the code/data envelope before
 * decoding.
 */
package com.evdevan.module.mesecond.net;

import com.google.gson.Gson;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.model.UpdateModel.AppUpdateModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;

import leo.work.support.Support.Common.Get;

import okhttp3.Call;

import org.json.JSONObject;

public class UpdateNet {

    public void checkApkUpdate(OnCheckApkCallBack callBack) {
        int versionCode = Get.getAppVersionCode();
        String lang = LocaleUtil.getLanguage();
        // Version and language go into the path, not the query: version code 42 with language "en"
        // gives /sys/checkapk/42/en.
        String url = AppInfo.getServiceUrl() + String.format("/sys/checkapk/%s/%s", versionCode, lang);
        OkHttpUtils.get()
                .url(url)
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
                            // A non-200 code is forwarded as it is. By contrast, 10001 above means
                            // the request itself failed, and -100 below means the body could not
                            // be parsed or decoded.
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // data must be a JSON object. If it is missing, getJSONObject throws
                            // and the call lands in the -100 branch.
                            Object data = jsonObject.getJSONObject("data");
                            AppUpdateModel model = new Gson().fromJson(data.toString(), AppUpdateModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    public interface OnCheckApkCallBack {

        void onSuccess(AppUpdateModel model);

        void onFail(int code, String msg);
    }
}
