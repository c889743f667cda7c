/*
 * Data class holding two string fields, each defaulting to empty.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

data class MenstrualUserInfoModel(
    var k: String = "",
    var v: String=""
)
