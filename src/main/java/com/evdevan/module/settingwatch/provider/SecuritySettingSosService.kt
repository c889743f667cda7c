/*
 * Exposes SOS session creation and cancellation as a router-registered service by delegating to a
 * SecuritySettingViewModel kept in a ViewModelStore that the service owns itself. Each request
 * passes its arguments to the view model and adapts the view model's success and error lambdas
 * onto the caller's callback. For creation, the session's token, url, isNew flag and expiry time
 * are copied into a SosCreateSessionResult.
 */
package com.evdevan.module.settingwatch.provider

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.therouter.inject.ServiceProvider
import com.evdevan.module.settingwatch.viewmodel.SecuritySettingViewModel
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISecuritySettingSosService
import com.evdevan.xunoversea.mibrofit.base.service.provider.SosCancelSessionCallback
import com.evdevan.xunoversea.mibrofit.base.service.provider.SosCreateSessionCallback
import com.evdevan.xunoversea.mibrofit.base.service.provider.SosCreateSessionResult

@ServiceProvider
class SecuritySettingSosService : ISecuritySettingSosService {

    /**
     * No activity or fragment owns this store, so the view model is not tied to any UI lifecycle.
     */
    private val viewModelStore = ViewModelStore()

    private val viewModelOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore
            get() = this@SecuritySettingSosService.viewModelStore
    }

    /**
     * The view model is built on the first request with NewInstanceFactory, which requires a
     * no-argument constructor, and later calls reuse that same instance from the store.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            viewModelOwner,
            ViewModelProvider.NewInstanceFactory()
        ).get(SecuritySettingViewModel::class.java)
    }

    override fun requestCreateSosSession(
        mac: String,
        mapType: String,
        phone: String,
        callback: SosCreateSessionCallback
    ) {
        viewModel.createSosSession(
            mac,
            mapType,
            phone,
            { d ->
                callback.onSuccess(
                    SosCreateSessionResult(
                        d.token,
                        d.url,
                        d.isNew,
                        d.expireTime
                    )
                )
            },
            { msg -> callback.onError(msg) }
        )
    }

    override fun requestCancelSosSession(
        mac: String,
        sessionToken: String,
        callback: SosCancelSessionCallback
    ) {
        viewModel.cancelSosSession(
            mac,
            sessionToken,
            { callback.onSuccess() },
            { msg -> callback.onError(msg) }
        )
    }
}
