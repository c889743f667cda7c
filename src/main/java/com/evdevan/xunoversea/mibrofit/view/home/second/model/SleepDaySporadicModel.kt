/*
 * One sleep segment's drawn x-span, type, duration, start and end times.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.model

data class SleepDaySporadicModel(
    var xLeft:Float,
    var xRight:Float,
    var duration :Int,
    var dataType:Int,
    var startTime :Int ,
    var endTime :Int
)
