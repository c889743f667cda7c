/*
 * Gson-mapped request describing a plan action, where every field defaults to null and action, id
 * and reason stay mutable so callers can fill them after construction.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class PlanRequest(
    @SerializedName("action") var action: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("goal") val goal: String? = null,
    @SerializedName("distance_level") val distanceLevel: String? = null,
    @SerializedName("recent_pbs") val recentPbs: Map<String, Int>? = null,
    @SerializedName("preferred_days") val preferredDays: List<String>? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("reason") var reason: String? = null,
) {
    /**
     * Returns the JSON body itself, so logging shows the wire form rather than the data-class
     * format.
     */
    override fun toString(): String = gson.toJson(this)

    companion object {
        // serializeNulls writes unset fields as explicit null keys, e.g. "goal":null, instead of
        // dropping them.
        private val gson = GsonBuilder().serializeNulls().create()
    }
}
