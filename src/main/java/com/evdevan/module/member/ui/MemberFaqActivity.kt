/*
 * Shows a fixed list of membership help entries in a RecyclerView and sends taps on their actions
 * back to this activity. onCreate sets up the system bars, attaches the adapter and submits the
 * list that buildFaqItems builds once. The adapter calls onFaqActionClick with the
 * MemberHelpFaqAction stored on the tapped entry. That action opens a Play page through
 * WebNavigator or an email composer for the support address. The support address is read from
 * MemberSupportContact both when the list is built and again when the email is sent.
 */
package com.evdevan.module.member.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdevan.module.member.adapter.MemberHelpFaqAdapter
import com.evdevan.module.member.bean.HelpFaqBean
import com.evdevan.module.member.bean.MemberHelpFaqAction
import com.evdevan.module.member.databinding.MemberActivitySubscriptionHelpBinding
import com.evdevan.module.member.utils.MemberSystemUi
import com.evdevan.module.member.utils.MemberTextUi
import com.evdevan.module.member.utils.WebNavigator
import com.evdevan.module.member.utils.support.MemberSupportContact
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView
import com.evdevan.module.member.R as MemberR

class MemberFaqActivity : BaseBindingActivity<MemberActivitySubscriptionHelpBinding>() {
    /**
     * The adapter keeps a reference to onFaqActionClick, so every action tap on a list item comes
     * back into this activity; it is created with the activity, before onCreate builds any views.
     */
    private val faqAdapter = MemberHelpFaqAdapter(::onFaqActionClick)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If binding is null, the whole setup is skipped and the list is never filled.
        binding?.let {
            initStatusNavigationBar(
                this, it.memberHelpRoot, R.color.member_hub_page_bg, R.color.member_hub_page_bg,
                // Dark status bar text; MemberSystemUi applies the bottom inset below.
                blackStatusBarText = true, paddingBottom = false
            )
            // The root gets the status bar placeholder and the list gets the bottom inset, because
            // initStatusNavigationBar was called with paddingBottom = false.
            MemberSystemUi.applyStatusBarPlaceholder(this, it.memberHelpRoot)
            MemberSystemUi.applyBottomInset(this, it.rvHelpFaq)
            it.rvHelpFaq.layoutManager = LinearLayoutManager(this)
            it.rvHelpFaq.adapter = faqAdapter
            // The list is built only in onCreate, so a changed trial day count or support address
            // shows only when the activity is recreated.
            faqAdapter.submitList(buildFaqItems())
            it.mTopBar.setCallBack(object : XunTitleView.OnXunTitleViewCallBack {
                override fun onLeftClick() { finish() }
                // The right title button has no action on this screen.
                override fun onRightClick() = Unit
            })
        }
    }

    /**
     * Builds five entries in display order. The first and third carry an action with its own
     * action text, the fifth makes its body tappable through bodyAction, and the other two are
     * plain text.
     */
    private fun buildFaqItems(): List<HelpFaqBean> {
        val supportEmail = MemberSupportContact.resolveSupportEmail()
        // The contact body is formatted with the support address, and the same address is passed
        // to orangeActionSpan along with the full text.
        val contactBody = String.format(
            StringDao.getStringId(MemberR.string.member_help_contact_body_2),
            supportEmail
        )
        return listOf(
            HelpFaqBean(
                title = getString(MemberR.string.member_help_unsubscribe_title),
                body = getString(MemberR.string.member_help_unsubscribe_body_2),
                actionText = String.format(StringDao.getStringId(MemberR.string.member_help_unsubscribe_action), ">"),
                action = MemberHelpFaqAction.OPEN_PLAY_SUBSCRIPTIONS
            ),
            HelpFaqBean(
                title = getString(MemberR.string.member_help_trial_title),
                body = getString(
                    MemberR.string.member_help_trial_body_2,
                    MemberTextUi.resolveTrialDaysFromStatus()
                )
            ),
            HelpFaqBean(
                title = getString(MemberR.string.member_help_refund_title_2),
                body = getString(MemberR.string.member_help_refund_body),
                actionText = String.format(StringDao.getStringId(MemberR.string.member_help_refund_action), ">"),
                action = MemberHelpFaqAction.OPEN_PLAY_REFUND
            ),
            HelpFaqBean(
                title = getString(MemberR.string.member_help_switch_device_title),
                body = getString(MemberR.string.member_help_switch_device_body_2)
            ),
            HelpFaqBean(
                title = getString(MemberR.string.member_help_contact_title_2),
                body = MemberTextUi.orangeActionSpan(this, contactBody, supportEmail),
                bodyAction = MemberHelpFaqAction.OPEN_SUPPORT_EMAIL
            )
        )
    }

    /**
     * Each of the three actions used in buildFaqItems maps to one handler here.
     */
    fun onFaqActionClick(action: MemberHelpFaqAction) {
        when (action) {
            MemberHelpFaqAction.OPEN_PLAY_SUBSCRIPTIONS -> WebNavigator.openPlaySubscriptions(this)
            MemberHelpFaqAction.OPEN_PLAY_REFUND -> WebNavigator.openPlayRefundHelp(this)
            MemberHelpFaqAction.OPEN_SUPPORT_EMAIL -> openSupportEmail()
        }
    }

    private fun openSupportEmail() {
        // The address is resolved again at tap time instead of being reused from buildFaqItems.
        val supportEmail = MemberSupportContact.resolveSupportEmail()
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email addresses.
        val email = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$supportEmail")
        }
        try {
            startActivity(email)
        } catch (e: ActivityNotFoundException) {
            // No app handles mailto: on this device; the tap does nothing.
        }
    }
}
