/*
 * Handles the reply to the dial home request. A successful response with data is posted to the
 * supplied LiveData. A failure, or an unsuccessful response, posts error text to the view model's
 * dialHomeError.
 */
package com.evdevan.module.dial.ui.market

import androidx.lifecycle.MutableLiveData

import com.evdevan.model_network.CommonObserver
import com.evdevan.module.dial.model.DialHomeModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.model_network.model.BaseDataResponseBean
class DialHomeObserver(
    private val liveData: MutableLiveData<DialHomeModel>,
    private val viewModel: MarketMainViewModel
) : CommonObserver<BaseDataResponseBean<DialHomeModel>>() {
    override fun onFailed(throwable: Throwable?) {
        viewModel.dialHomeError.postValue(StringDao.getStringId(R.string.tip_1026_1))
    }

    override fun onResponse(response: BaseDataResponseBean<DialHomeModel>?) {

        if (response != null && response.isSuccessAndNotNull) {
            liveData.postValue(response.data)
        } else {
            // The server's message is used when present; the localized fallback covers a null
            // message or a null response.
            viewModel.dialHomeError.postValue(response?.message ?: StringDao.getStringId(R.string.tip_1026_1))
        }
    }

}
