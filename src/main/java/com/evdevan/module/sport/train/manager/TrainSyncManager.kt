/*
 * Keeps the watch's training data in step with the phone's current plan, over EventBus and the
 * device send layer. checkDeviceTrainState asks the device whether the plan is stored and can also
 * pull finished workout data. The device's reply arrives later as a DeviceOrderEvent, and if the
 * plan is missing, sendTrainToWatch pushes it. A watch request arrives as an AppOrderEvent and is
 * answered with this week's completed-course triples. Both handlers read the current plan from
 * executeResponseProvider when the event fires, so registerWithEventBus must run before replies
 * are expected, and release ends listening.
 */
package com.evdevan.module.sport.train.manager

import android.content.Context

import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteCourseList
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.biz.TrainPushManager
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 训练同步管理器：负责训练计划与手表之间的数据同步。
 *
 * 职责：
 * - 查询设备端训练计划存储状态
 * - 同步设备端的训练数据
 * - 发送训练计划到手表
 * - EventBus 训练事件监听（设备训练计划状态 / 课程完成推送）
 */
class TrainSyncManager(
    private val executeResponseProvider: () -> PlanExecuteListResponse?
) {

    companion object {
        private const val TAG = "TrainSyncManager"
    }

    private var commonTipDialog: CommonTipBottomDialog? = null

    /** 注册 EventBus，开始监听训练事件 */
    fun registerWithEventBus() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** 释放 EventBus 注册与弹窗引用，避免内存泄漏 */
    fun release() {
        // The guard lets release run more than once, or before any registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        commonTipDialog?.dismiss()
        commonTipDialog = null
    }

    /**
     * 查询设备端训练计划存储状态
     */
    fun checkDeviceTrainState(
        executeResponse: PlanExecuteListResponse,
        planDetailResponse: PlanDetailResponse,
        syncTrainData: Boolean
    ) {
        XunLogUtil.e(TAG, "planDetailResponse.version=" + planDetailResponse.version)
        // 查询设备端训练计划存储状态
        DataSendManager.checkSportTrainExistState(executeResponse.userPlanId.toLong())
        // The existence query is answered asynchronously through onTrainDeviceOrder, while the
        // data sync below starts at once.
        if (syncTrainData) {
            // 通知设备发送已完成的训练数据给手机
            syncSportTrainData(executeResponse)
        }
    }

    /**
     * 同步设备端的训练运动数据；没有上次刷新时间时从训练创建时间开始
     */
    fun syncSportTrainData(executeResponse: PlanExecuteListResponse) {
        // With no connected device the sync is skipped.
        val device = DeviceService.getConnectedDevice() ?: return
        val last = PreferencesUtils.getLong(
            appContext(), DeviceKeyInfo.getLastRefreshBandTimestampKey(device.mac), -1L
        )
        // -1 marks a missing stored timestamp for this MAC. For example, with no key stored, last
        // = -1 and the sync starts at createTime.
        val syncTime = if (last < 0) executeResponse.createTime else last
        // The plan id comes from SportTrainUtils, not from executeResponse, and falls back to 0
        // when none is stored.
        val userPlanId = SportTrainUtils.getUserPlanId()?.userPlanId ?: 0L
        // 从设备获取运动训练数据
        DataSendManager.syncSportTrainData(userPlanId, syncTime)
    }

    /**
     * 监听设备返回的训练计划存储状态
     * - arg1: userPlanId
     * - arg2: HasExistInWatch
     *     - 0设备中没有训练计划
     *     - 1设备中存在训练计划
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrainDeviceOrder(event: DeviceOrderEvent) {
        // Only events of type 95 are handled; every other DeviceOrderEvent is ignored here.
        if (event.eventType == 95) {
            // A null provider result means there is no current plan, so the reply is dropped.
            val currentExecuteResponse = executeResponseProvider() ?: return
            XunLogUtil.e(
                TAG,
                "resp.userPlanId=" + currentExecuteResponse.userPlanId +
                    " userPlanId=" + event.arg1.toInt() + " hasExistInWatch=" + event.arg2.toInt()
            )
            // 确认是当前训练
            if (currentExecuteResponse.userPlanId == event.arg1.toInt()) {
                // Only 1 skips the push, so 0 or any other value leads to sending the plan.
                if (event.arg2.toInt() == 1) {
                    // 设备中已存在当前训练，无需再次发送
                    return
                }
                sendTrainToWatch(currentExecuteResponse)
            }
        }
    }

    /**
     * The plan is pushed with the current device's Bluetooth name and MAC plus the plan's
     * createTime and userPlanId. Nothing happens when there is no current device.
     */
    fun sendTrainToWatch(executeResponse: PlanExecuteListResponse) {
        // 有日程，需要传给手表
        val device = DeviceDao.getCurrentDevice()
        if (device != null) {
            TrainPushManager.getInstance().start(
                appContext(),
                DeviceDao.getCurrentDevice().bluetoothName,
                DeviceDao.getCurrentDevice().mac,
                executeResponse.createTime,
                executeResponse.userPlanId
            )
        }
    }

    /**
     * 监听手表发送的"请求训练计划"指令。
     *
     * - arg1 与当前 planId 或 userPlanId 一致时：提取周内已完成课程数据，通过 CMD 109 回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrainAppOrder(event: AppOrderEvent) {
        // Only AppOrderEvent type 19 is handled.
        if (event.eventType == 19) {
            val currentExecuteResponse = executeResponseProvider() ?: return
            XunLogUtil.e(
                TAG,
                "109 event.arg1=" + event.arg1 +
                    " planId=" + currentExecuteResponse.planId +
                    " userPlanId=" + currentExecuteResponse.userPlanId
            )
            // The watch may identify the plan by either id, and the id it sent is echoed back in
            // the reply.
            if (event.arg1 == currentExecuteResponse.planId || event.arg1 == currentExecuteResponse.userPlanId) {
                // 发送课程完成情况和运动时间给手表
                sendCompleteCourseToWatch(event.arg1, currentExecuteResponse)
            }
        }
    }

    /**
     * 发送本周课程完成情况和运动结束时间到手表
     *
     * @param userPlanId      用户日程
     * @param executeResponse 当前训练执行数据
     */
    fun sendCompleteCourseToWatch(userPlanId: Int, executeResponse: PlanExecuteListResponse) {
        if (DeviceDao.getCurrentDevice() == null) {
            XunLogUtil.e(TAG, "109 设备未连接")
            return
        }
        // monTime is in milliseconds and is converted to seconds before its day index is taken
        // against createTime.
        val curTime = TimeUtils.getTodayDate().time
        val monTime = TimeUtils.getTimeMillsByWeekIndex(2, curTime)
        val monDayIndex = SportTrainUtils.getTrainDayIndex(executeResponse.createTime, monTime / 1000)
        XunLogUtil.e(TAG, "109 monDayIndex=$monDayIndex monTime=$monTime curTime=$curTime")
        // An index below 1 returns before anything is sent, so the watch gets no reply.
        if (monDayIndex < 1) {
            // 当前训练计划未到启动时间 无法显示
            return
        }
        val list = getWatchPlanExecuteCourseDetails(monDayIndex, executeResponse.planCourses)
        // An empty list is still sent; the log only records that it is empty.
        if (list.isEmpty()) {
            XunLogUtil.e(TAG, "109 没有可推送的数据")
        }
        DataSendManager.sendCompleteCourse(userPlanId.toLong(), list)
    }

    /**
     * Flattens the courses of the seven days starting at monDayIndex into triples of day,
     * completion ratio and movement create time. For example, with monDayIndex = 8, first course
     * day 1 and 28 entries, startIndex = 7 and endIndex = min(28, 14) = 14, so entries 7 to 13 are
     * scanned.
     */
    fun getWatchPlanExecuteCourseDetails(
        monDayIndex: Int,
        courseList: List<PlanExecuteCourseList>?
    ): List<Long> {
        val list = ArrayList<Long>()
        // A monDayIndex past the list size yields an empty result.
        if (!courseList.isNullOrEmpty() && monDayIndex <= courseList.size) {
            val firstCourseDay = courseList[0].day
            // Both bounds are clamped so a week near the start or end of the plan stays inside the
            // list.
            val startIndex = Math.max(0, monDayIndex - firstCourseDay)
            val endIndex = Math.min(courseList.size, monDayIndex + 7 - firstCourseDay)
            for (index in startIndex..<endIndex) {
                val detailList = courseList[index].course
                if (detailList.isNotEmpty()) {
                    // Only the first course of each day is examined.
                    val courseDetail = detailList[0]
                    XunLogUtil.e(
                        TAG,
                        "【训练计划】109 courseList day=" + courseList[index].day +
                            " completionRatio=" + courseDetail.completionRatio +
                            " movementCreateTime=" + courseDetail.movementCreateTime
                    )
                    // 每条完成记录依次为：天数、完成比例、运动创建时间
                    if (courseDetail.completionRatio >= 50f) {
                        // Days below 50% are left out entirely. The ratio is truncated by toLong,
                        // so 87.6 is sent as 87.
                        list.add(courseList[index].day.toLong())
                        list.add(courseDetail.completionRatio.toLong())
                        list.add(courseDetail.movementCreateTime)
                    }
                }
            }
        }
        // The size is always a multiple of three, one triple per qualifying day.
        return list
    }

    /**
     * The application context from MyBaseApp is used for preferences and the push manager.
     */
    private fun appContext(): Context = MyBaseApp.getContext()
}
