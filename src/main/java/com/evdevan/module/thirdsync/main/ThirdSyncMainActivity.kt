/*
 * Shows the third-party sync screen, with one row for Strava and one for Health Connect (labelled
 * "Google Fit"), each showing whether it is usable and when it last synced. onCreate registers
 * with EventBus, then builds the views, wires the clicks and loads the state. Tapping a row opens
 * that service's own screen. When a ThirdSyncEvent arrives, the matching show method runs again.
 * Strava state comes from LiveData in the view model, while Health Connect state comes from a
 * permission check run on mainScope plus a stored timestamp. onDestroy unregisters and cancels
 * mainScope.
 */
package com.evdevan.module.thirdsync.main

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.databinding.TsyncActivitySyncMainBinding
import com.evdevan.module.thirdsync.event.ThirdSyncEvent
import com.evdevan.module.thirdsync.event.ThirdSyncEventType
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncActivity
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncManager
import com.evdevan.module.thirdsync.strava.StravaOAuthAC
import com.evdevan.module.thirdsync.strava.StravaViewModel
import com.evdevan.module.thirdsync.utils.StravaManager
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.DateSupport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdSyncMainActivity : BaseBindingActivity<TsyncActivitySyncMainBinding>() {
    private val mStravaViewModel: StravaViewModel by viewModels()
    /**
     * Coroutines launched here run on the main thread, so they can set views directly after the
     * permission check returns. The scope is cancelled in onDestroy.
     */
    private val mainScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the views are loaded, so refresh events can arrive from this point on.
        // It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        initData()
    }

    fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white) //导航栏颜色，不写默认黑色
            .fitsSystemWindows(true)       //设置view是否下移
            .navigationBarDarkIcon(!isNightMode())          //导航栏图标是深色，不写默认为亮色
            .init()
        binding.apply {
            mTopBar.setTitle(StringDao.getStringId(R.string.third_sync_main_title))
            tvSyncDesc.text = StringDao.getStringId(R.string.third_sync_main_desc)

            val siteFct = "Strava"
            fsvStrava.apply {
                tvFctName.text = siteFct
            }
            // state 1: Health Connect is not available on this device
            if(HealthConnectSyncManager.getInstance(baseContext).availAbleState == 1){
                 fsvHealthConnect.visibility = View.GONE
                 fsvStrava.setLineVisible(false)
             }else{
                 fsvHealthConnect.visibility = View.VISIBLE
                 fsvHealthConnect.tvFctName.text = "Google Fit"
                 fsvHealthConnect.setLineVisible(false)
             }
        }
    }

    fun initData() {
        showStravaState()
        showHealthConnectState()
    }


    private fun showStravaState() {
        // State 1 hides the Strava row entirely, the same way state 1 hides the Health Connect row
        // in initView.
        if (StravaManager.getAvailAbleState() == 1) {
            binding.fsvStrava.visibility = View.GONE
        } else {
            binding.fsvStrava.visibility = View.VISIBLE
            // The observer is bound to this activity's lifecycle. The row updates each time the
            // view model emits, and a null value leaves the row unchanged.
            mStravaViewModel.info().observe(this) {
                it?.apply {
                    binding.fsvStrava.apply {
                        if (connect) {
                            // A connected account with lastSyncTime 0 shows no time and no tip
                            // icon.
                            if (lastSyncTime == 0L) {
                                tvFctDesc.visibility = View.GONE
                                ivTip.visibility = View.GONE
                            } else {
                                tvFctDesc.visibility = View.VISIBLE
                                ivTip.visibility = View.VISIBLE
                                // lastSyncTime is in seconds, so it is multiplied by 1000 to get
                                // milliseconds. A sync in the current year is shown without the
                                // year, and an older one is shown with it.
                                val formatData: String = if (TimeUtils.isSameYear(System.currentTimeMillis(), lastSyncTime * 1000)) {
                                    "MM/dd HH:mm"
                                } else {
                                    "yyyy/MM/dd HH:mm"
                                }
                                tvFctDesc.text =
                                    "${StringDao.getStringId(R.string.third_sync_health_connect_strava_new_sync)}:${DateSupport.toString(lastSyncTime * 1000, formatData)}"
                            }


                        } else {
                            // When disconnected, the text is cleared as well as hidden, so a stale
                            // time is not left behind.
                            tvFctDesc.visibility = View.GONE
                            ivTip.visibility = View.GONE
                            tvFctDesc.text = ""
                        }
                    }

                }
            }
        }
    }

    private fun showHealthConnectState() {
        binding.fsvHealthConnect.apply {
            mainScope.launch {
                // The permission result controls the tip icon. It is also saved under the switch
                // key, so the stored flag follows the latest check each time this runs.
                val hasPermission = HealthConnectSyncManager.getInstance(baseContext).hasPermission()
                ivTip.visibility = if (hasPermission) View.VISIBLE else View.GONE
                //记录HealthConnect权限状态
                PreferencesUtils.putBoolean(baseContext, "sp_key_health_connect_insert_data_switch", hasPermission)
            }
            // Unlike Strava's seconds, this stored value is used as milliseconds directly. It is
            // always formatted without a year, and 0, the default when nothing is stored, hides
            // the text.
            val newTime = PreferencesUtils.getLong(this@ThirdSyncMainActivity, "sp_key_health_connect_insert_data_timestamp", 0L)
            if (newTime > 0) {
                tvFctDesc.visibility = View.VISIBLE
                tvFctDesc.text =
                    "${StringDao.getStringId(R.string.third_sync_health_connect_strava_new_sync)}:${DateSupport.toString(newTime, "MM/dd HH:mm")}"
            } else {
                tvFctDesc.visibility = View.GONE
                tvFctDesc.text = ""
            }
        }
    }

    fun initListener() {
        binding.mTopBar.setCallBack(object : XunTitleView2.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {}
        })
        binding.fsvStrava.setOnClickListener {
            JumpUtil.go(this, StravaOAuthAC::class.java)
        }
        binding.fsvHealthConnect.setOnClickListener {
            JumpUtil.go(this, HealthConnectSyncActivity::class.java)
        }

    }

    /**
     * Runs on the main thread so the refresh methods can touch views. Event types other than the
     * two refresh types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun thirdSyncRefreshEvent(event: ThirdSyncEvent) {
        when (event.type) {
            ThirdSyncEventType.TYPE_REFRESH_STRAVA -> {
                showStravaState()
            }

            ThirdSyncEventType.TYPE_REFRESH_HEALTH_CONNECT -> {
                showHealthConnectState()
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling stops a pending permission check from setting views after the activity is
        // gone.
        mainScope.cancel()
    }

}
