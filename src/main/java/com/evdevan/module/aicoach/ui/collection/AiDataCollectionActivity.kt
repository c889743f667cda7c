/*
 * Shows step fragments one at a time in a single container, in stepKeys order. Each completed step
 * is stored as a draft keyed by its step key and by the messageId from the intent, so reopening
 * resumes at the index computeResumeIndex returns. Back saves the current step and moves one step
 * down, closing at the first step. Next advances only when the step yields data; on the last step
 * it posts the completion event and closes.
 */
package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.databinding.ActivityAiDataCollectionBinding
import com.evdevan.module.aicoach.event.AiDataCollectionCompleteEvent
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.common.extend.loadUrl
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView
import org.greenrobot.eventbus.EventBus

/**
 * 训练计划数据采集：五步（目标、里程、PB、训练日、开始日期），草稿按计划卡片的 messageId 保存，
 * 完成后发出 [AiDataCollectionCompleteEvent]，由对话页发送计划。
 */
class AiDataCollectionActivity : BaseBindingActivity<ActivityAiDataCollectionBinding>(),
    AiCollectionStepHost, AiStepNavigator, AiCollectionDraftHost {

    /**
     * Fixes the order and count of steps; showStep reads stepKeys[index] first, so every index it
     * gets must lie inside this list.
     */
    private val stepKeys = AiCollectionPreferences.STEP_KEYS_IN_ORDER
    private var messageId: String? = null
    /**
     * Only showStep changes it; saveCurrentStep uses it to pick the key to save under.
     */
    private var stepIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before showStep, because the resume index and every draft read or write are keyed
        // by it; null when the extra is absent.
        messageId = intent.getStringExtra("extra_ai_collection_message_id")
        initToolbar()
        AiDataUtil.getCoachHalfBg().takeIf { it.isNotEmpty() }?.let { binding?.avatar?.loadUrl(it) }
        // The left button goes through goPrev, so leaving from the first step still saves that
        // step first.
        binding?.mTopBar?.setCallBack(object : XunTitleView.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                goPrev()
            }

            override fun onRightClick() {}
        })
        binding?.btnNext?.setOnClickListener { goNext() }
        // Finishes without saveCurrentStep, so the current step's input is dropped; drafts saved
        // earlier stay.
        binding?.exit?.setOnClickListener { finish() }
        // 从第一个未完成的步骤继续
        showStep(AiCollectionPreferences.computeResumeIndex(stepKeys, messageId))
    }

    private fun initToolbar() {
        binding?.bar?.statusBar?.apply {
            LeoSupport.setParams(this, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this@AiDataCollectionActivity))
        }
    }

    private fun showStep(index: Int) {
        stepIndex = index
        val key = stepKeys[index]
        // Indexes 0 to 3 pick steps 1 to 4, and any other index picks step 5.
        val fragment: Fragment = when (index) {
            0 -> AiCollectionStep1.newInstance(key)
            1 -> AiCollectionStep2.newInstance(key)
            2 -> AiCollectionStep3.newInstance(key)
            3 -> AiCollectionStep4.newInstance(key)
            else -> AiCollectionStep5.newInstance(key)
        }
        // commitNow replaces the fragment synchronously, so currentStep() below already finds the
        // new step, not the old one.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow()
        binding?.btnNextLabel?.text = StringDao.getStringId(
            if (index == stepKeys.lastIndex) R.string.setting_finish else R.string.registered_xiayibu
        )
        notifyStepValidatableChanged()
    }

    /**
     * A fragment that is not an AiStepDataProvider gives null, which every caller treats as a step
     * with no data.
     */
    private fun currentStep(): AiStepDataProvider? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? AiStepDataProvider

    /** 当前步骤的数据写入草稿；未完成时不写 */
    private fun saveCurrentStep(): Boolean {
        val data = currentStep()?.getStepData() ?: return false
        AiCollectionPreferences.persistStep(stepKeys[stepIndex], data, messageId)
        return true
    }

    override fun notifyStepValidatableChanged() {
        val ready = currentStep()?.getStepData() != null
        binding?.btnNext?.isEnabled = ready
        binding?.btnNext?.alpha = if (ready) 1f else 0.5f
    }

    override fun goPrev() {
        // The saved flag is ignored: an incomplete step is simply not stored, and the move back
        // happens either way.
        saveCurrentStep()
        if (stepIndex == 0) finish() else showStep(stepIndex - 1)
    }

    override fun goNext() {
        // 本步未完成（如未选训练日）时不前进
        if (!saveCurrentStep()) return
        // With five keys, Next on indexes 0 to 3 moves forward and Next on index 4 falls through
        // to completion.
        if (stepIndex < stepKeys.lastIndex) {
            showStep(stepIndex + 1)
            return
        }
        EventBus.getDefault().post(AiDataCollectionCompleteEvent(messageId))
        finish()
    }

    /**
     * A null key returns null without reading storage.
     */
    override fun peekStepDraft(stepKey: String?): Bundle? =
        stepKey?.let { AiCollectionPreferences.loadStepBundle(it, messageId) }

    override fun getCollectionMessageId(): String? = messageId
}
