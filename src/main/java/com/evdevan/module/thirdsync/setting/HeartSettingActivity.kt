/*
 * Lets the user switch heart-rate sync on or off and save the choice through StravaViewModel.bind.
 * The config string comes from the "syncConf" intent extra, and its first comma-separated entry
 * decides the switch image. Each toggle sets isOperate. The confirm icon, or back with an unsaved
 * toggle, opens a save prompt whose confirm runs syncConf(isExit). A successful save clears
 * isOperate. When exiting, it finishes and posts a TYPE_REFRESH_HEART event carrying the current
 * config. onCreate builds views before attaching listeners, then loads the data.
 */
package com.evdevan.module.thirdsync.setting

import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.auth.StravaViewModel
import com.evdevan.module.thirdsync.databinding.TsyncActivityHeartSetBinding
import com.evdevan.module.thirdsync.event.ThirdSyncEvent
import com.evdevan.module.thirdsync.event.ThirdSyncEventType
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

import org.greenrobot.eventbus.EventBus

class HeartSettingActivity: BaseBindingActivity<TsyncActivityHeartSetBinding>() {

    companion object {
        const val HEART_STATUS_ON = "heart_on"
        const val HEART_STATUS_OFF = "heart_off"
    }

    /**
     * Stays true from the first toggle until a save succeeds, even if the switch is toggled back
     * to its starting state. Back checks it to decide whether to prompt.
     */
    private var isOperate = false
    /**
     * The full config string, sent to bind and carried in the refresh event. It is empty until
     * initData reads the extra.
     */
    private var syncConf = ""
    private var mDelegate: Back2RightButtonHeaderViewDelegate2? = null
    private val mStravaViewModel: StravaViewModel by viewModels()
    private lateinit var loadingStateView: LoadingStateView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        initData()
    }

    fun initView() {
        // The right-hand confirm icon saves with isExit false, so the screen stays open after
        // saving.
        loadingStateView = ToolbarUtils.setToolbarCenter2(this, StringDao.getStringId(R.string.third_sync_health_connect_heart_set_title),
            0, null, R.mipmap.base_icon_topbar_confirm,
            { syncDialog(false) }, R.color.color_bg_white)
        mDelegate = (loadingStateView.getViewDelegate(ViewType.TITLE) as Back2RightButtonHeaderViewDelegate2?)
        // The toolbar back icon goes through the same unsaved-change check as the system back.
        mDelegate?.ivMessage?.setOnClickListener {
            performBackAction()
        }
        initStatusNavigationBar(
            this, R.color.color_bg_white,
            R.color.color_bg_white)
        binding?.fsvHearts?.tvTitle?.text = StringDao.getStringId(R.string.home_xinlv)
    }

    fun initListener() {
        binding?.fsvHearts?.ivArrow?.setOnClickListener {
            // The first comma-separated entry holds the status, as in showTurnOn. Any first entry
            // other than HEART_STATUS_ON, including the empty default, toggles to on. The whole
            // config is replaced, so "heart_on,x" becomes "heart_off".
            if (syncConf.split(",")[0] == HEART_STATUS_ON) {
                syncConf = HEART_STATUS_OFF
                binding?.fsvHearts?.setIvArrow(BitmapFactory.decodeResource(resources, R.mipmap.base_switch_off))
            } else {
                syncConf = HEART_STATUS_ON
                binding?.fsvHearts?.setIvArrow(BitmapFactory.decodeResource(resources, R.mipmap.base_switch_on))
            }
            isOperate = true
        }
        // Enabled from the start and tied to this activity's lifecycle, so system back always goes
        // through performBackAction.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
               performBackAction()
            }
        })
    }

    /**
     * Unsaved toggles trigger a save prompt first. The refresh event is posted on the unchanged
     * path here, and by a save that exits once it succeeds.
     */
    private fun performBackAction() {
        if (isOperate) {
            syncDialog(true)
        } else {
            finish()
            EventBus.getDefault().post(ThirdSyncEvent(ThirdSyncEventType.TYPE_REFRESH_HEART, syncConf))
        }
    }

    fun initData() {
        intent.extras?.let {
            // A missing key gives "", which showTurnOn leaves unmatched.
            syncConf = it.getString("syncConf", "")
        }
        showTurnOn(syncConf)
    }

    // Only the first comma-separated entry of the config holds the heart status
    private fun showTurnOn(status: String) {
        // With no comma, the whole string is the status. For example, "heart_on,abc" splits to
        // arr[0] "heart_on", and "heart_off" alone sets arr[0] to "heart_off". A first entry that
        // is neither constant leaves the switch image as the layout set it.
        var arr =  arrayOf("", "")
        if (status.contains(",")) {
            arr = status.split(",").toTypedArray()
        } else {
            arr[0] = status
        }
        if (HEART_STATUS_ON == arr[0]) {
            binding?.fsvHearts?.setIvArrow(BitmapFactory.decodeResource(resources, R.mipmap.base_switch_on))
        } else if (HEART_STATUS_OFF == arr[0]) {
            binding?.fsvHearts?.setIvArrow(BitmapFactory.decodeResource(resources, R.mipmap.base_switch_off))
        }
    }

    /**
     * Sends type 3, an empty second argument, the current config and "common". The result observer
     * handles success, and bindError handles failure.
     */
    private fun syncConf(isExit: Boolean) {
        LoadingDialog.showLoading(this)
        mStravaViewModel.bind(3,
            "",
            syncConf,
            "common").observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(StringDao.getStringId(R.string.menstual_data_commit_success))
            // Clearing the flag lets a later back exit without prompting.
            isOperate = false
            if (isExit) {
                finish()
                EventBus.getDefault().post(ThirdSyncEvent(ThirdSyncEventType.TYPE_REFRESH_HEART, syncConf))
            }
        }
        mStravaViewModel.bindError.observe(this) {
            // On failure, isOperate stays true and the screen stays open, even when isExit was
            // requested, so the next back prompts again.
            LoadingDialog.dismissLoading()
            ToastUtils.show(StringDao.getStringId(R.string.menstual_data_commit_failed))
        }
    }

    private fun syncDialog(isExit: Boolean) {
        val callBack = object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {
                syncConf(isExit)
            }
            // Cancelling leaves isOperate and the config untouched, so the unsaved toggle remains.
            override fun onFail() {
            }
        }
        // The menu order is cancel then confirm, with an empty title. Confirm reaches onSuccess.
        openTipDialog(StringDao.getStringId(R.string.dialog_save_confirm_tip), "", arrayOf(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)), callBack)
    }

    private fun openTipDialog(
        tip: String,
        title: String,
        menu: Array<String?>,
        callBack: CommonTipBottomDialog.OnCommonTipDialogCallBack
    ) {
        // The dialog constructor takes the title before the tip, the reverse of this method's
        // parameter order.
        val dialog = CommonTipBottomDialog(this, title, tip, menu)
        dialog.setCallBack(callBack)
        dialog.show()
    }
}
