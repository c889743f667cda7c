/*
 * Sends the account module's requests to the service address from AppInfo and turns each reply
 * into a call on a per-request callback. Most public methods fill a string map and hand it to
 * postJson, which turns it into a Gson JSON body and adds the saved token header only when asked.
 * The built call then goes to run together with the callback's onFail and a reader lambda. run
 * routes every failure through the same onFail shape and gives the reader only replies with code
 * 200; the reader pulls out data and calls onSuccess. Every request under an /auth/ path carries
 * the token from UserDao.getToken.
 */
package com.evdevan.module.account.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.model_network.okhttputils.request.RequestCall;
import com.evdevan.module.account.R;
import com.evdevan.module.account.model.BusinessDomainNameModel;
import com.evdevan.module.account.model.CountryModel;
import com.evdevan.module.account.model.WeChatTokenModel;
import com.evdevan.module.account.model.WeChatUserInfoModel;
import com.evdevan.module.account.ui.login.LoginUtils;
import com.evdevan.module.common.encrypt.AESEncryptUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;
import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account calls: login, registration, codes, passwords, profile, areas and the home overview.
 * As in the other net classes, a transport error gives 10001, a reply whose code is not 200 gives
 * that code with StringDao.getErrorMsg, and a reply that cannot be read gives -100.
 */
public class AccountNet {

    /**
     * The log tag loginOut uses for both of its outcomes.
     */
    public final String TAG = "AccountNet";

    /**
     * Reads a reply already known to have code 200. It may throw, and run turns any such exception
     * into the -100 failure.
     */
    private interface Reader {
        void read(JSONObject obj) throws Exception;
    }

    /**
     * Has the same shape as every callback's onFail, so callBack::onFail can be passed directly.
     */
    private interface OnFail {
        void onFail(int code, String msg);
    }

    /**
     * Ties the outcomes of one call together. A transport error reaches onError and gives 10001. A
     * parsed reply with a code other than 200 gives that code. Anything thrown while parsing, or
     * inside the reader, lands in the catch as -100. Example: {"code":401,"msg":"x"} gives
     * onFail(401, getErrorMsg(401, "x")), while a body that is not JSON, or has no code field,
     * gives -100.
     */
    private static void run(RequestCall call, OnFail fail, Reader reader) {
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.getInt("code");
                    if (code != 200) {
                        // The return keeps the reader from running. A reply without a msg field
                        // throws here, so it ends as -100 instead of carrying the server's code.
                        fail.onFail(code, StringDao.getErrorMsg(code, obj.getString("msg")));
                        return;
                    }
                    // Exceptions thrown by the caller's onSuccess also propagate out of read, and
                    // they are reported through onFail as -100.
                    reader.read(obj);
                } catch (Exception e) {
                    fail.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                }
            }
        });
    }

    /**
     * Builds a JSON POST to the service address plus path. params is written by Gson as one flat
     * object of string values, and the token header is added only when auth is true.
     */
    private static RequestCall postJson(String path, Map<String, String> params, boolean auth) {
        com.evdevan.model_network.okhttputils.builder.PostStringBuilder b = OkHttpUtils.postString()
                .url(AppInfo.getServiceUrl() + path)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json"));
        if (auth) {
            b.addHeader("token", UserDao.getToken());
        }
        return b.build();
    }

    /**
     * Maps the reply's data object onto UserModel. A missing or non-object data field throws, so
     * the request fails with -100.
     */
    private static UserModel user(JSONObject obj) throws Exception {
        return new Gson().fromJson(obj.getJSONObject("data").toString(), UserModel.class);
    }

    /**
     * Only login and platformLogin set the connect, read and write timeouts to 20000 ms each; the
     * other requests use the client's defaults. ads carries the device description from
     * LoginUtils.
     */
    public void login(Context context, String account, String password, final OnLoginCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("ads", LoginUtils.getDeviceInfo(context));
        run(postJson("/user/login", params, false).connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000),
                callBack::onFail, obj -> callBack.onSuccess(user(obj)));
    }

    /**
     * platform is sent as its decimal string, because params holds only strings, like every number
     * in these maps.
     */
    public void platformLogin(Context context, String avatar, String nickName, String openId, int platform, final OnPlatformloginCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("avatar", avatar);
        params.put("nickname", nickName);
        params.put("openId", openId);
        params.put("platform", String.valueOf(platform));
        // Seconds, not milliseconds: 12345678 ms becomes 12345 through integer division.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("ads", LoginUtils.getDeviceInfo(context));
        run(postJson("/user/platformlogin", params, false).connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000),
                callBack::onFail, obj -> callBack.onSuccess(user(obj)));
    }

    /**
     * Unlike login, this request sends no device info and no token; areaId travels as a string.
     */
    public void register(String account, int area, String password, String code, final OnRegisterCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("areaId", String.valueOf(area));
        params.put("password", password);
        params.put("code", code);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        run(postJson("/user/register", params, false), callBack::onFail, obj -> callBack.onSuccess(user(obj)));
    }

    /**
     * Unlike the other POSTs, the body is not a JSON map. It is the text that
     * AESEncryptUtils.getSendCodeVerifyKey returns for area and type, sent as text/plain with no
     * token. The reply's data string goes to onSuccess.
     */
    public void sendCodeV2(String area, int type, final OnSendCodeCallBack callBack) {
        run(OkHttpUtils.postString()
                        .url(AppInfo.getServiceUrl() + "/user/v2/sendcode")
                        .content(AESEncryptUtils.getSendCodeVerifyKey(area, type, "YOUR_SEND_CODE_KEY"))
                        .mediaType(MediaType.parse("text/plain"))
                        .build(),
                callBack::onFail, obj -> callBack.onSuccess(obj.getString("data")));
    }

    /**
     * The reply's data string is what onSuccess receives as the ticket; a reply with no data field
     * fails as -100.
     */
    public void verification(Context context, String account, String code, int type, final OnVerificationCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("code", code);
        params.put("type", String.valueOf(type));
        params.put("ads", LoginUtils.getDeviceInfo(context));
        run(postJson("/user/verification", params, false), callBack::onFail, obj -> callBack.onSuccess(obj.getString("data")));
    }

    /**
     * Sent without a token. A successful reply carries nothing the reader uses, so nothing past
     * its code is read.
     */
    public void forgetPassword(Context context, String account, String password, String code, final OnForgetPasswordCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("code", code);
        params.put("ads", LoginUtils.getDeviceInfo(context));
        run(postJson("/user/repassword", params, false), callBack::onFail, obj -> callBack.onSuccess());
    }

    /**
     * Carries the token because the path is under /auth/; only the new password and the code are
     * sent, with no account.
     */
    public void changePassword(String newPassword, String code, final OnChangePasswordCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("newPassword", newPassword);
        params.put("code", code);
        run(postJson("/user/auth/password", params, true), callBack::onFail, obj -> callBack.onSuccess());
    }

    public void bindAccount(String account, int areaId, String password, String code, final OnBindAccountCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("code", code);
        params.put("password", password);
        params.put("areaId", String.valueOf(areaId));
        run(postJson("/user/auth/bind/account", params, true), callBack::onFail, obj -> callBack.onSuccess());
    }

    /**
     * A GET with the token header and a timestamp in seconds. The parsed user goes through
     * UserDao.saveUserByInfo, and whatever that returns is handed to onSuccess, so storing happens
     * before the caller sees the model.
     */
    public void getUserInfo(final OnGetUserInfoCallBack callBack) {
        run(OkHttpUtils.get()
                        .url(AppInfo.getServiceUrl() + "/user/auth/personal/allInfo")
                        .addHeader("token", UserDao.getToken())
                        .addParams("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .build(),
                callBack::onFail, obj -> callBack.onSuccess(UserDao.saveUserByInfo(user(obj))));
    }

    /**
     * A multipart upload with the file under the part name file and its own file name; the reply's
     * data string is handed on as the avatar.
     */
    public void changeAvatar(File file, final OnChangeAvatarCallBack callBack) {
        run(OkHttpUtils.post()
                        .url(AppInfo.getServiceUrl() + "/user/auth/avatar")
                        .addHeader("token", UserDao.getToken())
                        .addFile("file", file.getName(), file)
                        .build(),
                callBack::onFail, obj -> callBack.onSuccess(obj.getString("data")));
    }

    /** json is sent as the whole body; only the time zone offset is added, in the query. */
    public void upUserInfo(String json, final OnUpUserInfoCallBack callBack) {
        // TimeUtils.getTimeZone() is joined into the query string as it is. No map is built
        // because json is already the whole body.
        run(OkHttpUtils.postString()
                        .url(AppInfo.getServiceUrl() + "/user/auth/personal/userAllInfoUpdate?offSet=" + TimeUtils.getTimeZone())
                        .addHeader("token", UserDao.getToken())
                        .content(json)
                        .mediaType(MediaType.parse("application/json"))
                        .build(),
                callBack::onFail, obj -> callBack.onSuccess());
    }

    public void cancelAccount(final OnCancelAccountCallBack callBack) {
        // The body is an empty string declared as JSON, and the query carries appTime as the
        // current time in seconds.
        run(OkHttpUtils.postString()
                        .url(AppInfo.getServiceUrl() + "/user/auth/cancelAccount?appTime=" + System.currentTimeMillis() / 1000)
                        .addHeader("token", UserDao.getToken())
                        .content("")
                        .mediaType(MediaType.parse("application/json"))
                        .build(),
                callBack::onFail, obj -> callBack.onSuccess());
    }

    /** Tells the server the session ends; the result is only logged. */
    public void loginOut() {
        // There is no callback; failure and success are both written with XunLogUtil.e under TAG.
        run(OkHttpUtils.postString()
                        .url(AppInfo.getServiceUrl() + "/user/auth/logout?appTime=" + System.currentTimeMillis() / 1000)
                        .addHeader("token", UserDao.getToken())
                        .content("")
                        .mediaType(MediaType.parse("application/json"))
                        .build(),
                (code, msg) -> XunLogUtil.e(TAG, "loginOut fail " + code + " " + msg),
                obj -> XunLogUtil.e(TAG, "loginOut success"));
    }

    /** WeChat sign-in is not served here: the request is answered as failed. */
    public void getWechatToken(String authCode, final OnGetWechatTokenCallBack callBack) {
        // Fails at once, on the caller's thread, with the same code and text as a transport error.
        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
    }

    /** WeChat sign-in is not served here: the request is answered as failed. */
    public void getWechatUserInfo(String accessToken, String openId, final OnGetWechatUserInfoCallBack callBack) {
        callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
    }

    /** Area list for the app version; sent without a token. */
    public void getAreasList(String versionName, final OnGetAreasCallBack callBack) {
        // Sent with no token header; the version goes in as a query parameter.
        run(OkHttpUtils.get()
                        .url(AppInfo.getServiceUrl() + "/sys/areas/list")
                        .addParams("version", versionName)
                        .build(),
                callBack::onFail, obj -> {
                    // data must be a JSON array. An object or a missing field makes getJSONArray
                    // throw, and the call then fails with -100.
                    List<CountryModel> models = new Gson().fromJson(obj.getJSONArray("data").toString(),
                            new TypeToken<ArrayList<CountryModel>>() {
                            }.getType());
                    callBack.onSuccess(models);
                });
    }

    /**
     * Asks which business domain serves the account. The body is the AES-encrypted request, the
     * key travels RSA-encrypted next to it.
     */
    public void getBusinessDomainName(String aesKey, String encodeAesKey, String encrypt, final OnBusinessDomainNameCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("key", encodeAesKey);
        params.put("content", encrypt);
        // Sent as a plain JSON map of the two strings, without a token.
        run(postJson("/user/businessDomainName", params, false), callBack::onFail, obj -> {
            // opt returns null instead of throwing, so a reply whose data is missing or is not an
            // object still succeeds, with an empty model whose domain name is null.
            Object data = obj.opt("data");
            BusinessDomainNameModel model = data instanceof JSONObject
                    ? new Gson().fromJson(data.toString(), BusinessDomainNameModel.class)
                    : new BusinessDomainNameModel();
            // Kept once for the account (see AppInfo.hasBusinessDomain); the service address stays the setting's.
            PreferencesUtils.putString("business_domain", model.getDomainName() == null ? "" : model.getDomainName());
            callBack.onSuccess(model);
        });
    }

    public void getHomeInfoListV2(String mac, final OnGetHomeInfoListCallBackV2 callBack) {
        // Passes no item types and no type change, so needRefresh depends only on whether the list
        // text differs from the cache.
        getHomeInfoListV2(mac, "", false, callBack);
    }

    /**
     * Loads the home cards of a device. The list is cached per user (read back by
     * HomeDataBiz.getLastHomeFeaturesBundleMap); needRefresh is true when the list differs from the
     * cache or the supported item types changed.
     */
    public void getHomeInfoListV2(String mac, String supportItemTypes, boolean supportItemTypesChange, final OnGetHomeInfoListCallBackV2 callBack) {
        // The query sends appTime in seconds, os fixed at 1, offSet from TimeUtils, and itemTypes
        // with null turned into an empty string.
        run(OkHttpUtils.get()
                        .url(AppInfo.getServiceUrl() + "/health/auth/getHomeInfoListV2")
                        .addHeader("token", UserDao.getToken())
                        .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                        .addParams("mac", mac)
                        .addParams("os", "1")
                        .addParams("offSet", String.valueOf(TimeUtils.getTimeZone()))
                        .addParams("itemTypes", supportItemTypes == null ? "" : supportItemTypes)
                        .build(),
                callBack::onFail, obj -> {
                    JSONArray data = obj.optJSONArray("data");
                    // A missing data array counts as an empty list, so the cache is written as []
                    // and onSuccess still runs.
                    String json = data == null ? "[]" : data.toString();
                    List<HomeFeaturesBundleV2> list = new Gson().fromJson(json,
                            new TypeToken<ArrayList<HomeFeaturesBundleV2>>() {
                            }.getType());
                    String key = DeviceKeyInfo.getLastHomeFeaturesBundleJson(UserDao.getUid());
                    // Compares the raw JSON text with the text stored for this user, so any
                    // difference in the text counts as a change. Example: the cache holds [] and
                    // the reply has no data; json is [], changed is false, and needRefresh equals
                    // supportItemTypesChange.
                    boolean changed = !json.equals(PreferencesUtils.getString(key));
                    // Overwritten on every successful reply before the callback, so reading the
                    // key inside onSuccess already gives the new list.
                    PreferencesUtils.putString(key, json);
                    callBack.onSuccess(changed || supportItemTypesChange, list);
                });
    }

    /** Sends the cached HRV grading of the current device to the watch again. */
    public void hrvSegments() {
        // Reads the stored grading for the current device's MAC; a null or empty segment list
        // means there is nothing to send.
        String mac = DeviceDao.getCurrentDeviceMac();
        Triple<ArrayList<SegmentsModel>, Integer, Integer> old = HRVUtils.INSTANCE.readOldHRVData(mac);
        if (old.getFirst() == null || old.getFirst().isEmpty()) {
            return;
        }
        // The arguments go in the order second, list, third, with a null number sent as 0.
        DataSendManager.sendHRVSegments(old.getSecond() == null ? 0 : old.getSecond(), old.getFirst(),
                old.getThird() == null ? 0 : old.getThird());
    }

    public interface OnLoginCallBack {
        void onFail(int code, String msg);

        void onSuccess(UserModel userModel);
    }

    public interface OnPlatformloginCallBack {
        void onFail(int code, String msg);

        void onSuccess(UserModel userModel);
    }

    public interface OnRegisterCallBack {
        void onFail(int code, String msg);

        void onSuccess(UserModel model);
    }

    public interface OnSendCodeCallBack {
        void onFail(int code, String msg);

        void onSuccess(String msg);
    }

    /**
     * ticket is the reply's data string, read with getString.
     */
    public interface OnVerificationCallBack {
        void onFail(int code, String msg);

        void onSuccess(String ticket);
    }

    public interface OnForgetPasswordCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    public interface OnChangePasswordCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    public interface OnBindAccountCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    public interface OnGetUserInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(UserModel model);
    }

    public interface OnChangeAvatarCallBack {
        void onFail(int code, String msg);

        void onSuccess(String avatar);
    }

    public interface OnUpUserInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    public interface OnCancelAccountCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    public interface OnGetWechatTokenCallBack {
        void onFail(int code, String msg);

        void onSuccess(WeChatTokenModel weChatTokenModel);
    }

    public interface OnGetWechatUserInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(WeChatUserInfoModel weChatUserInfoModel);
    }

    public interface OnGetAreasCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<CountryModel> models);
    }

    public interface OnBusinessDomainNameCallBack {
        void onFail(int code, String msg);

        void onSuccess(BusinessDomainNameModel model);
    }

    public interface OnGetHomeInfoListCallBackV2 {
        void onFail(int code, String msg);

        void onSuccess(boolean needRefresh, List<HomeFeaturesBundleV2> list);
    }
}
