/*
 * Shows one training-plan change as a side-by-side pair: the original course on the left and the
 * adjusted one on the right. Each side gets a name, an optional distance with a unit label, and an
 * optional rounded image. Both sides run the same steps on bean.original and bean.adjusted. The
 * header is a weekday plus month/day label. It is worked out from the constructor's createTime and
 * the item's day number.
 */
package com.evdevan.module.aicoach.adapter.holder

import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.AdjustContext
import com.evdevan.module.aicoach.databinding.ItemAiPlanAdjustBinding
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.loadRoundedUrl
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * createTime is taken as seconds, since getDateByDay multiplies it by 1000 before use.
 */
class AiPlanAdjustHolder(val binding: ItemAiPlanAdjustBinding, private val createTime: Long) :
    BaseHolder<AdjustContext>(binding.root) {

    override fun bind(position: Int, bean: AdjustContext) {
        //时间处理
        binding.time.text = getDateByDay(createTime, bean.day)
        //左边内容展示
        binding.sportNameLeft.text = bean.original.courseName
            .ifEmpty {
                if (
                    bean.original.intensityLevel.equals("L0",true)
                ) {
                    StringDao.getStringId(R.string.sport_train_report_course_name_1)
                } else {
                    ""
                }
            }
        val leftDistance = bean.original.distance
        // ifShow receives whether the distance is non-null; inside the block, the ?: 0f only
        // satisfies the nullable type.
        binding.sportValueLeft.ifShow(leftDistance != null) {
            val sportValue = MathUtils.parseFloat(
                UnitConvertUtils.getInstance().Km2Mile(leftDistance?.toFloat() ?: 0f),2,1)
            // getUnit() returning 1 picks the kilometre label; every other value picks miles.
            val sportUnit = if (UnitConvertUtils.getInstance().getUnit() == 1) {
                StringDao.getStringId(R.string.unit_gongli)
            } else {
                StringDao.getStringId(R.string.unit_mile)
            }
            binding.sportValueLeft.text = sportValue.toString() + sportUnit
        }
        // Only a non-empty URL is loaded, with a 10f corner radius; otherwise nothing is loaded
        // and the image view is not cleared here.
        bean.original.courseUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.leftImage.loadRoundedUrl(it,10f)
        }
        //右边内容展示
        binding.sportNameRight.text = bean.adjusted.courseName
            .ifEmpty {
                if (
                    bean.adjusted.intensityLevel.equals("L0",true)
                ) {
                    StringDao.getStringId(R.string.sport_train_report_course_name_1)
                } else {
                    ""
                }
            }
        val rightDistance = bean.adjusted.distance
        binding.sportValueRight.ifShow(rightDistance != null) {
            val sportValue = MathUtils.parseFloat(
                UnitConvertUtils.getInstance().Km2Mile(rightDistance?.toFloat() ?: 0f),2,1)
            val sportUnit = if (UnitConvertUtils.getInstance().getUnit() == 1) {
                StringDao.getStringId(R.string.unit_gongli)
            } else {
                StringDao.getStringId(R.string.unit_mile)
            }
            binding.sportValueRight.text = sportValue.toString() + sportUnit
        }
        bean.adjusted.courseUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.rightImage.loadRoundedUrl(it,10f)
        }
    }

    /**
     * Weeks are counted from Monday. day 1 is the Monday of the week that holds the timestamp, and
     * day 7 is its Sunday.
     */
    fun getDateByDay(timestamp: Long, day: Int): String {
        // 获取今天是周几
        val today = Calendar.getInstance()
        today.timeInMillis = timestamp * 1000L
        val todayWeek = today.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so Monday gives 0, Saturday 5 and Sunday 6.
        val daysFromMonday = if (todayWeek == Calendar.SUNDAY) 6 else todayWeek - 2
        // 计算本周一日期
        val monday = Calendar.getInstance()
        monday.timeInMillis = today.timeInMillis
        monday.add(Calendar.DAY_OF_MONTH, -daysFromMonday)
        // 计算该天在本周的日期（周一 + day-1）
        val targetDate = Calendar.getInstance()
        targetDate.timeInMillis = monday.timeInMillis
        // Example: a timestamp on a Wednesday (4) gives daysFromMonday 2, back to Monday; day 5
        // then adds 4 days to reach Friday. Day 9 lands on the following week's Tuesday.
        targetDate.add(Calendar.DAY_OF_MONTH, day - 1)
        // 日期格式化
        val sdf = SimpleDateFormat("MM/dd", Locale.getDefault())
        // 星期名称
        val weekDays = listOf(
            StringDao.getStringId(R.string.clock_zhouyi),
            StringDao.getStringId(R.string.clock_zhouer),
            StringDao.getStringId(R.string.clock_zhousan),
            StringDao.getStringId(R.string.clock_zhousi),
            StringDao.getStringId(R.string.clock_zhouwu),
            StringDao.getStringId(R.string.clock_zhouliu),
            StringDao.getStringId(R.string.clock_zhouri)
        )
        // The label comes from day, not from targetDate. Day 8 wraps to index 0, Monday, which
        // matches its date one week on.
        val weekName = weekDays[(day - 1) % 7]
        // Two-line result: weekday name, a newline, then the date as two-digit month/day.
        return weekName + "\n" + sdf.format(targetDate.time)
    }
}
