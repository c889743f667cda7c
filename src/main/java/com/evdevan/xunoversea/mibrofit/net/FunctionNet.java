/*
 * Calls the app's backend service, the Google Cloud Translation v2 API and a device activation
 * endpoint, and hands each parsed result to a caller-supplied callback. Each public method builds
 * one GET or POST with OkHttpUtils, runs it asynchronously, and in its StringCallback parses the
 * JSON reply and calls that method's callback interface with either a typed result or an error
 * code and message. Base URLs come from AppInfo.getServiceUrl(), the language code from
 * Get.getLanguage(), and the login token or user id from UserDao, all read when the request is
 * built. Backend replies are an envelope of code, msg and data. A reply counts as success on code
 * 200, on code 1 for the AGNSS call, and on status 0 for the activation call.
 */
package com.evdevan.xunoversea.mibrofit.net;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.module.mesecond.ui.message.AppMessageCenterModel;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;
import com.evdevan.module.report.model.feedback.HelpModel;
import com.evdevan.xunoversea.mibrofit.model.help.HelpTypeModel;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;
import com.evdevan.xunoversea.mibrofit.model.update.AppUpdateModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.module.settingwatch.banner.XunBannerBean;
import com.evdevan.xunoversea.mibrofit.view.healthbanner.HealthBannerModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Holds no fields, so calls share no state and need no set-up or call order.
 */
public class FunctionNet {

    /**
     * 检查APK
     *
     * @param callBack
     */
    public void checkApk(final OnCheckApkCallBack callBack) {
        // Version code and language go into the path, not the query: version code 57 in English
        // gives base URL plus "/sys/checkapk/57/en".
        String url = String.format("%s/sys/checkapk/%s/%s", AppInfo.getServiceUrl(), Get.getAppVersionCode(), Get.getLanguage().getLanguage());
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request, for example with no network, reports the fixed code
                        // 10001 with the StringDao text tip_1026_1, so callers can tell it apart
                        // from codes the server sent.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if the envelope has no integer code, and that lands in
                            // the catch below as -100 rather than reaching onSuccess.
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                // The server's code and its msg both go to StringDao.getErrorMsg,
                                // which picks the message the caller sees; the server's code is
                                // passed through unchanged.
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // The data object is written back to a string because org.json and
                                // Gson share no types, and Gson then maps its fields onto
                                // AppUpdateModel.
                                AppUpdateModel data = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), AppUpdateModel.class);
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            // -100 means a reply arrived but could not be read. onSuccess runs
                            // inside this try, so an exception thrown by the caller's own
                            // onSuccess also ends here, and onFail can then run after onSuccess.
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取帮助中心详细页面信息
     *
     * @param fhid
     * @param callBack
     */
    public void getHelpPageInfo(final int fhid, final OnGetHelpPageInfoCallBack callBack) {
        // The page id is a path segment, for example fhid 12 gives "/sys/help/pageinfo/12", while
        // the locale goes in the query.
        String url = String.format("%s/sys/help/pageinfo/%s", AppInfo.getServiceUrl(), fhid);

        OkHttpUtils.get()
                .url(url)
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // The page content is passed on as a raw string and is not parsed
                                // further here.
                                callBack.onSuccess(jsonObject.getString("data"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取帮助中心类型列表
     *
     * @param callBack
     */
    public void getHelpTypeList(final OnGetHelpTypeCallBack callBack) {
        // Only the locale is sent; the type list needs no id or token.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/feedback/type")
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // A single object is expected under data, so an array there makes
                                // getJSONObject throw and gives -100.
                                HelpTypeModel data = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HelpTypeModel.class);
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取帮助中心列表
     *
     * @param typeId
     * @param callBack
     */
    public void getHelpList(int typeId, final OnGetHelpListCallBack callBack) {
        // The type id is sent as the ftid query parameter, so typeId 3 adds ftid=3 next to locale.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/help")
                .addParams("ftid", Integer.toString(typeId))
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // The anonymous TypeToken subclass keeps the element type
                                // List<HelpModel> at runtime; without it Gson could only build
                                // generic maps for each entry.
                                List<HelpModel> data = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<HelpModel>>() {
                                }.getType());
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取下载二维码
     *
     * @param callBack
     */
    public void getDownloadQr(final OnGetDownloadQrCallBack callBack) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/code/download")
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // The QR data is whatever string the server puts under data; it is
                                // forwarded without decoding.
                                callBack.onSuccess(jsonObject.getString("data"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * 谷歌翻译
     *
     * @param content
     * @param source
     * @param target
     * @param format
     * @param callBack
     */
    public void googleTranslation(String content, String source, String target, String format, final OnGoogleTranslationCallBack callBack) {
        // An empty input fails at once, before any request, with code 0 and a fixed message that
        // does not come from StringDao.
        if (Is.isEmpty(content)) {
            callBack.onFail(0, "需要翻译的文本为空");
            return;
        }


        // The keys q, source, target and format are the request fields of the Translation v2 API;
        // with Gson's default settings a null source, target or format is left out of the JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("q", content);
        map.put("source", source);
        map.put("target", target);
        map.put("format", format);
        String json = new Gson().toJson(map);

        // The API key goes in the query string and the fields go as a JSON body, so this call does
        // not use the service base URL or the token.
        OkHttpUtils.postString()
                .url("https://translation.googleapis.com/language/translate/v2?key=YOUR_API_KEY")
                .content(json)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {

                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // This reply has no code envelope and only the first entry of
                            // data.translations is read; a missing or empty array throws and
                            // becomes -100.
                            String base64_photo = new JSONObject(response).getJSONObject("data").getJSONArray("translations").getJSONObject(0).getString("translatedText");
                            callBack.onSuccess(base64_photo);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }

                });
    }

    /**
     * 消息通知
     *
     * @param callBack
     */
    public void messageNotice(final OnMessageNoticeCallBack callBack) {
        // Needs no token, only the locale, so it can run before login.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/messageNotice")
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // The show flag (an int) and the title both come from the data
                                // object and are passed as two separate arguments.
                                callBack.onSuccess(jsonObject.getJSONObject("data").getInt("isShow"), jsonObject.getJSONObject("data").getString("title"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 消息列表
     *
     * @param callBack
     */
    public void messageList(final OnMessageListCallBack callBack) {
        // The token header is read from UserDao when the request is built, so a token change
        // afterwards does not affect a request that is already running.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/message-center/auth/message")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                AppMessageCenterModel data = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), AppMessageCenterModel.class);
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取激活码
     *
     * @param calendarType
     */
    public void getActivateCode(byte[] calendarType) {
        // NO_WRAP keeps the Base64 text on one line, so no line break ends up inside the JSON
        // string sent below.
        String code = Base64.encodeToString(calendarType, Base64.NO_WRAP);
        Map<String, Object> param = new HashMap<>();
        param.put("type", 1);
        param.put("code", code);
        // The authorization header holds the numeric user id as a decimal string, not the login
        // token used by the service calls.
        OkHttpUtils.postString()
                .url("https://base.example/baseservice/softlib/activeCheck")
                .addHeader("authorization", String.valueOf(UserDao.getUid()))
                .content(new Gson().toJson(param))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This method takes no callback, so failures here are only logged and the
                        // caller is never told.
                        XunLogUtil.e("getActivateCode Exception : " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XunLogUtil.e("getActivateCode response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // Success is status 0 for this endpoint; any other status is ignored
                            // and nothing is sent to the device.
                            if (status == 0) {
                                /**
                                 * base64 解码后是激活码，App 直接将 该激活码上发
                                 */
                                DataSendManager.sendActivateCode(Base64.decode(new JSONObject(response).getJSONObject("result").getString("code"), Base64.NO_WRAP));
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON, or that lacks result.code, is only
                            // printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取AGNSS文件
     *
     * @param type
     * @param day
     * @param callBack
     */
    public void getAGNSSFile(String type, int day, final OnGetAGNSSFileCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/agnss";
        // The builder is kept in a variable so the optional day parameter can be added before
        // build() is called.
        GetBuilder okHttpUtils = OkHttpUtils.get()
                .url(url)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("type", type)
                .addParams("ccode", CommonUtil.getCountryBySim(MyApp.getContext()))
                .addParams("sid", UserDao.getToken());
        // A day of 0 leaves the parameter out, so the server applies its own default; day 7 adds
        // day=7.
        if (day != 0) {
            okHttpUtils.addParams("day", Integer.toString(day));
        }

        okHttpUtils.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errCode = jsonObject.getInt("code");
                    // This endpoint signals success with code 1, not 200, so a 200 here would be
                    // reported through onFail.
                    if (errCode != 1) {
                        callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                    } else {
                        callBack.onSuccess(jsonObject.getString("data"));
                    }
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * 获取Banner列表
     *
     * @param callBack
     */
    public void getBannerList(final OnGetBannerListCallBack callBack) {
        // Token and locale are both sent; the reply's data must be an array of banners.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/equipmentBanner")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(errCode, StringDao.getErrorMsg(errCode, jsonObject.getString("msg")));
                            } else {
                                // The TypeToken keeps List<XunBannerBean> at runtime so each entry
                                // becomes a typed bean.
                                List<XunBannerBean> data = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<XunBannerBean>>() {
                                }.getType());
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取健康提示的banner
     * @param callBack
     */
    public void getHealthBannerList(final OnGetHealthBannerListCallBack callBack) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/health/auth/tips/banner")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                // Unlike the earlier calls, any non-200 code here becomes 10001
                                // with the generic message, so the server's own code and msg never
                                // reach the caller.
                                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                            } else {
                                // The data object is cached under sp_key_health_banner_list before
                                // it is parsed, so the cache is written even when the Gson step
                                // below then fails.
                                PreferencesUtils.putString("sp_key_health_banner_list", jsonObject.getJSONObject("data").toString());
                                // For this non-generic model the TypeToken gives the same type as
                                // HealthBannerModel.class.
                                HealthBannerModel bannerList = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), new TypeToken<HealthBannerModel>() {
                                }.getType());
                                callBack.onSuccess(bannerList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 时钟版本
     *
     * @param callBack
     */
    public void getWorldClockVersion(final OnGetWorldClockVersionCallBack callBack) {
        // Only the token is sent, with no locale, because the reply is a single number.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/worldClock/version")
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                            } else {
                                // data must be a bare integer; an object or text there makes
                                // getInt throw.
                                int version = jsonObject.getInt("data");
                                callBack.onSuccess(version);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches world clock entries for the device with the given mac, with type fixed at "2",
     * locale and token, and an optional city filter; non-200 codes become 10001.
     */
    public void getWorldClockList(String mac, String city, final OnGetWorldClockListCallBack callBack) {
        GetBuilder worldClockList = OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/worldClock")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("mac", mac)
                .addParams("type", "2");
        // TextUtils.isEmpty is true for both null and "", so either one leaves the city parameter
        // out.
        if (!TextUtils.isEmpty(city)) {
            worldClockList.addParams("city", city);
        }
        worldClockList.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                            } else {
                                // The data array is mapped to WorldClockModel entries through a
                                // TypeToken so the list keeps its element type.
                                List<WorldClockModel> worldClockList = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<WorldClockModel>>() {
                                }.getType());
                                callBack.onSuccess(worldClockList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //运动类型版本
    public void getSportListVersion(OnGetSportListVersionCallBack callBack) {
        // Fetches the version number of the movement type list, sending only the token.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/movement/auth/getMovementTypeVer")
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                            } else {
                                // data must be a bare integer; any other type throws and the reply
                                // is only printed.
                                int data = jsonObject.getInt("data");
                                callBack.onSuccess(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //运动类型列表
    public void getSportList(String mac, OnGetSportListCallBack callBack){
        // The device mac and locale go in the query, so the list returned is for that device.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/movement/auth/getMovementTypeList")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("mac", mac)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errCode = jsonObject.getInt("code");
                            if (errCode != 200) {
                                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                            } else {
                                // The whole raw reply, envelope included, is stored under
                                // sp_key_sport_list_data, unlike the health banner cache, which
                                // keeps only the data object; anything reading this key gets code,
                                // msg and data.
                                PreferencesUtils.putString("sp_key_sport_list_data",response);
                                // The data array is mapped through a TypeToken into
                                // MovementTypeModel entries before onSuccess is called.
                                List<MovementTypeModel> sportList = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<MovementTypeModel>>() {
                                }.getType());
                                callBack.onSuccess(sportList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives the checkApk result: the update model on code 200, otherwise 10001, -100 or the
     * server's code.
     */
    public interface OnCheckApkCallBack {
        void onSuccess(AppUpdateModel data);

        void onFail(int errCode, String errMsg);

    }

    /**
     * Receives the help page content as a raw string, or an error code and message.
     */
    public interface OnGetHelpPageInfoCallBack {
        void onSuccess(String data);

        void onFail(int errCode, String errMsg);
    }

    public interface OnGetHelpTypeCallBack {
        void onSuccess(HelpTypeModel data);

        void onFail(int errCode, String errMsg);

    }

    /**
     * Receives the help entries for one type id in the order the server sent them.
     */
    public interface OnGetHelpListCallBack {
        void onSuccess(List<HelpModel> data);

        void onFail(int errCode, String errMsg);

    }

    public interface OnGetDownloadQrCallBack {
        void onSuccess(String data);

        void onFail(int errCode, String errMsg);

    }

    /**
     * onSuccess gets the first translated text; onFail gets 0 for empty input, 10001 for a failed
     * request or -100 for an unreadable reply.
     */
    public interface OnGoogleTranslationCallBack {
        void onSuccess(String data);

        void onFail(int errCode, String errMsg);

    }

    /**
     * onSuccess gets the isShow value and the title from the data object as two arguments.
     */
    public interface OnMessageNoticeCallBack {
        void onSuccess(int data, String title);

        void onFail(int errCode, String errMsg);

    }

    public interface OnMessageListCallBack {
        void onSuccess(AppMessageCenterModel data);

        void onFail(int errCode, String errMsg);

    }

    /**
     * Receives the AGNSS data string on code 1; any other code comes with the server's code and a
     * message from StringDao.
     */
    public interface OnGetAGNSSFileCallBack {
        void onSuccess(String data);

        void onFail(int errCode, String errMsg);
    }

    public interface OnGetBannerListCallBack {
        void onSuccess(List<XunBannerBean> data);

        void onFail(int errCode, String errMsg);
    }

    /**
     * Receives the health banner model; for server errors only 10001 is ever passed, never the
     * server's own code.
     */
    public interface OnGetHealthBannerListCallBack{
        void onSuccess(HealthBannerModel data);

        void onFail(int code, String message);
    }

    /**
     * Receives the world clock version number read from data.
     */
    public interface OnGetWorldClockVersionCallBack {
        void onSuccess(int data);
        void onFail(int code, String message);
    }

    public interface OnGetWorldClockListCallBack {
        void onSuccess(List<WorldClockModel> data);

        void onFail(int code, String message);
    }

    /**
     * Receives the movement type list version number read from data.
     */
    public interface OnGetSportListVersionCallBack{
        void onSuccess(int data);

        void onFail(int code, String message);
    }

    /**
     * Receives the movement types for one device mac, parsed from the same reply that is cached in
     * preferences.
     */
    public interface OnGetSportListCallBack{
        void onSuccess(List<MovementTypeModel> data);

        void onFail(int code, String message);
    }

}
