/*
 * Fetches AGNSS file data and exchanges a software activation code with a remote service.
 * getAGNSSFile follows the callback pattern of the other request classes but treats code 1 as
 * success. getActivateCode takes no callback: when the reply has status 0, it decodes the returned
 * code and hands the bytes to DataSendManager.sendActivateCode.
 */
package com.evdevan.xunoversea.mibrofit.base.net;

import android.util.Base64;

import com.google.gson.Gson;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.builder.GetBuilder;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class BaseFunctionNet {
    //获取AGNSS文件数据
    public void getAGNSSFile(String type, int day, final OnGetAGNSSFileCallBack callBack){
        // Built in steps rather than one chain, so the optional day parameter can be added before
        // build(). The country code comes from the SIM, and the session token travels as the sid
        // query parameter, not as a header.
        GetBuilder requestBuilder = OkHttpUtils.get()
                .url(AppInfo.getBaseUrl() + "/agnss")
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("type", type)
                .addParams("ccode", CommonUtils.getCountryBySim(MyBaseApp.getContext()))
                .addParams("sid", UserDao.getToken());
        // A day of 0 leaves the parameter out of the query entirely. Any other value, including a
        // negative one, is sent as its decimal text, so 3 becomes "3".
        if(day!=0){
            requestBuilder.addParams("day", Integer.toString(day));
        }

        requestBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // This endpoint signals success with code 1, unlike the 200 checked by
                            // the other requests. Using the 200 check here would turn every
                            // success into onFail.
                            if (code != 1) {
                                String msg = StringDao.getErrorMsg(code, jsonObject.getString("msg"));
                                callBack.onFail(code, msg);
                            } else {
                                String data = jsonObject.getString("data");
                                callBack.onSuccess(data);
                            }
                        }catch (Exception e){
                            // -100 covers a body that is not JSON or lacks code, msg or data.
                            callBack.onFail(-100,
                                    StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    //获取软件激活信息
    public void getActivateCode(byte[] data){
        // NO_WRAP yields a single-line Base64 string with no trailing newline, ready to go inside
        // the JSON body.
        String msg = Base64.encodeToString(data, Base64.NO_WRAP);
        Map<String, Object> param = new HashMap<>();
        param.put("type", 1);
        param.put("code", msg);
        // A fixed absolute endpoint, not built from AppInfo like the other requests, so changing
        // the service host does not move this call.
        String url = "https://api.vendor.example/baseservice/softlib/activeCheck";
        OkHttpUtils.postString()
                .url(url)
                .addHeader("authorization", String.valueOf(UserDao.getUid()))
                .content(new Gson().toJson(param))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XunLogUtil.e("getActivateCode Exception : "+e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XunLogUtil.e("getActivateCode response : "+response);
                        try {
                            // Only status 0 leads anywhere. Other statuses are dropped silently,
                            // and a body lacking status, result or code throws into the catch
                            // below.
                            int status = new JSONObject(response).getInt("status");
                            if(status == 0){
                                // The response is parsed a second time here. result.code is Base64
                                // text, decoded back to raw bytes with the same NO_WRAP flag used
                                // for encoding.
                                byte[] code = Base64.decode(new JSONObject(response)
                                        .getJSONObject("result")
                                        .getString("code"),
                                        Base64.NO_WRAP);
                                // The decoded bytes are passed on as received, with no length or
                                // content check first.
                                DataSendManager.sendActivateCode(code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Delivers getAGNSSFile's outcome: onFail with a code and message, or onSuccess with the data
     * field as a string.
     */
    public interface OnGetAGNSSFileCallBack{
        void onFail(int errCode, String errMsg);
        void onSuccess(String data);
    }
}
