/*
 * One selectable option: optional title and icon, required code, selection flag.
 */
package com.evdevan.module.menstrual.model

data class MenstrualRecordShowDataModel(var title: String?="", var iconId:Int?=0, var code:String, var isSelect:Boolean)
