/*
 * Fills the icNetService field of a HealthConnectSyncRead by asking every parser in
 * TheRouter.parserList for an IAccountNetService. Each parser is tried twice, first with an empty
 * key and then with the key icNetService. Any non-null result is assigned, so the last successful
 * lookup across all parsers decides the final value.
 */
package com.evdevan.module.thirdsync.healthconnect.util

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService

object HealthConnectSyncRead__TheRouter__Autowired {
    @JvmStatic
    val TAG: String = "Created by kymjs, and KSP Version is 1.3.2."

    @JvmStatic
    val THEROUTER_APT_VERSION: String = "1.3.2"

    @JvmStatic
    fun autowiredInject(obj: Any) {
        // An object that is not a HealthConnectSyncRead is ignored, and its fields stay untouched.
        val that = obj as? HealthConnectSyncRead
        if (that == null) {
            return
        }
        // A failure in one parser is caught, so the remaining parsers and the second lookup still
        // run.
        TheRouter.parserList.forEach {
            try {
                it.parse<IAccountNetService>(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                    that, AutowiredItem(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                    "", 0, "",
                    "com.evdevan.module.thirdsync.healthconnect.util.HealthConnectSyncRead",
                    "icNetService", false, "")
                )?.let { value ->
                    that.icNetService = value
                }
            } catch (e: java.lang.Exception) {
                // Exceptions are swallowed silently unless TheRouter is in debug mode.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
            try {
                // This second lookup can overwrite a value found by the first one.
                it.parse<IAccountNetService>(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                    that, AutowiredItem(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                    "icNetService",
                    0, "",
                    "com.evdevan.module.thirdsync.healthconnect.util.HealthConnectSyncRead",
                    "icNetService", false, "No desc.")
                )?.let { value ->
                    that.icNetService = value
                }
            } catch (e: java.lang.Exception) {
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }
        }
    }
}
