/*
 * Activates a license by encrypting device data together with a persistent per-install UUID and
 * posting it to the authentication endpoint, reporting the outcome through a WkLicenseCallback.
 * init must run before activate: it loads or creates the UUID, and activate fails with -1 while
 * the UUID is empty. Failures carry local negative codes from -1 to -5, the HTTP status, or the
 * server's own code.
 */
package com.tormeria.license

import android.content.Context
import android.text.TextUtils
import java.util.UUID
import kotlin.jvm.JvmStatic
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import org.json.JSONObject

object WkLicenseMgr {
    private var uuid: String = ""
    private val version: String = "1.0.0"

    @JvmStatic
    fun init(ctx: Context) {
        val sp =
            ctx.applicationContext.getSharedPreferences("wk_license", Context.MODE_PRIVATE)
        uuid = sp.getString("wk_license_uuid", "") ?: ""
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            val editor = sp.edit()
            editor.putString("wk_license_uuid", uuid)
            // commit writes synchronously, so the UUID is stored before init returns. A new id is
            // generated only when none was saved, so it stays the same across launches.
            editor.commit()
        }
    }

    @JvmStatic
    fun activate(data: String, callback: WkLicenseCallback) {
        if (TextUtils.isEmpty(uuid)) {
            callback.onFailure(-1, "未初始化 dk")
            return
        }
        if (TextUtils.isEmpty(data)) {
            callback.onFailure(-2, "data is empty")
            return
        }
        val obj = JSONObject()
        obj.put("device", data)
        obj.put("uuid", uuid)
        obj.put("version", version)
        // An empty encryption result is reported as -3, and no request is sent.
        val encryptedInfo = Utils.encrypt(obj.toString())
        if (TextUtils.isEmpty(encryptedInfo)) {
            callback.onFailure(-3, "encrypt fail")
            return
        }
        // The server receives only the encrypted payload and the fixed platform value "1".
        val params = mapOf("platform" to "1", "encryptedInfo" to encryptedInfo)
        OkhttpHelper.post(params, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(-4, "request fail: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // A non-2xx HTTP status, such as 500, is passed through as the failure code.
                    callback.onFailure(response.code, "request fail")
                    return
                }
                var data = ""
                var dataEmpty = false
                try {
                    val rsp = response.body?.string()
                    if (TextUtils.isEmpty(rsp)) {
                        callback.onFailure(-5, "response body is empty")
                        return
                    }
                    val obj = JSONObject(rsp!!)
                    val code = obj.optInt("code")
                    // An HTTP success still fails unless the JSON "code" field equals 200. A
                    // missing code reads as 0 and fails.
                    if (code != 200) {
                        val msg = obj.optString("msg") ?: ""
                        callback.onFailure(code, "response fail msg: $msg")
                        return
                    }
                    data = obj.optString("data") ?: ""
                    dataEmpty = TextUtils.isEmpty(data)
                } catch (_: Exception) {
                    callback.onFailure(-5, "response body parse fail")
                    return
                }
                // The callback runs outside the parsing try, so an exception thrown from onSuccess
                // is reported as a -5 failure instead of reaching OkHttp.
                try {
                    if (dataEmpty) {
                        callback.onFailure(-5, "response data is empty")
                    } else {
                        callback.onSuccess(data)
                    }
                } catch (_: Exception) {
                    callback.onFailure(-5, "response body parse fail")
                }
            }
        })
    }
}
