/*
 * Implements ARouter's ISyringe for HealthConnectSyncRead: inject casts the target and fills its
 * icNetService from ARouter's service lookup.
 */
package com.evdevan.module.thirdsync.healthconnect.util

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService

// ARouter looks this class up by name to inject HealthConnectSyncRead
class `HealthConnectSyncRead$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a HealthConnectSyncRead.
        val substitute = target as HealthConnectSyncRead
        // readData later overwrites this with its own lookup.
        substitute.icNetService = ARouter.getInstance().navigation(IAccountNetService::class.java)
    }

}
