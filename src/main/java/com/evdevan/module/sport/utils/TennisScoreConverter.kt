/*
 * Turns a list of who-won-each-point flags (0 for the opponent, anything else for the player) into
 * one string of running scores joined by " → ". Regular games go through convertNormalGame, which
 * counts points into 0/15/30/40, deuce and advantage labels and stops at the winning point.
 * Tie-breaks and quick games go through convertNumericGame, which writes plain "me:them" counts.
 * Winner text and the deuce label come from string resources via StringDao. All counters are local
 * to each call, so the companion functions can be called in any order.
 */
package com.evdevan.module.sport.utils

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 网球积分转换工具类
 * 将每一分的得分方序列转换为网球习惯的积分显示格式
 * 0，代表对方得分，1代表自己得分
 */
public class TennisScoreConverter {

    companion object {

        /**
         * 拼接分数显示
         * 格式：15 - 0 → 30 - 0 → ... → 自己赢了/对方赢了 或 1:0 → 2:0 → ... (抢七阶段)
         */
        fun convertToString(scores: List<Int>, isTieBreak: Boolean = false): String {
            // isTieBreak = true gives the same output as convertTieBreakToString, and false gives
            // the same output as convertNormalToString.
            val displayList = if (isTieBreak) {
                convertNumericGame(scores, stopAtTieBreakWin = true, showFinalWinner = false)
            } else {
                convertNormalGame(scores)
            }
            return displayList.joinToString(" → ")
        }

        /**
         * 将得分序列转换为普通单局的传统积分列表
         * @param scores 每一分的得分方（0=对方，其余=自己）
         * @return 转换后的传统积分字符串
         */
        fun convertNormalToString(scores: List<Int>): String {
            val displayList = convertNormalGame(scores)
            return displayList.joinToString(" → ")
        }

        /**
         * 将得分序列转换为快速比赛的数字积分列表
         * @param scores 每一分的得分方（0=对方，其余=自己）
         * @param isGameComplete 快速局是否已结束（true=已结束，显示最终胜利；false=进行中，显示进度）
         * @return 转换后的数字积分字符串
         */
        fun convertQuickGameToString(scores: List<Int>, isGameComplete: Boolean): String {
            // Quick games never stop early. When isGameComplete is true, the last entry is
            // replaced by winner text unless the count is level, so [1,0,1] gives "1:0 → 1:1 → "
            // followed by the player's winner text.
            val displayList = convertNumericGame(scores, stopAtTieBreakWin = false, showFinalWinner = isGameComplete)
            return displayList.joinToString(" → ")
        }

        /**
         * 将得分序列转换为抢七阶段的数字积分列表
         * @param scores 每一分的得分方（0=对方，其余=自己）
         * @return 转换后的数字积分字符串
         */
        fun convertTieBreakToString(scores: List<Int>): String {
            val displayList = convertNumericGame(scores, stopAtTieBreakWin = true, showFinalWinner = false)
            return displayList.joinToString(" → ")
        }

        /**
         * 将得分序列转换为普通单局列表（传统积分）
         * 传统积分：0→15→30→40→Deuce→Ad-/-Ad→Won
         */
        private fun convertNormalGame(scores: List<Int>): List<String> {
            val displayList = mutableListOf<String>()
            var myScore = 0
            var opponentScore = 0
            
            // Points after the winning one are ignored because of the break, and an empty list
            // gives an empty result.
            for (score in scores) {
                if (score == 0) opponentScore++ else myScore++
                
                // 检查是否有人赢了
                if (isGameWon(myScore, opponentScore)) {
                    displayList.add(getWinnerText(myScore > opponentScore))
                    break
                }
                
                displayList.add(getNormalScoreDisplay(myScore, opponentScore))
            }
            
            return displayList
        }

        /**
         * 将得分序列转换为快速比赛和抢七的数字积分列表（数字格式）
         * 数字积分：1:0, 2:0, ... 或 0:1, 0:2, ...
         * @param scores 每一分的得分方（0=对方，其余=自己）
         * @param stopAtTieBreakWin 抢七阶段：达到胜利条件即停止；快速比赛：继续显示所有积分
         * @param showFinalWinner 快速比赛：当快速局结束时，最后一个显示是否显示胜利；抢七阶段仅达到胜利条件才显示胜者；普通阶段不显示最终胜者
         */
        private fun convertNumericGame(
            scores: List<Int>,
            stopAtTieBreakWin: Boolean,
            showFinalWinner: Boolean = false
        ): List<String> {
            val displayList = mutableListOf<String>()
            var myScore = 0
            var opponentScore = 0
            
            for (score in scores) {
                if (score == 0) opponentScore++ else myScore++
                
                // 抢七阶段：达到胜利条件即停止和显示
                if (stopAtTieBreakWin && isTieBreakWon(myScore, opponentScore)) {
                    displayList.add(getWinnerText(myScore > opponentScore))
                    break
                }
                
                displayList.add("$myScore:$opponentScore")
            }
            
            // 快速比赛阶段：仅在showFinalWinner=true时，快速局结束时显示胜者
            if (showFinalWinner && myScore != opponentScore) {
                displayList[displayList.lastIndex] = getWinnerText(myScore > opponentScore)
            }
            
            return displayList
        }

        /**
         * 获取胜利文案
         */
        private fun getWinnerText(isMyWin: Boolean): String =
            StringDao.getStringId(
                if (isMyWin) R.string.sport_padel_game_me_win
                else R.string.sport_padel_game_other_win
            )

        /**
         * 获取普通单局的积分显示（传统网球积分）
         */
        private fun getNormalScoreDisplay(myScore: Int, opponentScore: Int): String {
            // 双方都到40的情况
            if (myScore >= 3 && opponentScore >= 3) {
                // Once both sides have at least 3 points, a tie is deuce and a one-point lead is
                // advantage: 4:3 gives "AD-" and 3:4 gives "-AD". A two-point gap here always
                // means a win, so isGameWon ends the game before this is reached.
                when {
                    myScore == opponentScore -> return StringDao.getStringId(R.string.sport_padel_game_draw) // Deuce
                    myScore - opponentScore == 1 -> return "AD-" // 我方领先一分
                    opponentScore - myScore == 1 -> return "-AD" // 对方领先一分
                }
            }

            // 其余情况，使用传统网球积分
            val myDisplay = toTraditional(myScore)
            val theirDisplay = toTraditional(opponentScore)
            return "$myDisplay - $theirDisplay"
        }

        /**
         * 转换为传统网球积分
         */
        private fun toTraditional(i: Int): String {
            // Any count of 3 or more shows as 40. The branch above handles the cases where both
            // sides are there.
            return when (i) {
                0 -> "0"
                1 -> "15"
                2 -> "30"
                else -> "40"
            }
        }

        /**
         * 检查普通单局是否有人获胜
         */
        private fun isGameWon(myScore: Int, opponentScore: Int): Boolean {
            // A side needs at least four points and a two-point lead: 4:2 wins, 4:3 does not, and
            // 6:4 does.
            val diff = myScore - opponentScore
            // 需要至少4分且领先2分
            return (myScore >= 4 && diff >= 2) || (opponentScore >= 4 && diff <= -2)
        }

        /**
         * 检查抢七阶段是否有人获胜
         */
        private fun isTieBreakWon(myScore: Int, opponentScore: Int): Boolean {
            // The same rule at seven points: 7:5 wins, 7:6 does not, and 8:6 does.
            val diff = myScore - opponentScore
            // 需要至少7分且领先2分
            return (myScore >= 7 && diff >= 2) || (opponentScore >= 7 && diff <= -2)
        }
    }
}
