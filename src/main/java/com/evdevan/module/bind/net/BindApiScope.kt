/*
 * Wraps the product-list and device-binding requests of BindApiService in cold Flows. Each flow
 * sends its request only when collected and emits one response, or null when no service instance
 * is available.
 */
package com.evdevan.module.bind.net

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BindApiScope {

    /**
     * Resolved on first access, so the engine is first asked for the service when a flow is
     * collected.
     */
    private val api by lazy {
        HttpEngine.engineInstance.getApiService(BindApiService::class.java)
    }

    fun getAllProduct(locale: String): Flow<BaseDataResponseBean<ArrayList<MibroDeviceModel.ProductModel>>?> {
        return flow {
            emit(api?.getAllProduct(locale = locale, appSys = 1))
        }
    }


    /**
     * 后台绑定设备
     */
    fun addDevice(bindDeviceModel : MibroDeviceModel.BindDeviceModel) : Flow<BaseDataResponseBean<DeviceModel>?> {
        return flow {
            emit(api?.addDevice(bindDeviceModel))
        }
    }
}
