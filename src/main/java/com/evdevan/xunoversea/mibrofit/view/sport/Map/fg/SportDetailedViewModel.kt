/*
 * Fetches a sport record's details through SportDetailedApiService and reports the result through
 * LiveData. Each getSportDetailedData call returns its own LiveData that receives only a
 * successful record, while every kind of failure goes to the shared loginError, so callers need to
 * observe both.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.model.SportResultModel

class SportDetailedViewModel : BaseViewModel(){
    /**
     * Shared by every request from this ViewModel and carries only message text, so an error
     * cannot be tied to a particular call.
     */
    var loginError: MutableLiveData<String> = MutableLiveData<String>()

    fun getSportDetailedData(movementType: Int,syncId: String,maxType:Int,maxValue:String): LiveData<SportResultModel> {
        // A new LiveData per call means an observer sees only this request's record.
        val sportRecord = MutableLiveData<SportResultModel>()
        val apiService = HttpEngine.getEngineInstance().getApiService(SportDetailedApiService::class.java)
        val observable = apiService?.getSportDetailedData(movementType,syncId,maxType,maxValue)
        val disposable = HttpEngine.getEngineInstance().sendRequest(
            observable,
            object : CommonObserver<BaseDataResponseBean<SportResultModel>>() {
                override fun onResponse(response: BaseDataResponseBean<SportResultModel>?) {
                    // A null response or one failing isSuccessAndNotNull counts as an error, using
                    // the server's message when present and otherwise the
                    // sport_report_network_exception text.
                    if (response == null || !response.isSuccessAndNotNull)
                        loginError.postValue(
                            response?.message ?: StringDao.getString(
                                "sport_report_network_exception",
                            )
                        )
                    else sportRecord.postValue(response.data)
                }

                override fun onFailed(throwable: Throwable?) {
                    loginError.postValue(
                        throwable?.message ?: StringDao.getString(
                            "sport_report_network_exception",
                        )
                    )
                }
            }
        )
        // The disposable is handed to addDisposable only when sendRequest returns one.
        disposable?.let { addDisposable(it) }
        return sportRecord
    }
}
