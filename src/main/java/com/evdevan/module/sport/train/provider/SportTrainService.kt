/*
 * Connects the sport train service interface to this module by handing each call to a helper. Text
 * lookups go to TypeAcquisitionHelper, the plan check goes to a view model owned by this service,
 * the plan guide goes to OfficialPlanGuideFragment, and execution goes to the TrainExecuteManager
 * singleton. Binding to the manager is a pair of calls: initExecuteTrainManage keeps the returned
 * token, and unExecuteTrainRegister hands it back and forgets it.
 */
package com.evdevan.module.sport.train.provider

import androidx.appcompat.app.AppCompatActivity
import com.therouter.inject.ServiceProvider
import com.evdevan.module.sport.train.adapter.emun.ExecuteManagerSourceEnum
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.module.sport.train.manager.TrainExecuteManager
import com.evdevan.module.sport.train.ui.pop.OfficialPlanGuideFragment
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISportTrainService

/**
 * 运动训练服务实现类
 *
 * 此类实现了 [ISportTrainService] 接口，提供底层运动训练相关功能。
 *
 * 提供的功能:
 * - 获取等级提示文本 [getLevelTip]
 * - 执行训练计划 [executeTrain]
 * - 初始化执行管理器 [initExecuteTrainManage]
 * - 注销执行管理器 [unExecuteTrainRegister]
 */
@ServiceProvider
class SportTrainService : ISportTrainService {

    /**
     * Built once for each service instance and shared by every isExistPlanExecute call, not bound
     * to any screen's lifecycle.
     */
    private val viewModel = SportTrainViewModel()

    override fun getCourseText(id: Int, trainingName: String): String {
        return TypeAcquisitionHelper.getCourseText(id, trainingName)
    }

    override fun getTrainingPhaseText(id: Int): String {
        return TypeAcquisitionHelper.getTrainingPhaseText(id)
    }

    override fun isExistPlanExecute(block: (Boolean, String, Boolean) -> Unit) {
        viewModel.isExistPlanExecute(block)
    }

    override fun showOfficialPlan(activity: AppCompatActivity, planId: Int, goal: Int) {
        OfficialPlanGuideFragment.show(activity, planId, goal)
    }

    override fun getLevelTip(level: String, isLastDay: Boolean, isAbbr: Boolean): String {
        return TypeAcquisitionHelper.getLevelTip(level, isLastDay, isAbbr)
    }

    override fun executeTrain() {
        // 清空当前执行状态后重新加载数据
        TrainExecuteManager.getInstance().clearExecutionStatus()
        // The source is always SOURCE_AI_CHAT, so every caller of executeTrain reaches the manager
        // under that source.
        TrainExecuteManager.getInstance().loadData(true, false, false, ExecuteManagerSourceEnum.SOURCE_AI_CHAT)
    }

    /**
     * Holds the token returned by bindExecuteManager; null means this service holds no binding.
     */
    private var executeBindToken: Any? = null

    override fun initExecuteTrainManage() {
        executeBindToken = TrainExecuteManager.getInstance().bindExecuteManager()
    }

    override fun unExecuteTrainRegister() {
        // Because of the null check, unregistering before init, or unregistering twice, does
        // nothing. Resetting to null afterwards stops the same token from being unbound again.
        executeBindToken?.let { TrainExecuteManager.getInstance().unBindExecuteManager(it) }
        executeBindToken = null
    }
}
