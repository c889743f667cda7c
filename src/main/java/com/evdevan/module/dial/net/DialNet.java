/*
 * Sends the dial-related requests of the app to paths under AppInfo.getServiceUrl() and turns each
 * JSON reply into a callback. Every public method builds one request with OkHttpUtils and passes
 * it to execute with a StringCallback. It reads a JSON envelope holding code, msg and data. Code
 * 200 leads to onSuccess with the parsed data. A server failure leads to onFail with the server
 * code and a message from StringDao.getErrorMsg. A transport error gives 10001 and a parse or
 * handler exception gives -100, each with the same string resource. checkDialHasNew is the one
 * exception: it reports only success.
 */
package com.evdevan.module.dial.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.builder.GetBuilder;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.model.dial.DialCollectModel;
import com.evdevan.module.dial.model.PayTypeBean;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Has no fields, so an instance keeps no state between calls. The token, locale and country values
 * are read again each time a request is built, so a re-login or a language change applies to the
 * next call without any reset.
 */
public class DialNet {

    /**
     * 主页推荐
     *
     * @param keyword  关键字
     * @param code     手表型号
     * @param codeId   手表ID
     * @param from     开始值
     * @param size     每页数据量
     * @param callBack 请求回调监听
     */
    public void getDialMainList(String keyword, String code, String codeId, int from, int size, OnGetDialMainListCallBack callBack) {
        // This is the only request in the class sent without the token header, and it sends no
        // locale either. from and size go out as decimal text, so from=20 with size=10 becomes
        // "20" and "10".
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/auth/infoGround/v2/dialList")
                .addParams("isNewType","1") //1 分页
                .addParams("keyword", keyword)
                .addParams("code", code)
                .addParams("codeId", codeId)
                .addParams("from", String.valueOf(from))
                .addParams("size", String.valueOf(size))
                .build().execute(new StringCallback() {
            // The exception is dropped here. Callers only see the fixed code 10001 and the
            // resource string, so they cannot tell a timeout from a refused connection.
            @Override
            public void onError(Call call, Exception e, int id) {
                // 10001 marks transport failure in every method of this class except
                // checkDialHasNew. Callers can test for it to tell a network problem from a
                // server-side rejection.
                callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                // Any JSONException or Gson failure in the block below ends in the catch, which
                // reports -100. A reply that is not JSON, or that lacks code, cannot reach
                // onSuccess.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This local code shadows the code parameter of getDialMainList. Inside
                    // onResponse, code means the server status, not the watch model. The anonymous
                    // class method can declare it because it is a separate method scope.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // data must be a JSON array here; an object or null makes getJSONArray
                        // throw, giving -100. The TypeToken subclass keeps the
                        // ArrayList<DialModel> element type at runtime, so Gson builds DialModel
                        // items instead of maps.
                        List<DialModel> list = (List) new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<DialModel>>() {
                                }.getType());
                        // onSuccess runs inside the try, so an exception thrown by the caller's
                        // own handler is caught below. The caller then also gets onFail with -100
                        // after onSuccess has already started.
                        callBack.onSuccess(list);
                    } else {
                        // Any code other than 200 is passed on unchanged, for example 401 from the
                        // server goes out as 401. If msg is missing, getString throws and the
                        // caller gets -100 instead of the server code.
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    // -100 covers both bad reply shapes and exceptions from the success handler,
                    // as noted above. It never carries the server's own message.
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });

    }

    /**
     * 按ID获取表盘详情
     *
     * @param dialId   dialId
     * @param mac      mac
     * @param callBack 请求回调监听
     */
    public void getDialdescById(String dialId, String mac, OnGetDialdescByIdCallBack callBack) {
        // Needs the token and sends the SIM-derived country as ccode. The result is a single
        // DialModel, not a list like the sibling requests.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/auth/infoGround/v2/dialDetail")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("dialId", dialId)
                .addParams("mac", mac)
                .addParams("isNewType","1") //1 分页
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("ccode", CommonUtils.getCountryBySim(MyBaseApp.getContext()))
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
                    if (code == 200) {
                        // data must be a JSON object here; an array makes getJSONObject throw and
                        // the caller gets -100.
                        DialModel dialModel = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DialModel.class);
                        callBack.onSuccess(dialModel);
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    // The detail lookup is the only method that logs the exception text before
                    // reporting -100. That makes it the one place where parse failures leave a
                    // trace.
                    XunLogUtil.e("获取表盘信息异常 "+e.getMessage());
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });

    }

    /**
     * 按ID获取相似推荐表盘
     *
     * @param dialId   dialId
     * @param mac      mac
     * @param callBack 请求回调监听
     */
    public void getDialSimilarityById(String dialId, String mac, OnGetDialdescSimilarityCallBack callBack) {
        // Sends the same parameter set as getDialdescById but to the recommendation path. It
        // expects a JSON array of DialModel in data rather than one object.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/auth/infoGround/v2/dialRecommend")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("dialId", dialId)
                .addParams("mac", mac)
                .addParams("isNewType","1") //1 分页
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("ccode", CommonUtils.getCountryBySim(MyBaseApp.getContext()))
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
                    if (code == 200) {
                        // An empty array gives an empty list to onSuccess, not onFail. Callers
                        // must handle zero results themselves.
                        List<DialModel> list = (List) new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<DialModel>>() {
                                }.getType());
                        callBack.onSuccess(list);
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });

    }

    /**
     * 删除已安装表盘
     *
     * @param type        表盘类型（未使用）
     * @param dialId      表盘Id
     * @param equipmentId 手表型号Id（未使用）
     * @param mac         手表mac号
     * @param sourceType  来源类型（未使用）
     * @param callBack    请求回调监听
     */
    public void deleteDial(int type,
                           int dialId,
                           int equipmentId,
                           String mac,
                           float price,
                           int sourceType,
                           OnDeleteDialCallBack callBack) {

        // dialId and mac travel in the query string, not the body. For example, dialId 35 yields
        // "dialId=35". mac is inserted as given, with no encoding done here. Only dialId and mac
        // reach the server from this method's arguments.
        String url = String.format("%s/auth/infoGround/delDial?dialId=%s&mac=%s", AppInfo.getServiceUrl(), dialId, mac);
        // postString needs a body, so an empty string is sent with a JSON media type. All the data
        // is in the URL built above.
        OkHttpUtils.postString().url(url)
                .addHeader("token", UserDao.getToken())
                .content("")
                .mediaType(MediaType.parse("application/json"))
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
                    if (code == 200) {
                        // Success carries no payload. The caller learns only that the server
                        // answered 200, and must refresh any installed-dial list it shows.
                        callBack.onSuccess();
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });
    }


    /**
     * 获取手表预置支持的表盘
     *
     * @param code          手表型号
     * @param bluetoothName 蓝牙名字
     * @param mac           手表mac号
     * @param callBack      请求回调监听
     */
    public void getPreSetDialList(String code, String bluetoothName, String mac, OnGetDialListCallBack callBack) {

        // Fetches the dials the server lists as preset for the watch identified by code,
        // bluetoothName and mac. Results come back through the shared OnGetDialListCallBack.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/auth/infoGround/preSetDials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("code", code)
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("isNewType","1") //1 分页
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
                    if (code == 200) {
                        // Same array-in-data shape as the main list. A reply whose data is not an
                        // array ends in -100.
                        List<DialModel> list = (List) new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<DialModel>>() {
                                }.getType());
                        callBack.onSuccess(list);
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });


    }


    /**
     * 获取已下载表盘列表
     *
     * @param code          手表型号
     * @param bluetoothName 蓝牙名字
     * @param mac           手表mac号
     * @param sn            sn
     * @param callBack      请求回调监听
     */
    public void getDialHistoryList(String code, String bluetoothName, String mac, String sn, OnGetDialListCallBack callBack) {

        // Unlike the preset request, this one also sends sn and omits isNewType. It reuses
        // OnGetDialListCallBack, so callers cannot tell from the callback type which list they
        // got.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/auth/infoGround/myDownloadDials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("code", code)
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("sn", sn)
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
                    if (code == 200) {
                        // The list order is kept as the server sends it; nothing here sorts or
                        // filters the entries.
                        List<DialModel> list = (List) new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<DialModel>>() {
                                }.getType());
                        callBack.onSuccess(list);
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });


    }


    /**
     * Shared by getPreSetDialList and getDialHistoryList. onFail receives 10001, -100 or the
     * server's own code with a resolved message.
     */
    public interface OnGetDialListCallBack {
        void onSuccess(List<DialModel> list);

        void onFail(int code, String msg);
    }

    /**
     * 获取订单列表
     *
     * @param pageNum     当前页码
     * @param pageSize    单页数据量
     * @param orderStatus 订单状态
     * @param mac         手表mac号(可选参数，可不传)
     * @param callBack    请求回调监听
     */
    public void getDialOrderList(int pageNum, int pageSize, int orderStatus, String mac, OnGetDialOrderListCallBack callBack) {

        // The builder is kept in a variable so the optional mac can be added after the fixed
        // parameters. offSet carries the TimeUtils.getTimeZone() value as text.
        GetBuilder builder = OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/order/queryOrderList")
                .addHeader("token", UserDao.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("orderStatus", String.valueOf(orderStatus))
                .addParams("offSet",String.valueOf(TimeUtils.getTimeZone()));
        // TextUtils.isEmpty is true for both null and "", so in either case the mac parameter is
        // left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(mac))
            builder.addParams("mac", mac);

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
                            if (code == 200) {
                                // Order lists come in a paged envelope, so the entries are read
                                // from data.records. A reply with a bare array in data throws and
                                // gives -100.
                                List<DialOrderModel> list = (List) new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("records").toString(),
                                        new TypeToken<ArrayList<DialOrderModel>>() {
                                        }.getType());
                                callBack.onSuccess(list);
                            } else {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }

                    }
                });
    }

    /**
     * Receives the records of one page only. Callers page by calling getDialOrderList again with a
     * higher pageNum.
     */
    public interface OnGetDialOrderListCallBack {
        void onSuccess(List<DialOrderModel> list);

        void onFail(int code, String msg);
    }

    /**
     * 获取收藏列表
     *
     * @param type        4为试用记录，其余为收藏列表
     * @param pageNum     当前页码
     * @param pageSize    单页数据量
     * @param mac         手表mac号
     * @param callBack    请求回调监听
     */
    public void getDialCollectList(int type,int pageNum, int pageSize, String mac, OnGetDialCollectListCallBack callBack) {
        // The collection path is the default. Only the value 4 switches to another endpoint.
        String downloadUrl = AppInfo.getServiceUrl() + "/auth/infoGround/getCollectionList";
        String url;
        // For example, type 4 sends the request to dialTrialRecord, while 0, 1 or any other value
        // sends it to getCollectionList. Both use the same parameters and reply shape.
        if(type==4){
            url = AppInfo.getServiceUrl() + "/auth/infoGround/dialTrialRecord";
        }else{
            url = downloadUrl;
        }
        // mac is always added here, even when empty, unlike the optional mac in getDialOrderList.
        OkHttpUtils.get().url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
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
                    if (code == 200) {
                        // Both endpoints are parsed as a paged envelope with entries in
                        // data.records as DialCollectModel. The trial-record reply must therefore
                        // have the same shape as the collection reply.
                        List<DialCollectModel> list = (List) new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("records").toString(),
                                new TypeToken<ArrayList<DialCollectModel>>() {
                                }.getType());
                        callBack.onSuccess(list);
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });


    }

    /**
     * The same list type serves both trial records and collections. Callers have to remember which
     * type they asked for.
     */
    public interface OnGetDialCollectListCallBack {
        void onSuccess(List<DialCollectModel> list);

        void onFail(int code, String msg);
    }


    /**
     * 获取自定义表盘信息
     *
     * @param code          手表型号
     * @param bluetoothName 蓝牙名字
     * @param mac           手表mac号
     * @param sn 序列号
     * @param callBack      请求回调监听
     */
    public void getCustomizeDialList(String code, String bluetoothName, String mac, String sn, OnGetCustomizeDialListCallBack callBack) {

        // bluetoothName and mac are always sent. code and sn are added below only when non-empty,
        // so a null model code drops the parameter instead of sending an empty value.
        GetBuilder builder = OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/auth/infoGround/getdeafultdials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac);
        if(!TextUtils.isEmpty(code))
            builder.addParams("code",code);
        if(!TextUtils.isEmpty(sn))
            builder.addParams("sn",sn);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // The entries are parsed as DialStyleModel, not DialModel, since this
                        // endpoint returns custom dial styles.
                        List<DialStyleModel> list = (List) new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<DialStyleModel>>() {
                                }.getType());
                        callBack.onSuccess(list);
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });


    }

    /**
     * Also used by getDialFontList, so font entries arrive as DialStyleModel too.
     */
    public interface OnGetCustomizeDialListCallBack {
        void onSuccess(List<DialStyleModel> list);

        void onFail(int code, String msg);
    }


    /**
     * 安装表盘
     *
     * @param type        表盘类型
     * @param dialId      表盘Id
     * @param equipmentId 手表型号Id
     * @param mac         手表mac号
     * @param sourceType  来源类型
     * @param callBack    请求回调监听
     */
    public void installDial(int type,
                            int dialId,
                            int equipmentId,
                            String mac,
                            float price,
                            int sourceType,
                            OnInstallDialCallBack callBack) {

        // Unlike delete, trial and collect, this request sends its data as a JSON body built from
        // this map. Gson writes each entry as a JSON field.
        Map map = new HashMap();
        // Integer division turns the millisecond clock into whole seconds. For example, 5999 ms
        // becomes 5.
        map.put("appTime", System.currentTimeMillis() / 1000);
        map.put("dialId", dialId);
        map.put("equipmentId", equipmentId);
        map.put("mac", mac);
        // price is a float and Gson writes it as a JSON number, for example 1.5 becomes 1.5 in the
        // body.
        map.put("price", price);
        map.put("sourceType", sourceType);
        map.put("type", type);

        // The map is serialized once with Gson and posted as application/json to the downDial
        // path. No query parameters are added.
        OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/auth/infoGround/downDial")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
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
                    if (code == 200) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });
    }

    /**
     * onSuccess has no arguments; the installed state must be fetched again if the caller needs
     * it.
     */
    public interface OnInstallDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }


    /**
     * 试用表盘
     *
     * @param dialId    表盘Id
     * @param mac       手表mac号
     * @param endFlag   true 结束试用   false 开始试用
     * @param callBack  请求回调监听
     */
    public void trialDial(int dialId, String mac,boolean endFlag, OnTrialDialCallBack callBack) {

        // endFlag is written as the literal text "true" or "false". For example, dialId 7 with
        // endFlag true gives "dialId=7&...&endFlag=true". The same endpoint both starts and ends a
        // trial.
        String url = String.format("%s/auth/infoGround/trialDial?dialId=%s&mac=%s&endFlag=%s",
                AppInfo.getServiceUrl(), dialId, mac, endFlag?"true":"false");

        // The body is empty, as in deleteDial. Every input travels in the URL formatted above.
        OkHttpUtils.postString().url(url)
                .addHeader("token", UserDao.getToken())
                .content("")
                .mediaType(MediaType.parse("application/json"))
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
                    if (code == 200) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });
    }

    /**
     * Covers both the start and the end of a trial, so callers must keep track of which one they
     * sent.
     */
    public interface OnTrialDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }


    /**
     * 收藏表盘
     *
     * @param dialId   表盘Id
     * @param mac      手表mac号
     * @param callBack 请求回调监听
     */
    public void collectDial(int dialId, String mac, OnCollectDialCallBack callBack) {

        // Same query-string style as delete and trial. The reply carries no data, so repeating the
        // call gives the server whatever meaning it assigns to a second collect.
        String url = String.format("%s/auth/infoGround/collectionDial?dialId=%s&mac=%s", AppInfo.getServiceUrl(), dialId, mac);

        OkHttpUtils.postString().url(url)
                .addHeader("token", UserDao.getToken())
                .content("")
                .mediaType(MediaType.parse("application/json"))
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
                    if (code == 200) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });


    }

    /**
     * onSuccess only confirms a 200 reply. Callers update any favourite marker themselves.
     */
    public interface OnCollectDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }


    /**
     * 获取自定义表盘字体
     *
     * @param code          手表型号
     * @param bluetoothName 蓝牙名字
     * @param mac           手表mac号
     * @param sn            序列号
     * @param callBack      请求回调监听
     */
    public void getDialFontList(String code, String bluetoothName, String mac, String sn,OnGetCustomizeDialListCallBack callBack) {
        // Same parameter rules as getCustomizeDialList, with code and sn optional, but sent to the
        // font path. It reuses OnGetCustomizeDialListCallBack.
        GetBuilder builder = OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/sys/dialfont")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac);
        if(!TextUtils.isEmpty(code))
            builder.addParams("code",code);

        if(!TextUtils.isEmpty(sn))
            builder.addParams("sn", sn);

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
                            if (code == 200) {
                                // Font entries are parsed into DialStyleModel objects from a plain
                                // array in data.
                                List<DialStyleModel> list = (List) new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                        new TypeToken<ArrayList<DialStyleModel>>() {
                                        }.getType());
                                callBack.onSuccess(list);
                            } else {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }

                    }
                });


    }

    /**
     * 获取支付方式列表
     */
    public void getDialType(OnGetDialPayTypeCallBack callBacks) {
        // Sends locale and the SIM-based country code, so the returned payment methods can vary
        // with the device's SIM. The token header is still required.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/pay/queryAllPayType")
                .addHeader("token", UserDao.getToken())

                .addParams("locale", LocaleUtil.getLanguage())
                .addParams("ccode", CommonUtils.getCountryBySim(MyBaseApp.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBacks.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Each array element becomes a PayTypeBean. An empty array yields an empty
                        // list rather than a failure.
                        List<PayTypeBean> list = (List) new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<PayTypeBean>>() {
                                }.getType());
                        callBacks.onSuccess(list);
                    } else {
                        callBacks.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBacks.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });

    }

    /**
     * The callback parameter of getDialType is named callBacks, but it is a single listener of
     * this type.
     */
    public interface OnGetDialPayTypeCallBack {
        void onSuccess(List<PayTypeBean> list);

        void onFail(int code, String msg);
    }


    /**
     * 表盘支付
     *
     * @param spbillCreateIp   手机本地IP地址
     * @param payType          支付方式
     * @param mac              手表mac号
     * @param dialId           表盘ID
     */
    public void getDialPayUrl(String mac, int dialId, String spbillCreateIp, int payType, OnGetDialPayUrlCallBack callBack) {
        // Here locale and ccode go in the JSON body instead of the query string used by the GET
        // requests. The server reads them from the posted map.
        Map map = new HashMap();
        map.put("locale", LocaleUtil.getLanguage());
        map.put("mac", mac);
        map.put("dialId", dialId);
        map.put("spbillCreateIp", spbillCreateIp);
        map.put("payType", payType);
        map.put("ccode", CommonUtils.getCountryBySim(MyBaseApp.getContext()));

        // Posts the order to createOrder. Whatever the server puts in data is handed back as text.
        OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/order/createOrder")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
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
                    if (code == 200) {
                        // data is read with getString and passed on as payData. The parsing of
                        // that text is left to the caller.
                        callBack.onSuccess(jsonObject.getString("data"));
                    } else {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }

            }
        });


    }

    /**
     * payData is the raw data field of the order reply. An empty or missing field leads to -100
     * through the catch, not to an empty string.
     */
    public interface OnGetDialPayUrlCallBack {
        void onSuccess(String payData);

        void onFail(int code, String msg);
    }




    /**
     * Used only by deleteDial. onFail follows the class-wide code scheme of 10001, -100 or the
     * server code.
     */
    public interface OnDeleteDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * Used by getDialMainList, the one request sent without a token.
     */
    public interface OnGetDialMainListCallBack {
        void onSuccess(List<DialModel> list);

        void onFail(int code, String msg);
    }

    /**
     * Receives one parsed DialModel from the detail request.
     */
    public interface OnGetDialdescByIdCallBack {
        void onSuccess(DialModel model);

        void onFail(int code, String msg);
    }

    /**
     * Used by getDialSimilarityById and receives its list of related dials.
     */
    public interface OnGetDialdescSimilarityCallBack {
        void onSuccess(List<DialModel> list);

        void onFail(int code, String msg);
    }


    /**
     *
     * 查询表盘是否有最新
     * @param lastReqTime 上次请求的时间
     * @param onDialNewCallBack 是否有最新表盘回调
     */
    public void checkDialHasNew(long lastReqTime, OnDialNewCallBack onDialNewCallBack) {
        // offSet is sent as a header here, whereas getDialOrderList sends it as a query parameter.
        // lastReqTime is passed on as decimal text unchanged.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/auth/infoGround/v2/dialHasNew")
                .addHeader("token", UserDao.getToken())
                .addHeader("offSet",String.valueOf(TimeUtils.getTimeZone()))
                .addParams("lastReqTime",String.valueOf(lastReqTime))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a 200 reply reaches the listener. Any other code, a malformed body or a
                    // missing data field is dropped silently by the empty catch.
                    if(jsonObject.getInt("code")==200){
                        // data is read as an int and passed on as hasNew. The meaning of each
                        // value is decided by the server and the caller.
                        onDialNewCallBack.onSuccess(jsonObject.getInt("data"));
                    }
                }catch (Exception e){

                }
            }

            // Transport errors are ignored, so a caller waiting for a result gets no call at all
            // when the network fails.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
    /**
     * Has no failure method, in line with checkDialHasNew reporting only successful 200 replies.
     */
    public interface OnDialNewCallBack{
        void onSuccess(int hasNew);
    }


}
