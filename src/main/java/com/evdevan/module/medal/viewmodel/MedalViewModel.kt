/*
 * Loads medal badge data and reports each result through callbacks supplied by the caller. Each
 * public load method launches a coroutine, turns loading on, and collects a flow from the shared
 * api scope. Every outcome is mapped to callbacks: a thrown error, a null response, an
 * unsuccessful response or a success. The badge list and group list use separate success and
 * failure callbacks. The will-soon list and badge info go through runBadgeFlow, which passes one
 * data value with a success flag.
 */
package com.evdevan.module.medal.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.medal.net.MedalBadgeApiScope
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeWillSoonModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MedalViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created on the first load call and then shared by all load methods for the life of the view
     * model.
     */
    private val apiScope by lazy {
        MedalBadgeApiScope()
    }

    /**
     * Used for thrown errors and null responses, and as the last fallback in resolveMsg; the
     * string is looked up again on every call.
     */
    private fun getNetErrorMsg(): String = StringDao.getStringId(R.string.tip_1026_1)

    fun loadBadgeList(
        onLoading: (Boolean) -> Unit,
        onToastError: (String) -> Unit,
        onSuccess: (BadgeListModel) -> Unit,
        onFailure: () -> Unit,
    ) {
        // Tied to viewModelScope, so the work is cancelled when the view model is cleared; the
        // finally block still reports loading off.
        viewModelScope.launch {
            onLoading(true)
            try {
                apiScope.getBadgeList()
                    .catch {
                        onToastError(getNetErrorMsg())
                        onFailure()
                    }
                    .collect { response ->
                        when {
                            response == null -> {
                                onToastError(getNetErrorMsg())
                                onFailure()
                            }

                            response.isSuccess -> {
                                val data = response.data
                                // Here a successful response with no data counts as a failure,
                                // unlike loadBadgeGroupList, which substitutes an empty model.
                                if (data != null) {
                                    // Loading is turned off before onSuccess runs, and the finally
                                    // block calls onLoading(false) again, so callers get it twice
                                    // on this path.
                                    onLoading(false)
                                    onSuccess(data)
                                } else {
                                    onToastError(getNetErrorMsg())
                                    onFailure()
                                }
                            }

                            else -> {
                                onToastError(resolveMsg(response))
                                onFailure()
                            }
                        }
                    }
            } finally {
                // Runs on every exit, including failure, exception and cancellation, so loading is
                // always switched off.
                onLoading(false)
            }
        }
    }

    fun loadWillSoonList(
        onLoading: (Boolean) -> Unit,
        onToastError: (String) -> Unit,
        onData: (List<BadgeWillSoonModel>, success: Boolean) -> Unit,
    ) {
        runBadgeFlow(
            fetch = { apiScope.getWillSoonList() },
            onLoading = onLoading,
            onToastError = onToastError,
            onData = onData,
            emptyValue = { emptyList() },
            handleResponse = ::dispatchWillSoonListResponse
        )
    }

    fun loadBadgeGroupList(
        groupId: Int,
        onLoading: (Boolean) -> Unit,
        onToastError: (String) -> Unit,
        onSuccess: (BadgeGroupListModel) -> Unit,
        onFailure: () -> Unit,
    ) {
        viewModelScope.launch {
            onLoading(true)
            try {
                apiScope.getBadgeGroupList(groupId)
                    .catch {
                        onToastError(getNetErrorMsg())
                        onFailure()
                    }
                    .collect { response ->
                        when {
                            response == null -> {
                                onToastError(getNetErrorMsg())
                                onFailure()
                            }

                            response.isSuccess -> {
                                onLoading(false)
                                // Null data on a successful response still counts as success and
                                // is replaced by a model built with no arguments.
                                onSuccess(response.data ?: BadgeGroupListModel())
                            }

                            else -> {
                                onToastError(resolveMsg(response))
                                onFailure()
                            }
                        }
                    }
            } finally {
                onLoading(false)
            }
        }
    }

    fun loadBadgeInfo(
        badgeId: Int,
        onLoading: (Boolean) -> Unit,
        onToastError: (String) -> Unit,
        onData: (BadgeInfoModel, success: Boolean) -> Unit,
    ) {
        // On a thrown error the empty value keeps the requested badgeId, while
        // dispatchBadgeInfoResponse passes BadgeInfoModel() with no arguments for null or
        // unsuccessful responses.
        runBadgeFlow(
            fetch = { apiScope.getBadgeInfo(badgeId) },
            onLoading = onLoading,
            onToastError = onToastError,
            onData = onData,
            emptyValue = { BadgeInfoModel(badgeId) },
            handleResponse = ::dispatchBadgeInfoResponse
        )
    }

    /**
     * fetch is a lambda, so the flow is built inside the coroutine. emptyValue supplies the value
     * sent with false when the flow throws, and handleResponse maps each collected response to
     * onToastError and onData.
     */
    private fun <T> runBadgeFlow(
        fetch: () -> Flow<BaseDataResponseBean<T>?>,
        onLoading: (Boolean) -> Unit,
        onToastError: (String) -> Unit,
        onData: (T, success: Boolean) -> Unit,
        emptyValue: () -> T,
        handleResponse: (
            BaseDataResponseBean<T>?,
            onToastError: (String) -> Unit,
            onData: (T, success: Boolean) -> Unit
        ) -> Unit,
    ) {
        viewModelScope.launch {
            onLoading(true)
            try {
                fetch()
                    .catch {
                        onToastError(getNetErrorMsg())
                        onData(emptyValue(), false)
                    }
                    .collect { response ->
                        handleResponse(response, onToastError, onData)
                    }
            } finally {
                onLoading(false)
            }
        }
    }

    /**
     * Every branch calls onData exactly once. Failures deliver an empty list with false; success
     * delivers the data, or an empty list, with true.
     */
    private fun dispatchWillSoonListResponse(
        response: BaseDataResponseBean<List<BadgeWillSoonModel>>?,
        onToastError: (String) -> Unit,
        onData: (List<BadgeWillSoonModel>, Boolean) -> Unit,
    ) {
        when {
            response == null -> {
                onToastError(getNetErrorMsg())
                onData(emptyList(), false)
            }

            response.isSuccess -> {
                onData(response.data ?: emptyList(), true)
            }

            else -> {
                onToastError(resolveMsg(response))
                onData(emptyList(), false)
            }
        }
    }

    /**
     * Follows the same branches as dispatchWillSoonListResponse, with BadgeInfoModel() as the
     * fallback value.
     */
    private fun dispatchBadgeInfoResponse(
        response: BaseDataResponseBean<BadgeInfoModel>?,
        onToastError: (String) -> Unit,
        onData: (BadgeInfoModel, Boolean) -> Unit,
    ) {
        when {
            response == null -> {
                onToastError(getNetErrorMsg())
                onData(BadgeInfoModel(), false)
            }

            response.isSuccess -> {
                onData(response.data ?: BadgeInfoModel(), true)
            }

            else -> {
                onToastError(resolveMsg(response))
                onData(BadgeInfoModel(), false)
            }
        }
    }

    // Server message first, then the generic load-failed text, then the network error text
    private fun resolveMsg(response: BaseDataResponseBean<*>): String {
        // Blank strings count as missing. For example, msg " " with message "Timeout" gives the
        // error "Timeout", and when both are blank the error is empty.
        val error = response.msg?.takeIf { it.isNotBlank() }
            ?: response.message?.takeIf { it.isNotBlank() }
            ?: ""
        // A non-blank result from StringDao.getErrorMsg for this code and text is returned as it
        // is; only a blank result falls through.
        val tip = StringDao.getErrorMsg(response.code, error)
        if (tip.isNotBlank()) return tip
        val fallback = StringDao.getStringId(R.string.data_load_failed)
        return fallback.ifBlank { getNetErrorMsg() }
    }
}
