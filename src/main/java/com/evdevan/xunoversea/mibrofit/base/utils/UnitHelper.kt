/*
 * Returns unit label strings that follow the user's unit setting. Each getter reads
 * UnitConvertUtils.getInstance().unit on every call. A value of 1 picks one string resource, and
 * any other value picks the other. The getter passes the chosen resource id to
 * StringDao.getStringId and returns the result. Because the setting is read on every access, the
 * properties always reflect the current setting instead of a cached one.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

object UnitHelper {

    @get:JvmName("kgUnit")
    val kgUnit: String get() = getKgUnit()

    @get:JvmName("cmUnit")
    val cmUnit: String get() = getCmUnit()

    /** The pace unit, e.g. "/km": per kilometre or per mile as the distance unit. */
    val perGLUnit: String get() = "/" + getGLUnit()

    /**
     * Returns unit_gongli when unit is 1, otherwise unit_mile; perGLUnit builds its text from this
     * value.
     */
    fun getGLUnit(): String {
        return StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1)
                R.string.unit_gongli
            else
                R.string.unit_mile
        )
    }

    fun getKgUnit(): String {
        return StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1)
                R.string.unit_kg
            else
                R.string.unit_lb
        )
    }

    fun getCmUnit(): String {
        return StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1)
                R.string.unit_cm
            else
                R.string.unit_inch
        )
    }

    /**
     * Returns sport_mi when unit is 1, otherwise unit_yd.
     */
    fun getMYUnit(): String {
        return StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1)
                R.string.sport_mi
            else
                R.string.unit_yd
        )
    }

    /**
     * Returns the same sport_mi string as getMYUnit when unit is 1, but unit_ft otherwise.
     */
    fun getMFUnit(): String {
        return StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1)
                R.string.sport_mi
            else
                R.string.unit_ft
        )
    }
}
