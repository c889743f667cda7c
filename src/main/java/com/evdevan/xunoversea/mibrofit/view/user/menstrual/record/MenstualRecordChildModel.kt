package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

/**
 * 月经记录子项数据
 */
data class MenstualRecordChildModel(var k: String,var v:List<String>)
