package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

/**
 * 月经记录第一层数据类型
 */
data class MenstualRecordModel(var k:String ="",var v: MutableList<MenstualRecordChildModel>)
