/*
 * Loads the sport report history for one report type and exposes it as LiveData. Errors are not
 * reported separately: both non-success responses and failures post an empty list.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean

import java.util.ArrayList

class SportHistoryViewModel : BaseViewModel() {
    fun getReoprtData(type:Int): LiveData<List<SportsWeeklyHistoryModel>> {
        val data = MutableLiveData<List<SportsWeeklyHistoryModel>>()
        val apiService = HttpEngine.getEngineInstance()
            .getApiService(SportHistoryApiService::class.java)
        // The offSet query is filled with the time zone from TimeUtils, and the type is sent as
        // its decimal string.
        val observable = apiService?.getSportReportHistory(TimeUtils.getTimeZone().toString(),type.toString())
        val disposable = HttpEngine.getEngineInstance().sendRequest(observable, object :
            CommonObserver<BaseDataResponseBean<List<SportsWeeklyHistoryModel>>>() {
            override fun onResponse(response: BaseDataResponseBean<List<SportsWeeklyHistoryModel>>?) {

                if (response?.isSuccessAndNotNull() == true) {
                    data.postValue(response.data)
                } else {
                    // A null or unsuccessful response posts an empty list, so observers cannot
                    // tell this case apart from having no history.
                    data.postValue(ArrayList())
                }
            }

            override fun onFailed(throwable: Throwable?) {
                data.postValue(ArrayList())
            }
        })

        // The disposable is handed to the base class through addDisposable.
        disposable?.let { addDisposable(it) }
        return data
    }
}
