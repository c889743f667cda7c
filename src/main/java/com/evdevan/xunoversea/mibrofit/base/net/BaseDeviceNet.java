/*
 * Sends two device-related requests to the host from AppInfo.getServiceUrl(). getDownloadQr reads
 * a JSON envelope and reports either the data string or an error through OnGetDownloadQrCallBack.
 * uploadShareStatistics posts a report and only logs transport failures.
 */
package com.evdevan.xunoversea.mibrofit.base.net;

import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class BaseDeviceNet {

    //获取下载地址二维码
    public void getDownloadQr(final OnGetDownloadQrCallBack callBack){
        // A GET with only the current language as a query parameter. Every path below calls
        // callBack, so it must be non-null.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/code/download")
                .addParams("locale", LocaleUtil.getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 10001 marks a transport failure, as distinct from a server error code or
                        // the -100 parse failure below.
                        callBack.onFail(10001,
                                StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Any code other than 200 counts as a server-side failure, and the
                            // server message is run through StringDao.getErrorMsg together with
                            // that code.
                            if (code != 200) {
                                String msg = StringDao.getErrorMsg(code, jsonObject.getString("msg"));
                                callBack.onFail(code, msg);
                            } else {
                                String data = jsonObject.getString("data");
                                callBack.onSuccess(data);
                            }
                        }catch (Exception e){
                            // Reached when the body is not JSON or lacks code, msg or data. It
                            // also catches anything thrown by the callback's onSuccess, in which
                            // case onFail follows.
                            callBack.onFail(-100,
                                    StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    //上报商店分享数据
    public void uploadShareStatistics(String mac){
        // Fire-and-forget, with no callback. appTime is the current time in whole seconds, and
        // offset is the local time zone from TimeUtils.
        OkHttpUtils.post()
                    .url(AppInfo.getServiceUrl() + "/user/shareStatistics")
                    .addParams("mac", mac)
                    .addParams("appTime", String.valueOf(System.currentTimeMillis()/1000))
                    .addParams("offset", String.valueOf(TimeUtils.getTimeZone()))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            XunLogUtil.e("[商店评分引导]上报分享数据 异常="+e.getMessage());
                        }

                        // The body is not read; only the transport errors above are reported.
                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });
    }

    /**
     * Receives either onFail with a code and message or onSuccess with the raw data string.
     */
    public interface OnGetDownloadQrCallBack{
        void onFail(int errCode, String errMsg);
        void onSuccess(String data);
    }
}
