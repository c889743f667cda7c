/*
 * Declares the network calls used to bind and unbind devices. getAllProductList, getHandShakeKeys,
 * getUserDeviceInfo and reportDeviceSn return nothing, so their results must reach callers some
 * other way. getUserDeviceList and untieDevice hand back LiveData that callers observe.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.bind

import androidx.lifecycle.MutableLiveData
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel

interface IBindNetService {
    fun getAllProductList()

    fun getHandShakeKeys()

    fun getUserDeviceInfo(mac: String, version: String)

    /**
     * The device list arrives through this LiveData rather than as a return value.
     */
    fun getUserDeviceList(): MutableLiveData<List<DeviceModel>>

    /**
     * The result is nullable Boolean LiveData, so observers must handle null as well as true and
     * false.
     */
    fun untieDevice(
        equipmentType: Int,
        bluetoothName: String,
        mac: String,
        code: String?,
        sn: String?,
        version: String?,
    ): MutableLiveData<Boolean?>

    fun reportDeviceSn(sn: String, mac: String)
}
