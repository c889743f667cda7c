/*
 * Gson response model holding three lists of DataTypeSub entries, named typeDescription,
 * typeOption and rangeOption, each entry with a description, name and integer code.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class DataExportTypeResponses(
    @SerializedName("typeDescription")
    val typeDescription: List<DataTypeSub>,
    @SerializedName("typeOption")
    val typeOption: List<DataTypeSub>,
    @SerializedName("rangeOption")
    val rangeOption: List<DataTypeSub>,
)
