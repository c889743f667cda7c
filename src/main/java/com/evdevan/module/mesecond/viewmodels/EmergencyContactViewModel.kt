/*
 * Holds the emergency contact list for a screen and keeps it in step with the cloud and the watch.
 * Cloud loads and saves run on the IO dispatcher inside viewModelScope, then publish into LiveData
 * and push the resulting list to the watch through syncToWatch. Local edits through addItem,
 * removeAt and replaceList only change the observed list; nothing is uploaded or sent until
 * saveToCloud runs. Each path that sets the list caps it at MAX_COUNT entries.
 */
package com.evdevan.module.mesecond.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdevan.model_network.HttpEngine
import com.evdevan.module.mesecond.bean.EmergencyContactItem
import com.evdevan.module.mesecond.bean.EmergencyContactSaveItem
import com.evdevan.module.mesecond.bean.EmergencyContactSaveRequest
import com.evdevan.module.mesecond.net.EmergencyContactApiService
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmergencyContactViewModel : ViewModel() {

    private val _list = MutableLiveData<List<EmergencyContactItem>>(emptyList())
    val list: LiveData<List<EmergencyContactItem>> = _list

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Pair of success flag and message to show; null means no pending result, and it is set to
     * null at the start of each save and by clearSaveResult.
     */
    private val _saveResult = MutableLiveData<Pair<Boolean, String>>()
    val saveResult: LiveData<Pair<Boolean, String>> = _saveResult

    /**
     * Taken from the cloud response's contactsInit field, or 0 when that field is absent.
     */
    private val _contactsInit = MutableLiveData(0)
    val contactsInit: LiveData<Int> = _contactsInit

    private companion object {
        const val MAX_COUNT = 10
        /** [DataSendManager.sendSafetyGuardianInd] 每包前 6 字节 */
        const val SAFETY_GUARDIAN_IND_HEADER_BYTES = 6
    }

    /**
     * Resolved again on each access; when it is null, the request calls yield null responses,
     * which are treated as failure.
     */
    private val api: EmergencyContactApiService?
        get() = HttpEngine.getEngineInstance().getApiService(EmergencyContactApiService::class.java)

    fun loadFromCloud() {
        viewModelScope.launch {
            _loading.postValue(true)
            try {
                val response = withContext(Dispatchers.IO) {
                    api?.getEmergencyInfo()
                }
                // On a null or unsuccessful response, list and contactsInit keep their previous
                // values; exceptions are swallowed, so only loading is reset.
                if (response?.isSuccessAndNotNull == true) {
                    val data = response.data
                    _contactsInit.value = data?.contactsInit ?: 0
                    val contacts = data?.contacts ?: emptyList()
                    // Sorting by the server's sort field happens before truncation, so the ten
                    // lowest sort values are kept.
                    val sorted = contacts.sortedBy { it.sort }.take(MAX_COUNT)
                    _list.value = sorted
                    // Each successful load re-sends the contacts to the watch, even when they are
                    // unchanged.
                    list.value?.let { syncToWatch(it) }
                }
            } catch (_: Exception) {
            } finally {
                _loading.value = false
            }
        }
    }

    fun saveToCloud(items: List<EmergencyContactItem>) {
        viewModelScope.launch {
            _loading.value = true
            _saveResult.value = null
            try {
                // The same capped list is uploaded, published and synced, so the cloud, the screen
                // and the watch all get the same entries.
                val capped = items.take(MAX_COUNT)
                val request = EmergencyContactSaveRequest(
                    1,
                    capped.map { EmergencyContactSaveItem(it.name, it.phone) }
                )
                val response = withContext(Dispatchers.IO) {
                    api?.saveEmergencyInfo(request)
                }
                if (response?.isSuccess == true) {
                    _list.postValue(capped)
                    syncToWatch(capped)
                    _saveResult.postValue(true to (response.message ?: "success"))
                } else {
                    // The failure message falls back from message to msg, then to a localized
                    // generic tip.
                    val msg = response?.message ?: response?.msg
                        ?: StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.tip_1026_1)
                    _saveResult.postValue(false to msg)
                }
            } catch (e: Exception) {
                _saveResult.postValue(false to StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.tip_1026_1))
            } finally {
                _loading.postValue(false)
            }
        }
    }

    fun addItem(item: EmergencyContactItem) {
        val current = list.value.orEmpty().toMutableList()
        // Additions beyond MAX_COUNT are dropped without any signal to the caller.
        if (current.size >= MAX_COUNT) return
        current.add(item)
        _list.value = current
    }

    fun removeAt(index: Int) {
        val current = list.value.orEmpty().toMutableList()
        // Out-of-range indexes are ignored rather than thrown.
        if (index in current.indices) {
            current.removeAt(index)
            _list.value = current
        }
    }

    fun replaceList(items: List<EmergencyContactItem>) {
        _list.postValue(items.take(MAX_COUNT))
    }

    fun clearSaveResult() {
        _saveResult.postValue(null)
    }

    /**
     * 按有效 MTU 计算每包可容纳的联系人数，至少 1 个、至多 [MAX_COUNT] 个。
     */
    private fun emergencyContactPerPacketLimit(): Int {
        val btName = DeviceDao.getCurrentDevice()?.bluetoothName
        val effectiveMtu = AppConfigUtils.getEffectiveMtu(btName ?: "")
        val perContactBytes = 101 // 每个联系人占用的字节数
        // Example: an effective MTU of 247 gives (247 - 6) / 101 = 2 contacts per packet; an MTU
        // below 107 gives 0, which the next line raises to 1.
        val maxByMtu = (effectiveMtu - SAFETY_GUARDIAN_IND_HEADER_BYTES) / perContactBytes
        return maxOf(1, minOf(MAX_COUNT, maxByMtu))
    }

    /**
     * 将应急联系人同步到手表。未填满 [MAX_COUNT] 时只发送实际有效人数，不用占位行填满 10 条。
     */
    fun syncToWatch(items: List<EmergencyContactItem>) {
        val names = items.map { it.name }
        val phones = items.map { it.phone }
        if (names.size != phones.size) return
        val totalCount = minOf(MAX_COUNT, names.size)
        // An empty list still sends one packet with a total of 0, so the watch receives an empty
        // table.
        if (totalCount == 0) {
            // 没有联系人时下发空表
            DataSendManager.sendSafetyGuardianInd(0, 0, emptyArray(), emptyArray())
            return
        }
        val maxPerPacket = emergencyContactPerPacketLimit()
        var start = 0
        // Each packet carries the overall total and the starting index of its slice. Example: 5
        // contacts at 2 per packet are sent as slices starting at 0, 2 and 4, with sizes 2, 2 and
        // 1.
        while (start < totalCount) {
            val chunk = minOf(maxPerPacket, totalCount - start)
            val nameRows = Array(chunk) { i -> names[start + i] }
            val phoneRows = Array(chunk) { i -> phones[start + i] }
            DataSendManager.sendSafetyGuardianInd(totalCount, start, nameRows, phoneRows)
            start += chunk
        }
    }
}
