/*
 * Uploads a device's sport records to the server as JSON in one or more POST requests.
 * setBatchBraceletDatas turns each BandSportModel into an HttpSportModel and estimates the
 * serialized size. If the size is within MAX_BRACELET_JSON_LENGTH it posts the whole list at once;
 * otherwise it splits the list into packages under that limit, and postBraceletPackages sends them
 * one after another, each waiting for the previous one to succeed. Every request goes through
 * postBraceletJson, which builds the URL from the service address, the current time in seconds,
 * the mac and the time zone offset, sends the user's token as a header and maps the server reply
 * onto the caller's callback.
 */
package com.evdevan.xunoversea.mibrofit.base.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.common.date.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSportModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class UpSportDataNet {
    private static final String TAG = "UpSportDataNet";
    /**
     * The limit is counted in characters of serialized JSON (3 × 1024 × 1024 = 3,145,728) and
     * compared against String.length(), not bytes.
     */
    private static final int MAX_BRACELET_JSON_LENGTH = 3 * 1024 * 1024;

    public void setBatchBraceletDatas(final String mac, List<BandSportModel> data, final UpHealthDataNet.OnSetBatchDataCallBack callBack) {
        // Null or empty input is reported through onFail with code 200 and a "nothing to upload"
        // message, never through onSuccess, and no request is made.
        if (data == null || data.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpSportModel> httpSportDeviceList = new ArrayList<>();
        for (BandSportModel info : data) {
            httpSportDeviceList.add(new HttpSportModel(info));
        }

        XunLogUtil.e(TAG, "运动记录上报, mac=" + mac + ", count=" + httpSportDeviceList.size() + ", equipmentName=" + httpSportDeviceList.get(0).getEquipmentName());

        // serializeSpecialFloatingPointValues lets NaN or infinite float fields serialize instead
        // of making Gson throw. The same instance is used for estimating, splitting and the final
        // JSON, so the lengths it measures match what is sent.
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        if (estimateBraceletJsonLength(gson, httpSportDeviceList) > MAX_BRACELET_JSON_LENGTH) {
            XunLogUtil.e(TAG, "手环运动数据超过4M, 拆包上报, count=" + httpSportDeviceList.size());
            postBraceletPackages(mac, gson, splitBraceletPackages(gson, httpSportDeviceList), 0, callBack);
            return;
        }

        postBraceletJson(mac, gson.toJson(httpSportDeviceList), callBack);
    }

    /**
     * Sums the length of each record serialized on its own, leaving out the list's brackets and
     * commas. It returns as soon as the running total passes the limit, because the caller only
     * compares the result against it. For example, three records of 1,200,000 characters return
     * 3,600,000 after the third.
     */
    private long estimateBraceletJsonLength(Gson gson, List<HttpSportModel> records) {
        long totalLength = 0;
        for (HttpSportModel model : records) {
            totalLength += gson.toJson(model).length();
            if (totalLength > MAX_BRACELET_JSON_LENGTH) {
                return totalLength;
            }
        }
        return totalLength;
    }

    /**
     * Packs greedily in input order: a record joins the current package unless adding it would
     * pass the limit, in which case the current package is closed first. With records of
     * 2,000,000, 1,000,000 and 500,000 characters, the packages are [2,000,000 + 1,000,000] and
     * [500,000].
     */
    private List<List<HttpSportModel>> splitBraceletPackages(Gson gson, List<HttpSportModel> records) {
        List<List<HttpSportModel>> packages = new ArrayList<>();
        List<HttpSportModel> current = new ArrayList<>();
        long currentLength = 0;

        for (HttpSportModel model : records) {
            long recordLength = gson.toJson(model).length();
            // The isEmpty check makes a single record larger than the limit still form its own
            // package, instead of an empty package being added ahead of it.
            if (!current.isEmpty() && currentLength + recordLength > MAX_BRACELET_JSON_LENGTH) {
                packages.add(current);
                current = new ArrayList<>();
                currentLength = 0;
            }

            current.add(model);
            currentLength += recordLength;
        }

        if (!current.isEmpty()) {
            packages.add(current);
        }

        return packages;
    }

    /**
     * Sends packages strictly in order, posting the next one from the previous one's onSuccess, so
     * the recursion runs across asynchronous callbacks. The caller's onSuccess fires once, after
     * the last package. The first failure is passed on, the remaining packages are not sent, and
     * packages already accepted stay uploaded.
     */
    private void postBraceletPackages(final String mac, Gson gson, List<List<HttpSportModel>> packages, int index, UpHealthDataNet.OnSetBatchDataCallBack callBack) {
        if (index >= packages.size()) {
            callBack.onSuccess();
            return;
        }

        String json = gson.toJson(packages.get(index));
        XunLogUtil.e(TAG, "拆包上报手环运动数据, index=" + (index + 1) + ", total=" + packages.size() + ", count=" + packages.get(index).size() + ", length=" + json.length());
        postBraceletJson(mac, json, new UpHealthDataNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                postBraceletPackages(mac, gson, packages, index + 1, callBack);
            }

            @Override
            public void onFail(int id, String msg) {
                callBack.onFail(id, msg);
            }
        });
    }

    private void postBraceletJson(final String mac, String json, final UpHealthDataNet.OnSetBatchDataCallBack callBack) {
        // appTime is in seconds, and offSet is the zone offset as a float from TimeUtils.
        long timestamp = System.currentTimeMillis() / 1000;
        float offSet = TimeUtils.getTimeZone();
        String url = String.format("%s/movement/auth/batchBraceletDatas?appTime=%s&mac=%s&offSet=%s",
                AppInfo.getServiceUrl(), timestamp, mac, offSet);
        XunLogUtil.e(TAG, "POST batchBraceletDatas, url=" + url + ", length=" + json.length());
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(json)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    // Any transport failure maps to code 10001 with a generic localized message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XunLogUtil.e(TAG, "运动记录上报失败, error=" + e.getMessage());
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code 200 in the body counts as success. Other codes go to onFail
                        // with the server's code and its msg passed through StringDao.getErrorMsg.
                        // A body that is not JSON or lacks code or msg ends in onFail with -100.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                XunLogUtil.e(TAG, "运动记录上报成功");
                                callBack.onSuccess();
                            } else {
                                XunLogUtil.e(TAG, "运动记录上报失败, code=" + code + ", msg=" + msg);
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                            }
                        } catch (Exception e) {
                            XunLogUtil.e(TAG, "运动记录上报响应解析失败, error=" + e.getMessage());
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }
}
