/*
 * Loads the bindable product list and registers a connected Bluetooth device with the server
 * through BindApiScope, running each request in viewModelScope and answering through callbacks.
 * getAllProduct asks a stored timestamp check whether to request at all. addBleDevice validates
 * the scanned device, then holds isAdding true until a response or failure arrives, so overlapping
 * bind calls are dropped.
 */
package com.evdevan.module.bind.net

import androidx.lifecycle.viewModelScope
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

open class BindViewModel : BaseViewModel() {
    private val apiScope by lazy { BindApiScope() }
    /**
     * Only the value true blocks addBleDevice; null and false both let a bind start.
     */
    var isAdding: Boolean? = false

    fun getAllProduct(locale: String, block: (ArrayList<MibroDeviceModel.ProductModel>?) -> Unit) {
        //无需从服务器请求时直接回调 null
        if (!CommonUtils.checkReqDataFromServer(MyBaseApp.getContext(), "sp_key_bind_device_list_v2_timestamp")) {
            block(null)
            return
        }

        viewModelScope.launch {
            apiScope.getAllProduct(locale).catch {
                block(null)
            }.collect {
                // A null response or null data reports null.
                if (it != null && it.data != null) {
                    block(it.data)
                } else {
                    block(null)
                }
            }
        }
    }

    fun addBleDevice(info: DeviceInfoModel, currentBluetoothName: String, currentBluetoothMac: String, locationEvent: LocationEvent?, block: (BaseDataResponseBean<DeviceModel>?) -> Unit) {
        // These early returns never call block, so a caller gets no callback when validation
        // fails.
        if (currentBluetoothMac.isEmpty()) {
            return
        }
        // The MAC in info must equal the connected MAC exactly, e.g. a case difference rejects the
        // bind.
        if (info.mac.isNullOrEmpty() || currentBluetoothMac != info.mac || currentBluetoothName.isEmpty()) {
            return
        }
        if (DeviceDao.getDevice(currentBluetoothMac) != null) {
            //已经绑定
            return
        }
        if (isAdding == true) {
            //正在绑定
            return
        }
        isAdding = true
        // 整数版本号不带小数部分
        val otaVersionCodeValue = info.otaVersionCode
        // 2.0 becomes "2" while 2.5 stays "2.5".
        val otaVersionCode = if (otaVersionCodeValue == otaVersionCodeValue.toInt().toFloat()) otaVersionCodeValue.toInt().toString() else otaVersionCodeValue.toString()

        // Without a location event the country is null and both coordinates are sent as 0.0.
        val info = MibroDeviceModel.BindDeviceModel(info.equipmentType, currentBluetoothName, currentBluetoothMac, info.sn, info.uuid, info.bandVersionCode.toString(), otaVersionCode, locationEvent?.country, locationEvent?.latitude ?: 0.0, locationEvent?.longitude ?: 0.0)

        viewModelScope.launch {
            apiScope.addDevice(info).catch {
                isAdding = false
                block(null)
            }.collect {
                // Cleared before block runs, so the callback may start another bind.
                isAdding = false
                block(it)
            }
        }
    }
}
