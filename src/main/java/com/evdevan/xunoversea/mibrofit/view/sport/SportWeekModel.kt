/*
 * Carries one week's sport summary for a user: step, activity-time and calorie figures with
 * comparison values, a step ranking, daily values, medals, distributions and sport counts.
 */
package com.evdevan.xunoversea.mibrofit.view.sport

/**
 * All properties have defaults, so it builds with no arguments; the lists and the map start as
 * null, not empty.
 */
data class SportWeekModel(
    var nickName:String?="",
    var avatar:String?="",
    //平均步数
    var avgStep:Int?=0,
    //新增步数
    var newAddStep:Int?=0,
    //目标步数
    var targetStep:Int?=0,
    //步数排行
    var stepList:List<StepListModel>?=null,
    //活动时间
    var sportDuration:Int?=0,
    //活动时间对比
    var newAddDuration:Int?=0,
    //活动消耗
    var consume:Int?=0,
    //消耗对比
    var newAddCalorie:Int?=0,
    //每日各项值
    var sportDatas:List<SportDatasModel>?=null,
    //奖牌
    var medals:List<MedalsModel>?=null,
    //分布图
    var durationDistribution:MutableList<KvalueModel>?=null,
    var consumeDistribution:MutableList<KvalueModel>?=null,
    //运动次数
    var sportTimes:Map<String,Int>?=null
)
