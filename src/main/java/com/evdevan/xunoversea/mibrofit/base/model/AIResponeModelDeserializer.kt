/*
 * Parses an assistant reply while forcing textInfo into a string, so that an object or number
 * there does not break the String field. It rebuilds the JSON with textInfo as a string and then
 * hands it to a plain Gson.
 */
package com.evdevan.xunoversea.mibrofit.base.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class AIResponeModelDeserializer : JsonDeserializer<AIResponeModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AIResponeModel {
        // Only a JSON object is accepted, and null or any other element raises JsonParseException.
        if (json == null || !json.isJsonObject) {
            throw JsonParseException("Expected JsonObject but got: ${json?.javaClass?.simpleName}")
        }
        val jsonObject = json.asJsonObject

        // 1. 提取textInfo并处理为字符串
        val textInfoElement = jsonObject.get("textInfo")
        // For example, true becomes "true", 5 becomes "5", {"a":1} becomes the text {"a":1}, [1,2]
        // becomes "[1,2]", and an explicit JSON null stays null.
        val textInfoString: String? = when {
            textInfoElement == null || textInfoElement.isJsonNull -> null
            textInfoElement.isJsonPrimitive -> {
                if (textInfoElement.asJsonPrimitive.isString) {
                    textInfoElement.asString
                } else {
                    textInfoElement.toString()
                }
            }
            textInfoElement.isJsonObject -> {
                // 对象转字符串（保持JSON格式，例如 {"key":"value"}）
                textInfoElement.asJsonObject.toString()
            }
            else -> textInfoElement.toString() // 兜底处理
        }

        // 2. 创建一个新的JsonObject，将textInfo替换为字符串形式
        val newJsonObject = JsonObject()
        // textInfo is only written if the key was present, and every other key is copied
        // unchanged.
        for ((key, value) in jsonObject.entrySet()) {
            if (key == "textInfo") {
                newJsonObject.addProperty("textInfo", textInfoString)
            } else {
                newJsonObject.add(key, value)
            }
        }

        // 3. 使用默认Gson解析到AIResponeModel
        val gson = Gson()
        return gson.fromJson(newJsonObject, AIResponeModel::class.java)
    }
}
