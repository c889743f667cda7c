/*
 * Shows and changes two notification settings: the system notification permission and a marketing
 * push flag fetched through the view model. onCreate registers the result launcher first, then
 * builds the toolbar, wires the listeners and loads both states. The permission row is re-read
 * from the system after the settings screen returns. The marketing switch mirrors the
 * marketingPush field, which is loaded from the view model and flipped only when a toggle request
 * comes back non-null.
 */
package com.evdevan.module.mesecond.ui.notify

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.evdevan.module.common.system.NotificationsUtils
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.databinding.MsActivityAppNotifySettingBinding
import com.evdevan.module.mesecond.viewmodels.MineViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class AppNotifySettingActivity : BaseBindingActivity<MsActivityAppNotifySettingBinding>() {
    /**
     * Assigned in initNotificationLauncher and read by the permission row's click listener, so
     * registration must come before any click.
     */
    private lateinit var notificationSettingsLauncher: ActivityResultLauncher<Intent>
    private val viewModel: MineViewModel by viewModels()
    /**
     * Local copy of the marketing push flag; it stays true until checkMarketPush gets a non-null
     * reply, and it decides which value a toggle requests.
     */
    private var marketingPush = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the activity reaches STARTED, so it runs
        // before anything else in onCreate.
        initNotificationLauncher()
        initView()
        initListener()
        checkNotifySwitch()
        checkMarketPush()
    }

    private fun initView(){
        ToolbarUtils.setToolbarCenter2(
            this, StringDao.getStringId(R.string.mine_notice), 0, null, 0, null,
            R.color.color_bg_white
        )
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)
        binding?.viewNotifyMessageSwitch?.setFctName(StringDao.getStringId(R.string.app_notification_xun_ads))
    }

    private fun checkNotifySwitch() {
        // When enabled, the row shows the "on" text in the secondary content colour; when
        // disabled, it shows a prompt to open notifications in the focus colour.
        if (NotificationsUtils.isNotificationEnabled(this)) {
            binding?.tvNotifySettingState?.text = StringDao.getStringId(R.string.switch_state_on)
            binding?.tvNotifySettingState?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_content_second
                )
            )
        } else {
            binding?.tvNotifySettingState?.text =
                StringDao.getStringId(R.string.switch_action_to_open3)
            binding?.tvNotifySettingState?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_focus
                )
            )
        }
    }

    private fun checkMarketPush() {
        // Keep the switch busy until the server reports the current setting
        binding?.viewNotifyMessageSwitch?.setSwitchViewState(4)
        viewModel.checkMessageHaveNew(0) {
            // A null reply leaves both the field and the switch untouched.
            it?.let {
                binding?.viewNotifyMessageSwitch?.setSwitchViewState(0)
                marketingPush = it.messageConf.marketingPush
                if (marketingPush) {
                    binding?.viewNotifyMessageSwitch?.setFctOnOff(true)
                } else {
                    binding?.viewNotifyMessageSwitch?.setFctOnOff(false)
                }
            }
        }
    }

    private fun initNotificationLauncher() {
        notificationSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Re-read the permission state after returning from the system settings
                binding?.root?.postDelayed({
                    // Runs 300 ms after the settings screen returns, posted on the root view, so
                    // the row reflects whatever the user changed there.
                    checkNotifySwitch()
                },300)
            }
    }

    private fun initListener() {
        binding?.viewNotifySettingSwitch?.setOnClickListener {
            // Hands over the registered launcher, whose result callback re-checks the permission
            // row.
            NotificationsUtils.requestNotifyWithCallback(this, notificationSettingsLauncher)
        }

        binding?.viewNotifyMessageSwitch?.setSwitchListener {
            // Requests the opposite of the current flag, for example false while marketingPush is
            // true. The field and the switch flip only when the reply is non-null, so a null reply
            // leaves the UI as it was.
            viewModel.setPushSwitch(!marketingPush) {
                it?.let {
                    marketingPush = !marketingPush
                    binding?.viewNotifyMessageSwitch?.setFctOnOff(marketingPush)
                }
            }
        }
    }

}
