/*
 * Fetches one page of dial orders from the service and returns the result asynchronously.
 * getDialOrderList builds an authenticated GET and adds the device filter only when one is given.
 * Its response handler turns the JSON envelope into either a list of DialOrderModel or a code and
 * message on OnGetDialOrderListCallBack.
 */
package com.evdevan.module.mesecond.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.builder.GetBuilder;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class OrderNet {


    //获取订单列表
    public void getDialOrderList(int page, int size, int status, String wearId, OnGetDialOrderListCallBack callBack) {
        // Every value is sent as a text query parameter. For example, page 2, size 20 and status 1
        // give pageNum=2, pageSize=20 and orderStatus=1, plus offSet from the device time zone.
        GetBuilder builder = OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/order/queryOrderList")
                .addHeader("token", UserDao.getToken())
                .addParams("pageNum", String.valueOf(page))
                .addParams("pageSize", String.valueOf(size))
                .addParams("orderStatus", String.valueOf(status))
                .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()));
        // A null or empty wearId leaves out the mac parameter, so the query is not narrowed to one
        // device.
        if(!TextUtils.isEmpty(wearId)){
            builder.addParams("mac",wearId);
        }
                 builder.build()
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
                            // Any code other than 200 is passed on unchanged, with a message built
                            // from that code and the server's msg field.
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // The list sits at data.records. A missing data object or records
                            // array throws and ends in onFail with -100, while an empty array
                            // yields an empty list.
                            Object records = jsonObject.getJSONObject("data").getJSONArray("records");
                            List<DialOrderModel> models = new Gson().fromJson(records.toString(), new TypeToken<ArrayList<DialOrderModel>>() {
                            }.getType());
                            callBack.onSuccess(models);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    public interface OnGetDialOrderListCallBack {

        void onSuccess(List<DialOrderModel> models);

        void onFail(int code, String msg);

    }
}
