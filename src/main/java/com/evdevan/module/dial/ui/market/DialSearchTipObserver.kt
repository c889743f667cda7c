/*
 * Handles the reply to the search tip request. A successful response posts its list of strings to
 * the supplied LiveData; any failure posts error text to the view model.
 */
package com.evdevan.module.dial.ui.market

import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.CommonObserver
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.model_network.model.BaseDataResponseBean
class DialSearchTipObserver(
    private val liveData: MutableLiveData<List<String>>,
    private val viewModel: MarketMainViewModel
) : CommonObserver<BaseDataResponseBean<List<String>>>() {
    override fun onFailed(throwable: Throwable?) {
        viewModel.dialHomeError.postValue(StringDao.getStringId(R.string.tip_1026_1))
    }

    override fun onResponse(response: BaseDataResponseBean<List<String>>?) {

        if (response != null && response.isSuccessAndNotNull) {
            liveData.postValue(response.data)
        } else {
            // Errors go to dialHomeError, the same LiveData the home request uses, with the server
            // message preferred over the fallback text.
            viewModel.dialHomeError.postValue(response?.message ?: StringDao.getStringId(R.string.tip_1026_1))
        }
    }

}
