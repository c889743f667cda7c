/*
 * Fills the icNetService field of a WeatherActivity by asking each parser in TheRouter.parserList
 * to resolve an IAccountNetService. Every parser that returns a non-null service writes the field,
 * so the last such parser wins. Any other target type is ignored.
 */
package com.evdevan.module.weather.ui

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService

object WeatherActivity__TheRouter__Autowired {
    @JvmStatic
    fun autowiredInject(targetObject:Any) {
        val target = targetObject as? com.evdevan.module.weather.ui.WeatherActivity
        if (target != null) {
            TheRouter.parserList.forEach {
                try {
                    // A parser that throws is skipped and the loop goes on to the next one; the
                    // stack trace is printed only when TheRouter.isDebug is set.
                    it.parse<IAccountNetService>("com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",target, AutowiredItem(
                            "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService","icNetService",0,"","com.evdevan.module.weather.ui.WeatherActivity","icNetService",false,"No desc."))?.let { service ->
                                  target.icNetService = service
                            }
                } catch (e: Exception) {
                    if (TheRouter.isDebug) e.printStackTrace()
                }
            }
        }
    }

    @JvmStatic
    val THEROUTER_APT_VERSION = "1.3.2"
    @JvmStatic
    val TAG = "Created by kymjs, and KSP Version is 1.3.2."
}
