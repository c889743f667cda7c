/*
 * Wraps the route-related server calls: creating a route, getting an upload URL, uploading a file,
 * reading route detail and updating import status. Each method builds its own request through
 * OkHttpUtils and reports asynchronously to its own callback interface, and no state is kept
 * between calls. The JSON-returning methods put the current time in seconds, the mac and the time
 * zone offset into the URL, then read a code field and treat only 200 as success. Failures reach
 * onFail in three ways: as 10001 when the request errors, as the server's code with a message from
 * StringDao when code isn't 200, and as -100 when parsing throws.
 */
package com.evdevan.traceroute.net

import com.google.gson.Gson
import com.evdevan.model_network.okhttputils.OkHttpUtils
import com.evdevan.model_network.okhttputils.callback.StringCallback
import com.evdevan.traceroute.format.model.TraceRouteItemModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.encrypt.SHA256
import java.io.File
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TraceRouteNet {
    /**
     * Each callback interface pairs an onSuccess, typed to what its method reads from data, with
     * an onFail that carries a numeric code and a display message.
     */
    interface OnCreateRouteCallBack {
        fun onSuccess(data: Long?)
        fun onFail(code: Int, msg: String?)
    }

    interface OnGetRouteUploadUrlCallBack {
        fun onSuccess(data: String?)
        fun onFail(code: Int, msg: String?)
    }
    interface OnUpLoadRouteFileCallBack {
        fun onSuccess()
        fun onFail(code: Int, msg: String?)
    }
    interface OnGetRouteDetailCallBack {
        fun onSuccess(routeItemModel: TraceRouteItemModel?)
        fun onFail(code: Int, msg: String?)
    }
    interface OnUpdateImportStatusCallBack {
        fun onSuccess(result: Boolean?)
        fun onFail(code: Int, msg: String?)
    }

    /**
     * Posts the Gson-serialized model as the JSON body with the token header, and passes the
     * numeric data field to onSuccess.
     */
    fun createRoute(mac: String, traceRouteItemModel: TraceRouteItemModel, callBack: OnCreateRouteCallBack) {
        // Whole seconds since the epoch: 1700000000123 ms becomes 1700000000, which is sent as
        // appTime.
        val appTime = System.currentTimeMillis() / 1000
        val url = String.format(
            "%s/trajectory-exploration/createRoute?appTime=%s&mac=%s&offSet=%s",
            AppInfo.getServiceUrl(),
            appTime.toString(),
            mac,
            TimeUtils.getTimeZone()
        )
        OkHttpUtils
            .postString()
            .url(url)
            .addHeader("token", UserDao.getToken())
            .content(Gson().toJson(traceRouteItemModel))
            .mediaType("application/json".toMediaTypeOrNull())
            .build()
            .execute(object : StringCallback() {
                // Every error OkHttpUtils reports here becomes code 10001 with the same generic
                // message.
                override fun onError(call: Call, e: Exception, id: Int) {
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1))
                }

                // onSuccess runs inside the try, so an exception thrown by the caller's onSuccess
                // is caught below and also reported as onFail with -100.
                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSONObject(response)
                        val code = jsonObject.getInt("code")
                        // When code isn't 200, msg must be present; if getString throws, the catch
                        // reports -100 instead of the server code.
                        if (code != 200) {
                            callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")))
                            return
                        }
                        // getLong throws when data is absent or not numeric, which lands in the
                        // -100 branch.
                        callBack.onSuccess(jsonObject.getLong("data"))
                    } catch (e: Exception) {
                        callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            })
    }

    /**
     * Sends key and a derived secretKey in the body with the token header; onSuccess receives the
     * data field as text.
     */
    fun getRouteUploadUrl(key: String, mac: String, callBack: OnGetRouteUploadUrlCallBack) {
        val appTime = System.currentTimeMillis() / 1000
        val url = String.format(
            "%s/file/getUploadUrl?appTime=%s&mac=%s&offSet=%s",
            AppInfo.getServiceUrl(),
            appTime.toString(),
            mac,
            TimeUtils.getTimeZone()
        )
        // The input is key, a comma and appTime divided by 60 in whole minutes. For example,
        // appTime 1700000000 gives "key,28333333", so every appTime in the same 60-second block
        // produces the same secretKey.
        val secretKey = SHA256.encrypt("$key,${appTime / 60}")
        OkHttpUtils
            .postString()
            .url(url)
            .addHeader("token", UserDao.getToken())
            .content("{\"key\":\"$key\",\"secretKey\":\"$secretKey\"}")
            .mediaType("application/json".toMediaTypeOrNull())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1))
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSONObject(response)
                        val code = jsonObject.getInt("code")
                        if (code != 200) {
                            callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")))
                            return
                        }
                        callBack.onSuccess(jsonObject.getString("data"))
                    } catch (e: Exception) {
                        callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            })
    }

    /**
     * Sends file as the raw PUT body to the given url without the token header or time parameters,
     * and doesn't parse the response as JSON.
     */
    fun upLoadRouteFile(url: String, file: File, callBack: OnUpLoadRouteFileCallBack) {
        // asRequestBody reads from the file when the request is sent, so the file must still exist
        // at that point.
        OkHttpUtils.put().url(url).requestBody(file.asRequestBody(MultipartBody.FORM)).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1))
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        // Success depends only on id being 0; any other id is passed on as the
                        // code, with the response text as the message.
                        if (id != 0) {
                            callBack.onFail(id, response)
                            return
                        }
                        callBack.onSuccess()
                    } catch (e: Exception) {
                        callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            })
    }

    /**
     * Reads one route. The URL carries the time, mac and offset, while routeId and locale are
     * added through addParams.
     */
    fun getRouteDetail(routeId: Long, mac: String, callBack: OnGetRouteDetailCallBack) {
        val url = String.format(
            "%s/trajectory-exploration/getRouteDetail?appTime=%s&mac=%s&offSet=%s",
            AppInfo.getServiceUrl(),
            (System.currentTimeMillis() / 1000).toString(),
            mac,
            TimeUtils.getTimeZone()
        )

        OkHttpUtils
            .get()
            .url(url)
            .addHeader("token", UserDao.getToken())
            .addParams("routeId", routeId.toString())
            .addParams("locale", LocaleUtil.getLanguage())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1))
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSONObject(response)
                        val code = jsonObject.getInt("code")
                        if (code != 200) {
                            callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")))
                            return
                        }
                        // data must be a JSON object; it is written back to text and mapped by
                        // Gson onto TraceRouteItemModel, and getJSONObject throws into the -100
                        // branch if it isn't an object.
                        val model = Gson().fromJson(
                            jsonObject.getJSONObject("data").toString(),
                            TraceRouteItemModel::class.java
                        )
                        callBack.onSuccess(model)
                    } catch (e: Exception) {
                        callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            })
    }

    /**
     * 修改导入状态
     * @param routeId 路线id
     * @param importStatus 导入状态
     */
    fun updateImportStatus(routeId: Long, importStatus: Int, mac: String, callBack: OnUpdateImportStatusCallBack) {
        // Sends the new status as a JSON PUT to the syncRouteStatus endpoint; unlike createRoute,
        // getRouteUploadUrl and getRouteDetail, it adds no token header.
        val url = String.format(
            "%s/trajectory-exploration/syncRouteStatus?appTime=%s&mac=%s&offSet=%s",
            AppInfo.getServiceUrl(),
            (System.currentTimeMillis() / 1000).toString(),
            mac,
            TimeUtils.getTimeZone()
        )

        // Both values go in as bare JSON numbers: routeId 42 and importStatus 1 give
        // {"routeId":42,"importStatus":1}.
        val content = "{\"routeId\":${routeId},\"importStatus\":${importStatus}}"
        OkHttpUtils
            .put()
            .url(url)
            .requestBody(content.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    callBack.onFail(10001, StringDao.getStringId(R.string.tip_1026_1))
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        val jsonObject = JSONObject(response)
                        val code = jsonObject.getInt("code")
                        if (code != 200) {
                            callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")))
                            return
                        }
                        // getBoolean throws when data is missing or not a boolean, which sends the
                        // call to the -100 branch.
                        val updateResult = jsonObject.getBoolean("data")
                        callBack.onSuccess(updateResult)
                    } catch (e: Exception) {
                        callBack.onFail(-100, StringDao.getStringId(R.string.tip_1026_1))
                    }
                }
            })
    }

}
