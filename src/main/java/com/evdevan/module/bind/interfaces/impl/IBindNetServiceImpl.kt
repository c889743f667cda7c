/*
 * Wraps the bind API calls in BindApiNVMScope, launching each request in its own MainScope
 * coroutine and returning at once. Results reach callers in one of two ways: the device-list and
 * unbind methods return a MutableLiveData that is filled later through postValue, while the other
 * methods write results into local stores (DeviceDao, BindKeysDao, PreferencesUtils). All methods
 * share one lazily created API scope, and no call order is required between them.
 */
package com.evdevan.module.bind.interfaces.impl

import androidx.lifecycle.MutableLiveData
import com.therouter.inject.ServiceProvider
import com.evdevan.module.bind.net.BindApiNVMScope
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.BindKeysDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.bind.IBindNetService
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

@ServiceProvider
class IBindNetServiceImpl: IBindNetService{

    /**
     * Built on the first request and then reused by every method of this instance.
     */
    private val apiScope: BindApiNVMScope by lazy {
        BindApiNVMScope()
    }
    override fun getUserDeviceList(): MutableLiveData<List<DeviceModel>> {
        // Returned before the request completes; observers later receive the device list, or null
        // on a thrown error, a non-200 code or missing data.
        val getDevicesError = MutableLiveData<List<DeviceModel>>()
        MainScope().launch {
            apiScope.getUserDeviceList(LocaleUtil.getLanguage()).catch { e->
                ToastUtils.show(e.message.toString())
                getDevicesError.postValue(null)
            }.collect{ it->
                if(it?.data !=null && it.code == 200){
                    val data = it.data
                    //判断本地绑定设备
                    if(data != null && data.isNotEmpty()){
                        val last = PreferencesUtils.getString("last_connection_device_mac")

                        // The first device becomes current only when no last-connected MAC is
                        // saved, so a stored choice is kept; e.g. list [A, B] with nothing saved
                        // makes A's mac and equipmentType current.
                        if (last.isNullOrEmpty()){
                            //上次链接的设备mac为空，取第一台
                            DeviceDao.putCurrentDeviceMac(data[0].mac, data[0].equipmentType)
                        }
                    }
                    // Posted on success even when the list is empty.
                    getDevicesError.postValue(data)
                }else{
                    getDevicesError.postValue(null)
                    if(it != null){
                        ToastUtils.show(it.msg)
                    }
                }
            }
        }
        return getDevicesError
    }

    override fun getUserDeviceInfo(mac: String, version: String) {
        MainScope().launch {
            // Errors are caught without action, so the local device record changes only when the
            // response carries data.
            apiScope.getUserDeviceInfo(LocaleUtil.getLanguage(),mac,version).catch { _ ->
            }.collect {
                if(it?.data!=null){
                    //更新本地数据库
                    DeviceDao.editDevice(it.data!!)
                }
            }
        }
    }

    override fun getHandShakeKeys() {
        MainScope().launch {
            apiScope.getHandShakeKeys().catch { e->
            }.collect {
                if(it?.data !=null){
                    // Stores the returned handshake keys locally.
                    BindKeysDao.addBindKey(it!!.data)
                }
            }
        }
    }

    override fun getAllProductList() {
        MainScope().launch {
            apiScope.getAllProduct(LocaleUtil.getLanguage()).catch { e->
            }.collect{
                if(it?.data!=null){
                    // Caches the product list as JSON, with the write time in milliseconds saved
                    // alongside it.
                    PreferencesUtils.putString("sp_key_bind_device_list_v2",Gson().toJson(it?.data))
                    PreferencesUtils.putLong(MyBaseApp.getContext(), "sp_key_bind_device_list_v2_timestamp",System.currentTimeMillis())
                }
            }

        }
    }

    override fun reportDeviceSn(sn: String, mac: String) {
        MainScope().launch {
            var model = DeviceInfoDao.getDeviceInfoModel(mac)
            // A whole-number otaVersionCode is sent without its decimal part, others unchanged:
            // 3.0 gives "3", 3.5 gives "3.5"; a missing model or code gives a null version.
            var version = model?.otaVersionCode?.toInt()?.let {
                if (model.otaVersionCode == it.toFloat()) {
                    it.toString()
                } else {
                    model.otaVersionCode.toString()
                }
            }
            // Sends the SIM country, user id, language and last known coordinates with the device;
            // the response is only logged.
            apiScope.reportDeviceSn(
                sn, mac,
                CommonUtils.getCountryBySim(
                    MyBaseApp.getContext()
                ),
                UserDao.getUid().toString(),
                LocaleUtil.getLanguage(),
                LocationUtils.getLastLatitude(),
                LocationUtils.getLastLongitude(),
                version,
                "1.6.19.17945"
            ).catch { e->
            }.collect {
                XunLogUtil.e("BleNet reportDeviceSn onResponse : $it")
            }
        }
    }

    /**
     * The returned LiveData receives true on an accepted response and false on any other response
     * or error; a null version is sent as "1".
     */
    override fun untieDevice(equipmentType: Int, bluetoothName: String, mac: String, code: String?, sn: String?, version: String?): MutableLiveData<Boolean?> {
        val map = MutableLiveData<Boolean?>()
        MainScope().launch {
            apiScope.untieDevice(
                equipmentType,
                bluetoothName,
                mac,
                code,
                sn,
                version ?: "1"
            )
                .catch { map.postValue(false) }
                .collect {
                    // Code 30104 is accepted as success just like 200.
                    if(it?.code == 200 || it?.code == 30104
                    ){
                        map.postValue(true)
                    }else{
                        map.postValue(false)
                    }
                }
        }
        return map
    }
}
