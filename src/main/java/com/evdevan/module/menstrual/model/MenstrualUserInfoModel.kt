/*
 * Holds a string k, which defaults to empty, and a required string v.
 */
package com.evdevan.module.menstrual.model

data class MenstrualUserInfoModel(
    var k:String="",
    var v:String,

)
