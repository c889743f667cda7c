/*
 * Wraps each training-plan, coach-report, weekly-report and device-list request of one network
 * service in a cold Flow that emits a single response. When collected, each flow calls the
 * matching service method and emits its result. Nothing is sent until collection, and each new
 * collection sends the request again. All the flows share one service instance. If that instance
 * is null, every flow emits null instead of calling out.
 */
package com.evdevan.module.sport.train.scope

import com.evdevan.model_network.HttpEngine
import com.evdevan.module.sport.train.api.SportTrainApiService
import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.bean.PlanListResponse
import com.evdevan.module.sport.train.bean.PlanReportListResponse
import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.module.sport.train.bean.SportTrainReqBean
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.module.sport.train.bean.WeekReportResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SportTrainApiScope {

    /**
     * Created on the first access from any flow and then reused by every later call on this
     * object. The nullable type is why each call below uses a safe call and can yield null.
     */
    private val api: SportTrainApiService? by lazy {
        HttpEngine.getEngineInstance().getApiService(SportTrainApiService::class.java)
    }

    /**
     * 训练计划列表
     */
    fun getTrainPlanList(): Flow<BaseDataResponseBean<ArrayList<PlanListResponse>>?> = flow {
        // The call runs in the collector's coroutine. Nothing here catches errors, so an exception
        // from the call reaches the collector instead of being emitted.
        val response = api?.getTrainPlanList()
        emit(response)
    }

    /**
     * 训练计划详情
     */
    fun getTrainPlanDetail(planId: Int): Flow<BaseDataResponseBean<PlanDetailResponse>?> = flow {
        val response = api?.getTrainPlanDetail(planId)
        emit(response)
    }

    /**
     * 创建训练计划
     */
    fun createTrainPlan(
        planId: Int,
        status: Int,
        createTime: Long
    ): Flow<BaseDataResponseBean<PlanDetailResponse>?> = flow {
        // Create and cancel send the same CreatePlanRequest fields: plan id, status and creation
        // time. They differ only in the service method and the response type.
        val response = api?.createTrainPlan(
            SportTrainReqBean.CreatePlanRequest(
                planId,
                status,
                createTime
            )
        )
        emit(response)
    }

    /**
     * 取消训练
     */
    fun cancelTrainPlan(
        planId: Int,
        status: Int,
        createTime: Long
    ): Flow<BaseDataResponseBean<Int>?> = flow {
        // The Int in the response comes straight from the service. This code does not read or
        // interpret it.
        val response = api?.cancelTrainPlan(
            SportTrainReqBean.CreatePlanRequest(
                planId,
                status,
                createTime
            )
        )
        emit(response)
    }

    /**
     * 上传训练记录
     */
    fun uploadTrainingRecord(
        trainingRecordList: ArrayList<SportTrainReqBean.TrainingRecord>
    ): Flow<BaseDataResponseBean<Boolean>?> = flow {
        // The list is forwarded unchanged, whether or not it is empty.
        val response = api?.uploadTrainingRecord(trainingRecordList)
        emit(response)
    }

    /**
     * 训练中列表
     */
    fun getTrainPlanExecuteList(): Flow<BaseDataResponseBean<PlanExecuteListResponse>?> = flow {
        val response = api?.getTrainPlanExecuteList()
        emit(response)
    }

    /**
     * 教练报告列表
     */
    fun getUserPlanReportList(): Flow<BaseDataResponseBean<ArrayList<PlanReportListResponse>>?> =
        flow {
            val response = api?.getUserPlanReportList()
            emit(response)
        }

    /**
     * 教练报告详情
     */
    fun getUserPlanReportInfo(id: Int): Flow<BaseDataResponseBean<PlanReportResponse>?> =
        flow {
            val response = api?.getReportInfo(id)
            emit(response)
        }

    /**
     * 周报列表
     */
    fun getWeeklyReportList(userPlanId: Int): Flow<BaseDataResponseBean<ArrayList<WeekReportListResponse>>?> =
        flow {
            val response = api?.getWeekReportList(userPlanId)
            emit(response)
        }

    /**
     * 周报详情
     */
    fun getWeeklyReportInfo(id: String): Flow<BaseDataResponseBean<WeekReportResponse>?> =
        flow {
            // This id is a String, while the other detail requests take an Int.
            val response = api?.getWeekReportInfo(id)
            emit(response)
        }

    /**
     * 支持的设备列表
     */
    fun getSupportDeviceList(): Flow<BaseDataResponseBean<Array<String>>?> =
        flow {
            val response = api?.getSupportDeviceList()
            emit(response)
        }


}
