/*
 * Holds a set of settings as one mutable record: mostly Int switches and modes, plus String fields
 * for time periods, movement types, world clock, quick reply text and a contact phone.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting

/**
 * As a data class, equals, hashCode, toString and copy cover all 33 fields. None has a default, so
 * every constructor call must pass all of them, and the Strings cannot be null. Because each field
 * is a var, hashCode changes whenever any field is reassigned.
 */
data class UserSettingsModel(
    var messageNotify: Int,
    var notifyScreen: Int,
    var goalReminder: Int,
    var continuousHeart: Int,
    var heartMeasure: Int,
    var staticHeartHighReminder: Int,
    var staticHeartLowReminder: Int,
    var staticHeartReminder: Int,
    var pressureDetection: Int,
    var highPressureReminder: Int,
    var oxygenDetection: Int,
    var sedentaryReminder: Int,
    var lunchBreakNoReminder: Int,
    var movementRecognition: Int,
    var movementSuspend: Int,
    var movementEndReminder: Int,
    var movementHeartReminder: Int,
    var sporadicNapDetection: Int,
    var weatherPush: Int,
    var heartIntervalType: Int,
    var lightScreenControl: Int,
    var wearMethod: Int,
    var timeFormat: Int,
    var movementTypeEnable: String, // 当前启用的项目
    var sleepTimePeriod: String,
    var movementMaxHeart: Int,
    var worldClock: String,
    var movementTypes: String, // 项目字符串
    var scienceSleep: Int,
    var lunchNoReminderStartTime: String,// 中午免打扰开始时间
    var lunchNoReminderEndTime: String,// 中午免打扰结束时间
    var messageReply: String,//快捷短信回复
    var contactPhone: String//联系人电话
)
