/*
 * Gson-mapped models describing an available app release and changes to the agreement and privacy
 * policy versions, with each field bound to its JSON key through @SerializedName.
 */
package com.evdevan.module.mesecond.model

import com.google.gson.annotations.SerializedName

class UpdateModel {

    /**
     * The per-store integers from huaWei through honor are vars and can be reassigned after
     * parsing, while xiaoMi and the other fields are read-only.
     */
    data class AppUpdateModel(
        @SerializedName("versionName") val versionName: String,
        @SerializedName("downloadUrl") val downloadUrl: String,
        @SerializedName("forced") val forced: Int = 0,
        @SerializedName("content") val content: String,
        @SerializedName("apkFileSize") val apkFileSize: Int = 0,
        @SerializedName("date") val date: String,
        @SerializedName("xiaoMi") val xiaoMi: Int = 0,
        @SerializedName("huaWei") var huaWei: Int = 0,
        @SerializedName("oppo") var oppo: Int = 0,
        @SerializedName("vivo") var vivo: Int = 0,
        @SerializedName("tencent") var tencent: Int = 0,
        @SerializedName("google") var google: Int = 0,
        @SerializedName("honor") var honor: Int = 0,
    )

    /**
     * updateMessage is the only nullable field here, and both version fields are plain Ints.
     */
    data class AgreementUpdateModel(
        @SerializedName("userAgreementVersion") val userAgreementVersion:Int,
        @SerializedName("privacyPolicyVersion") val privacyPolicyVersion:Int,
        @SerializedName("updateMessage")  val updateMessage: String?
    )

}
