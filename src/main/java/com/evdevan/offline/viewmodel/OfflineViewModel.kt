/*
 * Runs offline-resource requests from OfflineApiScope inside viewModelScope and reports their
 * outcomes through caller-supplied callbacks rather than observable state. Most methods share one
 * pattern: they collect the scope's flow, show a toast and pass null on a thrown error or a failed
 * response, and pass the response's data on success. getResource also turns three specific server
 * codes into a bean that carries only the code. Results arrive asynchronously after the call
 * returns, and the callback is invoked once per item the flow emits.
 */
package com.evdevan.offline.viewmodel

import androidx.lifecycle.viewModelScope
import com.evdevan.model_network.BaseViewModel
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.scope.OfflineApiScope
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class OfflineViewModel : BaseViewModel() {
    /**
     * Created on first use and then shared by every request this ViewModel makes.
     */
    private val apiScope by lazy { OfflineApiScope() }
    fun getOfflineList(block: (ArrayList<OffLineItemBean>?) -> Unit) {
        // The coroutine is cancelled with the ViewModel, so after it is cleared the callback may
        // never be invoked.
        viewModelScope.launch {
            // The catch operator only intercepts exceptions thrown upstream in the flow, so an
            // exception thrown inside the callback during collect is not turned into the
            // toast-and-null path.
            apiScope.getOfflineList()
                .catch {
                    ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
                    block.invoke(null)
                }
                .collect {
                    // A null response, a successful response with null data and a failed response
                    // all reach the caller as null, so the caller cannot tell them apart.
                    if (it == null) block.invoke(null)
                    else {
                        if (it.isSuccess) {
                            if (it.data == null) block.invoke(null)
                            else block.invoke(it.data)
                        } else {
                            // Falls back in order: the response's msg, then its message, then the
                            // generic tip string. For example, msg = null and message = "timeout"
                            // shows "timeout".
                            val msg = it.msg ?: it.message ?: StringDao.getStringId(R.string.tip_1026_1)
                            ToastUtils.show(msg)
                            block.invoke(null)
                        }
                    }
                }
        }
    }

    fun getResource(mapPara: Map<String, Any>, block: (OffLineItemBean?) -> Unit) {
        viewModelScope.launch {
            apiScope.getResource(mapPara)
                .catch {
                    ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
                    block.invoke(null)
                }
                .collect {
                    if (it == null) block.invoke(null)
                    else {
                        // These server codes are handed to the caller as a bean carrying only the code
                        if (it.code == 40203
                            || it.code == 40201
                            || it.code == 40202) {
                            // This check runs before isSuccess, so a response with one of these
                            // codes never reaches the data or toast branches. The caller tells
                            // this case apart by exceptionCode being set, while the bean's other
                            // fields keep their defaults.
                            val exceptionBean = OffLineItemBean()
                            exceptionBean.exceptionCode = it.code
                            block.invoke(exceptionBean)
                        } else if (it.isSuccess) {
                            // A plain success delivers the server's bean, and its exceptionCode is
                            // whatever that bean already holds.
                            if (it.data == null) block.invoke(null)
                            else block.invoke(it.data)
                        } else {
                            val msg = it.msg ?: it.message ?: StringDao.getStringId(R.string.tip_1026_1)
                            ToastUtils.show(msg)
                            block.invoke(null)
                        }
                    }
                }
        }
    }

    /**
     * On success the callback receives the Long the server returns for the saved resource. Any
     * failure yields null after a toast.
     */
    fun saveResource(mapData: Map<String, Any>, block: (Long?) -> Unit) {
        viewModelScope.launch {
            apiScope.saveResource(mapData)
                .catch {
                    ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
                    block.invoke(null)
                }
                .collect {
                    if (it == null) block.invoke(null)
                    else {
                        if (it.isSuccess) {
                            if (it.data == null) block.invoke(null)
                            else block.invoke(it.data)
                        } else {
                            val msg = it.msg ?: it.message ?: StringDao.getStringId(R.string.tip_1026_1)
                            ToastUtils.show(msg)
                            block.invoke(null)
                        }
                    }
                }
        }
    }

    /**
     * The Boolean from the server is passed through unchanged, so the caller may receive false as
     * well as null, and these mean different things.
     */
    fun uploadSyncTime(resourceId: String, block: (Boolean?) -> Unit) {
        viewModelScope.launch {
            apiScope.uploadSyncTime(resourceId)
                .catch {
                    ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
                    block.invoke(null)
                }
                .collect {
                    if (it == null) block.invoke(null)
                    else {
                        if (it.isSuccess) {
                            if (it.data == null) block.invoke(null)
                            else block.invoke(it.data)
                        } else {
                            val msg = it.msg ?: it.message ?: StringDao.getStringId(R.string.tip_1026_1)
                            ToastUtils.show(msg)
                            block.invoke(null)
                        }
                    }
                }
        }
    }

    fun uploadSyncStatus(mapData: Map<String, Any>, block: (Long?) -> Unit) {
        viewModelScope.launch {
            apiScope.uploadSyncStatus(mapData)
                .catch {

                }
                .collect {

                }
        }
    }

    /**
     * The result follows the same scheme as uploadSyncTime: the server's Boolean on success, or
     * null after a toast on error or failure.
     */
    fun delMap(resourceId: String, block: (Boolean?) -> Unit) {
        viewModelScope.launch {
            apiScope.delMap(resourceId)
                .catch {
                    ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
                    block.invoke(null)
                }
                .collect {
                    if (it == null) block.invoke(null)
                    else {
                        if (it.isSuccess) {
                            if (it.data == null) block.invoke(null)
                            else block.invoke(it.data)
                        } else {
                            val msg = it.msg ?: it.message ?: StringDao.getStringId(R.string.tip_1026_1)
                            ToastUtils.show(msg)
                            block.invoke(null)
                        }
                    }
                }
        }
    }
}
