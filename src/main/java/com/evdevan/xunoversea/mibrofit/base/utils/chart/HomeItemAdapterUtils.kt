/*
 * Helpers for the home screen cards. They format seconds-based timestamps and date strings, turn
 * raw health values into level indexes, and style numbers as SpannableStrings. They also draw a
 * four-slice level ring on a PieChart and build 21-day menstrual calendar lists. Each level family
 * works in two steps: an *Index function picks a bucket, then the matching *Text or *LevelLetter
 * function turns that index into a localized label or a letter. The object keeps no state of its
 * own; the oxygen and run-ability grades read the current user from UserDao on every call.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.chart

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualCalendarModel
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualDiffBean
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.LanguageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.MenstrualUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

import java.util.Calendar
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern

import leo.work.support.Support.Common.DateSupport

import org.apache.commons.lang3.StringUtils

object HomeItemAdapterUtils {

    /**
     * Writes a seconds-based timestamp into tvTime: "M/d" when it falls in the current year, else
     * "yyyy/M/d".
     */
    fun showDataTimeMd(time: String?, tvTime: TextView) {
        // A null time leaves tvTime untouched, so any text already in the view (for example in a
        // reused list row) stays.
        time?.let {
            // The input is in seconds and is scaled to milliseconds; a non-numeric string makes
            // toLong throw NumberFormatException.
            val timeL = it.toLong() * 1000
            if (TimeUtils.isSameYear(timeL, System.currentTimeMillis())) {
                tvTime.text = DateSupport.toString(timeL, "M/d")
            } else {
                tvTime.text = DateSupport.toString(timeL, "yyyy/M/d")
            }
        }
    }


    /**
     * 0-29  0
     * 30-59 1
     * 60-79 2
     * 80+   3
     */
    fun getPressureLevel(pressure: Int): String {
        // Each bound is inclusive, so 29 maps to level 0 and 30 to level 1. Negative values also
        // fall into level 0, and every value above 79 ends at level 3. The labels come from
        // StringDao, not from the raw number.
        if (pressure <= 29) {
            return StringDao.getStringId(R.string.health_pressure_level_0_title)
        } else if (pressure <= 59) {
            return StringDao.getStringId(R.string.health_pressure_level_1_title)
        } else if (pressure <= 79) {
            return StringDao.getStringId(R.string.health_pressure_level_2_title)
        }
        return StringDao.getStringId(R.string.health_pressure_level_3_title)
    }


    /**
     * Shortens a "start,end" range string to its two month/day parts joined by "-". Blank input
     * returns "", and input that does not pass the checks below comes back unchanged.
     */
    fun timeSub(inputTime: String): String {
        if (TextUtils.isEmpty(inputTime)) {
            return ""
        }

        val tempCommaIndex = inputTime.indexOf(",")
        val tempLineIndex = inputTime.indexOf("-")

        // Needs at least 20 characters plus a comma and a dash, neither at position 0; the first
        // dash is treated as the end of the leading year.
        if (inputTime.length >= 20 && tempCommaIndex > 0 && tempLineIndex > 0) {
            // Trace with "AAAA-BB-CC,DDDD-EE-FF": the cut after the first dash gives
            // "BB-CC,DDDD-EE-FF", and replaceFirst turns it into "BB/CC,DDDD-EE-FF".
            var afterTag = inputTime.substring(tempLineIndex + 1, inputTime.length)
            afterTag = afterTag.replaceFirst("-", "/")

            val secCommaIndex = afterTag.indexOf(",")
            val line = afterTag.indexOf("-")
            // In the trace the comma is at 5 and the next dash at 10, so the part before the comma
            // is "BB/CC" and the tail after that dash is "EE-FF" → "EE/FF". The result
            // "BB/CC-EE/FF" then goes through CommonUtils.removeZero.
            if (secCommaIndex > 0 && line > 0) {
                var year = afterTag.substring(0, secCommaIndex)
                var today = afterTag.substring(line + 1, afterTag.length)
                today = today.replace("-", "/")
                afterTag = "$year-$today"
                afterTag = CommonUtils.removeZero(afterTag)
            }
            return afterTag
        }


        // Short or dash/comma-free strings are shown as they came in.
        return inputTime
    }


    /**
     * Returns bucket 0 to 3 by BMI, with each lower bound inclusive: 18.4 → 0, 18.5 → 1, 24.0 → 2,
     * 30.0 → 3. A blank string gives 0.
     */
    fun getBmiIndex(bmi: String): Int {
        if (StringUtils.isBlank(bmi)) {
            return 0
        }
        val bmiF = bmi.toDouble()
        // "NaN" parses but fails every comparison below, so it falls through to the final return
        // 0.
        if (bmiF < 18.5) {
            return 0
        } else if (bmiF in (18.5..<24.0)) {
            return 1
        } else if (bmiF in (24.0..<30.0)) {
            return 2
        } else if (bmiF >= 30) {
            return 3
        }
        return 0
    }


    /**
     * 最大摄氧量等级
     */
    fun maxOxygenGrade(maxOxygen: Int): Int {
        // Grades the value from 0 to 6 against a table chosen by the current user's gender and
        // age. With no stored user it returns 0 without grading.
        val userDao = UserDao.getUser()
        if (userDao != null) {
            // The birthday is stored in seconds and multiplied to milliseconds before
            // CommonUtils.getAge works out the age in years.
            val age = CommonUtils.getAge(Date(userDao.birthday * 1000))

            // Only gender 1 uses this first table; every other gender value, including 0, uses the
            // table in the else branch.
            if (userDao.gender == 1) {
                // Age bands run 24 and younger, then five-year steps 25–29 up to 55–59, and
                // everything older goes to the else branch. Within a band each threshold is
                // inclusive at its lower end, and anything at or above the last threshold grades
                // 6.
                when (age) {
                    in Int.MIN_VALUE..24 -> {
                        // Worked example: age 27 and value 45 land in the 25..29 band, where 43 ≤
                        // 45 < 49, so the grade is 3.
                        if (maxOxygen < 32) {
                            return 0
                        } else if (32 <= maxOxygen && maxOxygen < 38) {
                            return 1
                        } else if (38 <= maxOxygen && maxOxygen < 44) {
                            return 2
                        } else if (44 <= maxOxygen && maxOxygen < 51) {
                            return 3
                        } else if (51 <= maxOxygen && maxOxygen < 57) {
                            return 4
                        } else if (57 <= maxOxygen && maxOxygen < 63) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 25..29 -> {
                        if (maxOxygen < 31) {
                            return 0
                        } else if (31 <= maxOxygen && maxOxygen < 36) {
                            return 1
                        } else if (36 <= maxOxygen && maxOxygen < 43) {
                            return 2
                        } else if (43 <= maxOxygen && maxOxygen < 49) {
                            return 3
                        } else if (49 <= maxOxygen && maxOxygen < 54) {
                            return 4
                        } else if (54 <= maxOxygen && maxOxygen < 60) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 30..34 -> {
                        if (maxOxygen < 29) {
                            return 0
                        } else if (29 <= maxOxygen && maxOxygen < 35) {
                            return 1
                        } else if (35 <= maxOxygen && maxOxygen < 41) {
                            return 2
                        } else if (41 <= maxOxygen && maxOxygen < 46) {
                            return 3
                        } else if (46 <= maxOxygen && maxOxygen < 52) {
                            return 4
                        } else if (52 <= maxOxygen && maxOxygen < 57) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 35..39 -> {
                        if (maxOxygen < 28) {
                            return 0
                        } else if (28 <= maxOxygen && maxOxygen < 33) {
                            return 1
                        } else if (33 <= maxOxygen && maxOxygen < 39) {
                            return 2
                        } else if (39 <= maxOxygen && maxOxygen < 44) {
                            return 3
                        } else if (44 <= maxOxygen && maxOxygen < 49) {
                            return 4
                        } else if (49 <= maxOxygen && maxOxygen < 55) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 40..44 -> {
                        if (maxOxygen < 26) {
                            return 0
                        } else if (26 <= maxOxygen && maxOxygen < 32) {
                            return 1
                        } else if (32 <= maxOxygen && maxOxygen < 36) {
                            return 2
                        } else if (36 <= maxOxygen && maxOxygen < 42) {
                            return 3
                        } else if (42 <= maxOxygen && maxOxygen < 47) {
                            return 4
                        } else if (47 <= maxOxygen && maxOxygen < 52) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 45..49 -> {
                        if (maxOxygen < 25) {
                            return 0
                        } else if (25 <= maxOxygen && maxOxygen < 30) {
                            return 1
                        } else if (30 <= maxOxygen && maxOxygen < 35) {
                            return 2
                        } else if (35 <= maxOxygen && maxOxygen < 40) {
                            return 3
                        } else if (40 <= maxOxygen && maxOxygen < 44) {
                            return 4
                        } else if (44 <= maxOxygen && maxOxygen < 49) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 50..54 -> {
                        if (maxOxygen < 24) {
                            return 0
                        } else if (24 <= maxOxygen && maxOxygen < 28) {
                            return 1
                        } else if (28 <= maxOxygen && maxOxygen < 33) {
                            return 2
                        } else if (33 <= maxOxygen && maxOxygen < 37) {
                            return 3
                        } else if (37 <= maxOxygen && maxOxygen < 42) {
                            return 4
                        } else if (42 <= maxOxygen && maxOxygen < 47) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 55..59 -> {
                        if (maxOxygen < 22) {
                            return 0
                        } else if (22 <= maxOxygen && maxOxygen < 27) {
                            return 1
                        } else if (27 <= maxOxygen && maxOxygen < 31) {
                            return 2
                        } else if (31 <= maxOxygen && maxOxygen < 35) {
                            return 3
                        } else if (35 <= maxOxygen && maxOxygen < 40) {
                            return 4
                        } else if (40 <= maxOxygen && maxOxygen < 44) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    else -> {
                        if (maxOxygen < 21) {
                            return 0
                        } else if (21 <= maxOxygen && maxOxygen < 25) {
                            return 1
                        } else if (25 <= maxOxygen && maxOxygen < 29) {
                            return 2
                        } else if (29 <= maxOxygen && maxOxygen < 33) {
                            return 3
                        } else if (33 <= maxOxygen && maxOxygen < 37) {
                            return 4
                        } else if (37 <= maxOxygen && maxOxygen < 41) {
                            return 5
                        } else {
                            return 6
                        }
                    }
                }
            } else {
                // Same band layout as above, written as half-open ranges, with lower thresholds
                // per band.
                when (age) {

                    in Int.MIN_VALUE..<25 -> {
                        // Worked example: age 42 and value 30 land in the 40..<45 band, where 30 ≤
                        // 30 < 34, so the grade is 3.
                        if (maxOxygen < 27) {
                            return 0
                        } else if (27 <= maxOxygen && maxOxygen < 32) {
                            return 1
                        } else if (32 <= maxOxygen && maxOxygen < 37) {
                            return 2
                        } else if (37 <= maxOxygen && maxOxygen < 42) {
                            return 3
                        } else if (42 <= maxOxygen && maxOxygen < 47) {
                            return 4
                        } else if (47 <= maxOxygen && maxOxygen < 52) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 25..<30 -> {
                        if (maxOxygen < 26) {
                            return 0
                        } else if (26 <= maxOxygen && maxOxygen < 31) {
                            return 1
                        } else if (31 <= maxOxygen && maxOxygen < 36) {
                            return 2
                        } else if (36 <= maxOxygen && maxOxygen < 41) {
                            return 3
                        } else if (41 <= maxOxygen && maxOxygen < 45) {
                            return 4
                        } else if (45 <= maxOxygen && maxOxygen < 50) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 30..<35 -> {
                        if (maxOxygen < 25) {
                            return 0
                        } else if (25 <= maxOxygen && maxOxygen < 30) {
                            return 1
                        } else if (30 <= maxOxygen && maxOxygen < 34) {
                            return 2
                        } else if (34 <= maxOxygen && maxOxygen < 38) {
                            return 3
                        } else if (38 <= maxOxygen && maxOxygen < 43) {
                            return 4
                        } else if (43 <= maxOxygen && maxOxygen < 47) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 35..<40 -> {
                        if (maxOxygen < 24) {
                            return 0
                        } else if (24 <= maxOxygen && maxOxygen < 28) {
                            return 1
                        } else if (28 <= maxOxygen && maxOxygen < 32) {
                            return 2
                        } else if (32 <= maxOxygen && maxOxygen < 36) {
                            return 3
                        } else if (36 <= maxOxygen && maxOxygen < 41) {
                            return 4
                        } else if (41 <= maxOxygen && maxOxygen < 45) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 40..<45 -> {
                        if (maxOxygen < 22) {
                            return 0
                        } else if (22 <= maxOxygen && maxOxygen < 26) {
                            return 1
                        } else if (26 <= maxOxygen && maxOxygen < 30) {
                            return 2
                        } else if (30 <= maxOxygen && maxOxygen < 34) {
                            return 3
                        } else if (34 <= maxOxygen && maxOxygen < 38) {
                            return 4
                        } else if (38 <= maxOxygen && maxOxygen < 42) {
                            return 5
                        } else {
                            return 6
                        }
                    }


                    in 45..<50 -> {
                        if (maxOxygen < 21) {
                            return 0
                        } else if (21 <= maxOxygen && maxOxygen < 24) {
                            return 1
                        } else if (24 <= maxOxygen && maxOxygen < 28) {
                            return 2
                        } else if (28 <= maxOxygen && maxOxygen < 32) {
                            return 3
                        } else if (32 <= maxOxygen && maxOxygen < 36) {
                            return 4
                        } else if (36 <= maxOxygen && maxOxygen < 39) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 50..<55 -> {
                        if (maxOxygen < 19) {
                            return 0
                        } else if (19 <= maxOxygen && maxOxygen < 23) {
                            return 1
                        } else if (23 <= maxOxygen && maxOxygen < 26) {
                            return 2
                        } else if (26 <= maxOxygen && maxOxygen < 30) {
                            return 3
                        } else if (30 <= maxOxygen && maxOxygen < 33) {
                            return 4
                        } else if (33 <= maxOxygen && maxOxygen < 37) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    in 55..<60 -> {
                        if (maxOxygen < 18) {
                            return 0
                        } else if (18 <= maxOxygen && maxOxygen < 21) {
                            return 1
                        } else if (21 <= maxOxygen && maxOxygen < 24) {
                            return 2
                        } else if (24 <= maxOxygen && maxOxygen < 28) {
                            return 3
                        } else if (28 <= maxOxygen && maxOxygen < 31) {
                            return 4
                        } else if (31 <= maxOxygen && maxOxygen < 34) {
                            return 5
                        } else {
                            return 6
                        }
                    }

                    else -> {
                        if (maxOxygen < 16) {
                            return 0
                        } else if (16 <= maxOxygen && maxOxygen < 19) {
                            return 1
                        } else if (19 <= maxOxygen && maxOxygen < 22) {
                            return 2
                        } else if (22 <= maxOxygen && maxOxygen < 25) {
                            return 3
                        } else if (25 <= maxOxygen && maxOxygen < 28) {
                            return 4
                        } else if (28 <= maxOxygen && maxOxygen < 31) {
                            return 5
                        } else {
                            return 6
                        }
                    }
                }
            }
        }


        // Reached only when UserDao.getUser() returns null, since every branch above returns.
        return 0
    }


    /**
     * 训练负荷等级
     */
    fun trainingLoadLevelIndex(grade: Int): Int {
        // Buckets a load score into 0 to 3: 149 → 0, 150 → 1, 799 → 2, 800 and up → 3. Negative
        // scores fall through to 0.
        if (grade in (0..<150)) {
            return 0
        } else if (grade in (150..<300)) {
            return 1
        } else if (grade in (300..<800)) {
            return 2
        } else if (grade >= 800) {
            return 3
        }
        return 0
    }

    /**
     * Maps an index from trainingLoadLevelIndex to its label; a negative index gives "--".
     */
    fun trainingLoadLevelText(index: Int): String {
        if (index < 0) {
            return "--"
        }
        // The list has four entries, so a caller must keep the index within 0..3; a larger index
        // throws IndexOutOfBoundsException.
        val textArray = mutableListOf(
            StringDao.getStringId(R.string.home_traning_load_level0),
            StringDao.getStringId(R.string.home_traning_load_level1),
            StringDao.getStringId(R.string.home_traning_load_level2),
            StringDao.getStringId(R.string.home_traning_load_level3)
        )
        return textArray[index]
    }

    /**
     * Letter for the same 0..3 index, rising from "C" to "S"; a negative index gives "--", and an
     * index above 3 throws like the text version.
     */
    fun trainingLoadLevelLetter(index: Int): String {
        if (index < 0) {
            return "--"
        }
        val textArray = mutableListOf("C", "B", "A", "S")
        return textArray[index]
    }


    /**
     * Draws a ring of four equal slices and highlights the slice at selectIndex. centerText is
     * shown in the hole.
     */
    fun showPieData(context: Context, pieChart: PieChart, centerText: String, selectIndex: Int) {
        val colors = mutableListOf<Int>()
        val entities = mutableListOf<PieEntry>()
        // Every entry has value 1, so each slice takes a quarter of the ring whatever the level.
        for (i in 0..3) {
            entities.add(PieEntry(1F))
            // A selectIndex outside 0..3 matches no slice, so all four slices get the background
            // ring colour.
            if (selectIndex == i) {
                colors.add(
                    ContextCompat.getColor(
                        context,
                        R.color.color_focus
                    )
                )
            } else {
                colors.add(
                    ContextCompat.getColor(
                        context,
                        R.color.color_health_circle_ring_bg
                    )
                )
            }
        }

        // The colour list is built in the same order as the entries, so colour i goes to slice i.
        val dataSet = PieDataSet(entities, "1")
        dataSet.setColors(colors)
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        // A half-dp gap separates the slices, and a zero selection shift keeps a tapped slice from
        // moving outward.
        dataSet.setSliceSpace(ConvertUtils.dp2px(0.5F).toFloat())
        dataSet.setSelectionShift(0f)
        val data = PieData(dataSet)
        pieChart.setDrawCenterText(true)
        pieChart.isRotationEnabled = false
        pieChart.setCenterTextSize(10f)
        pieChart.setCenterTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_content_main
            )
        )
        pieChart.centerText = centerText
        pieChart.description.isEnabled = false
        pieChart.setDrawHoleEnabled(true)
        // The hole covers 64% of the radius, so only a thin outer band shows the slices; the hole
        // takes the card background colour.
        pieChart.setHoleRadius(64f)
        pieChart.transparentCircleRadius = 0f
        pieChart.setHoleColor(
            ContextCompat.getColor(
                context,
                R.color.color_bg_card
            )
        )
        // 不显示文字和颜色
        pieChart.setDrawEntryLabels(false)
        // 获取点击某一项的时候不高亮
        pieChart.setHighlightPerTapEnabled(false)
        // 设置开始角度
        pieChart.setRotationAngle(135f)
        //显示百分比的值
        pieChart.setUsePercentValues(true)
        //不显示图例
        pieChart.getLegend().setEnabled(false)
        pieChart.setDrawRoundedSlices(false)


        // Clearing first drops the old data before the new data is set, and invalidate then forces
        // a redraw with the new settings.
        pieChart.clear()
        pieChart.setData(data)
        pieChart.invalidate()
    }


    /**
     * 处理显示的血氧数据
     * @param dataStr :血氧数据
     * @param scaling :血氧数据中字体的缩放倍数
     * @param endColor :血氧数据中%后面字体颜色
     */
    fun dealWidthBloodOxygen(
        context: Context,
        dataStr: String?,
        scaling: Float,
        endColor: Int
    ): SpannableString {
        // Builds a styled blood-oxygen string: the number before the first "%" is bold, and from
        // the "%" on the text is scaled by scaling and, if endColor is set, recoloured.
        val sb = SpannableString(dataStr)

        if (dataStr == null) {
            return sb
        }
        // The "- -" placeholder from getEmptyCounts is returned with no spans.
        if (dataStr == getEmptyCounts()) {
            return sb
        }
        // This block only handles strings of at least 5 characters that contain "%" and no "-". It
        // scales the whole string and bolds the number. The block at the second "%" check still
        // runs afterwards for the same string.
        if (dataStr.length >= 5 && dataStr.contains("%") && !dataStr.contains("-")) {
            // 含百分比且不含"-"的数据
            val num1Index = dataStr.indexOf("%")
            // A string that starts with "%" has no number to bold, so it is returned as it is.
            if (num1Index == 0) {
                return sb
            }
            //例如：设置从字符串的第0个字符到第dataStr.length()个字符增大scaling倍
            sb.setSpan(RelativeSizeSpan(scaling), 0, dataStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Bold covers positions 0 up to but not including the "%".
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, num1Index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, num1Index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // endColor is a colour resource id; 0 or a negative value skips the colour span.
            if (endColor > 0) {
                sb.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, endColor)),
                    num1Index,
                    dataStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        // Runs for any string with "%". For "98%" the first block is skipped because the string is
        // shorter than 5: "98" becomes bold, and "%" is scaled and coloured.
        if (dataStr.contains("%")) {
            // indexOf returns the first "%"; any later "%" falls inside the scaled and coloured
            // tail.
            val num1Index = dataStr.indexOf("%")
            if (num1Index == 0) {
                return sb
            }
            //例如：设置从字符串的第num1Index个字符到第dataStr.length()个字符增大scaling倍
            sb.setSpan(
                RelativeSizeSpan(scaling),
                num1Index,
                dataStr.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, num1Index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            if (endColor > 0) {
                sb.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, endColor)),
                    num1Index,
                    dataStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

        return sb

    }


    /**
     * 处理数据
     */
    fun dealWithTime(inputString: String, scalFontSize: Int, scalFontColor: Int): SpannableString {
        // 例如：7D2H30M
        val sb = SpannableString(inputString)
        // Enlarges only the unit markers of a duration string to scalFontSize dp and leaves the
        // digits unchanged. An empty string comes back without spans.
        if (inputString.isEmpty()) {
            return sb
        }
        // For "7D2H30M" the indexes are D=1, H=3 and M=6, and each span covers one character.
        // indexOf finds only the first occurrence of each marker.
        var dayIndex = inputString.indexOf("D")
        var hourIndex = inputString.indexOf("H")
        var minutesIndex = inputString.indexOf("M")


        // size is the span length for the hour and minute markers. In a Chinese environment they
        // become two-character words, so size becomes 2; the one-character day marker always uses
        // a length of 1.
        var size = 1;
        if (LanguageUtils.isChineseEnvironment()) {
            dayIndex = inputString.indexOf("天")
            hourIndex = inputString.indexOf("小时")
            minutesIndex = inputString.indexOf("分钟")
            size = 2;
        }

        // A marker missing from the string gives -1 and gets no span.
        if (dayIndex > -1) {
            sb.setSpan(
                AbsoluteSizeSpan(
                    scalFontSize,
                    true
                ), dayIndex, dayIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (hourIndex > -1) {
            sb.setSpan(
                AbsoluteSizeSpan(
                    scalFontSize,
                    true
                ), hourIndex, hourIndex + size, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (minutesIndex > -1) {
            sb.setSpan(
                AbsoluteSizeSpan(
                    scalFontSize,
                    true
                ),
                minutesIndex,
                minutesIndex + size,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return sb
    }

    /**
     * Placeholder shown for a missing value; dealWidthBloodOxygen compares against it to skip
     * styling.
     */
    private fun getEmptyCounts() = "- -"

    /**
     * 跑力等级
     */
    fun runAbilityLevelIndex(level: Float): Int {
        // Grades the value from 0 to 6 by the stored user's gender. With no stored user it returns
        // 0.
        val user = UserDao.getUser()
        if (user != null) {
            // Gender 1 uses one set of thresholds and any other value uses the else set. Lower
            // bounds are inclusive: 24.9 → 0, 25 → 1, 39.9 → 2.
            if (user.gender == 1) {
                if (level < 25) {
                    return 0
                }
                if (25f <= level && level < 30f) {
                    return 1
                }
                if (30f <= level && level < 40f) {
                    return 2
                }
                if (40f <= level && level < 50f) {
                    return 3
                }
                if (50f <= level && level < 60f) {
                    return 4
                }
                // The top bucket is closed at both ends, so exactly 65 still gives 5.
                if (60f <= level && level <= 65f) {
                    return 5
                }

            } else {
                if (level < 22) {
                    return 0
                }
                if (22f <= level && level < 27f) {
                    return 1
                }
                if (27f <= level && level < 36f) {
                    return 2
                }
                if (36f <= level && level < 45f) {
                    return 3
                }
                if (45f <= level && level < 53f) {
                    return 4
                }
                if (53f <= level && level <= 58f) {
                    return 5
                }
            }
            // Values above the top bucket (over 65, or over 58 in the else set) get 6. NaN fails
            // every check and also gets 6.
            return 6
        }

        // Reached only when no user is stored.
        return 0
    }


    /**
     * Label for a 0..6 index from runAbilityLevelIndex. A negative index gives "--", and an index
     * above 6 throws IndexOutOfBoundsException.
     */
    fun runAbilityLevelText(index: Int): String {
        if (index < 0) {
            return "--"
        }
        val textArray = mutableListOf(
            StringDao.getStringId(R.string.home_run_ability_level0),
            StringDao.getStringId(R.string.home_run_ability_level1),
            StringDao.getStringId(R.string.home_run_ability_level2),
            StringDao.getStringId(R.string.home_run_ability_level3),
            StringDao.getStringId(R.string.home_run_ability_level4),
            StringDao.getStringId(R.string.home_run_ability_level5),
            StringDao.getStringId(R.string.home_run_ability_level6)
        )
        return textArray[index]
    }

    /**
     * Letters rise from "F" at index 0 to "S" at index 6. A level of 45 in the gender 1 set gives
     * index 3 and so "C".
     */
    fun runAbilityLevelLetter(index: Int): String {
        if (index < 0) {
            return "--"
        }
        val textArray = mutableListOf(
            "F", "E", "D", "C", "B", "A", "S"
        )
        return textArray[index]
    }

    /**
     * Maps 1..7 to "F" through "S"; every other value, 0 included, gives an empty string.
     */
    fun getMaxOxygenLevelLetter(level: Int): String {
        return when (level) {
            1 -> {
                "F"
            }

            2 -> {
                "E"
            }

            3 -> {
                "D"
            }

            4 -> {
                "C"
            }

            5 -> {
                "B"
            }

            6 -> {
                "A"
            }

            7 -> {
                "S"
            }

            else -> ""
        }
    }


    /**
     * 获取3周的月经数据
     */
    fun get3WeekMenstrualData(mMenstrualUtils: MenstrualUtils): MutableList<MenstrualCalendarModel> {
        // Builds 21 day entries, from this week's Monday through the Sunday two weeks later, each
        // tagged with its menstrual state from mMenstrualUtils.
        val list = mutableListOf<MenstrualCalendarModel>()
        val calendar = Calendar.getInstance();
        // 获取本周的星期一
        while (true) {
            //获取是本周的几天
            val dateOfWeek = calendar[Calendar.DAY_OF_WEEK]
            // Steps back a day at a time until the calendar is on Monday, which takes zero to six
            // steps. It uses the device's default time zone.
            if (dateOfWeek == Calendar.MONDAY) {
                break
            }
            calendar.add(Calendar.DATE, -1)
        }
        calendar.add(Calendar.DATE, 0)

        // 将时分秒,毫秒域清零
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The time fields above are set to midnight, so each timestamp is the start of its day.
        // Adding one day per pass then gives three weeks of consecutive midnights.
        repeat(21) {
            // 开始从星期一
            val calendarModel =
                MenstrualCalendarModel(calendar.timeInMillis, calendar[Calendar.DATE], 2)

            // The state is looked up by that midnight timestamp in milliseconds; the model also
            // stores the day of the month.
            calendarModel.setMenstrualTypeBean(mMenstrualUtils.getMenstrualTypeBean(calendarModel.timestamp))
            list.add(calendarModel)

            calendar.add(Calendar.DATE, 1)
        }
        return list
    }

    /**
     * 计算数据对应的日期，格式 yyyy/MM/dd
     */
    fun hasDataDate(tData: HomeFeaturesBundleV2.TData?): String {

        // Works out which day a card's data belongs to, as "yyyy/MM/dd". When tData or its date is
        // null it falls back to today in that format, and an empty date is returned unchanged.
        var slelctDate = tData?.date ?: DateSupport.toString(System.currentTimeMillis(), "yyyy/MM/dd")
        var xyList = tData?.xyList ?: mutableListOf()
        if (slelctDate.isNotEmpty()) {
            var newHour = 0
            // The shift below applies only when the date holds a comma.
            var tagIndex = slelctDate.indexOf(",")
            if (tagIndex > -1) {
                // The cut keeps everything before the first comma; the comma and text after it are
                // dropped.
                slelctDate = slelctDate.substring(0, tagIndex)
                if (xyList.isNotEmpty()) {
                    // Takes the x of the last point minus one. A null x throws from the !! call,
                    // and a fractional x is truncated by toInt.
                    newHour = xyList[xyList.size - 1].x!!.toInt()
                    newHour -= 1
                }
            }
            // Turns "AAAA-BB-CC" into "AAAA/BB/CC" so TimeUtils.dateStr2Date gets the slash form.
            if (slelctDate.indexOf("-") > -1) {
                slelctDate = slelctDate.replace("-", "/")
            }
            // Trace: for "AAAA-BB-CC,…" with a last x of 3, newHour is 2, so TimeUtils.addDay gets
            // the parsed time and 2, and the result is formatted back. An x of 1 or less gives
            // newHour ≤ 0 and keeps the cut date.
            if (tagIndex > -1 && newHour > 0) {
                var longTime = TimeUtils.dateStr2Date(slelctDate)
                var touchDate = TimeUtils.addDay(longTime.time, newHour)
                slelctDate = DateSupport.toString(touchDate, "yyyy/MM/dd")
            }
        }
        return slelctDate
    }


    /**
     * Tip under the home nap (sporadic sleep) card: the nap reference once there is nap time, else empty.
     */
    fun buildNapSleepSummaryText(napMinutes: Int): String {
        // Any positive minute count shows the same reference string; zero or negative minutes give
        // "".
        return if (napMinutes > 0) StringDao.getStringId(R.string.sporadic_sleep_reference_value) else ""
    }

    /**
     * The nap tip is only for today's card: true when date ("yyyy-MM-dd" or "yyyy/MM/dd", maybe followed by
     * more text) is today.
     */
    fun shouldShowNapSleepSummaryForDate(date: String): Boolean {
        // After "/" is swapped for "-", the prefix must match today's zero-padded "yyyy-MM-dd", so
        // a non-padded "yyyy/M/d" string does not count as today.
        return date.replace("/", "-").startsWith(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"))
    }

    /**
     * 经期空数据
     */
    fun menstruationEmptyList(): MutableList<MenstrualCalendarModel> {
        // Gives 21 placeholder entries, the same count as get3WeekMenstrualData, so an empty
        // calendar keeps its three-week layout.
        val list = mutableListOf<MenstrualCalendarModel>()
        repeat(21) {
            val menstrualDiffBean = MenstrualDiffBean()
            val calendarModel =
                MenstrualCalendarModel("")

            // Each entry gets its own new MenstrualDiffBean, so no bean is shared between days.
            calendarModel.setMenstrualTypeBean(menstrualDiffBean)
            list.add(calendarModel)
        }
        return list
    }

    /**
     * 去除数字首0
     */
    private fun trimLeftZero(numericText: String): String {
        // Matches only strings made entirely of digits that start with at least one "0". The first
        // group takes every leading zero and the second takes the rest: "0070" → "70", "000" → "".
        val regex = "^([0]+)([0-9]*)$"
        val pattern: Pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(numericText)
        var vii: String = numericText
        // The loop returns on its first match; a string with no leading zero or with a non-digit
        // does not match and is returned unchanged.
        while (matcher.find()) {
            vii = matcher.group(2)
            return vii
        }
        return vii
    }
}
