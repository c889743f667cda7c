/*
 * The view holder draws an AI chat card for building a running plan. The card has a typewriter
 * preamble, a status bar while the assistant works, a customize button that opens a
 * data-collection screen, and four progress icons. bind stores the message, clears the icons and
 * binds the text. It then saves prefill from the metadata, sets the status and button state, and
 * finally reads progress from saved drafts. While the view is attached, a preference listener
 * re-reads the drafts when a key for the bound message changes, so progress updates without a
 * rebind.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.therouter.TheRouter
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.AiRunningProfileResponse
import com.evdevan.module.aicoach.bean.net.StatusState
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.databinding.ItemAiChatPlanCreateRunningBinding
import com.evdevan.module.aicoach.ui.collection.AiCollectionPreferences
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.aicoach.utils.AiPlanCardInteractionPolicy
import com.evdevan.module.aicoach.widget.TypewriterTextView
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class PlanCreateRunningCardViewHolder(
    private val binding: ItemAiChatPlanCreateRunningBinding,
    private val onRequestPersistPlanCardGray: ((String) -> Unit)? = null,
) : BaseAiChatHolder<AIChatMessage>(binding.root), StatusViewProvider {

    override fun getStatusContainer() = binding.llStatusContainer.root
    override fun getStatusTextView() = binding.llStatusContainer.tvStatusText
    override fun getMessageContainer() = binding.cardRoot
    override fun getActionBarView(): View? = null
    override fun getMessageTextView() = binding.context

    val typewriterTextView: TypewriterTextView
        get() = binding.context

    fun setOnTypingCompleteCallback(onComplete: () -> Unit) {
        binding.context.onTypingComplete = onComplete
    }

    fun setOnTypingStartCallback(onStart: (() -> Unit)?) {
        binding.context.onTypingStart = onStart
    }

    fun finishTyping() {
        binding.context.finishTyping()
    }

    /** True while a newer assistant message exists below this plan card. */
    var hasAssistantMessageBelow = false

    /**
     * Set by the latest bind. The listener and the draft lookup read it, so after recycling they
     * follow the current message, not an old one.
     */
    private var lastBoundMessage: AIChatMessage? = null

    /**
     * Opened on first attach with the application context and the shared preference file name.
     */
    private val draftPrefs by lazy {
        itemView.context.applicationContext.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /** Refreshes the progress icons when the draft of the bound message changes. */
    private val draftPrefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (!AiCollectionPreferences.isDraftKeyForMessagePlanProgress(key, lastBoundMessage?.messageId)) return@OnSharedPreferenceChangeListener
        // Deferred and then re-checked inside the runnable. If the message is gone or its status
        // is blocking when it runs, the refresh is skipped, because null != false holds.
        itemView.post {
            if (lastBoundMessage?.let { isStatusBarBlocking(it) } != false) return@post
            applyProgressFromDraftsOnly()
        }
    }

    init {
        // The listener is registered only while attached, so detached, recycled holders ignore
        // draft changes.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                draftPrefs.registerOnSharedPreferenceChangeListener(draftPrefsListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                draftPrefs.unregisterOnSharedPreferenceChangeListener(draftPrefsListener)
            }
        })
    }

    /**
     * Updates the preamble text and status while streaming.
     */
    fun updateStreamingPreamble(content: String, isTyping: Boolean, statusState: StatusState?) {
        // Passes null as the last argument, as bind does for its status calls.
        updateTextDirectly(this, content, isTyping, statusState, null)
    }

    override fun bind(message: AIChatMessage, showCursor: Boolean) {
        XunLogUtil.e("PlanCreateRunningCardViewHolder", "开始创建")
        lastBoundMessage = message
        // Clears the icons first, so a recycled holder does not show the previous message's
        // progress before drafts are applied at the end.
        resetProgressUi()
        val messageView = getMessageTextView()
        bindTypewriterTextView(messageView, message)
        // Prefill is saved only when the message id is non-blank after trimming.
        message.messageId?.trim()?.takeIf { it.isNotEmpty() }?.let { mid ->
            AiCollectionPreferences.persistAiPrefillFromPlanMetadata(message.metadata, mid)
        }

        AiDataUtil.getCoachHalfBg().takeIf { it.isNotEmpty() }?.let { coachHalfBg ->
            binding.ivAvatar.loadUrl(coachHalfBg)
        }

        val shouldShowStatus = shouldShowStatusBar(message.statusState)
        // When there is content and the message is typing or has a status, the card and text are
        // forced visible and only the status bar is toggled. Otherwise updateStatusDisplay
        // decides.
        if (message.content.isNotEmpty() && (message.isTyping || message.statusState != null)) {
            binding.cardRoot.visibility = View.VISIBLE
            messageView.visibility = View.VISIBLE

            if (shouldShowStatus) {
                binding.llStatusContainer.root.visibility = View.VISIBLE
                binding.llStatusContainer.tvStatusText.text =
                    getStatusText(message.statusState, null)
            } else {
                binding.llStatusContainer.root.visibility = View.GONE
            }
        } else {
            updateStatusDisplay(this, message.statusState, message.content, null)
        }

        applyCustomizeButtonClickable(message)
        binding.btnCustomize.setOnClickListener {
            try {
                // The message id extra is added only when non-blank. Navigation failures are
                // logged and do not crash the card.
                val builder = TheRouter.build("/ai/data_collection")
                message.messageId?.trim()?.takeIf { it.isNotEmpty() }?.let { mid ->
                    builder.withString("extra_ai_collection_message_id", mid)
                }
                builder.navigation(itemView.context)
            } catch (e: Exception) {
                XunLogUtil.e("PlanCreateRunningCardVH", "navigation error: ${e.message}")
            }
        }
        // Runs last, so draft progress overwrites the icons cleared by resetProgressUi.
        applyProgressFromDraftsOnly()
    }

    private fun resetProgressUi() {
        applyProgressIcons(null)
    }

    private fun applyCustomizeButtonClickable(message: AIChatMessage) {
        val isGray = AiPlanCardInteractionPolicy.isPlanCardGrayPersisted(message)
        val runtimeLocked = hasAssistantMessageBelow || AiPlanCardInteractionPolicy.isPlanCardExpired24h(message)
        // Example: not typing and not gray, but with hasAssistantMessageBelow true, the button is
        // disabled at 0.1 alpha and the id is sent to onRequestPersistPlanCardGray.
        val clickable = !message.isTyping && !isGray && !runtimeLocked
        binding.btnCustomize.isEnabled = clickable
        binding.btnCustomize.isClickable = clickable
        XunLogUtil.e("PlanCreateRunningCardVH", "runtimeLocked=$runtimeLocked isTyping=${message.isTyping}")
        binding.btnCustomize.alpha = if (clickable) 1f else 0.1f
        // Locked at runtime but not yet gray in the metadata: ask for the gray state to be persisted.
        if (!isGray && runtimeLocked && !message.isTyping) {
            message.messageId?.trim()?.takeIf { it.isNotEmpty() }?.let { mid ->
                onRequestPersistPlanCardGray?.invoke(mid)
            }
        }
    }

    /**
     * True for statuses where the assistant is still working. Any other state, including null,
     * returns false.
     */
    private fun isStatusBarBlocking(message: AIChatMessage): Boolean {
        return when (message.statusState) {
            StatusState.PENDING,
            StatusState.THINKING,
            StatusState.TOOL_CALLING,
            StatusState.TOOL_CALLING_DATA,
            StatusState.TOOL_CALLING_INSIGHT,
            StatusState.TOOL_CALLING_GENERATION -> true
            else -> false
        }
    }

    private fun applyProgressFromDraftsOnly() {
        val mid = lastBoundMessage?.messageId?.trim()?.takeIf { it.isNotEmpty() }
        // With no usable id the profile is null, so all four icons show unfilled and the button
        // shows the customized label.
        applyProgressIcons(mid?.let { AiCollectionPreferences.runningProfileFromDraftBundles(it) })
    }

    private fun applyProgressIcons(profile: AiRunningProfileResponse?) {
        val hasGoal = !profile?.goal.isNullOrBlank()
        val hasDist = !profile?.distanceLevel.isNullOrBlank()
        val hasPb = !profile?.recentPbs.isNullOrEmpty()
        val hasDays = !profile?.preferredDays.isNullOrEmpty()
        // Each filled field counts once. Example: a goal and preferred days give 2, so the button
        // reads the improve label followed by the finish label and 2/4.
        val completed = listOf(hasGoal, hasDist, hasPb, hasDays).count { it }
        binding.ivGoal.setImageResource(
            if (hasGoal) R.drawable.ai_icon_colletion_car_one else R.drawable.ai_icon_colletion_car_one_un,
        )
        binding.ivDistance.setImageResource(
            if (hasDist) R.drawable.ai_icon_colletion_car_two else R.drawable.ai_icon_colletion_car_two_un,
        )
        binding.ivPb.setImageResource(
            if (hasPb) R.drawable.ai_icon_colletion_car_three else R.drawable.ai_icon_colletion_car_three_un,
        )
        binding.ivDays.setImageResource(
            if (hasDays) R.drawable.ai_icon_colletion_car_four else R.drawable.ai_icon_colletion_car_four_un,
        )
        binding.btnCustomize.text = if (completed <= 0) {
            StringDao.getStringId(R.string.ai_coach_plan_customized)
        } else {
            "${StringDao.getStringId(R.string.ai_coach_plan_improve)} (" +
                "${StringDao.getStringId(R.string.setting_finish)} $completed/4)"
        }
        XunLogUtil.e("PlanCreateRunningCardViewHolder", "创建 结束")
    }
}
