/*
 * Gson adapter for a JSON fragment held as a String: writing embeds the text as raw JSON instead
 * of a quoted string, and reading captures whichever JSON value is present as text.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * 将 JSON 字符串原样写出，读取时返回原始 JSON 文本。
 */
class RawJsonArrayTypeAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        // Both null and an empty string serialize as JSON null.
        if (value.isNullOrEmpty()) {
            out.nullValue()
            return
        }
        try {
            out.jsonValue(value)
        } catch (e: Exception) {
            XunLogUtil.e("[HttpSportModel]", "onTimeData 原样写入失败, error=${e.message}")
            // If jsonValue throws, the failure is logged and null is written in its place, so
            // serialization continues.
            out.nullValue()
        }
    }

    override fun read(reader: JsonReader): String? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // The value is parsed and then re-serialized, so the returned text is compact and loses
        // its original whitespace.
        return JsonParser.parseReader(reader).toString()
    }
}
