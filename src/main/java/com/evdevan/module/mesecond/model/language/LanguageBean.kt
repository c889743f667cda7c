/*
 * Holds a language's code and display name, mapped from JSON by Gson.
 */
package com.evdevan.module.mesecond.model.language

import com.google.gson.annotations.SerializedName

data class LanguageBean(

    @SerializedName("code")
    var code :String = "",

    @SerializedName("name")
    var name :String = "",

    )
