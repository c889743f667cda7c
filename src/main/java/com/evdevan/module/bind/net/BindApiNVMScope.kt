/*
 * Wraps a cached bind API service in cold flows for product, device, unbinding, serial-report and
 * handshake-key requests. Each flow calls api() only when collected, so the service is fetched at
 * collection time. It is rebuilt when the engine's base URL differs from the cached one. Each
 * collection emits one response, and exceptions from the call reach the collector.
 */
package com.evdevan.module.bind.net

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.BindKeysModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BindApiNVMScope  {

    /**
     * Null until the first api() call, and assigned only inside the synchronized api().
     */
    private var bindApi: BindApiService? = null

    /**
     * Base URL the cached service was built for, compared on every api() call.
     */
    private var cachedBaseUrl: String? = null

    // Recreates the service whenever the engine's base URL has changed
    @Synchronized
    fun api():BindApiService {
        val currentBaseUrl = HttpEngine.getEngineInstance().getBaseUrl
        // The null check covers the first call, so a null base URL matching the initial null cache
        // still builds a service.
        if (bindApi == null || cachedBaseUrl != currentBaseUrl) {
            cachedBaseUrl = currentBaseUrl
            bindApi = HttpEngine.getEngineInstance().getApiService(BindApiService::class.java)
        }
        // Not null here, because the branch above assigns it whenever it was null.
        return bindApi!!
    }

    fun getAllProduct(locale: String): Flow<BaseDataResponseBean<ArrayList<MibroDeviceModel.ProductModel>>> = flow {
        emit(api().getAllProduct(locale,1))
    }

    fun untieDevice(equipmentType:Int,bluetoothName:String,mac:String,code:String?,sn: String?,version: String): Flow<BaseDataResponseBean<Any>> = flow {
        emit(api().untieDevice(equipmentType,bluetoothName,mac,code,sn,version))
    }

    fun getUserDeviceList(locale: String): Flow<BaseDataResponseBean<ArrayList<DeviceModel>>> = flow {
        emit(api().getUserDeviceList(locale))
    }

    fun getUserDeviceInfo(locale: String, mac: String, version: String): Flow<BaseDataResponseBean<DeviceModel>> = flow {
        emit(api().getUserDeviceInfo(locale,mac,version))
    }

    /**
     * Latitude, longitude and version may be null and are forwarded unchanged.
     */
    fun reportDeviceSn(sn: String,mac: String,ccode: String,code: String,locale: String,
                       latitude: Double?,longitude: Double?,version: String?,appVersion: String):Flow<BaseDataResponseBean<Any>> = flow {
        emit(api().reportDeviceSn(sn,mac,ccode,code,locale, latitude, longitude, version, appVersion))
    }

    fun getHandShakeKeys(): Flow<BaseDataResponseBean<ArrayList<BindKeysModel>>> = flow {
        emit(api().getHandShakeKeys())
    }

}
