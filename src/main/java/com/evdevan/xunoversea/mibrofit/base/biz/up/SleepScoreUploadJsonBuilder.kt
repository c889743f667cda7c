package com.evdevan.xunoversea.mibrofit.base.biz.up

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel

/**
 * 睡眠评分上传的 JSON 序列化工具。
 * 将一组 [DeviceOtherDataModel] 拼为“数组格式” JSON（供服务端接口使用）。
 *
 * 每条 DeviceOtherDataModel 输出为一个对象，字段约定如下：
 *  - appTime:   时间戳（秒）
 *  - sleepScore:用 value2（字符串）
 *  - awakeTimes: 从 value3 解析（JSON 字段 `awakeTimes`，或纯字符串），以字符串输出
 *  - deepSleepScore: 取 value1 的 Int
 *  - value3 中的其他字段（除 awakeTimes / deepSleepScore / sleepScore / appTime），会被直接合并进当前 JSON
 *
 * 保留静态入口：`@JvmStatic fun buildJsonArray(...)` 便于 Java/Kotlin 同时调用
 *
 * 使用示例：
 * val list: List<DeviceOtherDataModel> = ...
 * val jsonArrayStr: String = SleepScoreUploadJsonBuilder.buildJsonArray(list)
 *
 * 输出样例（最简）：
 * `[{"appTime":1724912400,"sleepScore":"85","awakeTimes":"2","deepSleepScore":60}]`
 */
object SleepScoreUploadJsonBuilder {

    private val gson: Gson = Gson()

    /**
     * 将 [models] 转换为不带额外包装的 JSON 数组字符串。
     * 例：[{...},{...}]
     */
    @JvmStatic
    fun buildJsonArray(models: List<DeviceOtherDataModel>): String {
        // An empty list yields "[]", and output order follows the input list.
        val arr = JsonArray()
        for (d in models) {
            arr.add(buildJsonObject(d))
        }
        return gson.toJson(arr)
    }

    /**
     * 将单条 [DeviceOtherDataModel] 组装为 JsonObject。
     */
    private fun buildJsonObject(data: DeviceOtherDataModel): JsonObject {
        // 基础字段
        val appTime = data.getTimestamp() / 1000L
        val deepSleepScore = data.getValue1().toInt()
        val sleepScore = data.getValue2().toInt()
        val awakeTimes = parseAwakeTimes(data.getValue3())

        // 构建 JSON 对象
        val obj = JsonObject()
        // A timestamp divided by 1000 with integer truncation, e.g. 1724912400123 becomes
        // 1724912400.
        obj.addProperty("appTime", appTime)
        // sleepScore and awakeTimes go out as JSON strings, while deepSleepScore stays a number.
        obj.addProperty("sleepScore", sleepScore.toString())
        obj.addProperty("awakeTimes", awakeTimes.toString())

        obj.addProperty("deepSleepScore", deepSleepScore)
        // Runs after the base fields; the merge skips their keys, so value3 can never overwrite
        // the computed values.
        mergeV3Extras(obj, data.getValue3())
        return obj
    }

    /**
     * 解析 value3：
     *  - 若为 JSON 对象形态（以 "{" 开头），尝试读取字段 `awakeTimes`
     *  - 否则（非 JSON）：当成纯字符串处理（支持以 `|` 分隔，仅取首段）
     *  - 任意阶段异常或结构不存在则返回 0
     */
    private fun parseAwakeTimes(value3: String?): Int {
        // Null or empty value3 means zero wake-ups.
        if (value3 == null || value3.isEmpty()) return 0
        val v3 = value3.trim()
        try {
            if (v3.startsWith("{")) { // JSON 形态
                // A value that starts with "{" but is malformed or not an object throws here and
                // ends up as 0.
                val json = JsonParser.parseString(v3).getAsJsonObject()
                if (!json.has("awakeTimes")) return 0
                val element = json.get("awakeTimes")
                if (element.isJsonPrimitive()) {
                    val primitive = element.getAsJsonPrimitive()
                    if (primitive.isNumber()) {
                        // Non-integer numbers are truncated, e.g. 2.7 gives 2.
                        return primitive.getAsNumber().toInt()
                    } else if (primitive.isString()) {
                        // Only a numeric string works: "3" gives 3, and "abc" throws and gives 0.
                        return primitive.getAsString().toInt()
                    }
                }
                return 0
            } else {
                // 非 JSON：直接当做纯字符串处理；允许 `x|y` 结构，仅取首段
                if (v3.contains("|") == true) {
                    // "2|5" gives 2, while "|5" leaves an empty first part that throws and gives
                    // 0.
                    return v3.substringBefore("|").trim().toInt()
                } else {
                    return v3.toInt()
                }
            }
        } catch (ignored: Exception) {
            // Any parse failure reads as zero wake-ups instead of failing the whole upload.
            return 0
        }
    }

    /**
     * 将 value3 中的其他字段合并到目标 JSON。
     *
     * 约定：
     *  - 只在 value3 为 JSON 对象字符串时执行合并；否则直接忽略
     *  - 明确排除的键：awakeTimes / deepSleepScore / sleepScore / appTime
     */
    private fun mergeV3Extras(target: JsonObject?, value3: String?) {
        // Whitespace-only value3 is treated like empty.
        if (value3.isNullOrEmpty() || value3.isBlank()) return
        val v3 = value3.trim()
        if (!v3.startsWith("{")) return
        try {
            // Malformed or non-object JSON is swallowed below, so nothing is merged.
            val root = JsonParser.parseString(v3).asJsonObject
            for ((key, value) in root.entrySet()) {
                when (key) {
                    "awakeTimes", "deepSleepScore", "sleepScore", "appTime" -> {}
                    else -> target?.add(key, value)
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
