/*
 * Holds one set's result: its set number, both sides' scores and a list of game strings.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device

data class SetsData(
    val games: List<String>,
    val myScore: Int,
    val oppScore: Int,
    val setNo: Int,

    ) {
    companion object {
        /**
         * Takes setNo first, unlike the constructor, and lets games default to an empty list.
         */
        fun create(
            setNo: Int,
            myScore: Int,
            oppScore: Int,
            games: List<String> = emptyList()
        ): SetsData {
            return SetsData(
                games = games,
                myScore = myScore,
                oppScore = oppScore,
                setNo = setNo
            )
        }
    }
}
