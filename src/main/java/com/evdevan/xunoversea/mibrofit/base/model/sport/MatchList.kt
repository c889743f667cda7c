/*
 * Models a match parsed by Gson: game totals, a completion flag and MatchDetail entries, from
 * which isMyLeading derives a result.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport

import com.google.gson.annotations.SerializedName

data class MatchList(
    @SerializedName("gamesPerSet")
    val gamesPerSet: Int,
    @SerializedName("gamesSet")
    val gamesSet: MutableList<Int>,
    @SerializedName("isCompleted")
    val isCompleted: Int,//0 Unfinished    1 completed
    @SerializedName("matchDetails")
    val matchDetails: MutableList<MatchDetail>,
    @SerializedName("matchMode")
    val matchMode: Int,
    @SerializedName("scoringEnabled")
    val scoringEnabled: Int
) {
    fun isMyLeading(): Boolean? {
        // Gives null for unfinished matches or under two totals; e.g. completed with gamesSet
        // [6,4] yields true, [4,6] or [5,5] false.
        if (isCompleted != 1 || gamesSet.size < 2) return null
        return gamesSet[0] > gamesSet[1]
    }
}
