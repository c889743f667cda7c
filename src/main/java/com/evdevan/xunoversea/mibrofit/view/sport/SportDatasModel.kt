/*
 * Holds one record of sport statistics identified by skey, from duration and distance through
 * climb, consumption, jumps, speed and counts.
 */
package com.evdevan.xunoversea.mibrofit.view.sport

/**
 * Every parameter is nullable and has a default, so Kotlin also generates a no-argument
 * constructor and a record can be filled field by field.
 */
data class SportDatasModel(var skey: String?="",
                           var duration:Int?=0,
                           var distance:Double?=0.0,
                           var fastestPace:Double?=0.0,
                           var longestDistance:Double?=0.0,
                           var accumulatedClimb:Int?=0,
                           var accumulatedDecrease:Int?=0,
                           var consume:Double?=0.0,
                           var maxContinuousJump:Int?=0,

                           var fastestSpeed:Double?=0.0,
                           var maxDuration:Int?=0,
                           var times:Int?=0
)
