package com.evdevan.xunoversea.mibrofit.base.model.sport

import java.io.Serializable

//击球数据
data class SportBattingDataModel(var serve: Int = 0,
                                 var foreTopspin: Int = 0,
                                 var backTopspin: Int = 0,
                                 var foreChop: Int = 0,
                                 var backChop: Int = 0,
                                 var forePickBall: Int = 0,
                                 var backPickBall: Int = 0,
                                 var kickSmash: Int = 0,
                                 var bandeja: Int = 0,
                                 var other: Int = 0,
                                 var serveBatting: Int = 0,
                                 var foreTopspinBatting: Int = 0,
                                 var backTopspinBatting: Int = 0,
                                 var foreChopBatting: Int = 0,
                                 var backChopBatting: Int = 0,
                                 var forePickBallBatting: Int = 0,
                                 var backPickBallBatting: Int = 0,
                                 var kickSmashBatting: Int = 0,
                                 var bandejaBatting: Int = 0,
                                 var otherBatting: Int = 0,
                                 var matchList: MatchList? = null) :
    Serializable {

    /**
     * Sets only the ten count fields. The ten Batting fields become 0 and matchList becomes null,
     * so allBatting and its parts read 0 until they are set.
     */
    constructor(serve: Int,
                foreTopspin: Int,
                backTopspin: Int,
                foreChop: Int,
                backChop: Int,
                forePickBall: Int,
                backPickBall: Int,
                kickSmash: Int,
                bandeja: Int,
                other: Int) : this(
        serve, foreTopspin, backTopspin, foreChop, backChop, forePickBall, backPickBall, kickSmash, bandeja, other,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null
    )

    /**
     * Recomputed on every read, so it follows later field changes. It is declared outside the
     * primary constructor, so it takes no part in equals, hashCode or copy.
     */
    val all: Int//总击球数
        get() = serve + foreTopspin + backTopspin + foreChop + backChop + forePickBall + backPickBall + kickSmash + bandeja + other

    /**
     * Counts topspin and chop only. Forehand pick balls go to pickBall instead. With foreTopspin 3
     * and foreChop 2 this gives 5.
     */
    val foreAll: Int//正手击球数
        get() = foreTopspin + foreChop

    /**
     * Backhand pick balls are left out here too and counted in pickBall.
     */
    val backAll: Int//反手击球数
        get() = backTopspin + backChop

    val pickBall: Int//搓球
        get() = forePickBall + backPickBall

    val allBatting: Int//总击球时间
        get() = serveBatting + foreTopspinBatting + backTopspinBatting + foreChopBatting + backChopBatting + forePickBallBatting + backPickBallBatting + kickSmashBatting + bandejaBatting + otherBatting

    /**
     * Uses the same split as foreAll, over the Batting fields.
     */
    val foreAllBatting//总正手击球时间
        get() = foreTopspinBatting + foreChopBatting

    val backAllBatting//总反手击球时间
        get() = backTopspinBatting + backChopBatting

    val pickBallBatting//总搓球时间
        get() = forePickBallBatting + backPickBallBatting
}
