package com.evdevan.module.mesecond.ui.setting

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.therouter.router.interceptor.AutowiredParser
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService

public object MineSettingActivity__TheRouter__Autowired {
    @JvmStatic
    public val TAG: String = "Created by kymjs, and KSP Version is 1.3.2."

    @JvmStatic
    public val THEROUTER_APT_VERSION: String = "1.3.2"

    @JvmStatic
    public fun autowiredInject(obj: Any) {
        if (obj is MineSettingActivity) {
            // Every registered parser is tried in turn, so a later parser with a non-null result
            // overwrites an earlier one's value.
            for (parser in TheRouter.parserList) {
                try {
                    val value = (parser as AutowiredParser).parse<IAccountNetService?>("com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService", obj, AutowiredItem(
                        "com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService",
                        "itNetService",
                        0,
                        "",
                        "com.evdevan.module.mesecond.ui.setting.MineSettingActivity",
                        "itNetService",
                        false,
                        "No desc."))
                    // A null result leaves the field unchanged, so a parser that cannot supply
                    // this type never clears it.
                    if (value != null) {
                        obj.itNetService = value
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
