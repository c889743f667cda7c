/*
 * Builds key-value maps for the sport recording detail page and hands each one to
 * StatManager.statEvent under the same event name, "sportrecording_detail_show". A lazily created
 * singleton keeps the application context, so every call site shares one instance. A negative
 * argument means "not set", and most keys are left out of the map in that case.
 */
package com.evdevan.module.sport.utils

import android.content.Context
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager
import java.util.HashMap

class SportStatUtils private constructor(private val context: Context) {
    companion object {
        @Volatile
        private var INSTANCE: SportStatUtils? = null
        
        /**
         * Double-checked locking: the volatile field is read once without a lock and again inside
         * synchronized, so two threads cannot both create an instance. Only applicationContext is
         * stored, never the context that was passed in.
         */
        fun getInstance(context: Context): SportStatUtils {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SportStatUtils(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    /**
     * 记录运动详情页面埋点
     */
    fun statSportType(
        sport: Int = -1,
        view2: Int = -1,
        status2: Int = -1,
        sublevel2: Int = -1,
        panel2: Int = -1
    ) {
        // sport and view2 are always sent, even at the default -1. The other three keys appear
        // only when they are zero or above, so statSportType(sport = 3, view2 = 1) sends {sport=3,
        // view2=1}.
        val data = HashMap<String, Any>()
        data["sport"] = sport
        data["view2"] = view2
        
        if (status2 >= 0) data["status2"] = status2
        if (sublevel2 >= 0) data["sublevel2"] = sublevel2
        if (panel2 >= 0) data["panel2"] = panel2
        
        StatManager.statEvent(context, "sportrecording_detail_show", data)
    }

    /**
     * 记录运动详情页面view2 埋点
     */
    fun statView2(view2: Int = -1) {
        val data = HashMap<String, Any>()
        data["view2"] = view2
        
        StatManager.statEvent(context, "sportrecording_detail_show", data)
    }

    /**
     * 记录运动详情页面状态码 埋点
     */
    fun statStatus2(status2: Int = -1) {
        val data = HashMap<String, Any>()
        // At the default -1 the map stays empty, but the event is still sent.
        if (status2 >= 0) data["status2"] = status2
        
        StatManager.statEvent(context, "sportrecording_detail_show", data)
    }

    /**
     * 记录运动子状态ID 埋点
     */
    fun statSublevel2(sublevel2: Int = -1) {
        val data = HashMap<String, Any>()
        if (sublevel2 >= 0) data["sublevel2"] = sublevel2
        
        StatManager.statEvent(context, "sportrecording_detail_show", data)
    }

    /**
     * 记录运动面板ID 埋点
     */
    fun statPanel2(panel2: Int = -1) {
        val data = HashMap<String, Any>()
        if (panel2 >= 0) data["panel2"] = panel2
        
        StatManager.statEvent(context, "sportrecording_detail_show", data)
    }
}
