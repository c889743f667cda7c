/*
 * Shows a trial-started offer screen from a TrialInfoBean passed in the launching intent, and
 * opens the AI chat screen through a router-provided service. onCreate applies the system bar
 * insets and binds the trial UI, and the screen finishes if the extra is missing. initActions then
 * wires the close and start taps.
 */
package com.evdevan.module.member.ui

import android.os.Bundle
import androidx.core.content.IntentCompat
import com.therouter.TheRouter
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.member.databinding.MemberActivityOfferSubscribeBinding
import com.evdevan.module.member.utils.MemberSystemUi
import com.evdevan.module.member.utils.coupon.MemberOfferSubscribeUi
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.TrialInfoBean
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService

class MemberTrialStartedActivity : BaseBindingActivity<MemberActivityOfferSubscribeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let {
            initStatusNavigationBar(
                this, it.memberOfferRoot, R.color.member_hub_page_bg, R.color.member_hub_page_bg,
                // Dark status bar text; MemberSystemUi applies the bottom inset below.
                blackStatusBarText = true, paddingBottom = false
            )
            MemberSystemUi.applyStatusBarPlaceholder(this, it.memberOfferRoot)
            MemberSystemUi.applyBottomInset(this, it.memberOfferContent)
            bindTrialUi(it)
        }
        // This runs outside binding?.let and even after bindTrialUi has called finish; its safe
        // calls skip the listeners when binding is null.
        initActions()
    }

    private fun bindTrialUi(binding: MemberActivityOfferSubscribeBinding) {
        // Reads the extra stored under EXTRA_TRIAL_INFO as a TrialInfoBean; if it is absent or of
        // another type, the activity finishes and returns before anything is bound.
        val trialInfo = IntentCompat.getSerializableExtra(intent, EXTRA_TRIAL_INFO, TrialInfoBean::class.java) ?: run {
            finish()
            return
        }
        MemberOfferSubscribeUi.bind(this, binding, trialInfo)
    }

    private fun initActions() {
        binding?.ivClose?.setDebouncedClickListener { finish() }
        binding?.tvSubscribeTitle?.setDebouncedClickListener { onStartExperienceClicked() }
    }

    private fun onStartExperienceClicked() {
        // If no IAiChatService is registered, get returns null and the tap does nothing; otherwise
        // this screen finishes only when the service invokes the callback.
        TheRouter.get(IAiChatService::class.java)?.jumpAIActivity(this) {
            finish()
        }
    }

    companion object {
        private const val TAG = "MemberTrialStartedActivity"
        /**
         * Launchers must put a serializable TrialInfoBean under this key, or the screen closes at
         * once.
         */
        const val EXTRA_TRIAL_INFO = "extra_trial_info"
    }
}
