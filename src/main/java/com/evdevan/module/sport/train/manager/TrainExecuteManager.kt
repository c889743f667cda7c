/*
 * Keeps one process-wide record of the user's training-plan execution state, loads it from the
 * server on a throttle, and reports results to a single bound UI callback. A screen calls
 * bindExecuteManager, keeps the returned token, and later passes that token to
 * unBindExecuteManager. In between, loadData fetches the execute list and branches on its status.
 * In-progress plans load their plan detail from a local cache or the server, then hand off to
 * TrainSyncManager to check device state. Cancelled plans clear the caches. executeResponse,
 * planDetailResponse, executionStatus and lastTrainExecuteState hold the state shared across these
 * paths.
 */
package com.evdevan.module.sport.train.manager

import android.content.Context
import com.google.gson.Gson
import com.evdevan.module.sport.train.adapter.emun.ExecuteManagerSourceEnum
import com.evdevan.module.sport.train.adapter.emun.ExecutionStatusEnum
import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * 训练执行统一管理器。
 *
 * 统一维护当前训练执行状态，并把训练状态同步能力委托给 [TrainSyncManager]。
 */
class TrainExecuteManager private constructor() {

    private val viewModel = SportTrainViewModel()

    /**
     * -1 means no status has been seen yet, so the first status received always counts as a
     * change.
     */
    private var lastTrainExecuteState = -1

    /**
     * Minimum gap between server requests, in milliseconds; loadData overwrites it on every call.
     */
    private var requestTime = 60 * 1000L

    private var uiCallback: ((TrainExecuteResult) -> Unit)? = null

    /**
     * Set while a request is in flight so overlapping loadData calls are skipped; every path that
     * finishes a load resets it.
     */
    private val isLoaded = AtomicBoolean(false)

    /**
     * The lambda reads the field when it is called, not when it is created, so the sync manager
     * always sees the latest response, including null after a cancel.
     */
    private val trainSyncManager = TrainSyncManager {
        this.executeResponse
    }

    private var executeResponse: PlanExecuteListResponse? = null
    private var planDetailResponse: PlanDetailResponse? = null

    fun getCurrentExecuteResponse(): PlanExecuteListResponse? = executeResponse

    fun getCurrentExecutionStatus(): ExecutionStatusEnum? = executionStatus

    fun clearExecutionStatus() {
        executionStatus = null
        lastTrainExecuteState = -1
    }

    /**
     * Each bind returns a new token object and clears any earlier binding's callback. The status
     * is reset so the first load after binding reports isStatusChanged as true.
     */
    fun bindExecuteManager(uiCallback: ((TrainExecuteResult) -> Unit)? = null): Any {
        return Any().also {
            uiCallbackToken = it
            this.uiCallback = uiCallback
            trainSyncManager.registerWithEventBus()
            XunLogUtil.e(TAG, "bind uiCallback=${uiCallback != null}")
            clearExecutionStatus()
        }
    }

    fun unBindExecuteManager(token: Any) {
        // The check is by identity, so a late unbind from an earlier binder cannot drop the
        // callback of a newer binder.
        if (token !== uiCallbackToken) {
            XunLogUtil.e(TAG, "unBind ignored 非当前绑定凭证")
            return
        }
        trainSyncManager.release()

        uiCallback = null
        uiCallbackToken = null
        XunLogUtil.e(TAG, "unBind")
    }

    /**
     * Binding with a null callback still sets a token, but this returns false.
     */
    fun isBindExecuteManager(): Boolean = uiCallback != null

    /** 下发训练数据，给予手表 */
    fun sendCompleteCourseToWatch(userPlanId: Int) {
        // Does nothing until an in-progress plan has been loaded, and again after a cancel clears
        // the response.
        val executeResponse = executeResponse ?: return
        trainSyncManager.sendCompleteCourseToWatch(userPlanId, executeResponse)
    }

    fun loadData(
        manualChangeTrainStatus: Boolean = false,
        syncTrainData: Boolean = true,
        showLoading: Boolean = false,
        source: ExecuteManagerSourceEnum = ExecuteManagerSourceEnum.SOURCE_TRAIN_PAGE
    ) {
        XunLogUtil.e(
            TAG,
            "执行loadData manualChangeTrainStatus=$manualChangeTrainStatus isSyncTrainData=$syncTrainData source=${source}"
        )
        // If a load is already running, this returns at once without resetting the flag, because
        // the running load will reset it.
        if (isLoaded.getAndSet(true)) {
            dispatchUiResult(TrainExecuteResult.Skipped, source)
            return
        }

        // A missing or failed state forces a request every time. A known state throttles requests
        // to one per minute.
        when (executionStatus) {
            null, ExecutionStatusEnum.ERROR -> requestTime = 0
            ExecutionStatusEnum.IN_PROGRESS, ExecutionStatusEnum.UN_EXECUTED -> requestTime = 60 * 1000L
        }
        val times = PreferencesUtils.getLong(
            appContext(), "sp_key_sport_train_request_time", 0
        )

        val currentTimeMillis = System.currentTimeMillis()

        // abs keeps a clock moved backwards from blocking requests. Example: last success at
        // 100000, now 130000, status IN_PROGRESS gives 30000 < 60000, so the call is skipped. With
        // requestTime 0 it is never skipped.
        val timeDifference = abs(currentTimeMillis - times)
        if (timeDifference < requestTime) {
            XunLogUtil.e(
                TAG,
                "cache ———————> 不满足${requestTime / 1000L / 60L}分钟间隔"
            )
            isLoaded.set(false)
            dispatchUiResult(TrainExecuteResult.Skipped, source)
            return
        }

        if (showLoading) {
            dispatchUiResult(
                TrainExecuteResult.Loading(true),
                source
            )
        }
        // Loading(false) is sent on every response, even when Loading(true) was never sent.
        viewModel.getTrainPlanExecuteList { code, result ->
            dispatchUiResult(
                TrainExecuteResult.Loading(false),
                source
            )

            // The throttle timestamp moves forward only when a body arrived, so failed calls can
            // be retried at once.
            result?.run {
                PreferencesUtils.putLong(
                    appContext(),
                    "sp_key_sport_train_request_time",
                    System.currentTimeMillis()
                )
            }
            // If the status is unchanged from the last response, handlers receive isStatusChanged
            // false.
            val isStatusChanged = result != null && lastTrainExecuteState != result.status
            if (isStatusChanged) {
                lastTrainExecuteState = result!!.status
            }

            when {
                // A status of 2 is handled as an in-progress plan and 3 as a cancelled one.
                // Failing both, code 90003 means there is no user plan, and anything else,
                // including a body with another status, is treated as an error.
                result?.status == 2 -> {
                    handleCreateStatus(
                        result,
                        manualChangeTrainStatus,
                        syncTrainData,
                        isStatusChanged,
                        source
                    )
                }

                result?.status == 3 -> {
                    handleCancelStatus(result, isStatusChanged, source)
                }

                code == 90003 -> {
                    executionStatus = ExecutionStatusEnum.UN_EXECUTED
                    dispatchUiResult(TrainExecuteResult.UnExecuted(UnExecutedReason.NO_USER_PLAN), source)
                }

                else -> {
                    executionStatus = ExecutionStatusEnum.ERROR
                    dispatchUiResult(TrainExecuteResult.Error(code), source)

                    XunLogUtil.e(TAG, "getTrainPlanExecuteList: $code")
                }
            }
            // Runs after every branch. The asynchronous plan-detail fetch started by status 2 may
            // still be pending at this point.
            isLoaded.set(false)

        }
    }

    private fun handleCreateStatus(
        result: PlanExecuteListResponse,
        manualChangeTrainStatus: Boolean,
        syncTrainData: Boolean,
        isStatusChanged: Boolean,
        source: ExecuteManagerSourceEnum
    ) {
        executionStatus = ExecutionStatusEnum.IN_PROGRESS
        executeResponse = result
        SportTrainUtils.putUserPlanId(result.createTime, result.userPlanId)
        // With planVersion 2, a newer server version invalidates the cached detail. Example:
        // stored version 3 and result version 4 clears the cache, which forces fetchPlanDetail
        // below.
        if (result.planVersion == 2 && result.version > SportTrainUtils.getTrainVersion(result.userPlanId)) {
            SportTrainUtils.clearTrainDetail(result.userPlanId)
            this.planDetailResponse = null
        } else {
            val trainDetail = SportTrainUtils.getTrainDetail(result.userPlanId)
            this.planDetailResponse = if (trainDetail.isNotEmpty()) {
                Gson().fromJson(trainDetail, PlanDetailResponse::class.java)
            } else {
                null
            }
        }
        // The version is stored after the comparison, so the next load compares against this
        // result's version.
        SportTrainUtils.putTrainVersion(result.userPlanId, result.version)

        if (source == ExecuteManagerSourceEnum.SOURCE_TRAIN_PAGE) {
            // 请求周报告数据
            fetchWeeklyReportList(result.userPlanId)
        }

        // A cached detail skips the network. Only a missing detail falls through to
        // fetchPlanDetail.
        planDetailResponse?.let {
            checkDeviceIfSupportTrain(result, it, manualChangeTrainStatus, syncTrainData, source)
            dispatchUiResult(
                TrainExecuteResult.InProgress(result, it, isStatusChanged),
                source
            )

            return
        }


        fetchPlanDetail(result, manualChangeTrainStatus, syncTrainData, isStatusChanged, source)
    }

    private fun fetchPlanDetail(
        result: PlanExecuteListResponse,
        manualChangeTrainStatus: Boolean,
        syncTrainData: Boolean,
        isStatusChanged: Boolean,
        source: ExecuteManagerSourceEnum
    ) {
        // On a non-200 code or a null body, nothing is stored or dispatched. The UI has already
        // received Loading(false).
        viewModel.getTrainPlanDetail(result.planId) { code, detailBean ->
            if (code == 200) {
                if (detailBean != null) {
                    this.planDetailResponse = detailBean
                    SportTrainUtils.putTrainDetail(
                        result.userPlanId,
                        Gson().toJson(detailBean)
                    )
                    checkDeviceIfSupportTrain(
                        result,
                        detailBean,
                        manualChangeTrainStatus,
                        syncTrainData,
                        source
                    )
                    dispatchUiResult(
                        TrainExecuteResult.InProgress(result, detailBean, isStatusChanged),
                        source
                    )
                }
            }
        }
    }

    private fun checkDeviceIfSupportTrain(
        executeResponse: PlanExecuteListResponse,
        planDetailResponse: PlanDetailResponse,
        manualChangeTrainStatus: Boolean,
        syncTrainData: Boolean,
        source: ExecuteManagerSourceEnum = ExecuteManagerSourceEnum.SOURCE_TRAIN_PAGE
    ) {
        // With a connected device that supports training, the check goes to the sync manager.
        // Otherwise the UI is told NoSupportDevice only if the user triggered the change by hand.
        if (DeviceService.isConnected(true) && SportTrainUtils.isSupportTrain()) {
            trainSyncManager.checkDeviceTrainState(
                executeResponse,
                planDetailResponse,
                syncTrainData
            )
        } else if (manualChangeTrainStatus) {
            dispatchUiResult(TrainExecuteResult.NoSupportDevice, source)
        }
    }

    private fun fetchWeeklyReportList(userPlanId: Int) {
        viewModel.getWeekLyReportList(userPlanId) {
            // An empty or null list produces no callback.
            if (!it.isNullOrEmpty()) {
                dispatchUiResult(
                    TrainExecuteResult.WeeklyReport(it),
                    ExecuteManagerSourceEnum.SOURCE_TRAIN_PAGE
                )
            }

        }
    }

    private fun handleCancelStatus(
        result: PlanExecuteListResponse,
        isStatusChanged: Boolean,
        source: ExecuteManagerSourceEnum
    ) {
        // A cancel stops the device workout, clears the cached detail, and zeroes the plan list
        // cache time so the next list load is not served from cache.
        executionStatus = ExecutionStatusEnum.UN_EXECUTED
        //取消计划的时候停止训练
        DataSendManager.cancelSportTrainReq(0)
        SportTrainUtils.clearTrainDetail(result.userPlanId)
        SportTrainUtils.putPlanSportListCacheTime(0L)
        // Nulling these makes sendCompleteCourseToWatch a no-op and gives the sync manager's
        // supplier null.
        executeResponse = null
        planDetailResponse = null
        dispatchUiResult(
            TrainExecuteResult.UnExecuted(UnExecutedReason.CANCELLED, isStatusChanged),
            source
        )
    }


    private fun dispatchUiResult(result: TrainExecuteResult, source: ExecuteManagerSourceEnum) {
        // Results from any other source update state but never reach the UI callback.
        if (source == ExecuteManagerSourceEnum.SOURCE_TRAIN_PAGE) {
            uiCallback?.invoke(result)
        }
    }

    private fun appContext(): Context = MyBaseApp.getContext()

    /**
     * Stays null until the first load finishes or after clearExecutionStatus. A null value makes
     * loadData bypass the throttle.
     */
    private var executionStatus: ExecutionStatusEnum? = null
    private var uiCallbackToken: Any? = null

    companion object {
        private const val TAG = "TrainExecuteManager"

        @Volatile
        private var instance: TrainExecuteManager? = null

        @JvmStatic
        fun getInstance(): TrainExecuteManager {
            // Double-checked locking on the companion. @Volatile makes a fully built instance
            // visible to other threads without taking the lock.
            return instance ?: synchronized(this) {
                instance ?: TrainExecuteManager().also { instance = it }
            }
        }
    }

}
