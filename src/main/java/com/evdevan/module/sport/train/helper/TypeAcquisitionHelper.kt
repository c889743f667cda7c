/*
 * Turns numeric ids and level codes from sport training data into display strings. Each method is
 * a when that maps known values to a localized string resource read through StringDao.getStringId.
 * The object holds no state, so its methods can be called in any order and independently of each
 * other. The same small ids mean different things in each method, so an id must be passed to the
 * method for its own field. Unknown values fall back to "--" in some methods and to an empty
 * string in others, and callers showing the result see that difference.
 */
package com.evdevan.module.sport.train.helper

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

object TypeAcquisitionHelper {

        /**
         * 课程标题
         */
        fun getCourseText(id: Int, trainingName: String? = null) :String{
            // Ids 180 to 201 map in order to course names 1 to 22, so the name index is id minus
            // 179: 180 gives name 1 and 201 gives name 22. Any other id gives trainingName, or "--".
            return when (id) {
                180 -> StringDao.getStringId(R.string.sport_train_report_course_name_1)
                181 -> StringDao.getStringId(R.string.sport_train_report_course_name_2)
                182 -> StringDao.getStringId(R.string.sport_train_report_course_name_3)
                183 -> StringDao.getStringId(R.string.sport_train_report_course_name_4)
                184 -> StringDao.getStringId(R.string.sport_train_report_course_name_5)
                185 -> StringDao.getStringId(R.string.sport_train_report_course_name_6)
                186 -> StringDao.getStringId(R.string.sport_train_report_course_name_7)
                187 -> StringDao.getStringId(R.string.sport_train_report_course_name_8)
                188 -> StringDao.getStringId(R.string.sport_train_report_course_name_9)
                189 -> StringDao.getStringId(R.string.sport_train_report_course_name_10)
                190 -> StringDao.getStringId(R.string.sport_train_report_course_name_11)
                191 -> StringDao.getStringId(R.string.sport_train_report_course_name_12)
                192 -> StringDao.getStringId(R.string.sport_train_report_course_name_13)
                193 -> StringDao.getStringId(R.string.sport_train_report_course_name_14)
                194 -> StringDao.getStringId(R.string.sport_train_report_course_name_15)
                195 -> StringDao.getStringId(R.string.sport_train_report_course_name_16)
                196 -> StringDao.getStringId(R.string.sport_train_report_course_name_17)
                197 -> StringDao.getStringId(R.string.sport_train_report_course_name_18)
                198 -> StringDao.getStringId(R.string.sport_train_report_course_name_19)
                199 -> StringDao.getStringId(R.string.sport_train_report_course_name_20)
                200 -> StringDao.getStringId(R.string.sport_train_report_course_name_21)
                201 -> StringDao.getStringId(R.string.sport_train_report_course_name_22)
                else -> if (trainingName.isNullOrEmpty()) "--" else trainingName
            }
        }

        /**
         * 训练阶段
         */
        fun getTrainingPhaseText(id: Int) :String{
            // Only ids 1 to 3 have a label; 0, negative ids and anything above 3 show "--".
            return when (id) {
                1 -> StringDao.getStringId(R.string.sport_heart_level_0) // 热身
                2 -> StringDao.getStringId(R.string.sport_train_report_train) // 训练
                3 -> StringDao.getStringId(R.string.health_pressure_level_0_title) // 放松
                else -> "--"
            }
        }

        /**
         * 行为方式
         */
        fun getCourseActionText(id: Int) :String{
            // Id 3 is a recovery action rather than a kind of movement; ids outside 1 to 3 give
            // "--".
            return when (id) {
                1 -> StringDao.getStringId(R.string.sport_report_type_run) // 跑步
                2 -> StringDao.getStringId(R.string.sport_report_type_walk) // 步行
                3 -> StringDao.getStringId(R.string.sport_train_report_type_restore) // 恢复

                else -> "--"
            }
        }

        /**
         * 课程目标
         */
        fun getCourseTargetText(id: Int) :String?{
            // Although the return type is nullable, every branch here returns a non-null string:
            // id 1 or 2 gives a label and anything else gives "--".
            return when (id) {
                1 -> StringDao.getStringId(R.string.sport_train_target_time) // 用时
                2 -> StringDao.getStringId(R.string.sport_train_target_distance) // 距离

                else -> "--"
            }
        }

        /**
         * 课程目标 单位
         */
        fun getCourseTargetTextUnit(id: Int) :String{
            // Starts empty, so any id not matched below, such as 0 or 6, returns an empty unit
            // rather than "--".
            var unit  = ""
            when (id) {
                // Ids 1 and 4 also yield an empty unit, so the result alone does not tell them
                // apart from an unknown id.
                1 -> unit = "" // STIME
                // The distance unit is looked up from UnitHelper on each call rather than fixed
                // here.
                2 -> unit = UnitHelper.getGLUnit() // SDISTANCE
                // Ids 3 and 5 return fixed text that is not localized through StringDao.
                3 -> unit = "TL" // TL
                4 -> unit = "" // HR_EFF
                5 -> unit = "BPM" // STG_HR
            }
            return unit
        }



        
        /**
         * 热身、恢复结束条件
         */
        fun getStrengthTypeText(id: Int) :String{
            // Ids 1 and 2 share one heart-rate label; any id other than 1 to 3 yields an empty
            // string, not "--".
            return when (id) {
                1, 2 -> StringDao.getStringId(R.string.sport_train_heart_rate_range) // （心率区间）
                3 -> StringDao.getStringId(R.string.sport_train_average_speed) // （目标速度）
                else -> ""
            }
        }

        /**
         * 热身、恢复结束条件 单位
         */
        fun getStrengthTypeTextUnit(id: Int) :String {
            var text : String = ""
            text = when (id) {
                // Ids 1 and 2 share one unit string, matching how getStrengthTypeText pairs them.
                1, 2 -> StringDao.getStringId(R.string.xinlv_ci_fenzhong) // （心率区间）
                // Only a unit value of exactly 1 selects the kilometre text; any other value, such
                // as 0 or 2, falls through to the mile text.
                3 -> if (UnitConvertUtils.getInstance().unit == 1) {
                    StringDao.getStringId(R.string.sport_gongli) // （公里）
                } else {
                    StringDao.getStringId(R.string.sport_yingli) // （英里）
                } // （目标速度）
                else -> ""
            }
            return text
        }


        /**
         * Maps period ids 1 to 7 to their titles; any other id, including 0, gives "--".
         */
        fun getPeriodTitle(id: Int) :String{
            return when (id) {
                1 -> StringDao.getStringId(R.string.sport_train_report_period_one)
                2 -> StringDao.getStringId(R.string.sport_train_report_period_two)
                3 -> StringDao.getStringId(R.string.sport_train_report_period_three)
                4 -> StringDao.getStringId(R.string.sport_train_report_period_four)
                5 -> StringDao.getStringId(R.string.sport_train_report_period_five)
                6 -> StringDao.getStringId(R.string.sport_train_report_period_six)
                7 -> StringDao.getStringId(R.string.sport_train_report_period_seven)
                else -> "--"
            }
        }

        /**
         * 课程强度区间 tips提示
         */
        fun getStrengthTip(value: Int) :String{
            // Ids 1 to 11 each have a tip; outside that range the tip is an empty string, so an
            // empty result means there is no tip for that value.
            return when (value) {
                1 ->  StringDao.getStringId(R.string.sport_train_report_course_range_1)
                2 ->  StringDao.getStringId(R.string.sport_train_report_course_range_2)
                3 ->  StringDao.getStringId(R.string.sport_train_report_course_range_3)
                4 ->  StringDao.getStringId(R.string.sport_train_report_course_range_4)
                5 ->  StringDao.getStringId(R.string.sport_train_report_course_range_5)
                6 ->  StringDao.getStringId(R.string.sport_train_report_course_range_6)
                7 ->  StringDao.getStringId(R.string.sport_train_report_course_range_7)
                8 ->  StringDao.getStringId(R.string.sport_train_report_course_range_8)
                9 ->  StringDao.getStringId(R.string.sport_train_report_course_range_9)
                10 -> StringDao.getStringId(R.string.sport_train_report_course_range_10)
                11 -> StringDao.getStringId(R.string.sport_train_report_course_range_11)
                else -> ""
            }
        }

        /**
         * 计划等级tip：L0 休息 … L6 比赛，未知等级为 "--"。缩写只给等级名，完整文本带上等级代码
         * （"L3 · 名称"）；计划最后一天用同一文本。
         */
        fun getLevelTip(level: String, isLastDay: Boolean, isAbbr: Boolean): String {
            // Trimming and uppercasing first lets " l3 " match "L3"; an unrecognised code returns
            // "--" straight from the else branch and skips the formatting below.
            val name = when (level.trim().uppercase()) {
                "L0" -> StringDao.getStringId(R.string.ai_create_plan_rest)
                "L1" -> StringDao.getStringId(R.string.ai_create_plan_recover)
                "L2" -> StringDao.getStringId(R.string.ai_create_plan_relaxed)
                "L3" -> StringDao.getStringId(R.string.ai_create_plan_long_running)
                "L4" -> StringDao.getStringId(R.string.ai_create_plan_rhythm)
                "L5" -> StringDao.getStringId(R.string.ai_create_plan_intermittent)
                "L6" -> StringDao.getStringId(R.string.ai_create_plan_competition)
                else -> return "--"
            }
            // Example: level " l4 " with isAbbr false yields "L4 · " followed by the L4 name, with
            // the code rebuilt from the trimmed uppercase form; with isAbbr true only the name
            // comes back.
            return if (isAbbr) name else "${level.trim().uppercase()} · $name"
        }

}
