/*
 * Describes padel match settings and per-set data as an immutable value.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device

data class PadelInfo(
    val gamesPerSet: Int,
    val matchMode: Int,
    val pointsPerGame: Int,
    val scoringEnabled: Int,
    val setRule: Int,
    val setsData: List<SetsData>,
    val totalSets: Int
){
    companion object{
        /**
         * create takes setsData last but passes it before totalSets to match the constructor's
         * order.
         */
        fun create(gamesPerSet: Int, matchMode: Int, pointsPerGame: Int, scoringEnabled: Int, setRule: Int, totalSets: Int, setsData: List<SetsData>): PadelInfo {
            return PadelInfo(gamesPerSet, matchMode, pointsPerGame, scoringEnabled, setRule, setsData, totalSets)
        }
    }
}
