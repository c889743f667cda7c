/*
 * One step-ranking entry: a time string and its step count, both required and non-null.
 */
package com.evdevan.xunoversea.mibrofit.view.sport

data class StepListModel(
    var appTime:String,
    var stepCount:Int,
)
