/*
 * Fetches configuration from the server in the background and passes it to BaseConfigHelper.
 * updateUserSettingData launches a GlobalScope coroutine that calls getFunction on the service
 * from HttpEngine. It refreshes the config from the response data as text and logs any exception
 * instead of rethrowing it.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.net.api.BaseApiService
import com.evdevan.xunoversea.mibrofit.base.utils.BaseConfigHelper
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BaseConfigNet {
    private const val TAG = "BaseConfigNet"

    /**
     * Looked up from HttpEngine on every access, not stored in this object.
     */
    private val api:BaseApiService?
    get(){
        return HttpEngine.engineInstance
            .getApiService(BaseApiService::class.java)
    }


    fun  updateUserSettingData(){
        GlobalScope.launch {
            try {
                val response = api?.getFunction()
                // A null service, response or data is skipped silently, leaving the current config
                // unchanged.
                if(response!=null){
                    response.data?.let {
                        XunLogUtil.e(TAG, "response: $it")
                        BaseConfigHelper.refreshConfig(it.toString())
                    }


                }

            }catch (e:Exception){
                XunLogUtil.e(TAG, "error: ${e.message}")
            }
        }
    }


}
