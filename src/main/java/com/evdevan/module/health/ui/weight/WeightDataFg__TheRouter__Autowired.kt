/*
 * Fills the `icNetService` field of a `WeightDataFg` with an `IAccountNetService` supplied by the
 * parsers registered in `TheRouter`. Each parser in `TheRouter.parserList` is asked twice, each
 * time with a different `AutowiredItem` descriptor. Any non-null result is written to the field,
 * so a later success overwrites an earlier one. Exceptions are caught for each attempt on its own,
 * and other object types are left untouched.
 */
package com.evdevan.module.health.ui.weight

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService
import kotlin.jvm.JvmStatic

public object WeightDataFg__TheRouter__Autowired {
  @JvmStatic
  public val TAG: String = "Created by kymjs, and KSP Version is 1.3.2."

  @JvmStatic
  public val THEROUTER_APT_VERSION: String = "1.3.2"

  /**
   * Marked `JvmStatic` so Java callers can invoke it as a static method on the object.
   */
  @JvmStatic
  public fun autowiredInject(obj: Any) {
    // Only `WeightDataFg` instances are handled; any other object passes through unchanged.
    if (obj is WeightDataFg) {
        // Parsers run in list order, so the value left in the field comes from the last attempt
        // that returned non-null.
        TheRouter.parserList.forEach { parser ->
            try {
                (parser.parse(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                    obj,
                    AutowiredItem(
                        "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                        "",
                        0,
                        "",
                        "com.evdevan.module.health.ui.weight.WeightDataFg",
                        "icNetService",
                        false,
                        ""
                    )
                ) as IAccountNetService?)?.let {
                    // A null result keeps the current field value. A non-matching type makes the
                    // cast throw, and the catch below handles it.
                    obj.icNetService = it
                }
            } catch (e: Exception) {
                // A failure in one parser is swallowed so the remaining parsers still run. It is
                // printed only in debug builds.
                if (TheRouter.isDebug) {
                    e.printStackTrace()
                }
            }

            // This second attempt differs from the first only in the descriptor's key, which is
            // `icNetService`, and its description text. If both attempts succeed, this one's value
            // is kept.
            try {
                (parser.parse(
                    "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                    obj,
                    AutowiredItem(
                        "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                        "icNetService",
                        0,
                        "",
                        "com.evdevan.module.health.ui.weight.WeightDataFg",
                        "icNetService",
                        false,
                        "No desc."
                    )
                ) as IAccountNetService?)?.let {
                    obj.icNetService = it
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
