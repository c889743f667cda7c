/*
 * Sends the report module's feedback and help requests to the app's server through OkHttpUtils and
 * turns each reply into a call on a small listener interface. Each method builds its URL from
 * AppInfo.getServiceUrl(). It adds the user token header for the /user/auth paths and a locale
 * parameter for the /sys paths. Every reply is handled the same way: a JSON body whose code field
 * equals 200 means success, and where a result is expected its data field is parsed with Gson.
 * Failures reach onFail with the server code, 10001 for a transport error, or -100 for a reply
 * that cannot be read. The class has no fields, so its methods can be called in any order.
 */
package com.evdevan.module.report.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.model_network.okhttputils.OkHttpUtils;
import com.evdevan.model_network.okhttputils.callback.StringCallback;
import com.evdevan.module.report.R;
import com.evdevan.xunoversea.mibrofit.model.help.FeedbackDetailModel;
import com.evdevan.module.report.model.feedback.FeedbackModel;
import com.evdevan.module.report.model.feedback.HelpModel;
import com.evdevan.xunoversea.mibrofit.model.help.HelpTypeModel;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Every result arrives only through the callback passed in, never as a return value.
 */
public class ReportNet {
    /**
     * Asks for the current user's feedback items, sending the device time zone offset as offSet;
     * the data array becomes a list of FeedbackModel.
     */
    public void getFeedbackList(OnGetFeedbackListCallBack onGetFeedbackListCallBack) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/user/auth/feedbackList?offSet=" + TimeUtils.getTimeZone())
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 10001 marks a request that produced no response, such as a lost
                        // connection, and is always paired with the generic tip_1026_1 text.
                        onGetFeedbackListCallBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int errorCode = jsonObject.getInt("code");
                            // Any code other than 200 is a server refusal, so a reply of
                            // {"code":500,"msg":"x"} ends as onFail(500,
                            // StringDao.getErrorMsg(500, "x")).
                            if (errorCode != 200) {
                                onGetFeedbackListCallBack.onFail(errorCode, StringDao.getErrorMsg(errorCode, jsonObject.getString("msg")));
                                return;
                            }
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, which Gson needs to build FeedbackModel objects instead of
                            // plain maps.
                            List<FeedbackModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString()
                                    , new TypeToken<ArrayList<FeedbackModel>>() {
                                    }.getType());
                            onGetFeedbackListCallBack.onSuccess(list);
                        } catch (Exception e) {
                            onGetFeedbackListCallBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Fetches the details of one feedback item fid. The detail also arrives as an array, so
     * callers get a list of FeedbackDetailModel entries even for a single item.
     */
    public void getFeedbackDetail(OnGetFeedbackDetailCallBack onGetFeedbackDetailCallBack, final int fid) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/user/auth/getFeedbackInfo?fid=" + fid + "&offSet=" + TimeUtils.getTimeZone())
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onGetFeedbackDetailCallBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int errorCode = jsonObject.getInt("code");
                            if (errorCode != 200) {
                                onGetFeedbackDetailCallBack.onFail(errorCode, StringDao.getErrorMsg(errorCode, jsonObject.getString("msg")));
                                return;
                            }
                            List<FeedbackDetailModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString()
                                    , new TypeToken<ArrayList<FeedbackDetailModel>>() {
                                    }.getType());
                            onGetFeedbackDetailCallBack.onSuccess(list);
                        } catch (Exception e) {
                            onGetFeedbackDetailCallBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Submits a new feedback item as a post with form parameters, with ftid sent as its decimal
     * string and files passed under the key file. Success carries no payload; only the code check
     * matters.
     */
    public void feedback(String issue, String appVersion, String system, String contact, String sn, int ftid, Map<String, File> files, OnFeedbackCallBack onFeedbackCallBack) {
        OkHttpUtils.post()
                .url(AppInfo.getServiceUrl() + "/user/auth/feedback")
                .addHeader("token", UserDao.getToken())
                .addParams("issue", issue)
                .addParams("appVersion", appVersion)
                .addParams("system", system)
                .addParams("contact", contact)
                .addParams("sn", sn)
                .addParams("ftid", String.valueOf(ftid))
                .files("file", files)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFeedbackCallBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int errorCode = jsonObject.getInt("code");
                            if (errorCode != 200) {
                                onFeedbackCallBack.onFail(errorCode, StringDao.getErrorMsg(errorCode, jsonObject.getString("msg")));
                                return;
                            }
                            onFeedbackCallBack.onSuccess();
                        } catch (Exception e) {
                            onFeedbackCallBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Adds a message to an existing feedback item fid, tagging it with the user id from UserDao
     * and the sender's clock.
     */
    public void leaveMessage(String content, int fid, String sn, Map<String, File> files, OnFeedbackCallBack onFeedbackCallBack) {
        OkHttpUtils.post()
                .url(AppInfo.getServiceUrl() + "/user/auth/leavingAMessage")
                .addHeader("token", UserDao.getToken())
                .addParams("content", content)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("fid", String.valueOf(fid))
                .addParams("uid", String.valueOf(UserDao.getUid()))
                .addParams("sn", sn)
                .addParams("offSet", Float.toString(TimeUtils.getTimeZone()))
                .files("file", files)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onFeedbackCallBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int errorCode = jsonObject.getInt("code");
                            if (errorCode != 200) {
                                onFeedbackCallBack.onFail(errorCode, StringDao.getErrorMsg(errorCode, jsonObject.getString("msg")));
                                return;
                            }
                            onFeedbackCallBack.onSuccess();
                        } catch (Exception e) {
                            onFeedbackCallBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Loads the feedback categories for the current language without a token header. The reply's
     * data must be a single JSON object mapped to HelpTypeModel; otherwise getJSONObject throws
     * and the caller sees -100.
     */
    public void getHelpTypeList(OnGetHelpTypeCallBack onGetHelpTypeCallBack) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/feedback/type")
                .addParams("locale", LocaleUtil.getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onGetHelpTypeCallBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int errorCode = jsonObject.getInt("code");
                            if (errorCode != 200) {
                                onGetHelpTypeCallBack.onFail(errorCode, StringDao.getErrorMsg(errorCode, jsonObject.getString("msg")));
                                return;
                            }
                            HelpTypeModel helpTypeModel = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HelpTypeModel.class);
                            onGetHelpTypeCallBack.onSuccess(helpTypeModel);
                        } catch (Exception e) {
                            onGetHelpTypeCallBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Loads the help entries of category id, sent as ftid, in the current language, also without a
     * token.
     */
    public void getHelpList(int id, OnGetHelpListCallBack onGetHelpListCallBack) {
        OkHttpUtils.get()
                .url(AppInfo.getServiceUrl() + "/sys/help")
                .addParams("ftid", Integer.toString(id))
                .addParams("locale", LocaleUtil.getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onGetHelpListCallBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1));
                    }

                    // Inside these callbacks id is the request id handed in by OkHttpUtils, which
                    // hides the method's id parameter.
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int errorCode = jsonObject.getInt("code");
                            if (errorCode != 200) {
                                onGetHelpListCallBack.onFail(errorCode, StringDao.getErrorMsg(errorCode, jsonObject.getString("msg")));
                                return;
                            }
                            List<HelpModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString()
                                    , new TypeToken<List<HelpModel>>() {
                                    }.getType());
                            onGetHelpListCallBack.onSuccess(list);
                        } catch (Exception e) {
                            onGetHelpListCallBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * Listeners learn the outcome through onSuccess or onFail. The errorCode given to onFail is
     * the server code, 10001 or -100, paired with the message text.
     */
    public interface OnGetFeedbackListCallBack {
        void onSuccess(List<FeedbackModel> list);

        void onFail(int errorCode, String msg);
    }

    public interface OnGetFeedbackDetailCallBack {
        void onSuccess(List<FeedbackDetailModel> list);

        void onFail(int errorCode, String msg);
    }

    /**
     * Shared by feedback and leaveMessage, since both only need to know that the server accepted
     * the post.
     */
    public interface OnFeedbackCallBack {
        void onSuccess();

        void onFail(int errorCode, String msg);
    }

    public interface OnGetHelpListCallBack {
        void onSuccess(List<HelpModel> list);

        void onFail(int errorCode, String msg);
    }

    public interface OnGetHelpTypeCallBack {
        void onSuccess(HelpTypeModel helpTypeModel);

        void onFail(int errorCode, String msg);
    }
}
