/*
 * Maps a numeric course id to its localized name for the training report. The ids 180 through 201
 * map, in order, to the string resources sport_train_report_course_name_1 through
 * sport_train_report_course_name_22, looked up via StringDao. Any id outside that range gets a
 * fixed placeholder.
 */
package com.evdevan.module.sport.utils

import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class TrainCourseUtils {
    companion object {
        fun getCourseText(id : Int): String {
            // Each branch is an exact match, and the resource suffix is id minus 179: for example,
            // 185 gives name_6 and 201 gives name_22.
            return when(id){
                180 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_1)
                181 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_2)
                182 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_3)
                183 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_4)
                184 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_5)
                185 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_6)
                186 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_7)
                187 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_8)
                188 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_9)
                189 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_10)
                190 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_11)
                191 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_12)
                192 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_13)
                193 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_14)
                194 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_15)
                195 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_16)
                196 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_17)
                197 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_18)
                198 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_19)
                199 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_20)
                200 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_21)
                // 201 is the last mapped id, so 202 already falls through to the else branch.
                201 -> StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_train_report_course_name_22)
                else -> "--"
            }
        }

    }
}
