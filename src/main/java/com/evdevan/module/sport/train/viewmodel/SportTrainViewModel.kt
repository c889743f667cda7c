/*
 * Wraps the sport-training API scope for screens, turning each request flow into a callback that
 * gets the server code and payload. Every request runs in viewModelScope, so pending work is
 * cancelled with the view model; a thrown error is printed and, in some methods, reported as
 * API_UNKNOWN_ERROR with null data. Plan and report lists are first read from a JSON cache held by
 * SportTrainUtils, and the network is used only when that cache is empty or stale.
 * isExistPlanExecute and getReportInfoAndWeekList each combine two requests, the first by nesting
 * callbacks and the second by awaiting both collections in one coroutine.
 */
package com.evdevan.module.sport.train.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.evdevan.model_network.BaseViewModel
import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.bean.PlanListResponse
import com.evdevan.module.sport.train.bean.PlanReportListResponse
import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.module.sport.train.bean.SportTrainReqBean
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.module.sport.train.bean.WeekReportResponse
import com.evdevan.module.sport.train.scope.SportTrainApiScope
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class SportTrainViewModel : BaseViewModel() {

    companion object {

        /**
         * Substituted for the server code when the response object is null, and passed directly
         * from the catch blocks that report failures.
         */
        const val API_UNKNOWN_ERROR = 90000

        //没有训练方案
        const val API_COMMON_NO_PLAN = 90001
        const val API_COMMON_NO_PLAN_DAY_COURSE = 90001

        //没有当天运动方案
        const val API_COMMON_NO_PLAN_DAY = 90002
        const val API_COMMON_NO_USER_PLAN = 90003

        //没有动作
        const val API_COMMON_NO_PLAN_DAY_ACTION = 90002

        //还没有训练记录
        const val API_COMMON_NO_RECORD = 90003
    }

    /**
     * Created on the first request and then reused by every method of this view model.
     */
    internal val apiScope by lazy { SportTrainApiScope() }

    //获取运动训练计划列表
    fun getTrainPlanList(block: (ArrayList<PlanListResponse>?) -> Unit) {
        // The cached list is a JSON string and its save time is in epoch milliseconds; the network
        // is used when the string is null or empty or at least 86,400,000 ms have passed, e.g. a
        // cache saved 25 hours ago (90,000,000 ms) is refetched, while one saved 23 hours ago is
        // parsed.
        val planList = SportTrainUtils.getSportTrainListCache()
        val planInfoCacheTime = SportTrainUtils.getSportTrainListCacheTime()

        //缓存有效期 24 小时
        if (planList.isNullOrEmpty() || System.currentTimeMillis() - planInfoCacheTime >= 86400000L) {
            // On this path the callback runs later from the coroutine, while the cache path below
            // calls it at once on the calling thread.
            viewModelScope.launch {
                //网络请求Result
                apiScope.getTrainPlanList()
                    .catch {
                        it.printStackTrace()
                        block(null)
                    }
                    .collect {
                        block(it?.data)
                    }
            }
        } else {
            // A whitespace-only cache passes the empty check above but becomes a null list here;
            // unparsable JSON also yields null rather than falling back to the network.
            val list: ArrayList<PlanListResponse>? = if (planList.isNullOrBlank()) null else try {
                GsonUtils.fromJson(planList, object : TypeToken<ArrayList<PlanListResponse>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            XunLogUtil.e("cache ——————> getTrainPlanList", " cache time= $planInfoCacheTime diff=" + (System.currentTimeMillis() - planInfoCacheTime))
            block.invoke(list)
        }

    }

    //获取运动训练计划详情
    fun getTrainPlanDetail(planId: Int, block: (Int, PlanDetailResponse?) -> Unit) {
        viewModelScope.launch {
            //网络请求Result
            apiScope.getTrainPlanDetail(planId)
                .catch {
                    it.printStackTrace()
                    block(API_UNKNOWN_ERROR, null)
                }
                .collect {
                    // The server code is forwarded even for non-success responses, so callers must
                    // check it before trusting the data.
                    block(it?.code ?: API_UNKNOWN_ERROR, it?.data)
                }
        }
    }

    //训练方案启动（订阅/开始计划）
    fun createTrainPlan(planId: Int, status: Int, createTime: Long, block: (Int, PlanDetailResponse?) -> Unit) {
        // Unlike the detail request, the catch here only prints the error, so the callback runs
        // only when the flow emits a value.
        viewModelScope.launch {
            //网络请求Result
            apiScope.createTrainPlan(planId, status, createTime)
                .catch { it.printStackTrace() }
                .collect {
                    block(it?.code ?: API_UNKNOWN_ERROR, it?.data)
                }
        }
    }

    //训练方案取消
    fun cancelTrainPlan(planId: Int, status: Int, createTime: Long, block: (Int?, Int) -> Unit) {
        viewModelScope.launch {
            //网络请求Result
            apiScope.cancelTrainPlan(planId, status, createTime)
                .catch { it.printStackTrace() }
                .collect {
                    // A missing payload becomes 0 and a missing response becomes
                    // API_UNKNOWN_ERROR.
                    block(it?.code ?: API_UNKNOWN_ERROR, it?.data ?: 0)
                }
        }
    }

    //上传计划记录
    fun uploadTrainingRecord(trainingRecordList: ArrayList<SportTrainReqBean.TrainingRecord>, block: (Int, Boolean) -> Unit) {
        viewModelScope.launch {
            //网络请求Result
            apiScope.uploadTrainingRecord(trainingRecordList)
                .catch { it.printStackTrace() }
                .collect {
                    // A missing payload is reported as false.
                    block(it?.code ?: API_UNKNOWN_ERROR, it?.data ?: false)
                }
        }
    }

    //获取执行计划列表
    fun getTrainPlanExecuteList(block: (Int, PlanExecuteListResponse?) -> Unit) {
        viewModelScope.launch {
            //网络请求Result
            apiScope.getTrainPlanExecuteList()
                .catch {
                    it.printStackTrace()
                    block(API_UNKNOWN_ERROR, null)
                }
                .collect {
                    block(it?.code ?: API_UNKNOWN_ERROR, it?.data)
                }
        }
    }

    //是否存在执行中的计划（状态1为执行中），回调计划名与是否为新版（planVersion 2）计划
    fun isExistPlanExecute(block: (Boolean, String, Boolean) -> Unit) {
        // Only a 200 code with a plan whose status is 1 counts as executing; any other case
        // reports false with an empty name and requests no detail.
        getTrainPlanExecuteList { code, execute ->
            if (code != 200 || execute == null || execute.status != 1) {
                block(false, "", false)
            } else {
                // The detail request's code is ignored; if detail is null the name is empty but
                // the plan is still reported as existing, and the version flag comes from the
                // execute record, true only when planVersion is 2.
                getTrainPlanDetail(execute.planId) { _, detail -> block(true, detail?.planName ?: "", execute.planVersion == 2) }
            }
        }
    }

    //获取周报列表
    fun getWeekLyReportList(userPlanId: Int, block: (ArrayList<WeekReportListResponse>?) -> Unit) {
        // Errors are only printed and the server code is dropped, so the callback receives just
        // the data.
        viewModelScope.launch {
            //网络请求Result
            apiScope.getWeeklyReportList(userPlanId)
                .catch { it.printStackTrace() }
                .collect {
                    block(it?.data)
                }
        }
    }

    //获取运动报告详情及周报列表
    fun getReportInfoAndWeekList(id: Int, userPlanId: Int, block: (PlanReportResponse?, ArrayList<WeekReportListResponse>?) -> Unit) {
        viewModelScope.launch {
            // Both collections run one after the other in this coroutine, so the report request
            // starts after the weekly list flow completes and the callback fires once with
            // whatever each produced; a request that throws leaves its value null.
            var weekList: ArrayList<WeekReportListResponse>? = null
            var reportInfo: PlanReportResponse? = null
            apiScope.getWeeklyReportList(userPlanId)
                .catch { it.printStackTrace() }
                .collect { weekList = it?.data }
            apiScope.getUserPlanReportInfo(id)
                .catch { it.printStackTrace() }
                .collect { reportInfo = it?.data }
            block(reportInfo, weekList)
        }
    }

    //获取周报详情
    fun getWeeklyReportInfo(id: String, block: (WeekReportResponse?) -> Unit) {
        viewModelScope.launch {
            //网络请求Result
            apiScope.getWeeklyReportInfo(id)
                .catch { it.printStackTrace() }
                .collect {
                    block(it?.data)
                }
        }
    }

    //获取运动报告列表
    fun getPlanReportList(block: (ArrayList<PlanReportListResponse>?) -> Unit) {
        // Same cache scheme as the plan list but with a 60,000 ms window, e.g. a list cached 45
        // seconds ago is reused and one cached 61 seconds ago is refetched.
        val planReportList = SportTrainUtils.getPlanSportListCache()
        val planReportListTime = SportTrainUtils.getPlanSportListCacheTime()

        //缓存有效期 1 分钟
        if (planReportList.isNullOrEmpty() || System.currentTimeMillis() - planReportListTime >= 60000L) {
            viewModelScope.launch {
                //网络请求Result
                apiScope.getUserPlanReportList()
                    .catch {
                        it.printStackTrace()
                        block(null)
                    }
                    .collect {
                        block(it?.data)
                    }
            }
        } else {
            // Blank or unparsable JSON yields a null list for the callback.
            val list: ArrayList<PlanReportListResponse>? = if (planReportList.isNullOrBlank()) null else try {
                GsonUtils.fromJson(planReportList, object : TypeToken<ArrayList<PlanReportListResponse>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            XunLogUtil.e("cache ——————> getPlanReportList", " cache time= $planReportListTime diff=" + (System.currentTimeMillis() - planReportListTime))
            block.invoke(list)
        }


    }

    //获取运动报告详情
    fun getPlanReportInfo(id: Int, block: (PlanReportResponse?) -> Unit) {
        viewModelScope.launch {
            //网络请求Result
            apiScope.getUserPlanReportInfo(id)
                .catch { it.printStackTrace() }
                .collect {
                    block(it?.data)
                }
        }
    }

    //获取支持的设备列表
    fun getSupportDeviceList(block: (Array<String>?) -> Unit) {
        // Errors are only printed, so the callback is skipped when the request throws.
        viewModelScope.launch {
            //网络请求Result
            apiScope.getSupportDeviceList()
                .catch { it.printStackTrace() }
                .collect { block(it?.data) }
        }
    }
}
