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

    // Shot counts of the version-13 sport record (HealthDataUtils2 reads them as eleven two-byte
    // fields after the total). They sit outside the primary constructor like the totals below,
    // so equals, hashCode and copy keep their padel-only shape.
    var pressDribble: Int = 0
    var forehand: Int = 0
    var backhand: Int = 0
    var smash: Int = 0
    var reversalBall: Int = 0
    var bounceBall: Int = 0
    var spinBall: Int = 0
    var dribble: Int = 0
    var serviceCircle: Int = 0
    // Padel: vibora shots, listed in the record's menu.
    var vibora: Int = 0

    /**
     * The version-13 record: serve goes to serve and the last field (other shots) to other; the
     * remaining nine counts go to the fields above. All batting times stay 0.
     */
    constructor(pressDribble: Int,
                forehand: Int,
                backhand: Int,
                smash: Int,
                reversalBall: Int,
                bounceBall: Int,
                spinBall: Int,
                dribble: Int,
                serve: Int,
                serviceCircle: Int,
                other: Int) : this(serve = serve, other = other) {
        this.pressDribble = pressDribble
        this.forehand = forehand
        this.backhand = backhand
        this.smash = smash
        this.reversalBall = reversalBall
        this.bounceBall = bounceBall
        this.spinBall = spinBall
        this.dribble = dribble
        this.serviceCircle = serviceCircle
    }

    /**
     * Recomputed on every read, so it follows later field changes. It is declared outside the
     * primary constructor, so it takes no part in equals, hashCode or copy.
     */
    val all: Int//总击球数
        get() = serve + foreTopspin + backTopspin + foreChop + backChop + forePickBall + backPickBall + kickSmash + bandeja + other +
                pressDribble + forehand + backhand + smash + reversalBall + bounceBall + spinBall + dribble + serviceCircle + vibora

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
