/*
 * Fetches one sport record's detail through the shared HttpEngine and exposes it as LiveData.
 * getSportDetailedData gets the Retrofit service and hands its Observable to sendRequest with an
 * observer. On success that observer posts the data to a fresh LiveData, and on any error it posts
 * a message to the shared loginError. The returned Disposable is then passed to addDisposable.
 */
package com.evdevan.module.sport.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdevan.model_network.BaseViewModel
import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import io.reactivex.Observable

class SportDetailedViewModel : BaseViewModel() {
    /**
     * Shared by every call, it receives either the server's message or a fallback tip string
     * whenever a request fails or returns no usable data.
     */
    var loginError = MutableLiveData<String>()

    fun getSportDetailedData(movementType: Int, syncId: String, maxType: Int, maxValue: String): LiveData<SportResultModel> {
        // A new LiveData is made for each call, so each caller observes only its own request, and
        // nothing is posted to it on failure.
        val result = MutableLiveData<SportResultModel>()
        val apiService = HttpEngine.getEngineInstance().getApiService(SportDetailedApiService::class.java)
        val observable: Observable<BaseDataResponseBean<SportResultModel>>? =
            apiService?.getSportDetailedData(movementType, syncId, maxType, maxValue)
        val disposable = HttpEngine.getEngineInstance().sendRequest(
            observable,
            object : CommonObserver<BaseDataResponseBean<SportResultModel>>() {
                override fun onResponse(bean: BaseDataResponseBean<SportResultModel>?) {
                    // postValue can be called from any thread, so this works whichever scheduler
                    // sendRequest delivers the callback on.
                    if (bean?.isSuccessAndNotNull == true) {
                        result.postValue(bean.data)
                    } else {
                        // When the response carries no message, the generic tip text is shown
                        // instead.
                        loginError.postValue(bean?.message?:StringDao.getStringId(R.string.tip_1026_1))
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    loginError.postValue(StringDao.getStringId(R.string.tip_1026_1))
                }
            }
        )
        // sendRequest's result is nullable, and only a non-null Disposable is handed to
        // addDisposable.
        if (disposable != null) {
            addDisposable(disposable)
        }
        return result
    }
}
