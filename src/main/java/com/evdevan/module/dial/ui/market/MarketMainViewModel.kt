/*
 * Each request makes a new MutableLiveData, passes it with this view model to a response observer,
 * and sends the call through the shared HttpEngine. The returned subscription goes to
 * addDisposable, so it is tied to this view model. Callers observe the returned LiveData.
 */
package com.evdevan.module.dial.ui.market

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.HttpEngine
import com.evdevan.module.dial.model.DialHomeModel

/** Dial market requests; both report failures on [dialHomeError]. */
class MarketMainViewModel : BaseViewModel() {

    val dialHomeError: MutableLiveData<String> = MutableLiveData()

    /** The market home sections (paged variant, any device code). */
    fun dialHome(): LiveData<DialHomeModel> {
        val liveData = MutableLiveData<DialHomeModel>()
        val service = HttpEngine.engineInstance.getApiService(DialApiService::class.java)
        // If getApiService returns null, null is passed as the request; let registers a disposable
        // only when sendRequest returns one.
        HttpEngine.engineInstance.sendRequest(service?.dialHome("1", ""), DialHomeObserver(liveData, this))
            ?.let { addDisposable(it) }
        return liveData
    }

    /** Search suggestions for [keyword]. */
    fun dialSearchTip(keyword: String): LiveData<List<String>> {
        val liveData = MutableLiveData<List<String>>()
        val service = HttpEngine.engineInstance.getApiService(DialApiService::class.java)
        HttpEngine.engineInstance.sendRequest(service?.dialSearchTip(keyword), DialSearchTipObserver(liveData, this))
            ?.let { addDisposable(it) }
        return liveData
    }
}
