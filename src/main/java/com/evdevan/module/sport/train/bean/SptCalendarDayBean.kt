package com.evdevan.module.sport.train.bean

/**
 * 训练日历item实体类
 */
class SptCalendarDayBean(dayIndex: Int, date: String, week: String) {
    val dayIndex: Int = dayIndex//第几天：如第1天
    val date: String = date//几号：如28日
    val week: String = week//星期几：如星期日
    /**
     * Holds one of the STATE_ constants below. It starts as STATE_NO_COURSE but is nullable, so
     * readers must handle null.
     */
    var state: Int? = STATE_NO_COURSE//当前的状态：如无课程、完成、未完成
    var isSelected: Boolean? = false//是否选中
    var isToday: Boolean? = false//是否是今天
    var intensityLevel: String? = null//AI 计划当天课程的强度等级：L0..L6
    var isLastPlanDay: Boolean = false//是否是计划最后一天

    companion object {
        const val STATE_NO_COURSE = 0//无课程
        const val STATE_HAVE_COURSE = 1//有课程、未完成、未执行
        const val STATE_COMPLETE = 2//完成
        const val STATE_UN_EXECUTE = 3//未完成、执行了但是没有按时完成
    }
}
