/*
 * Fills MapSelectActivity.iTraceRouteService by asking every parser in TheRouter.parserList to
 * resolve ITraceRouteService for that activity. Each parser is tried twice, once with an empty key
 * and once with the key "iTraceRouteService". Any non-null result overwrites the field, so a later
 * attempt or parser replaces an earlier one, and a null result leaves the field as it was. Objects
 * that are not a MapSelectActivity are ignored.
 */
package com.evdevan.offline.ui

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService

object MapSelectActivity__TheRouter__Autowired {
  @JvmStatic
  val TAG: String = "Created by kymjs, and KSP Version is 1.3.2."

  @JvmStatic
  val THEROUTER_APT_VERSION: String = "1.3.2"

  @JvmStatic
  fun autowiredInject(
    obj: Any,
  ) {
    if (obj is MapSelectActivity) {
      val tar: MapSelectActivity = obj
      for (parser in TheRouter.parserList) {
        try {
            val service = parser.parse(
                "com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService", tar,
                AutowiredItem(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService",
                    "",
                    0,
                    "",
                    "com.evdevan.offline.ui.MapSelectActivity",
                    "iTraceRouteService",
                    false,
                    "",
                )
            ) as ITraceRouteService?
            if (service != null) {
                tar.iTraceRouteService = service
            }
        } catch (e: Exception) {
            if (TheRouter.isDebug) {
                e.printStackTrace()
            }
        }
        try {
            val service = parser.parse(
                "com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService", tar,
                AutowiredItem(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService",
                    "iTraceRouteService",
                    0,
                    "",
                    "com.evdevan.offline.ui.MapSelectActivity",
                    "iTraceRouteService",
                    false,
                    "No desc.",
                )
            ) as ITraceRouteService?
            if (service != null) {
                tar.iTraceRouteService = service
            }
        } catch (e: Exception) {
            if (TheRouter.isDebug) {
                e.printStackTrace()
            }
        }
      }
    }
  }
}
