/*
 * Wraps five asynchronous HTTP calls to the circle endpoints through OkHttpUtils, and each one
 * reports back through its own listener interface. Every response handler parses the same JSON
 * envelope: an integer "code", a "data" payload and a "msg" string. Code 200 calls onSuccess, and
 * for the list and object calls Gson first maps "data" into IMContactModel, GroupModel or
 * HealthDataModel. Any other code calls onFail with that code and the text from
 * StringDao.getErrorMsg. A transport error reports 10001, and a parse failure reports -100, both
 * with the same StringDao tip text. The class holds no state, so the calls can be made in any
 * order and can overlap.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.GroupModel;
import com.evdevan.xunoversea.mibrofit.model.HealthDataModel;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuanZiNet {
    /**
     * Sends a GET with the token as a query parameter and expects "data" to be a JSON array. The
     * anonymous TypeToken subclass keeps the generic element type, so Gson builds IMContactModel
     * items rather than maps.
     */
    public void getFriendList(final OnGetFriendListCallBack callBack){
        OkHttpUtils.get()
                .url("/circle/auth/friend_list")
                .addParams("token","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        // 10001 marks a request that never produced a readable response, which
                        // keeps it apart from server codes and from the -100 parse case.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            JSONObject httpObject = new JSONObject(response);
                            int code = httpObject.getInt("code");
                            // Only 200 counts as success. For example, a body of code 401 with msg
                            // "x" becomes onFail(401, StringDao.getErrorMsg(401, "x")).
                            if (code == 200) {
                                JSONArray dataArray = httpObject.getJSONArray("data");
                                List<IMContactModel> list = new Gson().fromJson(dataArray.toString(), new TypeToken<ArrayList<IMContactModel>>() {
                                }.getType());
                                callBack.onSuccess(list);
                            } else {
                                // getString throws JSONException when "msg" is absent, so a
                                // non-200 envelope without a message falls through to the -100
                                // branch.
                                String msg = httpObject.getString("msg");
                                callBack.onFail(code,StringDao.getErrorMsg(code,msg));
                            }
                        } catch (JSONException e) {
                            // A non-JSON body, or a missing "code" or "data" field, ends here with
                            // -100.
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * onFail receives either the server's own code, 10001 for a transport error, or -100 for an
     * unparseable body.
     */
    public interface OnGetFriendListCallBack{
        void onSuccess(List<IMContactModel> list);
        void onFail(int code,String msg);
    }

    /**
     * Posts the caller's already-serialized JSON string as the body with an application/json media
     * type. Unlike the GET calls, the token travels in a header here. Success carries no payload.
     */
    public void updateFriend(String model,final OnUpdateFriendCallBack callBack){
        OkHttpUtils.postString()
                .url("/circle/auth/update_friend")
                .addHeader("token","")
                .content(model)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            JSONObject httpObject = new JSONObject(response);
                            int code = httpObject.getInt("code");
                            if (code == 200) {
                                callBack.onSuccess();
                            } else {
                                String msg = httpObject.getString("msg");
                                callBack.onFail(code,StringDao.getErrorMsg(code,msg));
                            }
                        } catch (Exception e) {
                            // This catch takes any Exception, not just JSONException, so any
                            // runtime failure inside the handler is also reported as -100.
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnUpdateFriendCallBack{
        void onSuccess();
        void onFail(int code,String msg);
    }

    /**
     * Builds the body {friendId, timestamp, type} itself and posts it to manage_friend. It shares
     * its envelope handling with updateFriend.
     */
    public void delFriend(String friendId,final OnDelFriendCallBack callBack){
        String model = "";

        try {
            JSONObject object = new JSONObject();
            object.put("friendId",friendId);
            // The timestamp is in whole seconds, because long division truncates: for example,
            // 12345 ms becomes 12.
            object.put("timestamp", System.currentTimeMillis()/1000);
            object.put("type",1);
            model = object.toString();
        } catch (JSONException e) {

        }
        OkHttpUtils.postString()
                .url("/circle/auth/manage_friend")
                .addHeader("token","")
                .content(model)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            JSONObject httpObject = new JSONObject(response);
                            int code = httpObject.getInt("code");
                            if (code == 200) {
                                callBack.onSuccess();
                            } else {
                                String msg = httpObject.getString("msg");
                                callBack.onFail(code,StringDao.getErrorMsg(code,msg));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnDelFriendCallBack{
        void onSuccess();
        void onFail(int code,String msg);
    }

    /**
     * Sends friendId and a seconds timestamp as query strings. The timestamp is converted with
     * String.valueOf because addParams takes strings.
     */
    public void getHealthData(String friendId,final OnGetHealthDataCallBack callBack){

        OkHttpUtils.get()
                .url("/circle/auth/friends/health_data")
                .addParams("token","")
                .addParams("friendId",friendId)
                .addParams("timestamp", String.valueOf(System.currentTimeMillis()/1000))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            JSONObject httpObject = new JSONObject(response);
                            int code = httpObject.getInt("code");
                            if (code == 200) {
                                // getJSONObject throws when "data" is an array or missing, which
                                // sends that case to -100. The object is then re-serialized so
                                // that Gson can map it into HealthDataModel.
                                JSONObject dataObject = httpObject.getJSONObject("data");
                                HealthDataModel model = new Gson().fromJson(dataObject.toString(), HealthDataModel.class);
                                callBack.onSuccess(model);
                            } else {
                                String msg = httpObject.getString("msg");
                                callBack.onFail(code,StringDao.getErrorMsg(code,msg));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetHealthDataCallBack{
        void onSuccess(HealthDataModel model);
        void onFail(int code,String msg);
    }

    /**
     * Follows the same flow as getFriendList, but maps each element of the "data" array to
     * GroupModel.
     */
    public void getGroupsList(final OnGetGroupsListCallBack callBack){
        OkHttpUtils.get()
                .url("/circle/auth/groups_list")
                .addParams("token","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            JSONObject httpObject = new JSONObject(response);
                            int code = httpObject.getInt("code");
                            if (code == 200) {
                                JSONArray dataArray = httpObject.getJSONArray("data");
                                List<GroupModel> list = new Gson().fromJson(dataArray.toString(), new TypeToken<ArrayList<GroupModel>>() {
                                }.getType());
                                callBack.onSuccess(list);
                            } else {
                                String msg = httpObject.getString("msg");
                                callBack.onFail(code,StringDao.getErrorMsg(code,msg));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetGroupsListCallBack{
        void onSuccess(List<GroupModel> list);
        void onFail(int code,String msg);
    }
}
