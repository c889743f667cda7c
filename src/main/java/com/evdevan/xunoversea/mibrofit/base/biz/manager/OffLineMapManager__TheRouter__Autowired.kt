/*
 * Fills the offLineMapDataService field of an OffLineMapManager by asking each TheRouter parser to
 * resolve IOffLineMapDataService. Objects of any other type are left untouched.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.manager

import com.therouter.TheRouter
import com.therouter.router.AutowiredItem
import com.evdevan.xunoversea.mibrofit.base.interfaces.offline.IOffLineMapDataService
import kotlin.jvm.JvmStatic

/**
 * TheRouter APT 自动生成的文件，请不要删除或修改
 * AutoWired 自动注入代码
 */
public object OffLineMapManager__TheRouter__Autowired {
    @JvmStatic
    public val TAG: String = "Created by jdoe, and KSP Version is 1.3.2."

    @JvmStatic
    public val THEROUTER_APT_VERSION: String = "1.3.2"

    @JvmStatic
    public fun autowiredInject(obj: Any) {
        if (obj is OffLineMapManager) {
            // Every parser is tried and each non-null result overwrites the field, so the last
            // parser that resolves the service wins.
            for (parser in TheRouter.parserList) {
                try {
                    val item0 = parser.parse("com.evdevan.xunoversea.mibrofit.base.interfaces.offline.IOffLineMapDataService", obj, AutowiredItem("com.evdevan.xunoversea.mibrofit.base.interfaces.offline.IOffLineMapDataService", "offLineMapDataService", 0, "", "com.evdevan.xunoversea.mibrofit.base.biz.manager.OffLineMapManager", "offLineMapDataService", false, "No desc.")) as IOffLineMapDataService?
                    if(item0 != null) {
                        obj.offLineMapDataService = item0
                    }
                } catch (e: Exception) {
                    // Parser errors are swallowed, and the stack trace is printed only in debug
                    // mode, so the field may stay unset.
                    if (TheRouter.isDebug) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
