/*
 * Holds one match's statistics as Gson maps them from JSON, with every field arriving as a list
 * whose JSON key matches the property name.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport

import com.google.gson.annotations.SerializedName

/**
 * Only games is declared nullable; Gson fills fields reflectively, so any other list can still end
 * up null if its key is missing from the JSON.
 */
data class MatchDetail (

    @SerializedName("points")
    val points: MutableList<Int>,
    @SerializedName("score")
    val score: MutableList<Int>,
    @SerializedName("breakPointSuccessRate")
    val breakPointSuccessRate: MutableList<String>,
    @SerializedName("setPointSuccessRate")
    val setPointSuccessRate: MutableList<String>,
    @SerializedName("matchPointSuccessRate")
    val matchPointSuccessRate: MutableList<String>,
    @SerializedName("maxConsecutiveWins")
    val maxConsecutiveWins: MutableList<Int>,
    @SerializedName("servePointRate")
    val servePointRate: MutableList<Int>,
    @SerializedName("receivePointRate")
    val receivePointRate: MutableList<Int>,
    @SerializedName("games")
    val games: MutableList<String>?,
)
