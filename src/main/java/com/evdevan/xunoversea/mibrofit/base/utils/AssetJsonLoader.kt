/*
 * Reads a JSON file from the app's assets and parses it with Gson into a type chosen at the call
 * site.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import com.blankj.utilcode.util.GsonUtils
import leo.work.support.Base.Util.BaseUtil

object AssetJsonLoader {

    /**
     * The reified T lets T::class.java be taken at each call site. A missing file or malformed
     * JSON prints the stack trace and returns null.
     */
    inline fun <reified T> parseFromAssets(fileName: String): T? {
        try {
            val jsonStr = loadJsonFromAssets(fileName)
            return GsonUtils.fromJson(jsonStr, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun loadJsonFromAssets(fileName: String): String {
        return BaseUtil.getContext().assets.open(fileName).use { stream ->
            stream!!.bufferedReader().use { it.readText() }
        }
    }

}
