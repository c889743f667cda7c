/*
 * Routes a sport-detail network result to the UI. A successful response with data is posted to
 * liveData, and any other outcome posts a message to the view model's loginError.
 */
package com.evdevan.module.sport.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.CommonObserver
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.sport.detail.model.SportResultModel

class SportDetailedDataObserver(
    private val liveData: MutableLiveData<SportResultModel>,
    private val viewModel: SportDetailedViewModel
) : CommonObserver<BaseDataResponseBean<SportResultModel>>() {

    override fun onResponse(response: BaseDataResponseBean<SportResultModel>?) {
        // A null response or one that fails isSuccessAndNotNull goes to the error branch.
        if (response != null && response.isSuccessAndNotNull) {
            liveData.postValue(response.data)
        } else {
            // Uses the server's message when present, otherwise the tip_1026_1 string.
            viewModel.loginError.postValue(response?.message ?: StringDao.getStringId(R.string.tip_1026_1))
        }
    }

    /**
     * The throwable is ignored; transport failures always show the same tip_1026_1 message.
     */
    override fun onFailed(throwable: Throwable?) {
        viewModel.loginError.postValue(StringDao.getStringId(R.string.tip_1026_1))
    }
}
