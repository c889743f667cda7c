/*
 * Gson model of one export-list entry, holding its id, file size and status as numbers, and its
 * creation, last-download and validity times as Long values.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class ExportListResponses(
    /** 创建时间 */
    @SerializedName("createTime") val createTime: Long,
    /** 大小 */
    @SerializedName("fileSize") val fileSize: Double,
    @SerializedName("id") val id: Int,
    /** 最后下载时间 */
    @SerializedName("lastDownloadTime") val lastDownloadTime: Long,
    /** 文件状态 */
    @SerializedName("status") val status: Int,
    /** 有效期 */
    @SerializedName("validTime") val validTime: Long,
)
