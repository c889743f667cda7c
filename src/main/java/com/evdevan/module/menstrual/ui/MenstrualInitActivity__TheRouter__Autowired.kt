/*
 * Fills the icNetService field of MenstrualInitActivity with an IAccountNetService by asking each
 * parser registered with TheRouter in turn.
 */
package com.evdevan.module.menstrual.ui

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService

/**
 * THIS CLASS IS AUTO CREATED BY TheRouter APT PLUGIN.
 * DO NOT MODIFY!!!
 */
public object MenstrualInitActivity__TheRouter__Autowired {
  @JvmStatic
  public val TAG: String = "Created by jdoe, and KSP Version is 1.3.2."

  @JvmStatic
  public val THEROUTER_APT_VERSION: String = "1.3.2"

  @JvmStatic
  public fun autowiredInject(obj: Any) {
    // An object of any other type is left untouched.
    if (obj is MenstrualInitActivity) {
      val t = obj
      // Every parser is tried; a later non-null result replaces an earlier one, so the last parser
      // that succeeds decides the field.
      for (p in TheRouter.parserList) {
        try {
          val service = p.parse<IAccountNetService>(IAccountNetService::class.java.getName(), t, AutowiredItem(IAccountNetService::class.java.getName(), "icNetService", 0, "", MenstrualInitActivity::class.java.getName(), "icNetService", false, "No desc."))
          // A null result keeps whatever the field held before.
          if (service != null) {
            t.icNetService = service
          }
        } catch (e: Exception) {
          // A failure in one parser is swallowed so the rest still run; its stack trace prints
          // only in debug mode.
          if (TheRouter.isDebug) e.printStackTrace()
        }
      }
    }
  }
}
