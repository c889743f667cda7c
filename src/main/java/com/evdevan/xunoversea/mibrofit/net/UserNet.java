/*
 * Sends the app's account, profile, feedback, medal, grade, health-cycle and ranking requests to
 * the service at AppInfo.getServiceUrl(), and makes two direct calls to an external OAuth service.
 * Each public method builds one asynchronous OkHttpUtils request and returns nothing; the result
 * reaches the caller only through the listener interface passed in. Requests to paths containing
 * /auth/ carry the value of UserDao.getToken() in a "token" header, read at the moment of the
 * call. Most replies are envelopes of code, msg and data. Code 200 leads to data being read,
 * usually through Gson; any other code goes to onFail unchanged; a transport error becomes 10001;
 * an unreadable reply becomes -100. getUserInfo and getMenstrualData also store their results
 * through UserDao and MenstrualConfDao before reporting success, and the methods from sendcode
 * onward share the envelope handling in DataCallback.
 */
package com.evdevan.xunoversea.mibrofit.net;

import leo.work.support.Support.Common.DateSupport;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.evdevan.xunoversea.mibrofit.model.RankingModel;
import com.evdevan.xunoversea.mibrofit.model.QrCodeModel;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.model.help.FeedbackDetailModel;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.StatisticalRecordsModel;
import com.evdevan.xunoversea.mibrofit.model.UserGradeModel;
import com.evdevan.module.report.model.feedback.FeedbackModel;
import com.evdevan.module.account.model.WeChatTokenModel;
import com.evdevan.module.account.model.WeChatUserInfoModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualModel;
import com.evdevan.module.common.encrypt.AESEncryptUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginUtils;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.record.MenstrualUserInfoModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Get;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no instance state, so one instance can be shared or a new one made for each
 * call. Each listener gets at most one onSuccess or onFail per request, except where a caller's
 * own onSuccess throws (see the try blocks).
 */
public class UserNet {


    /**
     * 服务器没有提供token错误码
     */
    public static final int TOKEN_FAIL = 401;

    /**
     * 普通登录
     * @param context
     * @param account
     * @param password
     * @param callBack
     */
    public void login(Context context,String account, String password, final OnLoginCallBack callBack) {

        // Every value in the map is a String, so Gson writes each one as a JSON string; numeric
        // inputs in the methods below are turned into text with String.valueOf before they go in.
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        params.put("password",password);
        // The Context is used only for this device-info lookup, which is sent under the key "ads".
        params.put("ads",LoginUtils.getDeviceInfo(context));

        // postString sends the Gson text as a raw body labelled application/json, not as form
        // fields. The 20-second connect, read and write timeouts are set only here and in
        // platformLogin. The other calls keep the client's defaults.
        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl()+"/user/login")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures such as no connection or a timeout end here. The
                        // exception is dropped, and the caller always gets the fixed code 10001
                        // with the text StringDao returns for this key.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Everything from parsing to the caller's onSuccess is inside this try. A
                        // malformed body, a missing field, or an exception thrown by the caller's
                        // own onSuccess all end in onFail(-100); in the last case this happens
                        // after onSuccess has already run.
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getInt throws when code is absent or not numeric, and the catch
                            // below turns that into -100.
                            int code = obj.getInt("code");
                            if (code != 200) {
                                // The server's code is passed on as it is, together with text from
                                // StringDao.getErrorMsg, which receives both the code and the
                                // server's msg. Returning here keeps data from being read on a
                                // failed reply.
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            // data must be a JSON object. A 200 reply whose data is null, a string
                            // or an array throws here and is reported as -100.
                            JSONObject dataObj = obj.getJSONObject("data");
                            // The object is turned back into text so Gson can map it onto
                            // UserModel. The model is handed straight to the caller without being
                            // stored, unlike getUserInfo, which saves through UserDao first.
                            UserModel userModel = (new Gson()).fromJson(dataObj.toString(), UserModel.class);
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }


    /**
     * 第三方平台登录
     * @param context
     * @param avatar
     * @param nickName
     * @param openId
     * @param platform
     * @param callBack
     */
    public void platformLogin(Context context,String avatar , String nickName , String openId, int platform, final OnPlatformloginCallBack callBack) {

        Map<String,String> params = new HashMap<>();
        params.put("avatar",avatar);
        params.put("nickname",nickName);
        params.put("openId",openId);
        // platform is sent as decimal text, so platform 2 is sent as "2".
        params.put("platform",String.valueOf(platform));
        // Seconds since the epoch, computed by integer division that drops the remainder. For
        // example, 1,234,567 milliseconds becomes "1234".
        params.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        params.put("ads",LoginUtils.getDeviceInfo(context));

        // The same JSON post and 20-second timeouts as login, but to the platform-login path. The
        // payload carries profile fields and device info instead of a password.
        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl()+"/user/platformlogin")
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            JSONObject dataObj = obj.getJSONObject("data");
                            UserModel userModel = (new Gson()).fromJson(dataObj.toString(), UserModel.class);
                            // The result has the same UserModel type as a password login, so both
                            // sign-in routes finish with the same kind of object.
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }


    /**
     * 注册
     * @param account
     * @param area
     * @param password
     * @param code
     * @param callBack
     */
    public void register(String account, int area, String password, String code, final OnRegisterCallBack callBack) {

        // Unlike login, no Context or device info is sent when registering.
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        // The int area goes out as text under the key areaId, e.g. area 86 becomes "86".
        params.put("areaId",String.valueOf(area));
        params.put("password",password);
        params.put("code",code);
        // Seconds since the epoch, taken from a new Date. This gives the same value as
        // System.currentTimeMillis()/1000 in platformLogin.
        params.put("timestamp",String.valueOf(new Date().getTime()/1000));

        // No timeouts are set from here on, so this and every later request use the OkHttpUtils
        // client's configured defaults.
        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl()+"/user/register")
                .content(new Gson().toJson(params))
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            JSONObject dataObj = obj.getJSONObject("data");
                            UserModel userModel = (new Gson()).fromJson(dataObj.toString(), UserModel.class);
                            // Registration answers with a user record, parsed the same way as a
                            // login reply and likewise not stored here.
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });

    }

    /**
     * 获取验证码
     * @param area
     * @param type
     * @param callBack
     */
    public void sendCodeV2(String area, int type, final OnSendCodeCallBack callBack) {

        // The body is not JSON. AESEncryptUtils builds one string from area, type and a fixed key
        // argument, and that string is posted as text/plain to the v2 send-code path.
        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl() + "/user/v2/sendcode")
                .content(AESEncryptUtils.getSendCodeVerifyKey(area, type, "YOUR_SEND_CODE_KEY"))
                .mediaType(MediaType.parse("text/plain"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            // getString returns data as text, and it is passed on without parsing.
                            // A 200 reply without data throws here and becomes -100, unlike
                            // sendcode further down, which uses optString.
                            String data = obj.getString("data");
                            callBack.onSuccess(data);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 登录验证
     * @param account
     * @param code
     * @param type
     * @param callBack
     */
    public void verification(Context context,String account, String code, int type, final OnVerificationCallBack callBack) {

        // The account and code are checked together with a numeric type sent as text. Device info
        // is attached the same way as in login, so a Context is required.
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        params.put("code",code);
        params.put("type",String.valueOf(type));
        params.put("ads", LoginUtils.getDeviceInfo(context));

        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl()+"/user/verification")
                .content(new Gson().toJson(params))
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            String data = obj.getString("data");
                            // The data string is what OnVerificationCallBack calls uuid. It is
                            // passed through exactly as the server sent it.
                            callBack.onSuccess(data);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 忘记密码
     * @param context
     * @param account
     * @param password
     * @param code
     * @param callBack
     */
    public void forgetPassword(Context context, String account, String password, String code, final OnForgetPasswordCallBack callBack) {

        // No token header is added. The request carries only the account, the new password, the
        // code and the device info.
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        params.put("password",password);
        params.put("code",code);
        params.put("ads", LoginUtils.getDeviceInfo(context));

        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl()+"/user/repassword")
                .content(new Gson().toJson(params))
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            // A reset has no result payload. Only the envelope code is checked,
                            // and data is never read.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 修改密码
     * @param newPassword
     * @param code
     * @param callBack
     */
    public void changePassword(String newPassword, String code, final OnChangePasswordCallBack callBack) {

        // No account field is sent, so the token header is the only value in the request that
        // identifies the user.
        Map<String,String> params = new HashMap<>();
        params.put("newPassword",newPassword);
        params.put("code",code);

        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl()+"/user/auth/password")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(params))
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 绑定账号
     * @param memo
     * @param areaId
     * @param password
     * @param code
     * @param callBack
     */
    public void bindAccount(String memo, int areaId, String password, String code, final OnBindAccountCallBack callBack) {

        Map<String,String> params = new HashMap<>();
        // The memo argument is sent under the key account, next to the code, password and areaId.
        params.put("account",memo);
        params.put("code",code);
        params.put("password",password);
        // As in register, the int area is sent as text under areaId.
        params.put("areaId",String.valueOf(areaId));

        OkHttpUtils
                .postString()
                .url(AppInfo.getServiceUrl()+"/user/auth/bind/account")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(params))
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 反馈
     * @param content  意见
     * @param appVersion 软件版本
     * @param system 系统版本
     * @param contact 联系方式
     * @param sn sn
     * @param fTypeId 反馈类型
     * @param files 文件
     * @param callBack
     */
    public void feedback(String content, String appVersion, String system, String contact, String sn, int fTypeId, Map<String, File> files,final OnFeedbackCallBack callBack) {

        // This is a form post, not a JSON body. Each addParams call becomes a form field, and
        // files travel with them in the same request.
        OkHttpUtils
                .post()
                .url(AppInfo.getServiceUrl()+"/user/auth/feedback")
                .addHeader("token", UserDao.getToken())
                .addParams("issue", content)
                .addParams("appVersion", appVersion)
                .addParams("system", system)
                .addParams("contact", contact)
                .addParams("sn", sn)
                .addParams("ftid", String.valueOf(fTypeId))
                .files("file",files)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });

    }

    /**
     * 留言
     * @param content 留言内容
     * @param fTypeId 反馈id
     * @param sn sn
     * @param files 文件
     * @param callBack
     */
    public void leaveMessage(String content, int fTypeId, String sn, Map<String, File> files,final OnFeedbackCallBack callBack) {
        // The same form-plus-files shape as feedback, sent to the leave-message path. The text
        // goes under content, and fTypeId goes under fid.
        OkHttpUtils
                .post()
                .url(AppInfo.getServiceUrl()+"/user/auth/leavingAMessage")
                .addHeader("token", UserDao.getToken())
                .addParams("content", content)
                .addParams("appTime", String.valueOf(System.currentTimeMillis()/1000))
                .addParams("fid", String.valueOf(fTypeId))
                .addParams("uid", String.valueOf(UserDao.getUid()))
                .addParams("sn", sn)
                .addParams("offSet", Float.toString(TimeUtils.getTimeZone()))
                .files("file", files)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, obj.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取反馈列表
     * @param callBack
     */
    public void getFeedbackList(final OnGetFeedbackListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl()+"/user/auth/feedbackList?offSet="+ TimeUtils.getTimeZone())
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            // data must be a JSON array. The anonymous TypeToken keeps the
                            // FeedbackModel element type that a plain class literal would lose,
                            // and an empty array gives an empty list.
                            JSONArray dataArray = obj.getJSONArray("data");
                            List<FeedbackModel> feedbackModels = (new Gson()).fromJson(dataArray.toString(), new TypeToken<ArrayList<FeedbackModel>>(){}.getType());
                            callBack.onSuccess(feedbackModels);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取反馈详情
     * @param callBack
     */
    public void getFeedbackDetail(final OnGetFeedbackDetailCallBack callBack, int fid) {
        // Here the listener comes before fid in the parameter list. Both fid and the offset are
        // joined into the query by hand; fid is an int, so it is sent as plain digits.
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/user/auth/getFeedbackInfo?fid=" + fid+"&offSet="+TimeUtils.getTimeZone())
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            JSONArray dataArray = obj.getJSONArray("data");
                            // The detail reply is read as a list of FeedbackDetailModel, not as
                            // one object, so data must again be an array.
                            List<FeedbackDetailModel> feedbackModels = (new Gson()).fromJson(dataArray.toString(), new TypeToken<ArrayList<FeedbackDetailModel>>(){}.getType());
                            callBack.onSuccess(feedbackModels);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取用户信息
     * @param callBack
     */
    public void getUserInfo(final OnGetUserInfoCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl()+"/user/auth/personal/allInfo")
                .addHeader("token", UserDao.getToken())
                .addParams("timestamp",String.valueOf(System.currentTimeMillis()/1000))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            JSONObject dataObj = obj.getJSONObject("data");
                            UserModel userModel = (new Gson()).fromJson(dataObj.toString(), UserModel.class);
                            // The caller receives the object returned by UserDao.saveUserByInfo,
                            // not the freshly parsed one. If saving throws, the caller gets
                            // onFail(-100) instead of a user.
                            userModel = UserDao.saveUserByInfo(userModel);
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 上传用户头像
     * @param file
     * @param callBack
     */
    public void changeAvatar(File file, final OnChangeAvatarCallBack callBack) {

        OkHttpUtils
                .post()
                .url(AppInfo.getServiceUrl()+"/user/auth/avatar")
                .addHeader("token", UserDao.getToken())
                .addFile("file",file.getName(),file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            String filepath = obj.getString("data");
                            // On success, data is a string that the listener receives as filepath,
                            // passed on without changes.
                            callBack.onSuccess(filepath);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });

    }

    /**
     * 上传用户信息
     * @param json
     * @param callBack
     */
    public void upUserInfo(String json,final OnUpUserInfoCallBack callBack) {
        // The caller provides the whole JSON body, which is sent as is; only the time-zone offset
        // is added, in the query string.
        String url = AppInfo.getServiceUrl()+"/user/auth/personal/userAllInfoUpdate?offSet="+ TimeUtils.getTimeZone();
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            // The update returns nothing to the caller. Success means the server
                            // answered with code 200.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取勋章列表
     * @param callBack
     */
    public void getMedalList(final OnGetMedalListCallBack callBack) {

        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl()+"/user/auth/medal")
                .addHeader("token",UserDao.getToken())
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            JSONArray dataArray = obj.getJSONArray("data");
                            // This TypeToken names List rather than ArrayList, so Gson picks its
                            // own list implementation. The caller should not rely on a particular
                            // list class.
                            List<MedalModel> medals = (new Gson()).fromJson(dataArray.toString(), new TypeToken<List<MedalModel>>(){}.getType());
                            callBack.onSuccess(medals);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });

    }

    /**
     * 获取等级信息
     * @param type
     * @param callBack
     */
    public void getGrade(int type, final OnGetGradeCallBack callBack) {
        OkHttpUtils
                .get()
                .url(String.format("%s/user/auth/grade/getgradeInfo/%s", AppInfo.getServiceUrl(), type))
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            // data is mapped onto UserGradeModel in one step. A missing or
                            // non-object data throws into the -100 branch.
                            UserGradeModel userGradeModel = (new Gson()).fromJson(obj.getJSONObject("data").toString(), UserGradeModel.class);
                            callBack.onSuccess(userGradeModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取等级详情（请求地址为空）
     * @param callBack
     */
    public void getGradeDetail(final OnGetGradeDetailCallBack callBack) {
        OkHttpUtils
                .get()
                .url("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }
                            // data is read as a single MedalModel.MedalListBean, not as a list.
                            MedalModel.MedalListBean medalListBean = (new Gson()).fromJson(obj.getJSONObject("data").toString(), MedalModel.MedalListBean.class);
                            callBack.onSuccess(medalListBean);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取运动统计记录
     * @param sportType 运动类型
     * @param callBack
     */
    public void getStatisticalRecords(int sportType, final OnGetStatisticalRecordsCallBack callBack) {
        // This request goes to a movement path instead of a user path, but it still needs the
        // token. The sport type travels in the query.
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl() + "/movement/auth/movementOneCount")
                .addHeader("token", UserDao.getToken())
                .addParams("sportType", String.valueOf(sportType))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            JSONObject dataObj = obj.getJSONObject("data");
                            // The statistics object is passed on as parsed and is not stored
                            // anywhere.
                            StatisticalRecordsModel model = (new Gson()).fromJson(dataObj.toString(), StatisticalRecordsModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 注销用户
     * @param callBack
     */
    public void cancelAccount(final OnCancelAccountCallBack callBack) {
        // The URL is built by hand so that appTime, the current time in seconds, sits in the query
        // string. The posted body then stays empty.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(AppInfo.getServiceUrl()).append("/user/auth/cancelAccount");
        long nowMillis = System.currentTimeMillis()/1000;
        stringBuilder.append("?appTime=").append(String.valueOf(nowMillis));
        String requestUrl = stringBuilder.toString();
        OkHttpUtils
                .postString()
                .url(requestUrl)
                .addHeader("token",UserDao.getToken())
                .content("")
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
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            // Only code 200 is checked before success is reported. No local user
                            // data is cleared here.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });

    }

    /**
     * 获取微信AccessToken
     * @param authCode
     * @param callBack
     */
    public void getWechatToken(String authCode,final OnGetWechatTokenCallBack callBack) {
        // This goes to the external OAuth token endpoint, not the app server. The authorization
        // code is sent with fixed app credential parameters and grant_type authorization_code, all
        // in the query.
        OkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid","YOUR_WECHAT_APP_ID")
                .addParams("secret","YOUR_WECHAT_APP_SECRET")
                .addParams("code",authCode)
                .addParams("grant_type","authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // There is no code/msg envelope here. The whole body is mapped onto
                            // WeChatTokenModel, so any reply Gson can read reaches onSuccess, and
                            // only unreadable text gives -100.
                            WeChatTokenModel wechatModel = (new Gson()).fromJson(response, WeChatTokenModel.class);
                            callBack.onSuccess(wechatModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取微信UserInfo
     * @param accessToken
     * @param openId
     * @param callBack
     */
    public void getWechatUserInfo(String accessToken, String openId, final OnGetWechatUserInfoCallBack callBack) {
        // The access token and openid go as query parameters to the same external service. No app
        // token header is sent.
        OkHttpUtils
                .get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token",accessToken)
                .addParams("openid",openId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // As with the token call, there is no envelope check. The body is
                            // mapped straight onto WeChatUserInfoModel.
                            WeChatUserInfoModel wechatUserInfo = (new Gson()).fromJson(response, WeChatUserInfoModel.class);
                            callBack.onSuccess(wechatUserInfo);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取地区号
     * @param type
     * @param callBack
     */
    public void getAreas(int type, final OnGetAreasCallBack callBack) {
        OkHttpUtils
                .get()
                .url(String.format("%s/sys/areas/%s", AppInfo.getServiceUrl(), type))
                .build()
                .execute(new StringCallback() {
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
                                callBack.onFail(code, StringDao.getErrorMsg(code,object.getString("msg")));
                                return;
                            }
                            // The data array is converted into a list of CountryModel through a
                            // TypeToken, in the same way as the feedback list.
                            List<CountryModel> models = (new Gson()).fromJson(object.getJSONArray("data").toString(),new TypeToken<ArrayList<CountryModel>>(){}.getType());
                            callBack.onSuccess(models);
                        } catch (JSONException e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取用户条款
     * @param type
     * @param callBack
     */
    public void getRegulations(int type, final OnGetRegulationsCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl()+"/sys/regulations")
                .addParams("code","Mibro Fit")
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("type",String.valueOf(type))
                .addParams("agreementType",String.valueOf(1000+type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            // data is a plain string that the listener receives as url. It is not
                            // checked or changed.
                            String url = obj.getString("data");
                            callBack.onSuccess(url);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 上传女性健康参数
     * @param beginDate
     * @param cycle
     * @param length
     * @param type
     * @param oldBeginData 为0时不上传
     * @param callBack
     */
    public void uploadMenstrualParams(long beginDate,int cycle,int length,int type,long oldBeginData, final OnUploadMenstrualParamsCallBack callBack) {

        // All values go into a query string built by hand, and the posted body is empty.
        StringBuilder url = new StringBuilder(AppInfo.getServiceUrl()+"/health/auth/uploadWomenHealth");
        // type is always the constant 2. The caller's type argument is sent as confType instead.
        url.append("?type=").append(2);
        url.append("&beginDate=").append(beginDate);
        url.append("&cycle=").append(cycle);
        url.append("&length=").append(length);
        url.append("&confType=").append(type);
        // oldBeginDate is added only when it is non-zero, so passing 0 sends no earlier start. For
        // example, oldBeginData 0 leaves the URL ending at confType.
        if (oldBeginData!=0){
            url.append("&oldBeginDate=").append(oldBeginData);
        }
        OkHttpUtils
                .postString()
                .url(url.toString())
                .addHeader("token", UserDao.getToken())
                .content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });

    }

    /**
     * 获取女性健康参数
     * @param appTime
     * @param callBack
     */
    public void getMenstrualData(long appTime, final OnGetMenstrualDataCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl()+"/health/auth/getWomenHealth")
                .addHeader("token", UserDao.getToken())
                .addParams("appTime",String.valueOf(appTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            // getString gives data as text, which Gson parses directly into
                            // MenstrualModel.
                            MenstrualModel model = (new Gson()).fromJson(obj.getString("data"), MenstrualModel.class);

                            // The period configuration list is saved before the caller hears
                            // anything. If saving throws, the caller gets -100 and onSuccess is
                            // not called.
                            MenstrualConfDao.saveMenstrualConfList(model.getPeriodsConf());

                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * 获取用户女性健康参数
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param callBack
     */
    public void getUserMenstrualData(long beginTime, long endTime, final OnGegUserMenstrualDataCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.getServiceUrl()+ "/health/auth/womenHealth/userSymptomRecords")
                .addHeader("token", UserDao.getToken())
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .addParams("offSet",String.valueOf(TimeUtils.getTimeZone()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            int code = obj.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code,obj.getString("msg")));
                                return;
                            }

                            // data must be an array. Each element is mapped on its own with one
                            // shared Gson instance.
                            JSONArray array = obj.getJSONArray("data");

                            List<MenstrualUserInfoModel> models = new ArrayList<>();

                            // Both branches report success. An empty array produces an empty list,
                            // never null.
                            if (array.length()>0) {
                                Gson gson = new Gson();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject objItem = array.getJSONObject(i);
                                    MenstrualUserInfoModel model = gson.fromJson(objItem.toString(), MenstrualUserInfoModel.class);
                                    models.add(model);
                                }

                                callBack.onSuccess(models);
                            }else{
                                callBack.onSuccess(models);
                            }

                        } catch (Exception e) {
                            // This is the only handler in the class that logs. It writes the class
                            // name as the tag and the exception message before sending -100 to the
                            // caller.
                            Log.e(getClass().getName(), "onResponse: 解析异常了" + e.getMessage());
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * Listener for getUserMenstrualData. The list it receives can be empty but is not null.
     */
    public interface OnGegUserMenstrualDataCallBack{
        void onFail(int errorCode, String message);
        void onSuccess(List<MenstrualUserInfoModel> models);
    }

    /**
     * onSuccess runs only after MenstrualConfDao has saved the period configuration from the same
     * reply.
     */
    public interface OnGetMenstrualDataCallBack{
        void onFail(int errorCode, String message);
        void onSuccess(MenstrualModel model);
    }

    /**
     * The upload has no result, so the only value success gives is the fact that it was called.
     */
    public interface OnUploadMenstrualParamsCallBack{
        void onFail(int errorCode,String message);
        void onSuccess();
    }

    /**
     * url is the data string from the regulations reply, unchanged.
     */
    public interface OnGetRegulationsCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(String url);
    }

    /**
     * Receives the converted area list. A non-200 code arrives in onFail with the server's code.
     */
    public interface OnGetAreasCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(List<CountryModel> models);
    }

    /**
     * Because the user-info call has no envelope, onFail here only ever gets 10001 or -100.
     */
    public interface OnGetWechatUserInfoCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(WeChatUserInfoModel wechatUserModel);
    }

    /**
     * As with the user-info listener, onFail only gets 10001 or -100. Any readable reply arrives
     * as a model.
     */
    public interface OnGetWechatTokenCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(WeChatTokenModel wechatTokenModel);
    }

    /**
     * Success comes only with code 200. A server refusal arrives in onFail with its own code.
     */
    public interface OnCancelAccountCallBack{
        void onFail(int errorCode,String message);
        void onSuccess();
    }

    /**
     * Gets the statistics object for the sport type that was requested.
     */
    public interface OnGetStatisticalRecordsCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(StatisticalRecordsModel model);
    }

    public interface OnGetGradeDetailCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(MedalModel.MedalListBean model);
    }

    /**
     * Gets the grade model for the requested grade type.
     */
    public interface OnGetGradeCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(UserGradeModel model);
    }

    /**
     * The list can be empty when the data array is empty.
     */
    public interface OnGetMedalListCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(List<MedalModel> models);
    }

    /**
     * onSuccess has no arguments, because the update reply's data is never read.
     */
    public interface OnUpUserInfoCallBack{
        void onFail(int errorCode,String message);
        void onSuccess();
    }

    /**
     * filepath is the reply's data string.
     */
    public interface OnChangeAvatarCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(String filepath);
    }

    /**
     * The model passed to onSuccess is the one returned by UserDao.saveUserByInfo.
     */
    public interface OnGetUserInfoCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(UserModel model);
    }

    public interface OnGetFeedbackDetailCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(List<FeedbackDetailModel> models);
    }

    public interface OnGetFeedbackListCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(List<FeedbackModel> models);
    }

    public interface OnFeedbackCallBack{
        void onFail(int errorCode,String message);
        void onSuccess();
    }

    public interface OnBindAccountCallBack{
        void onFail(int errorCode, String message);
        void onSuccess();
    }

    public interface OnChangePasswordCallBack{
        void onFail(int errorCode,String message);
        void onSuccess();
    }

    public interface OnForgetPasswordCallBack{
        void onFail(int errorCode,String message);
        void onSuccess();
    }

    /**
     * uuid is the data string of the verification reply.
     */
    public interface OnVerificationCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(String uuid);
    }

    /**
     * msg is the data string of the v2 send-code reply.
     */
    public interface OnSendCodeCallBack{
        void onFail(int errorCode,String errorMsg);
        void onSuccess(String msg);
    }

    /**
     * Gets the user record parsed from a successful registration. It has not been stored.
     */
    public interface OnRegisterCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(UserModel model);
    }

    /**
     * Same shape as OnLoginCallBack, so one class can implement both listeners.
     */
    public interface OnPlatformloginCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(UserModel userModel);
    }

    public interface OnLoginCallBack{
        void onFail(int errorCode,String message);
        void onSuccess(UserModel userModel);
    }

    /**
     * 获取验证码 (account only, the form the older pages send)
     */
    public void sendcode(String account, final OnSendcodeCallBack callBack) {
        // Posts plain form fields, not sendCodeV2's encrypted text body. No token is attached, and
        // locale is the current language.
        OkHttpUtils.post()
                .url(AppInfo.getServiceUrl() + "/user/sendcode")
                .addParams("account", account)
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new DataCallback(callBack::onFail) {
                    @Override
                    void onData(JSONObject obj) throws Exception {
                        // optString returns an empty string when data is missing, so a 200 reply
                        // without data still succeeds here. sendCodeV2 would report -100 in that
                        // case.
                        callBack.onSuccess(obj.optString("data"));
                    }
                });
    }

    /**
     * 获取我的二维码名片
     */
    public void qrCode(final OnQrCodeCallBack callBack) {
        // GET with only the token header. Nothing else identifies whose code is requested.
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/user/auth/qrcode")
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new DataCallback(callBack::onFail) {
                    @Override
                    void onData(JSONObject obj) throws Exception {
                        // data must be an object, which is parsed into QrCodeModel. Anything else
                        // throws into DataCallback's -100 path.
                        callBack.onSuccess(new Gson().fromJson(obj.getJSONObject("data").toString(), QrCodeModel.class));
                    }
                });
    }

    /**
     * 点赞 (isLike 1) or takes the like back, for the entry dataId of the ranking type.
     */
    public void setLike(int isLike, String type, String dataId, final OnSetLikeCallBack callBack) {
        // Form post. isLike is sent under the name down, and type is sent under the name
        // dimension.
        OkHttpUtils.post()
                .url(AppInfo.getServiceUrl() + "/user/auth/ranking/like")
                .addHeader("token", UserDao.getToken())
                .addParams("down", String.valueOf(isLike))
                .addParams("dimension", type)
                .addParams("dataId", dataId)
                .build()
                .execute(new DataCallback(callBack::onFail) {
                    @Override
                    void onData(JSONObject obj) {
                        // Success needs only code 200. The reply's data is not read.
                        callBack.onSuccess();
                    }
                });
    }

    /**
     * 全球年排名
     */
    public void getRankingByGlobalYear(String year, int pageNum, int pageSize, final OnGetRankingByGlobalYearCallBack callBack) {
        // The year string goes out unchanged as the date parameter, together with the paging
        // values.
        getRanking("/user/auth/ranking/global/year", year, pageNum, pageSize, callBack);
    }

    /**
     * 全球日(type 1)或月排名
     */
    public void getRankingByGlobalCommon(String type, Date date, int pageNum, int pageSize, final OnGetRankingByGlobalCommonCallBack callBack) {
        // type sets both the path segment and, through rankingDate, the pattern used to format the
        // date.
        getRanking("/user/auth/ranking/global/" + type, rankingDate(type, date), pageNum, pageSize, callBack);
    }

    /**
     * 好友年排名
     */
    public void getRankingByFriendsYear(String year, final OnGetRankingByYearCallBack callBack) {
        // Page 0 makes getRanking leave out the paging parameters, so this friends ranking is
        // requested in one piece.
        getRanking("/user/auth/ranking/friends/year", year, 0, 0, callBack);
    }

    /**
     * 好友日(type 1)或月排名
     */
    public void getRankingByFriendsCommon(String type, Date date, final OngetRankingByFriendsCommonCommonCallBack callBack) {
        // Like the global variant, but unpaged. With type "1", date is formatted with the day
        // pattern.
        getRanking("/user/auth/ranking/friends/" + type, rankingDate(type, date), 0, 0, callBack);
    }

    private static String rankingDate(String type, Date date) {
        // Only the exact string "1" selects yyyy-MM-dd. Any other value, including null, falls
        // back to yyyy-MM. Calling equals on the literal keeps a null type from throwing here.
        return DateSupport.toString(date, "1".equals(type) ? "yyyy-MM-dd" : "yyyy-MM");
    }

    /**
     * A page of 0 asks for the whole list.
     */
    private void getRanking(String path, String date, int pageNum, int pageSize, final OnRankingCallBack callBack) {
        // The builder is kept in a variable so that paging can be added conditionally before
        // build(). The date goes into the query as text.
        GetBuilder builder = OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + path)
                .addHeader("token", UserDao.getToken())
                .addParams("date", date);
        // pageSize is sent only together with a positive pageNum. For example, (0, 20) sends only
        // date, and (2, 20) sends date, pageNum 2 and pageSize 20.
        if (pageNum > 0) {
            builder.addParams("pageNum", String.valueOf(pageNum)).addParams("pageSize", String.valueOf(pageSize));
        }
        builder.build().execute(new DataCallback(callBack::onFail) {
            @Override
            void onData(JSONObject obj) throws Exception {
                // Every ranking variant produces one RankingModel, which is why the four listener
                // types can share OnRankingCallBack.
                callBack.onSuccess(new Gson().fromJson(obj.getJSONObject("data").toString(), RankingModel.class));
            }
        });
    }

    /**
     * Reads the {"code","msg","data"} reply: 200 goes to onData, any other code, a transport error
     * (10001) or an unreadable reply (-100) to the fail handler.
     */
    private abstract static class DataCallback extends StringCallback {
        /**
         * The caller's failure handler. It is used for transport errors, non-200 codes and parse
         * failures alike.
         */
        private final OnFail onFail;

        DataCallback(OnFail onFail) {
            this.onFail = onFail;
        }

        /**
         * Subclasses read data here, and only for code 200. Anything they throw, including an
         * exception from the caller's onSuccess, becomes -100.
         */
        abstract void onData(JSONObject obj) throws Exception;

        @Override
        public void onError(Call call, Exception e, int id) {
            // Matches the per-method handlers above: every transport error reports 10001 with the
            // same StringDao key.
            onFail.onFail(10001, StringDao.getString("tip_1026_1"));
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject obj = new JSONObject(response);
                int code = obj.getInt("code");
                if (code != 200) {
                    onFail.onFail(code, StringDao.getErrorMsg(code, obj.getString("msg")));
                    return;
                }
                // Reached only after code 200 has been confirmed. The envelope object is handed
                // over whole, so each subclass picks and reads its own data field.
                onData(obj);
            } catch (Exception e) {
                onFail.onFail(-100, StringDao.getString("tip_1026_1"));
            }
        }
    }

    /**
     * Private single-method interface, so any listener's onFail can be passed as a method
     * reference.
     */
    private interface OnFail {
        void onFail(int code, String msg);
    }

    /**
     * Listener for sendcode. data is empty text when the reply has no data field.
     */
    public interface OnSendcodeCallBack {
        void onFail(int code, String msg);

        void onSuccess(String data);
    }

    /**
     * Gets the QrCodeModel parsed from the data object.
     */
    public interface OnQrCodeCallBack {
        void onFail(int code, String msg);

        void onSuccess(QrCodeModel model);
    }

    /**
     * The order of its methods has no effect. setLike passes only onFail as a method reference and
     * calls onSuccess by name.
     */
    public interface OnSetLikeCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * Common base of the four ranking listeners. getRanking takes any of them through this type.
     */
    public interface OnRankingCallBack {
        void onSuccess(RankingModel rankingModel);

        void onFail(int code, String msg);
    }

    /**
     * Empty subtypes like this let each public ranking method name its own listener while keeping
     * the same two callbacks.
     */
    public interface OnGetRankingByGlobalYearCallBack extends OnRankingCallBack {
    }

    public interface OnGetRankingByGlobalCommonCallBack extends OnRankingCallBack {
    }

    public interface OnGetRankingByYearCallBack extends OnRankingCallBack {
    }

    public interface OngetRankingByFriendsCommonCommonCallBack extends OnRankingCallBack {
    }
}
