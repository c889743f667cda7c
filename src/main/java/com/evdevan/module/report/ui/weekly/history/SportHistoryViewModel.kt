/*
 * Loads sport report history for a type and exposes it as LiveData. It builds the request from the
 * history API, sends it through HttpEngine and registers the returned Disposable with the base
 * view model. An unsuccessful or failed response posts an empty list instead of null.
 */
package com.evdevan.module.report.ui.weekly.history


import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.common.date.TimeUtils

import io.reactivex.disposables.Disposable

class SportHistoryViewModel : BaseViewModel() {

    /**
     * Each call creates a new LiveData and a new request, so callers must observe the instance
     * this call returns.
     */
    fun getReoprtData(type: Int): LiveData<List<SportsWeeklyHistoryModel>> {
        val liveData = MutableLiveData<List<SportsWeeklyHistoryModel>>()
        val api =
            HttpEngine.engineInstance.getApiService(SportHistoryApiService::class.java)
        val upload = api?.getSportReportHistory(
            TimeUtils.getTimeZone().toString() + "",
            type.toString()
        )
        val disposable: Disposable? = HttpEngine.engineInstance.sendRequest(upload, object :
            CommonObserver<BaseDataResponseBean<List<SportsWeeklyHistoryModel>>>() {
            override fun onResponse(t: BaseDataResponseBean<List<SportsWeeklyHistoryModel>>) {
                if (t.isSuccessAndNotNull) {
                    // postValue lets the callback set the value from whatever thread the observer
                    // runs on.
                    liveData.postValue(t.data)
                } else {
                    liveData.postValue(ArrayList())
                }
            }

            override fun onFailed(e: Throwable?) {
                liveData.postValue(ArrayList())
            }
        })
        // Registering the Disposable lets the base view model dispose of the request, and nothing
        // is registered when sendRequest returns null.
        disposable?.let { addDisposable(it) }
        return liveData
    }
}
