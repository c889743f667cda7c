/*
 * Builds three weeks of calendar entries starting at this week's local Monday. Each entry is
 * tagged with the menstrual state that MenstrualUtils reports for its timestamp.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualCalendarModel
import java.util.Calendar

object MenstrualManager {

    //获取三周的事件和状态
    fun get3WeekMenstrualData(mMenstrualUtils: MenstrualUtils):List<MenstrualCalendarModel>{
        val calendarModels = mutableListOf<MenstrualCalendarModel>()
        val calendar = Calendar.getInstance()

        // 获取本地周一的日期
        while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, -1)
        }

        calendar.add(Calendar.DATE, 0)
        // Zeroing the time fields makes each timestamp local midnight, and adding whole days keeps
        // it there.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // 添加三周的数据
        for (i in 0..20) {
            val model = MenstrualCalendarModel(calendar.timeInMillis
                ,calendar.get(Calendar.DATE),Calendar.MONDAY).apply {
                    this.menstrualTypeBean = mMenstrualUtils.getMenstrualTypeBean(this.timestamp)
                }
            calendarModels.add(model)
            calendar.add(Calendar.DATE, 1)
        }
        return calendarModels
    }
}
