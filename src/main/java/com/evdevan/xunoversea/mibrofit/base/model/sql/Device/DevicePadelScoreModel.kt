/*
 * Stores a padel score record for one device under a user tag. The secondary constructor
 * serialises PadelInfo to JSON text with GsonUtils, and toPadelInfo parses that text back.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device

import com.evdevan.module.common.gson.GsonUtils

class DevicePadelScoreModel() {
    var id: Long = 0
    //用户标记信息
    var tag: String? = null
    var mac: String? = null
    var createTime: Long = 0
    var padelInfo: String? = null
    var isUpToService: Boolean = false // 是否已经上传到服务端

    constructor(
        tag: String,
        mac: String?,
        timestamp: Int,
        padelInfo: PadelInfo?,
        isUpToService: Boolean
    ) : this() {
        this.tag = tag
        this.mac = mac
        // The Int timestamp is widened to Long, so its value is unchanged.
        this.createTime = timestamp.toLong()
        this.padelInfo = GsonUtils.toJson(padelInfo)
        this.isUpToService = isUpToService
    }

    override fun toString(): String {
        return "DevicePadelScoreModel(id=" + id + ", tag=" + tag + ", mac=" + mac + ", createTime=" + createTime +
                ", padelInfo=" + padelInfo + ", isUpToService=" + isUpToService + ")"
    }

    fun toPadelInfo(): PadelInfo? {
        // Returns null when the JSON text is null or blank, or when parsing throws, so callers get
        // no partial object.
        return if (padelInfo.isNullOrBlank()) null
        else try {
            GsonUtils.fromJson(padelInfo, PadelInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
