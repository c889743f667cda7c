/*
 * Gson-mapped config that holds a single userDataExport flag, read from the JSON key of the same
 * name.
 */
package com.evdevan.xunoversea.mibrofit.base.bean

import com.google.gson.annotations.SerializedName

data class ConfigBean(
    @SerializedName("userDataExport") val userDataExport: Boolean,
)
