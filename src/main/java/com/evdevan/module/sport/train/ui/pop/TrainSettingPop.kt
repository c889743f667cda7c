/*
 * Builds the bottom popup menu for one training plan item and the dialogs it opens.
 * showTrainSetting inflates the menu and sizes it from the screen width. It then wires three
 * actions: open the plan details, send the plan to the watch, or cancel the plan after
 * confirmation. Cancelling goes through the view model, and only a 200 code clears device state,
 * posts an app event and opens a report. showNoSupportDialog and showFailNotDialog can also be
 * called from outside the popup.
 */
package com.evdevan.module.sport.train.ui.pop

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.ui.main.SupportDeviceListActivity
import com.evdevan.module.sport.train.utils.PlanExeModelManager
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceTrainDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import leo.work.support.Base.Util.JumpUtil
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * 课表Item的弹窗
 */
class TrainSettingPop(context: Context) : BasePopupWindow(context) {
    companion object {
        fun showTrainSetting(
            activity: Activity, context: Context, viewModel: SportTrainViewModel,
            anchorView: View?, executeResponse: PlanExecuteListResponse?
        ) {
            val trainSettingPop = TrainSettingPop(context)
            val rootView = LayoutInflater.from(context).inflate(R.layout.spt_item_setting_pop, null)
            trainSettingPop.contentView = rootView
            trainSettingPop.setBackgroundColor(ContextCompat.getColor(context, R.color.color_journey_pop_bg))

            val tvItem1 = rootView.findViewById<TextView>(R.id.tvItem1)
            val tvItem2 = rootView.findViewById<TextView>(R.id.tvItem2)
            val tvItem3 = rootView.findViewById<TextView>(R.id.tvItem3)
            val llContent = rootView.findViewById<LinearLayout>(R.id.llContent)

            // The 42dp margin is subtracted before the integer split. At density 3, a 1080px
            // screen gives 1080 - 126 = 954, and 954 / 5 * 3 = 190 * 3 = 570px, because the
            // division truncates before the multiply.
            val screenWidth = ScreenUtils.getScreenWidth(context) - ConvertUtils.dp2px(42f)
            llContent.layoutParams = LinearLayout.LayoutParams(screenWidth / 5 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)

            tvItem1.text = StringDao.getStringId(R.string.sport_train_detail_look_over)
            tvItem2.text = StringDao.getStringId(R.string.file_send_to_watch)
            tvItem3.text = StringDao.getStringId(R.string.sport_train_cancel)

            tvItem1.setOnClickListener {
                // The route carries only planId and createTime, while the full response is handed
                // to PlanExeModelManager just before navigating.
                PlanExeModelManager.cachePlanModel(executeResponse)
                ARouter.getInstance().build("/sport_train/details")
                    .withInt("planId", executeResponse!!.planId)
                    .withLong("createTime", executeResponse.createTime)
                    .navigation()
                trainSettingPop.dismiss()
            }
            tvItem2.setOnClickListener {
                when {
                    // Sending needs both an active connection and training support. Only then is
                    // the planId passed as a Long to DataSendManager and the menu closed.
                    DeviceService.isConnected(true) && SportTrainUtils.isSupportTrain() -> {
                        DataSendManager.checkSportTrainExistState(executeResponse!!.planId.toLong())
                        trainSettingPop.dismiss()
                    }
                    else -> {
                        // The menu stays open in this branch, and the no-support dialog's buttons
                        // are what dismiss it.
                        showNoSupportDialog(activity, context, trainSettingPop)
                    }
                }
            }
            // This item does not close the menu itself. The confirmation dialog's buttons do that.
            tvItem3.setOnClickListener {
                showCancelPlanDialog(
                    context,
                    trainSettingPop,
                    executeResponse!!.planId,
                    executeResponse.userPlanId,
                    viewModel
                )
            }

            trainSettingPop.popupGravity = Gravity.BOTTOM
            // The anchor view may be null and is passed to showPopupWindow as it is.
            trainSettingPop.showPopupWindow(anchorView)
        }

        //蓝牙未连接或不支持训练时的弹窗
        fun showNoSupportDialog(
            activity: Activity,
            context: Context,
            trainSettingPop: TrainSettingPop?,
            closeBlock: ((CommonTipDialog) -> Unit)? = null
        ) {
            // trainSettingPop is nullable, so this dialog can be shown without a menu. closeBlock
            // receives this dialog and runs only on the confirm path.
            val commonTipDialog = CommonTipDialog(
                context, "", StringDao.getStringId(R.string.sport_train_connect_prompt),
                arrayOf(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding))
            )
            commonTipDialog.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
                override fun onFail() {
                    trainSettingPop?.dismiss()
                }

                override fun onSuccess() {
                    // Confirm opens device binding when no device is stored, and the bound-device
                    // list otherwise.
                    if (DeviceDao.getDeviceList().isEmpty()) {
                        ARouter.getInstance().build("/bind/bind_device_type").navigation()
                    } else {
                        ARouter.getInstance().build("/bind/my_device_list").navigation()
                    }
                    trainSettingPop?.dismiss()
                    closeBlock?.invoke(commonTipDialog)
                }
            })
            // This extra link opens the supported-device screen and closes both the dialog and the
            // menu. closeBlock is not invoked on this path.
            commonTipDialog.setClickText(StringDao.getStringId(R.string.sport_train_support_look_over)) {
                JumpUtil.go(activity, SupportDeviceListActivity::class.java)
                commonTipDialog.dismiss()
                trainSettingPop?.dismiss()
            }
            commonTipDialog.show()
        }

        /**
         * Both dialog buttons close the menu, and only confirm calls cancelPlan. The menu is
         * dismissed right after the request starts, without waiting for its callback.
         */
        private fun showCancelPlanDialog(
            context: Context,
            trainSettingPop: TrainSettingPop,
            planId: Int,
            userPlanId: Int,
            viewModel: SportTrainViewModel
        ) {
            val commonTipDialog = CommonTipDialog(
                context, "", StringDao.getStringId(R.string.sport_train_cancel_confirm),
                arrayOf(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding))
            )
            commonTipDialog.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
                override fun onFail() {
                    trainSettingPop.dismiss()
                }

                override fun onSuccess() {
                    cancelPlan(planId, userPlanId, viewModel)
                    trainSettingPop.dismiss()
                }
            })
            commonTipDialog.show()
        }

        /**
         * This is a one-button notice. Both callbacks just dismiss it, so the button closes the
         * dialog whichever callback fires.
         */
        fun showFailNotDialog(context: Context) {
            val commonTipDialog = CommonTipDialog(
                context, "", StringDao.getStringId(R.string.file_send_fail_not_support),
                arrayOf(StringDao.getStringId(R.string.dialog_wozhidaole))
            )
            commonTipDialog.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
                override fun onFail() {
                    commonTipDialog.dismiss()
                }

                override fun onSuccess() {
                    commonTipDialog.dismiss()
                }
            })
            commonTipDialog.show()
        }

        //取消训练课表
        private fun cancelPlan(planId: Int, userPlanId: Int, viewModel: SportTrainViewModel) {
            // The second argument is always the literal 3. The third is today's date from
            // TimeUtils converted from milliseconds to seconds, so 1,700,000,000,000 ms becomes
            // 1,700,000,000.
            viewModel.cancelTrainPlan(
                planId,
                3,
                TimeUtils.getTodayDate().time / 1000
            ) { code, reportId ->
                if (code == 200) {
                    // On success the device is asked to cancel this plan, all stored device
                    // training state is removed, and AppOrderEvent(14) is posted to EventBus
                    // subscribers.
                    DataSendManager.cancelSportTrainReq(planId.toLong())
                    DeviceTrainDao.getInstance().removeAll()       //重置设备的状态
                    EventBus.getDefault().post(AppOrderEvent(14))
                    // A null or zero reportId means no report was produced and only a toast
                    // appears. Otherwise the report screen opens with the reportId and the
                    // userPlanId captured when the dialog was built.
                    if (reportId == null || reportId == 0) {
                        ToastUtils.show(StringDao.getStringId(R.string.sport_train_report_create_fail))
                    } else {
                        ARouter.getInstance().build("/sport_train/report")
                            .withInt("reportId", reportId)
                            .withInt("userPlanId", userPlanId)
                            .navigation()
                    }
                }
            }
        }
    }
}
