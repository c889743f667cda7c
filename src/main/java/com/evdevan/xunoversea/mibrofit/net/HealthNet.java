/*
 * Wraps the fitness service's HTTP endpoints. Each public method builds one request through
 * OkHttpUtils, adds the login token from UserDao as a header, and reports the outcome through one
 * of the small callback interfaces declared at the end of the class. Upload methods convert
 * locally stored device records into request models, serialize them with Gson and post them as a
 * JSON body. Query methods send GET or form-POST parameters and parse the reply's data field.
 * Every reply is read as a JSON object with an integer code field: 200 leads to onSuccess, any
 * other code leads to onFail with the server msg passed through StringDao.getErrorMsg, and 401
 * also posts a TokenFailEvent on the default EventBus. The class has no fields, so calls share no
 * state here and can be made in any order.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureImmunityInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTemperatureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.xunoversea.mibrofit.model.HttpHeartbeatModel;
import com.evdevan.xunoversea.mibrofit.model.HttpImmunitybeatModel;
import com.evdevan.xunoversea.mibrofit.model.HttpLastTimeModel;
import com.evdevan.xunoversea.mibrofit.model.HttpOxygenModel;
import com.evdevan.xunoversea.mibrofit.model.HttpPressureModel;
import com.evdevan.xunoversea.mibrofit.base.model.up.HttpSleepModel;
import com.evdevan.xunoversea.mibrofit.model.HttpSportModel;
import com.evdevan.xunoversea.mibrofit.model.HttpStepModel;
import com.evdevan.xunoversea.mibrofit.model.HttpTemperatureModel;
import com.evdevan.xunoversea.mibrofit.model.HttpTireModel;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;
import com.evdevan.xunoversea.mibrofit.model.net.HttpTraceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.Is;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The class holds no state, so any instance behaves like any other. The per-call inputs are the
 * arguments, the service base URL from AppInfo and the token that UserDao returns when the request
 * is built.
 */
public class HealthNet {


    /**
     * 获取运动列表
     *
     * @param sportType
     * @param createTime
     * @param callBack
     */
    public void getMovementList(int sportType, long createTime, final OnGetMovementListCallBack callBack) {
        // Form-encoded POST. sportType and createTime are sent as decimal strings in the body, not
        // the query. The token header is read from UserDao each time a request is built rather
        // than stored in this class.
        OkHttpUtils.post().url(AppInfo.getServiceUrl() + "/movement/auth/movementList")
                .addHeader("token", UserDao.getToken())
                .addParams("sportType", String.valueOf(sportType))
                .addParams("createTime", String.valueOf(createTime))
                .build()
                .execute(new StringCallback() {
                    // Runs when the request produces no usable response, such as a connection
                    // failure or a timeout. The caller gets code 10001 and the text stored under
                    // the tip_1026_1 key.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Anything thrown in this block becomes onFail with code -100. That covers
                        // a body that is not JSON, a missing code, msg or data field, and an
                        // exception thrown by the caller's own onSuccess. A callback whose
                        // onSuccess throws will therefore also receive onFail.
                        try {
                            JSONObject responeError = new JSONObject(response);
                            // getInt throws when code is absent or not numeric, which sends
                            // control to the catch below instead of either branch.
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                // data must be a JSON array. The anonymous TypeToken keeps the
                                // ArrayList<MovementModel> element type, which a plain class
                                // literal would lose to erasure, so Gson builds MovementModel
                                // objects and not generic maps. An empty array yields an empty
                                // list.
                                List<MovementModel> list = gson.fromJson(responeError.getJSONArray("data").toString(), new TypeToken<ArrayList<MovementModel>>() {
                                }.getType());
                                callBack.onSuccess(list);
                            } else {
                                // On a 401 code, subscribers to TokenFailEvent are notified first,
                                // and the caller's onFail still runs right after with the same
                                // 401.
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                // The server code is passed through unchanged, and
                                // StringDao.getErrorMsg picks the text from the code and the
                                // server msg. If msg is missing, getString throws and the caller
                                // sees -100 instead of the server code.
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * 批量上传运动信息
     *
     * @param modelList
     * @param callBack
     */
    public void setBatchBraceletDatas(List<BandSportModel> modelList, final OnSetBatchDataCallBack callBack) {
        // A null or empty list sends nothing and reports onFail with code 200 and a fixed message.
        // A server reply of 200 goes to onSuccess, so onFail with 200 comes only from this early
        // exit.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpSportModel> sportModels = new ArrayList<>();
            // Each band record is converted one-to-one by the HttpSportModel constructor, and the
            // input order is kept.
            for (BandSportModel p : modelList) {
                HttpSportModel sportModel = new HttpSportModel(p);
                sportModels.add(sportModel);
            }
            // appTime is the phone clock in whole seconds. Integer division truncates, so
            // 1,000,999 ms becomes 1,000.
            String url = AppInfo.getServiceUrl() + "/movement/auth/batchBraceletDatas" + "?appTime=" +
                    String.valueOf(System.currentTimeMillis() / 1000);
            // postString sends the Gson JSON array of sport models as the raw body with an
            // application/json media type, not as form fields.
            OkHttpUtils.postString().url(url)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(sportModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    // The client reads nothing from a successful reply except the
                                    // code.
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    // A rejected upload leaves the local records untouched.
                                    // Whether to retry is left to whoever handles onFail.
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传运动轨迹信息
     *
     * @param modelList
     * @param callBack
     */
    public void setIntegrationData(List<BandTraceModel> modelList, final OnSetIntegrationCallBack callBack) {
        // Same early exit as the other uploads: nothing is sent, and the caller gets onFail with
        // code 200 and the fixed message.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpTraceModel> traceModels = new ArrayList<>();
            // Every record is converted, although only the first conversion is used further down.
            for (BandTraceModel p : modelList) {
                HttpTraceModel sportModel = new HttpTraceModel(p);
                traceModels.add(sportModel);
            }
            String json = null;
            Gson gson = new Gson();
            // Only the first converted model is serialized and sent, and its movement type also
            // goes into the query string. The guard above guarantees that index 0 exists, and the
            // other entries of traceModels do not reach the request.
            HttpTraceModel model = traceModels.get(0);
            json = gson.toJson(model);
            // String.format inserts the base URL, the first model's movement type and the seconds
            // timestamp. Each %s uses toString, so the movement type appears as its text form.
            String url = String.format("%s/movement/auth/integration?movementType=%s&appTime=%s", AppInfo.getServiceUrl(), model.getMovementType(),
                    String.valueOf(System.currentTimeMillis() / 1000));
            // Only this request sets explicit 20 * 1000 = 20,000 ms (20 s) connect, read and write
            // timeouts on the built call. The other methods keep the library's defaults.
            OkHttpUtils.postString().url(url).addHeader("token", UserDao.getToken()).content(json)
                    .mediaType(MediaType.parse("application/json")).build().connTimeOut(20 * 1000)
                    .readTimeOut(20 * 1000).writeTimeOut(20 * 1000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    // The data field is read as a string and handed to onSuccess.
                                    // If data is absent, getString throws and the caller receives
                                    // -100.
                                    callBack.onSuccess(reponseError.getString("data"));
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 获取每个类型数据的最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getHomeAllTimes(String mac, final OnGetHomeAllTimesCallBack callBack) {
        // GET with mac as a query parameter. One reply carries the last-sync times for all data
        // types, while the getLast*Time methods below each fetch a single value.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getHomeAllTimes")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                // data must be a JSON object. getJSONObject throws when it is
                                // missing or is an array, and Gson fills HttpLastTimeModel from
                                // the object's fields.
                                HttpLastTimeModel homeFeaturesBundel = gson.fromJson(reponseError.getJSONObject("data").toString(), HttpLastTimeModel.class);
                                callBack.onSuccess(homeFeaturesBundel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取心率最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastHeartbeatTime(String mac, final OnGetLastTimeCallBack callBack) {
        // Heart-rate variant of the last-sync-time query. The reply's data is read as a long and
        // scaled before it reaches the callback.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getLastHeartbeatTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                // The server value is multiplied by 1000 on the assumption that it
                                // is in seconds, so callers receive milliseconds: a data of 1,500
                                // gives 1,500,000. A missing or non-numeric data throws and
                                // becomes -100.
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取血氧最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastOxygenTime(String mac, final OnGetLastTimeCallBack callBack) {
        // Blood-oxygen variant. It matches the heart-rate query except for the endpoint path,
        // including the seconds-to-milliseconds scaling of data.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getLastOxygenTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                // Long arithmetic, so the multiplication overflows only for data
                                // values larger than Long.MAX_VALUE / 1000.
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取血压最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastPressureTime(String mac, final OnGetLastTimeCallBack callBack) {
        // Blood-pressure variant of the same last-sync query. It takes mac only and returns one
        // scaled long.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getLastPressureTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取睡眠最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastSleepTime(String mac, final OnGetLastTimeCallBack callBack) {
        // Sleep variant of the last-sync query, with the same mac parameter and millisecond
        // result.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getLastSleepTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取疲劳度最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastTireTime(String mac, final OnGetLastTimeCallBack callBack) {
        // Tiredness variant of the last-sync query. The reply handling matches the heart-rate
        // method line for line.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getLastTireTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取体温最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastTemperatureTime(String mac, final OnGetLastTimeCallBack callBack) {
        // Temperature variant of the last-sync query.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getLastTemperatureTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取免疫力最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastImmunityTime(String mac, final OnGetLastTimeCallBack callBack) {
        // Immunity variant of the last-sync query.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getLastImmunityTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取运动步数最后一次同步时间
     *
     * @param mac
     * @param callBack
     */
    public void getLastStepTime(String mac, final OnGetLastTimeCallBack callBack) {
        // The step variant is served under the movement path and not the health path, but its
        // reply is read the same way: data times 1000.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/movement/auth/getstepLastTime")
                .addHeader("token", UserDao.getToken())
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
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                long stampTime = reponseError.getLong("data") * 1000;
                                callBack.onSuccess(stampTime);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 上传心率数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchHeartbeat(String mac, List<DeviceOtherDataModel> modelList, final OnSetBatchDataCallBack callBack) {
        // A null or empty list returns at once through onFail with code 200, and no request is
        // built.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpHeartbeatModel> heartbeatModels = new ArrayList<>();
            for (DeviceOtherDataModel p : modelList) {
                // Each record becomes (timestamp / 1000, (int) value1, 3). Integer division turns
                // a millisecond timestamp into whole seconds, so 90,500 becomes 90, and the cast
                // drops any fraction, so a value1 of 72.9 is sent as 72.
                HttpHeartbeatModel heartbeatModel = new HttpHeartbeatModel(p.getTimestamp() / 1000, (int) p.getValue1(), 3);
                heartbeatModels.add(heartbeatModel);
            }
            // mac is added to the URL by string concatenation, and the records go as a JSON array
            // in the body.
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/health/auth/setBatchHeartbeat" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(heartbeatModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    // Success means the whole batch was accepted in one reply. No
                                    // per-record status is read.
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传免疫力数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchImmunity(String mac, List<DeviceOtherDataModel> modelList, final OnSetBatchDataCallBack callBack) {
        // Immunity upload. It follows the same path as the heart-rate upload, with only the model
        // type and endpoint changed.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpImmunitybeatModel> immunitybeatModels = new ArrayList<>();
            for (DeviceOtherDataModel p : modelList) {
                // Same conversion as heart rate: seconds timestamp, value1 truncated to int, and
                // the same constant third argument.
                HttpImmunitybeatModel heartbeatModel = new HttpImmunitybeatModel(p.getTimestamp() / 1000, (int) p.getValue1(), 3);
                immunitybeatModels.add(heartbeatModel);
            }
            // Posted to the immunity batch endpoint with mac in the query and the JSON array as
            // the body.
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/health/auth/setBatchImmunity" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(immunitybeatModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传体温数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchTemperature(String mac, List<DeviceOtherDataModel> modelList, final OnSetBatchDataCallBack callBack) {
        // Temperature upload, using the same null-or-empty guard and reply handling as the other
        // batch uploads.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpTemperatureModel> temperatureModels = new ArrayList<>();
            for (DeviceOtherDataModel p : modelList) {
                // Unlike the other value uploads, value1 is passed without an int cast, so any
                // fraction is kept as far as the HttpTemperatureModel constructor's parameter type
                // allows.
                HttpTemperatureModel heartbeatModel = new HttpTemperatureModel(p.getTimestamp() / 1000, p.getValue1(), 3);
                temperatureModels.add(heartbeatModel);
            }
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/health/auth/setBatchTemperature" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(temperatureModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传血氧数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchOxygen(String mac, List<DeviceOtherDataModel> modelList, final OnSetBatchDataCallBack callBack) {
        // Blood-oxygen upload. Only the model type and endpoint differ from the heart-rate upload.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpOxygenModel> oxygenModels = new ArrayList<>();
            for (DeviceOtherDataModel p : modelList) {
                // value1 is truncated to int before it is stored in the model.
                HttpOxygenModel heartbeatModel = new HttpOxygenModel(p.getTimestamp() / 1000, (int) p.getValue1(), 3);
                oxygenModels.add(heartbeatModel);
            }
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/health/auth/setBatchOxygen" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(oxygenModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传血压数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchPressure(String mac, List<DeviceOtherDataModel> modelList, final OnSetBatchDataCallBack callBack) {
        // Blood-pressure upload, the only batch of device values that sends two readings per
        // record.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpPressureModel> oxygenModels = new ArrayList<>();
            for (DeviceOtherDataModel p : modelList) {
                // value1 and value2 are each cast to int, so readings of 120.6 and 80.2 are sent
                // as 120 and 80.
                HttpPressureModel heartbeatModel = new HttpPressureModel(p.getTimestamp() / 1000, (int) p.getValue1(), (int) p.getValue2(), 3);
                oxygenModels.add(heartbeatModel);
            }
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/health/auth/setBatchPressure" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(oxygenModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传睡眠数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchSleep(String mac, List<DeviceSleepModel> modelList, final OnSetBatchDataCallBack callBack) {
        // Sleep upload. It uses DeviceSleepModel instead of the generic value model.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpSleepModel> sleepModels = new ArrayList<>();
            for (DeviceSleepModel p : modelList) {
                // Only the timestamp is converted, to seconds. Duration and data type are copied
                // from the device record as they are.
                HttpSleepModel heartbeatModel = new HttpSleepModel(p.getTimestamp() / 1000, p.getDuration(), p.getDataType());
                sleepModels.add(heartbeatModel);
            }
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/health/auth/setBatchSleep" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(sleepModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传疲劳度数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchTire(String mac, List<DeviceOtherDataModel> modelList, final OnSetBatchDataCallBack callBack) {
        // Tiredness upload, converted and posted like the heart-rate batch.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            List<HttpTireModel> tireModels = new ArrayList<>();
            for (DeviceOtherDataModel p : modelList) {
                // value1 is truncated to int, and the timestamp goes from milliseconds to whole
                // seconds.
                HttpTireModel heartbeatModel = new HttpTireModel(p.getTimestamp() / 1000, (int) p.getValue1(), 3);
                tireModels.add(heartbeatModel);
            }
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/health/auth/setBatchTire" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(tireModels))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 上传运动步数数据
     *
     * @param mac
     * @param modelList
     * @param callBack
     */
    public void setBatchStep(String mac, List<DeviceStepModel> modelList, final OnSetBatchDataCallBack callBack) {
        // Step upload. Unlike the other batches, it groups records by calendar day before sending.
        if (modelList == null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
        } else {
            // The day key is the yyyyMMdd text in the device's default time zone, so where a day
            // boundary falls depends on that zone. A fresh formatter per call means concurrent
            // uploads never share one, which matters because SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // One Date object is reused for every record by resetting its time with setTime.
            Date date = new Date();
            String lastDate = "";
            String nowDate;
            // dataLists holds one inner list per run of same-day records. The server receives a
            // JSON array of arrays.
            List<List<HttpStepModel>> dataLists = new ArrayList<>();
            List<HttpStepModel> tireModels = new ArrayList<>();
            for (DeviceStepModel p : modelList) {
                // The model gets the timestamp in seconds, while the day key below is computed
                // from the original milliseconds.
                HttpStepModel heartbeatModel = new HttpStepModel(p.getTimestamp() / 1000, p.getStep());
                date.setTime(p.getTimestamp());
                nowDate = format.format(date);
                // A new group starts when the previous record had a day key and it differs from
                // this one. Grouping follows runs in input order: records on days A, A, B, A give
                // [[a1, a2], [b1], [a3]], so unsorted input can split one day into several groups.
                // The first record ends up in the current group on either branch.
                if (!Is.isEmpty(lastDate) && !lastDate.equals(nowDate)) {
                    // The current group can only be empty here while the first record is being
                    // handled, so this check keeps an empty list out of dataLists.
                    if (!tireModels.isEmpty()) {
                        dataLists.add(tireModels);
                    }
                    tireModels = new ArrayList<>();
                    tireModels.add(heartbeatModel);
                } else {
                    tireModels.add(heartbeatModel);
                }
                // The day key is remembered for the next record's comparison.
                lastDate = nowDate;

            }
            // The last run is never closed inside the loop, so it is added here. With non-empty
            // input every pass adds one record, so this group is never empty at this point.
            if (!tireModels.isEmpty()) {
                dataLists.add(tireModels);
            }
            // The grouped days go to the movement path's updateEdayStepData endpoint, with mac in
            // the query.
            OkHttpUtils.postString().url(AppInfo.getServiceUrl() + "/movement/auth/updateEdayStepData" + "?mac=" + mac)
                    .addHeader("token", UserDao.getToken())
                    .content(new Gson().toJson(dataLists))
                    .mediaType(MediaType.parse("application/json")).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject reponseError = new JSONObject(response);
                                int retError = reponseError.getInt("code");
                                if (retError == 200) {
                                    callBack.onSuccess();
                                } else {
                                    if (retError == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                                }
                            } catch (Exception e) {
                                callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                            }
                        }
                    });
        }
    }

    /**
     * 获取健康首页
     *
     * @param Mac
     * @param callBack
     */
    public void getHomeInfoList(String Mac, final OnGetHomeInfoListCallBack callBack) {
        // GET with the seconds appTime and the device mac. The successful reply is parsed,
        // converted, cached in preferences and then handed to the caller.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getHomeInfoList")
                .addHeader("token", UserDao.getToken())
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("mac", Mac)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject reponseError = new JSONObject(response);
                            int retError = reponseError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                // getJSONObject throws if data is missing or is not an object,
                                // which sends control to the -100 branch before anything is
                                // cached.
                                String json = reponseError.getJSONObject("data").toString();
                                // data must be a JSON object. Gson fills HomeFeaturesBundle from
                                // it, and fields absent from the JSON keep their defaults.
                                HomeFeaturesBundle homeFeaturesBundel = gson.fromJson(json, HomeFeaturesBundle.class);
                                // convertWeekData gets an empty type string here, while the detail
                                // queries pass the requested type. convert then runs, and both
                                // calls change the bundle before it is cached and returned.
                                homeFeaturesBundel.convertWeekData("");
                                homeFeaturesBundel.convert();
                                // The bundle is re-serialized after conversion and stored under a
                                // key built from the mac by DeviceKeyInfo. The cache therefore
                                // holds the converted state, not the raw server JSON.
                                PreferencesUtils.putString(DeviceKeyInfo.getLastHomeFeaturesBundelJson(Mac), new Gson().toJson(homeFeaturesBundel));
                                // Each read walks data again by name. A missing object such as
                                // stepInfo, or a field that is missing or cannot be read as an
                                // int, throws. That skips the remaining writes and onSuccess and
                                // reports -100, while the bundle cache and any values already
                                // written stay stored.
                                PreferencesUtils.putInt("stepCount", reponseError.getJSONObject("data").getJSONObject("stepInfo").getInt("stepCount"));
                                PreferencesUtils.putInt("distance", reponseError.getJSONObject("data").getJSONObject("stepInfo").getInt("distance"));
                                PreferencesUtils.putInt("calorie", reponseError.getJSONObject("data").getJSONObject("stepInfo").getInt("calorie"));
                                // These preference keys are fixed strings that do not include the
                                // mac, so a later call for another device overwrites them.
                                PreferencesUtils.putInt("nearHeartBeat", reponseError.getJSONObject("data").getJSONObject("heartbeatInfo").getInt("nearHeartBeat"));
                                PreferencesUtils.putInt("sleepTimeCount", reponseError.getJSONObject("data").getJSONObject("sleepInfo").getInt("sleepTimeCount"));
                                // The two pressure averages are stored as separate integers from
                                // the same pressureInfo object.
                                PreferencesUtils.putInt("nearAvgSystolicPressure", reponseError.getJSONObject("data").getJSONObject("pressureInfo").getInt("nearAvgSystolicPressure"));
                                PreferencesUtils.putInt("nearAvgDiastolicPressure", reponseError.getJSONObject("data").getJSONObject("pressureInfo").getInt("nearAvgDiastolicPressure"));
                                PreferencesUtils.putInt("nearOxygen", reponseError.getJSONObject("data").getJSONObject("oxygenInfo").getInt("nearOxygen"));
                                PreferencesUtils.putInt("nowWeight", reponseError.getJSONObject("data").getJSONObject("weightInfo").getInt("nowWeight"));
                                // The Fatigue key is filled from the nearTire field inside
                                // trieInfo.
                                PreferencesUtils.putInt("Fatigue", reponseError.getJSONObject("data").getJSONObject("trieInfo").getInt("nearTire"));
                                // onSuccess runs only after every preference write has succeeded,
                                // so the caller never gets a bundle whose integer values failed to
                                // store.
                                callBack.onSuccess(homeFeaturesBundel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, reponseError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取心率详情
     *
     * @param mac
     * @param callBack
     */
    public void getHeartBeatList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetHeartBeatListCallBack callBack) {
        // isNeed, type, mac and the begin and end bounds are sent as query strings along with the
        // seconds appTime. The bounds are passed through without conversion.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getHeartbeatList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureHeartbeatInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureHeartbeatInfo.class);
                                // The same type string sent to the server is passed to
                                // convertWeekData, so the model shapes its data for the period the
                                // caller asked for.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取免疫力详情
     *
     * @param mac
     * @param callBack
     */
    public void getImmunityList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetImmunityListCallBack callBack) {
        // Immunity detail query. Its parameters and reply handling match the heart-rate detail
        // query, and only the endpoint and result type differ.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getImmunityList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureImmunityInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureImmunityInfo.class);
                                // convertWeekData runs before the caller sees the model. If it
                                // throws, the caller gets onFail with -100 and no model.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取体温详情
     *
     * @param mac
     * @param callBack
     */
    public void getTemperatureList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetTemperatureListCallBack callBack) {
        // Temperature detail query, with the same parameter set and reply handling.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getTemperatureList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureTemperatureInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureTemperatureInfo.class);
                                // data is parsed into HomeFeatureTemperatureInfo and then
                                // converted for the requested type.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取血氧详情
     *
     * @param mac
     * @param callBack
     */
    public void getOxygenList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetOxygenListCallBack callBack) {
        // Blood-oxygen detail query, with the same parameter set and reply handling.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getOxygenList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureOxygenInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureOxygenInfo.class);
                                // If type is null, it is still passed to convertWeekData. What
                                // that call does with null depends on the model.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取血压详情
     *
     * @param mac
     * @param callBack
     */
    public void getPressureList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetPressureListCallBack callBack) {
        // Blood-pressure detail query, with the same parameter set and reply handling.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getPressureList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeaturePressureInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeaturePressureInfo.class);
                                // The parsed pressure model is converted for the requested type
                                // and passed on.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取有效运动详情
     *
     * @param mac
     * @param callBack
     */
    public void getValidActiveList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetValidActiveListCallBack callBack) {
        // Detail query for valid activity. It takes the same parameters as the other health detail
        // queries.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getValidActiveList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureValidActiveInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureValidActiveInfo.class);
                                // The result is converted with the requested type before it
                                // reaches the caller.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取疲劳度详情
     *
     * @param mac
     * @param callBack
     */
    public void getTireList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetTireListCallBack callBack) {
        // Tiredness detail query, parsed into HomeFeatureTrieInfo.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getTireList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureTrieInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureTrieInfo.class);
                                // A reply whose data is absent or not an object fails in
                                // getJSONObject, before Gson or convertWeekData runs.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取体重详情
     *
     * @param callBack
     */
    public void getWeightList(int isNeed, String type, long startTime, long endTime, final OnGetWeightListCallBack callBack) {
        // Unlike the other detail queries, no mac is sent, and the current seconds time goes under
        // nowTime instead of appTime.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/weightList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("nowTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                WeightModel weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), WeightModel.class);
                                // convertWeekData on the weight model receives the same type
                                // string that was sent.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取睡眠详情
     *
     * @param mac
     * @param callBack
     */
    public void getSleepList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetSleepListCallBack callBack) {
        // For type "day", both bounds move forward by 24 * 60 * 60 = 86,400 before sending. With
        // bounds in seconds that is one day: 1,000 and 2,000 become 87,400 and 88,400. Only the
        // sent values change, and convertWeekData still receives the type. type must not be null,
        // because equals is called on it.
        if (type.equals("day")) {
            startTime += 24 * 60 * 60;
            endTime += 24 * 60 * 60;
        }
        // The possibly shifted bounds are sent along with isNeed, type, mac and the seconds
        // appTime.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getSleepList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureSleepInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureSleepInfo.class);
                                // The sleep model is converted with the unshifted type string.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取日详情步步数
     *
     * @param mac
     * @param callBack
     */
    public void getEverydayStepList(String mac, int isNeed, String type, long startTime, long endTime, final OnGetEverydayStepListCallBack callBack) {
        // Daily step detail query, served under the movement path instead of the health path.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/movement/auth/getEverydayStepList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeatureStepInfo weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeatureStepInfo.class);
                                // The step model is converted for the requested type before it is
                                // returned.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * 获取健康报告
     *
     * @param type
     * @param startTime
     * @param endTime
     * @param callBack
     */
    public void getHealthReport(String mac, String type, long startTime, long endTime, final OnGetHealthReportCallBack callBack) {
        // No isNeed parameter is sent. Along with mac and the seconds appTime, the request carries
        // type and the begin and end bounds as query strings.
        OkHttpUtils.get().url(AppInfo.getServiceUrl() + "/health/auth/getHealthReport")
                .addHeader("token", UserDao.getToken())
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("mac", mac)
                .addParams("type", type)
                .addParams("beginTime", String.valueOf(startTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject responeError = new JSONObject(response);
                            int retError = responeError.getInt("code");
                            if (retError == 200) {
                                Gson gson = new Gson();
                                HomeFeaturesBundle weightModel = gson.fromJson(responeError.getJSONObject("data").toString(), HomeFeaturesBundle.class);
                                // The reply is parsed as a HomeFeaturesBundle and converted with
                                // the requested type. Unlike getHomeInfoList, convert is not
                                // called and nothing is cached.
                                weightModel.convertWeekData(type);
                                callBack.onSuccess(weightModel);
                            } else {
                                if (retError == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(retError, StringDao.getErrorMsg(retError, responeError.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Result channel for getHealthReport. onSuccess receives the bundle after convertWeekData has
     * run on it.
     */
    public interface OnGetHealthReportCallBack {
        /**
         * As in every interface here, code is the server's code, 10001 for a transport error, or
         * -100 for a reply that could not be read. The message comes from StringDao.
         */
        void onFail(int code, String message);

        void onSuccess(HomeFeaturesBundle modelList);
    }

    /**
     * Result channel for getEverydayStepList. The step model arrives already converted for the
     * requested type.
     */
    public interface OnGetEverydayStepListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureStepInfo modelList);
    }

    /**
     * Result channel for getSleepList. The caller receives the model for the day-shifted bounds
     * when type is day.
     */
    public interface OnGetSleepListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureSleepInfo modelList);
    }

    /**
     * Result channel for getWeightList, the only detail query sent without a device mac.
     */
    public interface OnGetWeightListCallBack {
        void onFail(int code, String message);

        void onSuccess(WeightModel modelList);
    }

    /**
     * Result channel for getTireList.
     */
    public interface OnGetTireListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureTrieInfo modelList);
    }

    /**
     * Result channel for getValidActiveList.
     */
    public interface OnGetValidActiveListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureValidActiveInfo modelList);
    }

    /**
     * Result channel for getPressureList.
     */
    public interface OnGetPressureListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeaturePressureInfo modelList);
    }

    /**
     * Result channel for getOxygenList.
     */
    public interface OnGetOxygenListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureOxygenInfo modelList);
    }

    /**
     * Result channel for getTemperatureList.
     */
    public interface OnGetTemperatureListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureTemperatureInfo modelList);
    }

    /**
     * Result channel for getImmunityList.
     */
    public interface OnGetImmunityListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureImmunityInfo modelList);
    }

    /**
     * Result channel for getHeartBeatList.
     */
    public interface OnGetHeartBeatListCallBack {
        void onFail(int code, String message);

        void onSuccess(HomeFeatureHeartbeatInfo modelList);
    }

    /**
     * Result channel for getHomeInfoList. onSuccess runs only after the bundle and the individual
     * integers have been written to preferences.
     */
    public interface OnGetHomeInfoListCallBack {
        void onFail(int code, String message);

        /**
         * The bundle has already gone through both convertWeekData and convert.
         */
        void onSuccess(HomeFeaturesBundle homeFeaturesBundel);
    }

    /**
     * Shared by all the getLast*Time queries.
     */
    public interface OnGetLastTimeCallBack {
        void onFail(int code, String message);

        /**
         * time is already in milliseconds: the server's data value multiplied by 1000.
         */
        void onSuccess(long time);
    }

    /**
     * Shared by all batch uploads, including the sport upload that takes no mac.
     */
    public interface OnSetBatchDataCallBack {
        /**
         * Besides the server code, 10001 and -100, uploads can report code 200 here when the input
         * list was null or empty and no request was sent.
         */
        void onFail(int code, String message);

        /**
         * Called only when the server replied with code 200.
         */
        void onSuccess();
    }


    /**
     * Result channel for getMovementList. The list is never null on success, because Gson builds
     * it from the data array.
     */
    public interface OnGetMovementListCallBack {
        void onFail(int code, String message);

        void onSuccess(List<MovementModel> movements);
    }

    /**
     * Result channel for getHomeAllTimes, carrying the parsed HttpLastTimeModel.
     */
    public interface OnGetHomeAllTimesCallBack {
        void onFail(int code, String message);

        void onSuccess(HttpLastTimeModel homeFeaturesBundel);
    }

    /**
     * Result channel for setIntegrationData.
     */
    public interface OnSetIntegrationCallBack {
        void onFail(int code, String message);

        /**
         * Receives the integration reply's data field as text.
         */
        void onSuccess(String time);
    }

}
