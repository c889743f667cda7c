/*
 * Drives the sport-training main screen, a RecyclerView whose rows are rebuilt from server state
 * about the user's training plan. loadData asks the view model for the plan execution state.
 * Depending on the status, it fills the rows either with the running plan's effect card, calendar
 * and weekly reports, or with the plan list and plan reports. The rows live in mList, and each
 * callback writes to it by position, so the current row count decides where a late-arriving result
 * lands. EventBus events trigger reloads or refresh the top row. They also start pushing the plan
 * to a connected watch once the device answers whether it already holds the plan.
 */
package com.evdevan.module.sport.train.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.TrainMainGroupAdapter
import com.evdevan.module.sport.train.adapter.emun.ExecutionStatusEnum
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.bean.PlanReportVpBean
import com.evdevan.module.sport.train.bean.TrainExecuteCalendarBean
import com.evdevan.module.sport.train.bean.TrainExecuteEffectBean
import com.evdevan.module.sport.train.bean.TrainListBean
import com.evdevan.module.sport.train.bean.WeekReportVpBean
import com.evdevan.module.sport.train.biz.TrainPushManager
import com.evdevan.module.sport.train.databinding.SptFragmentMainBinding
import com.evdevan.module.sport.train.ui.pop.TrainSettingPop
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 运动训练主页面
 *
 */
class SportTrainMainFragment : BaseBindingFragment<SptFragmentMainBinding>() {

    private val viewModel by viewModels<SportTrainViewModel>()
    private var mAdapter: TrainMainGroupAdapter? = null
    /**
     * Handed to the adapter in initData; the loaders below edit it by index and then notify the
     * adapter of exactly the positions they touched.
     */
    private val mList: MutableList<BaseIntegrationBean> = mutableListOf()
    private var mExecuteResponse: PlanExecuteListResponse? = null
    private var mPlanDetailResponse: PlanDetailResponse? = null
    private var commonTipDialog: CommonTipDialog? = null

    /**
     * Status of the last successful execution response; -1 means none yet, so the first result
     * always clears the rows.
     */
    private var lastTrainExecuteState = -1

    /**
     * Null, IN_PROGRESS, UN_EXECUTED or ERROR; loadData uses it to choose between a throttled
     * request, no request, or an unthrottled one.
     */
    private var mExecutionStatus: ExecutionStatusEnum? = null

    /**
     * Guards against overlapping loads: loadData sets it on entry and every exit path, including
     * the request callback, sets it back to false.
     */
    private val isLoaded = AtomicBoolean(false)
    /**
     * Minimum gap in milliseconds between execution requests: 60 000 while a plan is running, 0
     * otherwise.
     */
    private var mRequestTime = 60 * 1000L

    /**
     * True when the device existence check came from an ordinary load rather than a state change;
     * it decides whether event 95 asks the user first or sends directly.
     */
    private var isCheckTrainPlanAuto = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: the adapter must exist before initViews attaches it, and loadData's
        // callbacks dereference mAdapter with !!.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initData()
        initViews()
        initListener()
        loadData()
        return view
    }

    private fun initData() {
        // Registered here and unregistered only in onDestroy, so events keep arriving while the
        // fragment is hidden.
        EventBus.getDefault().register(this)
        mAdapter = TrainMainGroupAdapter(requireActivity(), requireContext(), parentFragmentManager, mList)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViews() {
        LeoSupport.setParams(
            binding.include.statusBar,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Get.getStatusBarHeight(activity)
        )
        binding.tvTitle.text = StringDao.getStringId(R.string.sport_train_title)

        binding.mRecyclerView.apply {
            // Rows are often replaced in place, so animations are turned off to avoid flicker on
            // each notifyItemChanged.
            itemAnimator = null
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
            isNestedScrollingEnabled = true
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initListener() {
        binding.ivTrainSetting.setOnClickListener {
            // Nothing to configure until a running plan has been loaded.
            if (mExecuteResponse == null) {
                return@setOnClickListener
            }
            TrainSettingPop.showTrainSetting(
                requireActivity(),
                requireContext(),
                viewModel,
                binding.ivTrainSetting,
                mExecuteResponse
            )
            // Cleared so that a later existence check answer sends the plan directly instead of
            // showing the manual-send dialog.
            isCheckTrainPlanAuto = false
        }
    }


    /**
     * 加载数据
     * @param isTrainStateChange 是否是训练状态变化触发的加载
     */
    private fun loadData(isTrainStateChange: Boolean = false, isSyncTrainData: Boolean = true) {
        // getAndSet returns the previous value, so a second call while a load is running returns
        // at once.
        if (isLoaded.getAndSet(true)) {
            return
        }
        // IN_PROGRESS throttles to one request per minute. UN_EXECUTED skips the server and only
        // refreshes the plan list and reports. Null or ERROR loads without any gap.
        when (mExecutionStatus) {
            ExecutionStatusEnum.IN_PROGRESS -> {
                mRequestTime = 60 * 1000L
            }

            ExecutionStatusEnum.UN_EXECUTED -> {
                mExecutionStatus = ExecutionStatusEnum.UN_EXECUTED
                binding.ivTrainSetting.visibility = View.GONE
                showPlanList()
                showTrainReportList()
                isLoaded.set(false)
                return
            }

            else -> {
                mRequestTime = 0
            }
        }
        val lastRequestTime = PreferencesUtils.getLong(
            requireContext(),
            "sp_key_sport_train_request_time",
            0
        )
        // Example: a plan is running and the last request was 30 s ago; 30 000 < 60 000, so the
        // load is skipped and the guard released.
        if (System.currentTimeMillis() - lastRequestTime < mRequestTime) {
            XunLogUtil.e("cache ——————> 不满足${mRequestTime / 1000 / 60}分钟间隔")
            isLoaded.set(false)
            return
        }
        // The loading dialog appears only for first fills or state changes, so background
        // refreshes on show stay silent.
        if (isTrainStateChange || mList.isEmpty()) {
            LoadingDialog.showLoading(requireContext())
        }
        viewModel.getTrainPlanExecuteList { resultCode, result ->
            if (result != null) {
                // The timestamp is stored only for a non-null result, so a failed request does not
                // delay the next attempt.
                PreferencesUtils.putLong(
                    requireContext(),
                    "sp_key_sport_train_request_time",
                    System.currentTimeMillis()
                )
            }
            LoadingDialog.dismissLoading()
            // A new status means a different set of rows at different positions, so all rows are
            // dropped before rebuilding.
            if (result != null && lastTrainExecuteState != result.status) {
                mList.clear()
                mAdapter!!.notifyDataSetChanged()
                lastTrainExecuteState = result.status
            }
            if (result != null && result.status == 2) {
                //训练中
                mExecutionStatus = ExecutionStatusEnum.IN_PROGRESS
                binding.ivTrainSetting.visibility = View.VISIBLE
                mExecuteResponse = result

                // Saved so checkDevice can read the plan id later when syncing data.
                PreferencesUtils.putInt(
                    requireContext(),
                    "sp_key_sport_train_detail_plan_id",
                    mExecuteResponse!!.planId
                )
                // Plan details are cached per plan id and language; if the cache yields no detail,
                // showPlanExecuteState fetches it from the server.
                val json = PreferencesUtils.getString(
                    requireContext(),
                    "sp_key_sport_train_detail_plan_id" + "_${mExecuteResponse!!.planId}" + LocaleUtil.getLanguage(), ""
                )
                mPlanDetailResponse = Gson().fromJson(json, PlanDetailResponse::class.java)
                showPlanExecuteState(isTrainStateChange,isSyncTrainData)
                // Requested without waiting for the detail; its result is only placed if the
                // effect and calendar rows already exist.
                showWeeklyReportList(mExecuteResponse!!.userPlanId)
            } else if (result != null && result.status == 3) {
                //训练结束
                mExecutionStatus = ExecutionStatusEnum.UN_EXECUTED
                binding.ivTrainSetting.visibility = View.GONE
                // The plan has ended, so the pending device request is cancelled and the cached
                // plan-list time is reset to 0.
                DataSendManager.cancelSportTrainReq(0L)
                showPlanList()
                SportTrainUtils.putPlanSportListCacheTime(0L)
                showTrainReportList()
            } else if (resultCode == 90003) {
                //未训练
                mExecutionStatus = ExecutionStatusEnum.UN_EXECUTED
                binding.ivTrainSetting.visibility = View.GONE
                showPlanList()
                showTrainReportList()
            } else {
                // Only falls back to the plan rows when no running plan was ever loaded, so a
                // running screen keeps its rows on a transient error. ERROR also makes the next
                // load unthrottled.
                if (mExecuteResponse == null) {
                    showPlanList()
                    showTrainReportList()
                }
                mExecutionStatus = ExecutionStatusEnum.ERROR
                XunLogUtil.e(TAG, "getTrainPlanExecuteList: $resultCode")
            }
            isLoaded.set(false)
        }
    }


    /** The effect card of the plan being executed: name, image, weeks, intensity and icons. */
    private fun effectBean(plan: PlanDetailResponse) =
        TrainExecuteEffectBean(plan.planName, plan.bigImg, mExecuteResponse).apply {
            duration = plan.duration.toString()
            intensity = plan.intensity
            planLevelUrl = plan.planLevelUrl
            iconUrl = plan.iconUrl
        }

    private fun checkDevice(isTrainStateChange: Boolean,isSyncTrainData: Boolean) {
        if (DeviceService.isConnected(true) && SportTrainUtils.isSupportTrain()) {
            // The device's answer arrives later as DeviceOrderEvent 95, handled in
            // onDeviceOrderEvent.
            DataSendManager.checkSportTrainExistState(mExecuteResponse!!.planId.toLong())
            isCheckTrainPlanAuto = !isTrainStateChange
            if(isSyncTrainData){
                // Stops before syncing if no connected device object is available, even though the
                // connection check passed.
                val currentDevice = DeviceService.getConnectedDevice() ?: return
                val key = DeviceKeyInfo.getLastRefreshBandTimestampKey(currentDevice.mac)
                var lastSyncTime = PreferencesUtils.getLong(context, key, -1)
                // Without a stored band refresh time, the sync starts from the plan's creation
                // time.
                if(lastSyncTime < 0) {
                    lastSyncTime = mExecuteResponse!!.createTime
                }
                // Reads the id saved in loadData; -1 if it was never saved.
                val detailPlanId = PreferencesUtils.getInt(context, "sp_key_sport_train_detail_plan_id", -1)
                DataSendManager.syncSportTrainData(detailPlanId.toLong(), lastSyncTime)
            }
        } else if (isTrainStateChange) {
            TrainSettingPop.showNoSupportDialog(
                requireActivity(),
                requireContext(),
                null
            ){
                it.dismiss()
            }
        }
    }

    /**
     * Row 0 holds the effect card and row 1 the calendar; each is replaced in place when present,
     * otherwise appended.
     */
    private fun showPlanExecuteState(isTrainStateChange: Boolean,isSyncTrainData: Boolean) {
        if (mExecuteResponse == null) {
            return
        }
        if (mPlanDetailResponse == null) {
            // getPlanDetail calls this method again on success, so checkDevice runs only once a
            // detail exists.
            getPlanDetail(mExecuteResponse!!.planId,isTrainStateChange,isSyncTrainData)
            return
        }
        checkDevice(isTrainStateChange,isSyncTrainData)
        // Example: after a status change cleared the rows, the size is 0, so the card is inserted
        // at 0 and the calendar at 1.
        if (mList.size >= 1) {
            mList[0] = effectBean(mPlanDetailResponse!!)
            mAdapter!!.notifyItemChanged(0)
        } else {
            mList.add(effectBean(mPlanDetailResponse!!))
            mAdapter!!.notifyItemInserted(0)
        }

        if (mList.size >= 2) {
            mList[1] = TrainExecuteCalendarBean(mPlanDetailResponse,mExecuteResponse)
            mAdapter!!.notifyItemChanged(1)
        } else {
            mList.add(TrainExecuteCalendarBean(mPlanDetailResponse,mExecuteResponse))
            mAdapter!!.notifyItemInserted(1)
        }
    }

    private fun getPlanDetail(playId: Int,isTrainStateChange: Boolean,isSyncTrainData: Boolean) {
        viewModel.getTrainPlanDetail(playId) { resultCode, result ->
            if (resultCode == 200) {
                if (result == null) {
                    return@getTrainPlanDetail
                }
                mPlanDetailResponse = result
                showPlanExecuteState(isTrainStateChange,isSyncTrainData)
                PreferencesUtils.putString(
                    context,
                    "sp_key_sport_train_detail_plan_id" + "_$playId" + LocaleUtil.getLanguage(), Gson().toJson(result)
                )
            }
        }
    }

    private fun showWeeklyReportList(userPlanId: Int) {
        viewModel.getWeekLyReportList(userPlanId) { result ->
            if (result.isNullOrEmpty()) {
                return@getWeekLyReportList
            }
            // Weekly reports always take index 2. With exactly two rows they are appended; with
            // fewer, the result is dropped and logged.
            if (mList.size >= 3) {
                mList[2] = WeekReportVpBean(result)
                mAdapter!!.notifyItemChanged(2)
            } else if (mList.size == 2) {
                mList.add(WeekReportVpBean(result))
                mAdapter!!.notifyItemInserted(2)
            } else {
                XunLogUtil.e(TAG, "showWeeklyReportList add error")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showPlanList() {
        viewModel.getTrainPlanList { result ->
            if (result != null && result.isNotEmpty()) {
                // The plan list always takes the last row. It is inserted into an empty list, and
                // otherwise overwrites whatever row is last.
                val size = mList.size
                if (size == 0) {
                    mList.add(TrainListBean(result))
                    mAdapter!!.notifyItemInserted(0)
                } else {
                    mList[size - 1] = TrainListBean(result)
                    mAdapter!!.notifyItemChanged(size - 1)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTrainReportList() {
        viewModel.getPlanReportList { result ->
            if (result != null && result.isNotEmpty()) {
                // Works with showPlanList's layout. With one row (the plan list), reports are
                // inserted before it; with two, row 0 is replaced; any other size leaves the rows
                // unchanged. Example: plans arrive first giving [plans], then reports give
                // [reports, plans].
                when (mList.size) {
                    2 -> {
                        mList[0] = PlanReportVpBean(result)
                        mAdapter!!.notifyItemChanged(0)
                    }

                    1 -> {
                        mList.add(0, PlanReportVpBean(result))
                        mAdapter!!.notifyItemInserted(0)
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again it reloads; the throttle in loadData limits the
        // actual requests.
        if (hidden) {
            return
        }
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(orderEvent: AppOrderEvent) {
        when (orderEvent.eventType) {
            3, 12 -> {
                // Events 3 and 12 only redraw the effect card, and only while a plan is running.
                if (mExecutionStatus == ExecutionStatusEnum.IN_PROGRESS) {
                    if (mList.size > 0) {
                        mAdapter!!.notifyItemChanged(0)
                    }
                }
            }
            14 -> {
                // Event 14 resets all row state and clears the status so the reload is unthrottled
                // and treated as a state change with data sync.
                mList.clear()
                mAdapter!!.notifyDataSetChanged()
                lastTrainExecuteState = -1
                mExecutionStatus = null
                loadData(true,true)
            }
            15 -> {
                // Event 15 waits three seconds on the lifecycle scope, then reloads without the
                // state-change dialog and without syncing training data.
                lifecycleScope.launch {
                    delay(3000)
                    mExecutionStatus = null
                    loadData(false, false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceOrderEvent(orderEvent: DeviceOrderEvent) {
        when (orderEvent.eventType) {
            95 -> {
                // arg1 carries the plan id and arg2 the check result; answers for another plan are
                // ignored.
                if (mExecuteResponse!!.planId != orderEvent.arg1.toInt()) {
                    return
                }
                val result = orderEvent.arg2.toInt()
                // Only a result of 0 leads to sending: automatic checks ask the user first, while
                // checks started from settings send at once.
                if(result == 0){
                    if (isCheckTrainPlanAuto) {
                        //自动下发
                        showManualSendDialog()
                    }else{
                        sendTrainToWatch()
                    }
                }
                // Reset after any answer for this plan, so the next check starts from the manual
                // default.
                isCheckTrainPlanAuto = false
            }
        }
    }

    private fun showManualSendDialog() {
        // The previous dialog is dismissed first, so repeated answers never stack dialogs.
        commonTipDialog?.dismiss()
        commonTipDialog = CommonTipDialog(
            requireActivity(),
            "",
            StringDao.getStringId(R.string.sport_train_send_manual_tip),
            arrayOf(
                StringDao.getStringId(R.string.dialog_quxiao),
                StringDao.getStringId(R.string.sport_train_send_manual)
            )
        )
        commonTipDialog!!.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {
                sendTrainToWatch()
            }

            override fun onFail() {

            }
        })
        commonTipDialog!!.show()
    }

    private fun sendTrainToWatch() {
        // Pushes the plan using the current device's Bluetooth name and MAC, plus the plan's
        // creation time and id; does nothing without a current device.
        if (DeviceDao.getCurrentDevice() != null) {
            TrainPushManager.getInstance().start(
                requireContext(),
                DeviceDao.getCurrentDevice().bluetoothName,
                DeviceDao.getCurrentDevice().mac,
                mExecuteResponse!!.createTime,
                mExecuteResponse!!.planId
            )
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAEvent(event: OTAEvent) {
        // Only OTA events whose payload is a PlanDetailResponse are handled here.
        if (event.`object` !is PlanDetailResponse) {
            return
        }
        // The four type strings map to push states 0 to 3. Success passes Int.MAX_VALUE as
        // progress, and failure passes -1 together with the event's reason.
        when (event.type) {
            // 开始OTA
            "开始OTA" -> {
                updatePushState(0, 0, 0)
            }

            // 正在OTA
            "正在OTA" -> {
                updatePushState(1, event.progress, 0)
            }

            // OTA成功
            "OTA成功" -> {
                updatePushState(2, Int.MAX_VALUE, 0)
            }

            // OTA失败
            "OTA失败" -> {
                updatePushState(3, -1, event.reason)
            }
        }
    }

    private fun updatePushState(pushState: Int, progress: Int, reason: Int) {
    }


    companion object {
        private const val TAG = "SportTrainMainFragment"
    }

}
