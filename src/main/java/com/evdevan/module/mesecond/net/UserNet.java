/*
 * Wraps the user-account, help, medal, message and store-rating HTTP calls. Each method fires an
 * asynchronous request through OkHttpUtils and returns at once, and results arrive later on the
 * matching nested callback interface. Most handlers share one envelope rule: parse the body as
 * JSON, treat code 200 as success and read data, and forward any other code with its msg. They
 * report 10001 when the request fails and -100 when parsing fails. The store-rating pair differs:
 * getStoreRatingGuide reports to no caller and stores its result in preferences, and upPopupStatus
 * posts a JSON body without a token.
 */
package com.evdevan.module.mesecond.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.model.UserGradeModel;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.module.mesecond.ui.message.AppMessageCenterModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class UserNet {

    public void getUserInfo(OnGetUserInfoCallBack callBack) {
        // timestamp is the current time in whole seconds by integer division, so 1700000123456 ms
        // becomes 1700000123.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/user/auth/personal/allInfo")
                .addHeader("token", UserDao.getToken())
                .addParams("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 10001 signals that no usable HTTP response arrived, which keeps it apart
                        // from server codes and from -100.
                        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Any code other than 200 is forwarded with a message that StringDao
                            // builds from that code and the server's msg text, and data is not
                            // read.
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            UserModel model = new Gson().fromJson(data.toString(), UserModel.class);
                            // The decoded user is saved first. The object returned by
                            // saveUserByInfo, not the raw parsed one, is what the caller receives.
                            model = UserDao.saveUserByInfo(model);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            // This branch also catches an exception from saveUserByInfo or from
                            // the caller's onSuccess, since both run inside the try.
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Uploads the image as a multipart form field named file, using the file's own name.
     * file.getName() runs before the request is built, so a null file throws at the call instead
     * of reaching onFail.
     */
    public void changeAvatar(File file, OnChangeAvatarCallBack callBack) {
        OkHttpUtils
                .post()
                .url(AppInfo.getServiceUrl() + "/user/auth/avatar")
                .addHeader("token", UserDao.getToken())
                .addFile("file", file.getName(), file)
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
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // data is read with getString, so a missing field ends in -100 and a
                            // present value is handed over as text.
                            callBack.onSuccess(jsonObject.getString("data"));
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * 更新用户信息
     *
     * @param content  json数据
     * @param callBack 回调
     */
    public void upUserInfo(String content, OnUpUserInfoCallBack callBack) {
        // postString puts the caller's JSON in the body, so the time zone offset travels in the
        // URL query instead.
        String url = AppInfo.getServiceUrl() + "/user/auth/personal/userAllInfoUpdate?offSet=" + TimeUtils.getTimeZone();
        // content is posted unchanged as the request body with media type application/json.
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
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
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // Success carries no payload: only the code is checked, and any data
                            // in the response is ignored.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    //获取会员等级信息
    public void getGrade(int gradeId, OnGetGradeCallBack callBack) {
        // String.format turns the int id into a path segment, so grade 3 gives .../getgradeInfo/3.
        String url = String.format("%s/user/auth/grade/getgradeInfo/%s", AppInfo.getServiceUrl(), gradeId);
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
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
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // data must be an object; a missing one throws and is reported as
                            // -100.
                            Object data = jsonObject.getJSONObject("data");
                            UserGradeModel model = new Gson().fromJson(data.toString(), UserGradeModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    //得到帮助信息
    public void getHelpPageInfo(int pageId, OnGetHelpPageInfoCallBack callBack) {
        // The help page is fetched without a token, with the app language as the locale parameter;
        // page 7 requests .../pageinfo/7.
        String url = String.format("%s/sys/help/pageinfo/%s", AppInfo.getServiceUrl(), pageId);
        OkHttpUtils.get()
                .url(url)
                .addParams("locale", LocaleUtil.getLanguage())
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
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // The data field is handed over as text, with no check of its content.
                            callBack.onSuccess(jsonObject.getString("data"));
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    /**
     * 得到勋章列表
     *
     * @param callBack 回调
     */
    public void getMedalList(OnGetMedalListCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/user/auth/medal";
        // Medals need the token and are requested in the app language through locale.
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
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
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // Here data is a JSON array, unlike most calls. An object in its place
                            // throws and ends in -100, and an empty array gives an empty list.
                            Object data = jsonObject.getJSONArray("data");
                            List<MedalModel> medals = new Gson().fromJson(data.toString(), new TypeToken<List<MedalModel>>() {
                            }.getType());
                            callBack.onSuccess(medals);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    //消息中心列表获取
    public void messageList(OnMessageListCallBack callBack) {
        String url = AppInfo.getServiceUrl() + "/message-center/auth/message";
        // This is the same authenticated GET with locale as getMedalList, against the
        // message-centre path.
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LocaleUtil.getLanguage())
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
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // The envelope handling matches the other calls, but data is decoded
                            // as one object rather than a list.
                            Object data = jsonObject.getJSONObject("data");
                            AppMessageCenterModel model = new Gson().fromJson(data.toString(), AppMessageCenterModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }


    /**
     *  商店评分，获取弹窗状态
     * @param wearId  设备id
     */
    public void getStoreRatingGuide(Context context, String wearId) {
        // No caller callback exists here. The outcome is written to preferences under
        // sp_key_store_rating_guide_need_show_dialog, and failures are only logged.
        String url = AppInfo.getServiceUrl() + "/sys/store-rating/getPopupStatus";
        OkHttpUtils.get()
                .url(url)
                .addParams("mac", wearId)
                .addHeader("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("offset", String.valueOf(TimeUtils.getTimeZone()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are only logged. No flag or timestamp is written, so
                        // values stored by an earlier fetch stay in place.
                        XunLogUtil.e("[商店评分引导]获取商店评分弹窗状态  获取异常=" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                // A non-200 code returns silently and leaves any previously stored
                                // flag and timestamp unchanged.
                                return;
                            }
                            int data = jsonObject.getInt("data");
                            // Only the value 1 sets the flag to true; 0 or any other integer
                            // stores false. A missing or non-numeric data makes getInt throw
                            // before anything is written.
                            if (data == 1) {
                                //需要弹窗
                                PreferencesUtils.putBoolean(context, "sp_key_store_rating_guide_need_show_dialog", true);
                            } else {
                                PreferencesUtils.putBoolean(context, "sp_key_store_rating_guide_need_show_dialog", false);
                            }
                            XunLogUtil.e("[商店评分引导]获取商店评分弹窗状态  是否需要弹窗 =" + data);
                            //记录获取状态的时间戳
                            PreferencesUtils.putLong(context, "sp_key_store_rating_guide_data_timestamp", System.currentTimeMillis());
                        } catch (Exception e) {
                            // Parse failures are likewise only logged.
                            XunLogUtil.e("[商店评分引导]获取商店评分弹窗状态  json解析异常=" + e.getMessage());
                        }
                    }
                });
    }

    /**
     *  商店评分，上报弹窗触发状态
     * @param wearId  设备id
     * @param status  触发状态
     */
    public void upPopupStatus(String wearId, int status, OnUpPopupStatusCallBack callBack) {
        // All four values are put as strings and serialised with Gson, so status 1 is sent as "1".
        // Field order in the body follows HashMap iteration, not insertion order.
        String url = AppInfo.getServiceUrl() + "/sys/store-rating/upPopupStatus";
        Map<String,String> map = new HashMap<>();
        map.put("status",String.valueOf(status));
        map.put("mac", wearId);
        map.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("offset", String.valueOf(TimeUtils.getTimeZone()));
        // No token header is sent; the post carries mac and appTime in the body instead.
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XunLogUtil.e("[商店评分引导]上报弹窗触发状态 异常=" + e.getMessage());
                        // callBack may be null, so it is checked before the transport failure is
                        // reported.
                        if(callBack!=null){
                            callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Receives the user as returned by saveUserByInfo. onFail gets the server code, 10001 or -100,
     * as with the other interfaces here.
     */
    public interface OnGetUserInfoCallBack {

        void onSuccess(UserModel model);

        void onFail(int code, String msg);

    }

    /**
     * onSuccess receives the response's data text as its url argument.
     */
    public interface OnChangeAvatarCallBack {

        void onSuccess(String url);

        void onFail(int code, String msg);
    }

    /**
     * onSuccess takes no arguments because upUserInfo only checks the response code.
     */
    public interface OnUpUserInfoCallBack {

        void onSuccess();

        void onFail(int code, String msg);

    }

    public interface OnGetGradeCallBack {

        void onSuccess(UserGradeModel model);

        void onFail(int code, String msg);

    }

    public interface OnGetHelpPageInfoCallBack {

        void onSuccess(String url);

        void onFail(int code, String msg);
    }

    /**
     * onSuccess may receive an empty list when the server returns an empty data array.
     */
    public interface OnGetMedalListCallBack {

        void onSuccess(List<MedalModel> medals);

        void onFail(int code, String msg);
    }

    public interface OnMessageListCallBack {

        void onSuccess(AppMessageCenterModel model);

        void onFail(int code, String msg);
    }

    /**
     * Used only by upPopupStatus, which calls onFail with 10001 on a failed request and may be
     * given null.
     */
    public interface OnUpPopupStatusCallBack {

        void onSuccess(String url);

        void onFail(int code, String msg);
    }
}
