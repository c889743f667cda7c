/*
 * Wraps the server's watch-face (dial) endpoints as asynchronous HTTP calls. They cover listing by
 * category, preset, history, favourites, trials, styles, fonts, pay types and orders, plus
 * install, delete, trial, favourite and order creation. Each public method builds a GET with query
 * parameters or a POST with a JSON or empty body, adds the token header read from UserDao, and
 * gives OkHttpUtils a StringCallback. Every response is read as a JSON envelope with an integer
 * code: 200 leads to Gson decoding of data, which goes to onSuccess, and any other code goes to
 * onFail with a message from StringDao.getErrorMsg. Request errors report 10001 and parse failures
 * -100, both with the tip_1026_1 string from StringDao.
 */
package com.evdevan.xunoversea.mibrofit.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialCollectModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialMainModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.module.dial.model.PayTypeBean;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Get;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Has no fields, so no state is shared between requests. Each method stands alone and reports only
 * through the callback passed to it, and the methods can be called in any order or concurrently.
 */
public class DialNet {

    /**
     * 通过token，locale，isNewType，bluetoothName，mac，sn，appVersionName，code，pageNum，pageSize，typeId（分类id） 获取分类主页列表
     *
     * @param callBack 回调结果
     */
    public void getDialMainList(String code, String bluetoothName, String mac, String sn, int pageNum, int pageSize,String typeId, final OnGetDialMainListCallBack callBack) {
        // Required parameters are added unconditionally. locale is the language code from
        // Get.getLanguage(), and isNewType is sent as the fixed text "1".
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/auth/infoGround/classifiedDials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("appVersionName", "Android_4.12.29")
                .addParams("isNewType", "1");
        // TextUtils.isEmpty is true for both null and "", so code, sn and typeId are sent only
        // when they hold text. For example, typeId "" adds no typeId parameter at all, while
        // typeId "3" adds typeId=3.
        if (!TextUtils.isEmpty(code)) {
            getBuilder.addParams("code", code);
        }
        if (!TextUtils.isEmpty(sn)) {
            getBuilder.addParams("sn", sn);
        }
        if (!TextUtils.isEmpty(typeId)) {
            getBuilder.addParams("typeId", typeId);
        }
        // execute runs the request asynchronously and returns at once; the result reaches the
        // caller only through onError or onResponse below.
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reached when OkHttpUtils reports a failed request rather than a body. The fixed
                // code 10001 lets callers tell it apart from server codes and from the -100 used
                // for parse failures.
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The body must parse as a JSON object with an integer code field. A non-JSON
                    // body or a missing code throws, and the catch reports -100.
                    JSONObject object = new JSONObject(response);
                    // This local code shadows the method's code parameter for the rest of the
                    // callback.
                    int code = object.getInt("code");
                    // Only 200 counts as success. For example, a reply with code 401 and msg "x"
                    // calls onFail(401, StringDao.getErrorMsg(401, "x")). A reply without msg
                    // makes getString throw, so it reports -100 instead.
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // data must be a JSON array. It is re-serialised and decoded by Gson through a
                    // TypeToken, so the element type DialMainModel survives erasure. An empty
                    // array yields an empty list, while a missing or null data throws and reports
                    // -100.
                    List<DialMainModel> list = new Gson().fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<DialMainModel>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    // The try also wraps callBack.onSuccess, so an exception thrown by the success
                    // handler is caught here too. In that case the caller gets onFail(-100) after
                    // its onSuccess has run.
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Result contract for getDialMainList. onFail receives 10001 for request failures, -100 for
     * parse or handler exceptions, and otherwise the server's non-200 code with its mapped
     * message.
     */
    public interface OnGetDialMainListCallBack {
        void onSuccess(List<DialMainModel> list);

        void onFail(int code, String msg);
    }

    /**
     * 通过token，locale，isNewType，bluetoothName，mac，code 获取预置表盘
     *
     * @param callBack 回调结果
     */
    public void getPreSetDialList(String code, String bluetoothName, String mac, final OnGetDialListCallBack callBack) {
        // Unlike getDialMainList, code and the other values are added without an emptiness check,
        // and the decoded element type is DialModel.
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/auth/infoGround/preSetDials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("code", code)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("isNewType", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // Same array decoding as the category list, but into DialModel items; an empty
                    // data array gives an empty list.
                    List<DialModel> list = new Gson().fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<DialModel>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Shared by getPreSetDialList and getDialHistoryList, which both deliver a list of DialModel.
     */
    public interface OnGetDialListCallBack {
        void onSuccess(List<DialModel> list);

        void onFail(int code, String msg);
    }


    /**
     * 通过token，locale，isNewType，dialId，mac，ccode 获取表盘详情
     *
     * @param callBack 回调结果
     */
    public void getDialdescById(String dialId, String mac, final OnGetDialdescByIdCallBack callBack) {
        // Asks for one dial by dialId. ccode is whatever CommonUtil.getCountryBySim returns for
        // the application context from MyApp.
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/auth/infoGround/getdialdescbyid")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("dialId", dialId)
                .addParams("mac", mac)
                .addParams("isNewType", "1")//固定传1
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("ccode", CommonUtil.getCountryBySim(MyApp.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // Here data must be a JSON object, not an array. It is decoded into a single
                    // DialModel, and a missing or non-object data reports -100.
                    DialModel model = new Gson().fromJson(object.getJSONObject("data").toString(), DialModel.class);
                    callBack.onSuccess(model);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Single-item result for getDialdescById; it uses the same failure codes as the list
     * callbacks.
     */
    public interface OnGetDialdescByIdCallBack {
        void onSuccess(DialModel model);

        void onFail(int code, String msg);
    }


    /**
     * 通过token，appTime，type，dialId，equipmentId，mac，price，sourceType安装表盘
     *
     * @param callBack 回调结果
     */
    public void installDial(int type, int dialId, int equipmentId, String mac, float price, int sourceType, final OnInstallDialCallBack callBack) {
        // The body fields are collected in a HashMap that Gson serialises as one flat JSON object.
        // Because HashMap has no fixed order, key order in the body is not predictable.
        Map<String, Object> params = new HashMap<>();
        // appTime is Unix time in whole seconds, because integer division drops the milliseconds.
        // For example, 1700000000987 ms becomes 1700000000.
        params.put("appTime", System.currentTimeMillis() / 1000L);
        params.put("dialId", dialId);
        params.put("equipmentId", equipmentId);
        params.put("mac", mac);
        // price is boxed as a Float, so Gson writes it as a JSON number. The int arguments are
        // boxed as Integer and written as whole numbers.
        params.put("price", price);
        params.put("sourceType", sourceType);
        params.put("type", type);
        // POSTs the map as an application/json body. A non-200 envelope code still ends in onFail,
        // even though the request itself succeeded.
        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl() + "/auth/infoGround/downDial")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // Success carries no payload; any data field in the reply is not read.
                    callBack.onSuccess();

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    public interface OnInstallDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }


    /**
     * 通过token，dialId，mac删除表盘
     *
     * @param callBack 回调结果
     */
    public void deleteDial(int type, int dialId, int equipmentId, String mac, float price, int sourceType, final OnDeleteDialCallBack callBack) {
        // dialId and mac go in the query string through String.format, and %s prints the int as
        // decimal text. For example, dialId 12 and mac AA:BB give .../delDial?dialId=12&mac=AA:BB.
        // The mac text is inserted exactly as passed, with no URL encoding.
        String url = String.format("%s/auth/infoGround/delDial?dialId=%s&mac=%s", AppInfo.getServiceUrl(), dialId, mac);
        // The POST body is the empty string with a JSON media type, so every request value travels
        // in the URL.
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content("")
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Shared failure codes as elsewhere; onSuccess takes no arguments because the delete reply's
     * data is not read.
     */
    public interface OnDeleteDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }


    /**
     * 通过token，dialId，mac，endFlag
     *
     * @param callBack 回调结果
     */
    public void trialDial(int dialId, String mac, boolean endFlag, final OnTrialDialCallBack callBack) {
        // endFlag is written as the literal text true or false. For example, dialId 5, mac AA:BB
        // and endFlag true give .../trialDial?dialId=5&mac=AA:BB&endFlag=true.
        String url = String.format("%s/auth/infoGround/trialDial?dialId=%s&mac=%s&endFlag=%s", AppInfo.getServiceUrl(), dialId, mac, endFlag ? "true" : "false");
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content("")
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // As with install and delete, success is decided only by code 200 and nothing
                    // from data is passed on.
                    callBack.onSuccess();

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    public interface OnTrialDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }


    /**
     * 通过token，dialId，mac
     *
     * @param callBack 回调结果
     */
    public void collectDial(int dialId, String mac, final OnCollectDialCallBack callBack) {
        // Same empty-body POST pattern as deleteDial, with dialId and mac in the query string and
        // mac inserted unencoded.
        String url = String.format("%s/auth/infoGround/collectionDial?dialId=%s&mac=%s", AppInfo.getServiceUrl(), dialId, mac);
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content("")
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    public interface OnCollectDialCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }


    /**
     * 通过token，locale，pageNum，pageSize，mac 获取我的收藏表盘列表
     *
     * @param callBack 回调结果
     */
    public void getDialCollectList(int type, int pageNum, int pageSize, String mac, final OnGetDialCollectListCallBack callBack) {
        // type selects the endpoint. The value 4 reads the trial record list, and every other
        // value reads the collection list. Both branches share the same parameters and response
        // handling.
        String url = AppInfo.getServiceUrl() + "/auth/infoGround/getCollectionList";
        if (type == 4) {//查询试用列表
            url = AppInfo.getServiceUrl() + "/auth/infoGround/dialTrialRecord";
        }
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("mac", mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // Unlike the array endpoints, data here is a page object, and the items sit in
                    // data.records. A missing data object or records array reports -100, while an
                    // empty records array gives an empty list.
                    List<DialCollectModel> list = new Gson().fromJson(object.getJSONObject("data").getJSONArray("records").toString(), new TypeToken<ArrayList<DialCollectModel>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Receives one page of DialCollectModel entries, whichever of the two endpoints was used.
     */
    public interface OnGetDialCollectListCallBack {
        void onSuccess(List<DialCollectModel> list);

        void onFail(int code, String msg);
    }


    /**
     * 通过token，locale，code，bluetoothName，mac，sn 获取历史下载表盘
     *
     * @param callBack 回调结果
     */
    public void getDialHistoryList(String code, String bluetoothName, String mac, String sn, final OnGetDialListCallBack callBack) {
        // The history request adds code, bluetoothName, mac and sn unconditionally, unlike
        // getCustomizeDialList and getDialMainList, which drop empty code and sn.
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/auth/infoGround/myDownloadDials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("code", code)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("sn", sn)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // data must be a plain array here, decoded into DialModel items exactly as in
                    // getPreSetDialList.
                    List<DialModel> list = new Gson().fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<DialModel>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * 通过token，locale，bluetoothName，mac，sn，code
     *
     * @param callBack 回调结果
     */
    public void getCustomizeDialList(String code, String bluetoothName, String mac, String sn, final OnGetCustomizeDialListCallBack callBack) {
        // A builder is kept in a variable so the optional code and sn can be appended
        // conditionally before build().
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/auth/infoGround/getdeafultdials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac);
        // Skipped when null or "", so a device without a code or serial sends only locale,
        // bluetoothName and mac.
        if (!TextUtils.isEmpty(code)) {
            getBuilder.addParams("code", code);
        }
        if (!TextUtils.isEmpty(sn)) {
            getBuilder.addParams("sn", sn);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // Each array element becomes a DialStyleModel; missing or null data reports
                    // -100.
                    List<DialStyleModel> list = new Gson().fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<DialStyleModel>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Shared by getCustomizeDialList and getDialFontList, which both decode DialStyleModel lists.
     */
    public interface OnGetCustomizeDialListCallBack {
        void onSuccess(List<DialStyleModel> list);

        void onFail(int code, String msg);
    }

    /**
     * 通过token，locale，bluetoothName，mac，sn，code
     *
     * @param callBack 回调结果
     */
    public void getDialFontList(String code, String bluetoothName, String mac, String sn, final OnGetCustomizeDialListCallBack callBack) {
        // Same parameters and optional-parameter rules as getCustomizeDialList, but sent to the
        // /sys/dialfont path; the reply is decoded into the same DialStyleModel type.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/sys/dialfont")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac);
        if (!TextUtils.isEmpty(code)) {
            getBuilder.addParams("code", code);
        }
        if (!TextUtils.isEmpty(sn)) {
            getBuilder.addParams("sn", sn);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    List<DialStyleModel> list = new Gson().fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<DialStyleModel>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }
    /**
     * 获取表盘支付类型
     *
     * @param callBack 回调结果
     */
    public void getDialType(final OnGetDialPayTypeCallBack callBack) {
        // Takes no caller arguments: locale and ccode are both derived on the device, so the
        // answer can change with the current language and with what getCountryBySim returns.
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/pay/queryAllPayType")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("ccode", CommonUtil.getCountryBySim(MyApp.getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // Each element of the data array is decoded into a PayTypeBean. An empty array
                    // gives an empty list.
                    List<PayTypeBean> list = new Gson().fromJson(object.getJSONArray("data").toString(), new TypeToken<ArrayList<PayTypeBean>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }
    /**
     * 创建表盘订单，获取支付数据
     *
     * @param callBack 回调结果
     */
    public void getDialPayUrl(String mac, int dialId, String spbillCreateIp, int payType, final OnGetDialPayUrlCallBack callBack) {
        // Order fields are sent as one JSON body. locale and ccode are derived here, and mac,
        // dialId, spbillCreateIp and payType come from the caller unchanged.
        HashMap<String, Object> map = new HashMap<>();
        map.put("locale", Get.getLanguage().getLanguage());
        map.put("mac", mac);
        map.put("dialId", dialId);
        map.put("spbillCreateIp", spbillCreateIp);
        map.put("payType", payType);
        map.put("ccode", CommonUtil.getCountryBySim(MyApp.getContext()));
        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl() + "/order/createOrder")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // data is read with getString and handed to onSuccess as raw text with no
                    // further parsing, so the caller interprets it. A missing data field throws
                    // and reports -100.
                    callBack.onSuccess(object.getString("data"));

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Receives the decoded PayTypeBean list from getDialType.
     */
    public interface OnGetDialPayTypeCallBack {
        void onSuccess(List<PayTypeBean> list);

        void onFail(int code, String msg);
    }
    /**
     * Receives the raw data text from getDialPayUrl on code 200.
     */
    public interface OnGetDialPayUrlCallBack {
        void onSuccess(String url);

        void onFail(int code, String msg);
    }


    /**
     * 通过token，pageNum，pageSize，orderStatus，offSet，mac获取表盘订单列表
     *
     * @param callBack 回调结果
     */
    public void getDialOrderList(int pageNum, int pageSize, int orderStatus, String mac, final OnGetDialOrderListCallBack callBack) {
        // pageNum, pageSize and orderStatus are sent as decimal strings; for example, page 2 of 20
        // with status 1 adds pageNum=2, pageSize=20, orderStatus=1. offSet is the string form of
        // whatever TimeUtils.getTimeZone() returns.
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/order/queryOrderList")
                .addHeader("token", UserDao.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("orderStatus", String.valueOf(orderStatus))
                .addParams("offSet",String.valueOf(TimeUtils.getTimeZone()));
        // mac is optional here: null or "" sends no mac parameter at all.
        if (!TextUtils.isEmpty(mac)) {
            getBuilder.addParams("mac", mac);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                        return;
                    }
                    // Paged like the favourites list, with items read from data.records into
                    // DialOrderModel. A missing records array reports -100.
                    List<DialOrderModel> list = new Gson().fromJson(object.getJSONObject("data").getJSONArray("records").toString(), new TypeToken<ArrayList<DialOrderModel>>() {
                    }.getType());
                    callBack.onSuccess(list);

                } catch (Exception ignored) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Receives one page of DialOrderModel entries; its failure codes match the other callbacks in
     * this class.
     */
    public interface OnGetDialOrderListCallBack {
        void onSuccess(List<DialOrderModel> list);

        void onFail(int code, String msg);
    }
}
