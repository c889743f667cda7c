/*
 * Base screen for an AI coach chat. It connects an AIChatRecyclerView to the chat view model, the
 * message DAO, EventBus and a daily quota preference. Subclasses supply the views through abstract
 * accessors and must call setupSharedChatSession to wire everything up. User input goes through
 * sendTextMessage into dispatchChatSend and then to the recycler view. The view's callbacks lead
 * back here to save messages, submit ratings and reports, and move the plan-creation progress
 * sheet to success or failure. Shared mutable state is conversationId, workOutId and
 * planCreateProgressFragment. The send button is recomputed from quota, input text, attached card,
 * workout id and whether a conversation round is in progress.
 */
package com.evdevan.module.aicoach.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.therouter.TheRouter
import com.evdevan.model_network.okhttputils.utils.NetworkUtils
import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata
import com.evdevan.module.aicoach.bean.net.AiChatOpaqueMetadata
import com.evdevan.module.aicoach.bean.net.AiFeedBackResponse
import com.evdevan.module.aicoach.bean.net.PlanRequest
import com.evdevan.module.aicoach.bean.net.mergeMessageReported
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.TrainingButtonType
import com.evdevan.module.aicoach.dao.AIChatMessageDao
import com.evdevan.module.aicoach.event.AiDataCollectionCompleteEvent
import com.evdevan.module.aicoach.event.AiLlmGatewayUiHint
import com.evdevan.module.aicoach.event.AiPlanStateEvent
import com.evdevan.module.aicoach.ui.PlanCreateProgressFragment
import com.evdevan.module.aicoach.ui.collection.AiCollectionPreferences
import com.evdevan.module.aicoach.utils.AiChatExecutingPlanIdCache
import com.evdevan.module.aicoach.utils.DailyIntPreference
import com.evdevan.module.aicoach.utils.MarkDownUtil
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.MemberPaymentStatusUpdatedEvent
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISportTrainService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.evdevan.module.aicoach.ui.chat.showOfficialPlan as showOfficialPlanRoutine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

 /**
  * Generic over the subclass's view binding. Every view lookup goes through the abstract
  * accessors, so each one may return null and every use here is null-safe.
  */
 abstract class AIBaseActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {

    /**
     * Fetched through ViewModelProvider with this activity as owner, so the same AIChatViewModel
     * instance survives configuration changes.
     */
    internal val viewModel: AIChatViewModel by lazy { ViewModelProvider(this)[AIChatViewModel::class.java] }

    internal val messageDao: AIChatMessageDao by lazy { AIChatMessageDao.getInstance() }

    /**
     * getValue() is read as the remaining daily send quota: sendTextMessage and
     * updateSendButtonState both block sending when it is 0 or below.
     */
    protected val mDailyPref: DailyIntPreference
            by lazy { DailyIntPreference(this) }

    /**
     * Stays null until the view model reports a newly created conversation or a subclass sets it.
     * Feedback and report submissions are skipped while it is null or empty.
     */
    internal var conversationId: String? = null

    /**
     * An attached workout lets the send button enable with empty text. It is cleared after a
     * successful send and when Delete removes the card, but only if clearWorkOutIdOnSendSuccess()
     * is true.
     */
    protected var workOutId: String? = null

    /**
     * Non-null only between attachPlanCreateProgressForPlanInput and setProgressFragmentState.
     * Failure callbacks check it, together with isAdded, to choose between a fallback or toast and
     * marking the sheet failed.
     */
    protected var planCreateProgressFragment: PlanCreateProgressFragment? = null

    /**
     * The same cache instance is handed to the recycler view. It is cleared on every plan state
     * event and in onDestroy.
     */
    protected val executingPlanIdSessionCache = AiChatExecutingPlanIdCache()

    /**
     * Resolved lazily through the router and may be null, so initialization and unregistering are
     * both null-safe calls.
     */
    internal val sportTrainService: ISportTrainService? by lazy {
        TheRouter.get(ISportTrainService::class.java)
    }

    protected abstract fun chatRecyclerView(): AIChatRecyclerView?

    protected open fun emptyDeleteHintRes(): Int = R.string.please_input

    /**
     * A non-null result (even an empty string) is enough for sendTextMessage to send when both
     * text and card are empty.
     */
    protected open fun workoutIdForUserSend(): String? = workOutId

    protected open fun clearWorkOutIdOnSendSuccess(): Boolean = true

    protected open fun onAfterSendSuccess() {}

    protected open fun countWorkOutIdForSendButton(): Boolean = true

    /**
     * When false, the send button is disabled and both the button and the keyboard action refuse
     * to send.
     */
    protected open fun canInteractSession(): Boolean = true

    /**
     * Once the AI starts typing, any pending plan progress sheet is resolved as a success and the
     * reference is dropped.
     */
    protected open fun onTypingStart() {
        setProgressFragmentState(true)
    }

    protected open fun onTypingComplete() {
        refreshSendButtonFromChatProgress()
    }

    protected fun initExecuteTrainManage() {
        sportTrainService?.initExecuteTrainManage()
    }

    /**
     * Defers until the activity is resumed. The aliased import makes this call the top-level
     * routine instead of recursing into this member.
     */
    protected open fun showOfficialPlan(goal: String) {
        this.lifecycleScope.launchWhenResumed {
            this@AIBaseActivity.showOfficialPlanRoutine(goal)
        }
    }

    /**
     * Must run once during setup. The isRegistered guard matters because EventBus throws if the
     * same subscriber registers twice.
     */
    protected fun setupSharedChatSession() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initExecuteTrainManage()
        initToolbar()
        // With no recycler view, only the view-specific wiring is skipped; listeners, quota hints
        // and conversation loading still run.
        val rv = chatRecyclerView()
        if (rv != null) {
            configureChatRecyclerView(rv)
            setupSharedRvCallbacks(rv)
            setupSharedDbCallbacks(rv)
            bindHistoryLoadCallback(rv)
        } else {
            XunLogUtil.e(TAG, "setupSharedChatSession: chatRecyclerView is null")
        }
        setupSharedListeners()
        observeLlmGatewayHints()
        initAiLlmGatewayUiHint()
        loadConversationAndHistory()
        // Runs last, after the subclass's views are available.
        initEditListener(etInput())
    }

    fun initEditListener(editText: EditText?) {
        // Replaces any existing input filters with only the length filter.
        editText?.filters = arrayOf(EditLengthFilter())
    }

    /**
     * Copies the text as plain text with an empty label. A null content yields a clip with no
     * text.
     */
    fun clipboard(content: String?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", content)
        clipboard.setPrimaryClip(clip)
    }

    protected fun initToolbar() {
        statusBarView()?.let { statusBarView ->
            statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
            LeoSupport.setParams(statusBarView, -1, Get.getStatusBarHeight(this))
        }
        initStatusNavigationBar(this,
            R.color.color_transparent,
            R.color.color_transparent,
            null, true, false, true, false, true)

        // Keep the content above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // The content root's bottom margin follows the navigation bar inset. The insets are
            // returned unconsumed so child views still receive them.
            val bottomMargin = navInsets.bottom
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = bottomMargin
                view.requestLayout()
            }
            insets
        }
    }

    protected fun setupSharedRvCallbacks(rv: AIChatRecyclerView) {
        // Lets the view load history itself on first init; the actual loading goes through
        // onLoadHistoryFromDatabase below.
        rv.autoLoadHistoryOnInit = true
        rv.setLifecycleOwner(this, null)
        rv.executingPlanIdSessionCache = executingPlanIdSessionCache

        // The first send creates the conversation on the server. Its id is stored here for
        // feedback and reports and pushed to the view so later sends use it.
        viewModel.setOnConversationCreated { id ->
            conversationId = id
            rv.setConversationId(id)
            XunLogUtil.e(TAG, "收到新创建的会话ID: $id")
        }

        // HTTP 429 responses bypass the generic error handler; every other error code goes to it.
        rv.onError = { error ->
            if (error.code != 429) {
                ErrorHandler.handleError()
            }
        }

        rv.onCopyMessage = { text, _ -> clipboard(text) }

        rv.onOpenPlusPlan = { openMemberSubscribeFromFrequency("blocked_intent") }

        rv.setTypingSpeed(30L)

        // Initialised before the renderer is installed, since the renderer calls
        // MarkDownUtil.toSpanned on every raw message.
        MarkDownUtil.init(this)
        rv.setMarkdownRenderer { raw -> MarkDownUtil.toSpanned(raw) }

        rv.onTypingComplete = { onTypingComplete() }

        rv.onTypingStart = { onTypingStart() }

        // Only failures of an "input" request are handled. Without an attached sheet, the official
        // plan flow opens with the goal (empty when null). Otherwise the sheet is marked failed
        // and the reference is cleared.
        rv.onAnySendRequestFailed = { req ->
            if (req?.action == "input") {
                if(planCreateProgressFragment == null || !planCreateProgressFragment!!.isAdded) {
                    planCreateProgressFragment = null
                    showOfficialPlan(req.goal ?: "")
                }else{
                    setProgressFragmentState(false)
                }
            }
        }

        // A round that finished with no AI reply shows a network error toast. If a progress sheet
        // is still attached, it is marked failed instead.
        rv.onRoundDone = {
            if(planCreateProgressFragment == null || !planCreateProgressFragment!!.isAdded) {
                XunLogUtil.e(TAG, "onRoundDone: 未收到AI回复，弹toast异常")
                ToastUtils.show(
                    StringDao.getStringId(
                        R.string.ai_coach_chat_resp_net_error
                    )
                )
            }else{
                XunLogUtil.e(TAG, "onRoundDone: 计划进度 Sheet 未出字，置为失败")
                setProgressFragmentState(false)
            }
        }

        // A retried plan input reattaches a fresh progress sheet, passing true so it is always
        // shown.
        rv.onRetryPlanInputSendUi = { req ->
            attachPlanCreateProgressForPlanInput(req, true)
        }
    }

    protected fun setupSharedDbCallbacks(rv: AIChatRecyclerView) {
        // Save failures are logged and swallowed, so the chat keeps running even though the
        // message is not persisted.
        rv.onSaveMessageToDatabase = { message ->
            try { messageDao.saveMessage(message) }
            catch (e: Exception) { XunLogUtil.e(TAG, "saveMessage failed, error=${e.message}") }
        }

        // Both ID migrations run in lifecycleScope, so they are cancelled if the activity is
        // destroyed before they finish.
        rv.onMigrateConversationId = { oldId, newId ->
            lifecycleScope.launch { migrateConversationIdOnIo(oldId, newId) }
        }

        rv.onMigrateMessageId = { oldId, newId ->
            lifecycleScope.launch { migrateMessageIdOnIo(oldId, newId) }
        }

        // Selecting sends "good" or "bad". Deselecting passes null, which submitAiMessageFeedback
        // sends as "neutral".
        rv.onLikeMessage = { _, message, isSelected ->
            submitAiMessageFeedback(message, if (isSelected) "good" else null)
        }

        rv.onDislikeMessage = { _, message, isSelected ->
            submitAiMessageFeedback(message, if (isSelected) "bad" else null)
        }

        rv.onReportMessage = { message -> submitAiMessageReport(message) }

        // A null history result is turned into an empty list, so the view's callback always
        // receives a list.
        rv.onLoadHistoryFromDatabase = { offset, callback ->
            lifecycleScope.launch { loadHistoryMessages(offset) { callback(it ?: emptyList()) } }
        }
    }

    /**
     * The rating captured before the request is what gets restored on failure. Example: a message
     * rated "good" is tapped dislike; if the network is down or the request fails, the view is
     * marked "good" again.
     */
    private fun submitAiMessageFeedback(message: AIChatMessage?, rating: String?) {
        // Copied to a local so the null check below smart-casts and a concurrent change to the
        // field cannot affect this call.
        val conversationId = this.conversationId
        val messageId = message?.messageId?.trim().orEmpty()
        val oldRating = message?.rating
        if (conversationId.isNullOrEmpty() || messageId.isEmpty() || message == null) {
            XunLogUtil.e(TAG, "submitAiMessageFeedback skipped, conversationId=$conversationId messageId=$messageId")
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this@AIBaseActivity)) {
            ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
            chatRecyclerView()?.markMessageRating(messageId, oldRating)
            return
        }
        // A null rating is sent as "neutral", but on success the stored and displayed rating is
        // set to null.
        viewModel.submitFeedback(
            conversationId = conversationId,
            response = AiFeedBackResponse(messageId,rating ?: "neutral")){ result->
            if (result) {
                // On success the in-memory message, the database row and the view are all updated
                // so they agree.
                message.rating = rating
                messageDao.updateMessageRating(messageId = messageId, rating = rating)
                chatRecyclerView()?.markMessageRating(messageId, rating)
                return@submitFeedback
            }
            // Restore the previous rating when the request fails
            chatRecyclerView()?.markMessageRating(messageId, oldRating)
        }
    }

    /**
     * Unlike feedback, nothing is marked before the request, so a failure only needs a toast and
     * no rollback.
     */
    private fun submitAiMessageReport(message: AIChatMessage?) {
        val conversationId = this.conversationId
        val messageId = message?.messageId?.trim().orEmpty()
        if (conversationId.isNullOrEmpty() || messageId.isEmpty() || message == null) {
            XunLogUtil.e(TAG, "submitAiMessageReport skipped, conversationId=$conversationId messageId=$messageId")
            return
        }
        if (!NetworkUtils.isNetworkAvailable(this@AIBaseActivity)) {
            ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
            return
        }
        viewModel.submitReport(
            conversationId = conversationId,
            messageId = messageId
        ) { result ->
            if (result) {
                ToastUtils.show(StringDao.getStringId(R.string.ai_coach_report_success))
                // Saves a copy whose metadata carries the reported flag 1, so the reported state
                // persists when history is reloaded.
                messageDao.saveMessage(
                    message.copy(
                        metadata = mergeMessageReported(message.metadata, 1)
                    )
                )
                chatRecyclerView()?.markMessageReported(messageId)
            } else {
                ToastUtils.show(StringDao.getStringId(R.string.ai_coach_report_fail_submit))
            }
        }
    }

    protected fun setupSharedListeners() {
        setEditListeners()
        // Each change of the conversation's progress state recomputes the send button.
        chatRecyclerView()?.onConversationStateChanged = {
            refreshSendButtonFromChatProgress()
        }
    }

    protected fun setEditListeners() {
        // Delete on an empty input removes the attached card
        etInput()?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Acting only on ACTION_DOWN keeps one key press from running the removal twice,
                // once for down and once for up.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val et = v as EditText
                    // Only an empty input with a visible card is intercepted. Any other Delete
                    // returns false and the EditText handles it normally.
                    if (et.text.toString().isEmpty()) {
                        if (textCard()?.isVisible == true) {
                            textCard()?.text = null
                            textCard()?.hide()
                            // The hint falls back to the subclass's empty hint resource once the
                            // card is gone.
                            etInput()?.hint = StringDao.getStringId(emptyDeleteHintRes())
                            if (clearWorkOutIdOnSendSuccess()) {
                                workOutId = null
                            }
                            updateSendButtonState(chatRecyclerView()?.isConversationInProgress() ?: false)
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            false
        }

        // Tapping the container focuses the input, shows the keyboard and puts the cursor at the
        // end of the text.
        lyEdit()?.setDebouncedClickListener {
            etInput()?.apply {
                requestFocus()
                val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                setSelection(text?.length ?: 0)
            }
        }

        btnSend()?.setDebouncedClickListener {
            if (!canInteractSession()) return@setDebouncedClickListener
            sendTextMessage()
        }

        // Any IME action sends, whatever actionId is. Returning true consumes the action.
        etInput()?.setOnEditorActionListener { _, actionId, _ ->
            if (!canInteractSession()) return@setOnEditorActionListener false
            sendTextMessage()
            true
        }

        etInput()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Passes isUpdateAvatar false, so typing recomputes the button but tells
                // updateSendButtonExtras not to update the avatar.
                updateSendButtonState(chatRecyclerView()?.isConversationInProgress() ?: false, false)
            }
        })
    }

    protected fun initAiLlmGatewayUiHint() {
        // Refreshed first so the banner below is bound from current quota and VIP values.
        mDailyPref.refreshPaymentStatusIfQuotaExpired()
        bindFrequencyBanner(mDailyPref.getValue(), mDailyPref.getUserVip())
        frequencyViews().rlFrequency?.setDebouncedClickListener {
            // Members with userVip 1 get no paywall from the banner.
            if (mDailyPref.getUserVip() == 1) return@setDebouncedClickListener
            openMemberSubscribeFromFrequency("quota_upgrade")
        }
    }

    /**
     * The banner shows only for remaining values 0 to 5. Example: remaining 3 with userVip 0 picks
     * the free title, formats 3 into the free subtitle, and shows a clickable banner with an
     * arrow; remaining 6 or -1 hides it.
     */
    protected fun bindFrequencyBanner(remaining: Int, userVip: Int = mDailyPref.getUserVip()) {
        val views = frequencyViews()
        if (remaining < 0 || remaining >= 6) {
            views.rlFrequency?.hide()
            return
        }
        views.rlFrequency?.show()
        // userVip 1 and 2 get their own titles; any other value uses the free title.
        val titleRes = when (userVip) {
            1 -> R.string.ai_coach_quota_title_plus
            2 -> R.string.ai_coach_quota_title_trial
            else -> R.string.ai_coach_quota_title_free
        }
        val subtitleRes = if (userVip == 1) {
            R.string.ai_coach_quota_subtitle_plus
        } else {
            R.string.ai_coach_quota_subtitle_free
        }
        views.tvFrequency?.text = StringDao.getStringId(titleRes)
        views.tvFrequencySubtitle?.text = String.format(StringDao.getStringId(subtitleRes), remaining)
        if (userVip == 1) {
            views.ivFrequencyUpgradeArrow?.hide()
            views.rlFrequency?.isClickable = false
        } else {
            views.ivFrequencyUpgradeArrow?.show()
            views.rlFrequency?.isClickable = true
        }
    }

    protected fun openMemberSubscribeFromFrequency(source: String) {
        // The source string is passed as paywall_source, so the paywall can tell the quota banner
        // ("quota_upgrade") from a blocked intent ("blocked_intent").
        TheRouter.build("/member/subscribe")
            .withString("paywall_source", source)
            .navigation(this)
    }

    protected fun observeLlmGatewayHints() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted each time it starts
            // again, so hints are handled only while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@AIBaseActivity.collectLlmGatewayHints()
            }
        }
    }

    /**
     * Quota hints rebind the banner and the send button. Too-many-requests hints show a toast.
     */
    internal fun onAiLlmGatewayUiHint(hint: AiLlmGatewayUiHint) {
        when (hint) {
            is AiLlmGatewayUiHint.RemainingDailyQuota -> setSendMessageNumber(hint.remaining, hint.userVip)
            is AiLlmGatewayUiHint.TooManyRequests -> ToastUtils.show(
                StringDao.getStringId(R.string.ai_coach_too_many_no)
            )
        }
        XunLogUtil.e(TAG, "LLM gateway hint=$hint")
    }

    protected fun setSendMessageNumber(number: Int, userVip: Int = mDailyPref.getUserVip()) {
        bindFrequencyBanner(number, userVip)
        refreshSendButtonFromChatProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberPaymentStatusUpdated(event: MemberPaymentStatusUpdatedEvent) {
        // Events arriving while the activity is finishing or destroyed are ignored.
        if (isFinishing || isDestroyed) return
        // A resetTime of 0 or below is saved as null.
        mDailyPref.saveEntitlement(
            remaining = event.remaining,
            userVip = event.userVip,
            resetTime = event.resetTime.takeIf { it > 0L }
        )
        setSendMessageNumber(event.remaining, event.userVip)
        XunLogUtil.e(
            TAG,
            "onMemberPaymentStatusUpdated: userVip=${event.userVip} remaining=${event.remaining} resetTime=${event.resetTime}"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiDataCollectionCompleteEvent(event: AiDataCollectionCompleteEvent) {
        // The plan send waits until the activity is resumed, so an event posted while the screen
        // is in the background is handled when it returns.
        this@AIBaseActivity.lifecycleScope.launchWhenResumed {
            sendCreateSportDataWhenResumed(event)
        }
    }

    /**
     * The reference is dropped after setting the state, so each sheet is resolved at most once
     * through this method and later callbacks see no sheet.
     */
    protected fun setProgressFragmentState(isSuccess: Boolean) {
        planCreateProgressFragment?.setState(isSuccess)
        planCreateProgressFragment = null
    }


    /**
     * The sheet appears only when the plan message was prepared successfully. If the sheet reports
     * failure, the official plan flow opens with the plan's goal.
     */
    protected fun attachPlanCreateProgressForPlanInput(plan: PlanRequest, sendPreparedSuccess: Boolean) {
        if (!sendPreparedSuccess) return
        planCreateProgressFragment = PlanCreateProgressFragment.show((this@AIBaseActivity)) { isSuccess ->
            if(isSuccess == false) showOfficialPlan(plan.goal ?: "")
        }
    }

    /**
     * The scene label is only used in the log line here. The method is open so subclasses can
     * route sends differently.
     */
    protected open fun dispatchChatSend(scene: String, block: (AIChatRecyclerView) -> Unit) {
        val rv = chatRecyclerView()
        if (rv == null) {
            XunLogUtil.e(TAG, "dispatchChatSend: rv is null, scene=$scene")
            return
        }
        block(rv)
    }

    protected open fun sendCreateSportDataWhenResumed(event: AiDataCollectionCompleteEvent) {
        // The plan is rebuilt from collection data saved under the event's message id. If none is
        // found, nothing is sent.
        val plan = AiCollectionPreferences.loadSavedDataAsPlanRequest(messageId = event.messageId)
        val msgId = event.messageId
        XunLogUtil.e(TAG, "plan=$plan messageId=$msgId")
        val messageMetadata = AiChatMessageMetadata(ConversationCategory.PLAN_INPUT.value)
        plan?.let { p ->
            dispatchChatSend(SEND_SCENE_PLAN_INPUT) { rv ->
                rv.sendPlanConfirmMessage(p, messageMetadata) { ok ->
                    attachPlanCreateProgressForPlanInput(p, ok)
                }
            }
        }
    }

    protected fun refreshSendButtonFromChatProgress() {
        updateSendButtonState(chatRecyclerView()?.isConversationInProgress() ?: false)
    }

    protected open fun updateSendButtonExtras(isInProgress: Boolean, isUpdateAvatar: Boolean) {}

    /**
     * Example: quota 2, no round in progress, blank input, empty card and workOutId "w1" with
     * countWorkOutIdForSendButton true gives enabled. With workOutId null it gives disabled. Quota
     * 0 always disables the button and skips updateSendButtonExtras.
     */
    protected fun updateSendButtonState(isInProgress: Boolean, isUpdateAvatar: Boolean = true) {
        if (!canInteractSession() || mDailyPref.getValue() <= 0) {
            btnSend()?.isEnabled = false
            btnSend()?.alpha = 0.5f
            return
        }
        val isInputBlank = etInput()?.text.isNullOrBlank()
        val isCardEmpty = textCard()?.text?.toString()?.trim().isNullOrEmpty()
        val hasWorkoutForButton = countWorkOutIdForSendButton() && workOutId?.isNotEmpty() == true
        // The button enables when no round is in progress and at least one of text, card text or a
        // counted workout id is present.
        val shouldEnable = !isInProgress && !(isInputBlank && isCardEmpty && !hasWorkoutForButton)
        btnSend()?.isEnabled = shouldEnable
        btnSend()?.alpha = if (shouldEnable) 1.0f else 0.5f
        updateSendButtonExtras(isInProgress, isUpdateAvatar)
    }

    /**
     * The default returns no plan, so a non-empty card is sent as a workout definition text.
     */
    protected open fun buildPlanRequestForCard(cardText: String): PlanRequest? = null

    protected fun sendTextMessage() {
        if (!canInteractSession()) return
        if (mDailyPref.getValue() <= 0) return
        val text = etInput()?.text?.toString()?.trim().orEmpty()
        val cardText = textCard()?.text?.toString()?.trim().orEmpty()
        val workoutIdForSend = workoutIdForUserSend()
        // Returns when there is no text, no card and a null workout id. An empty but non-null
        // workout id still sends.
        if (cardText.isEmpty() && text.isEmpty() && workoutIdForSend == null) {
            return
        }
        val planForCard = buildPlanRequestForCard(cardText)
        // Card text goes as the workout definition only when no plan request was built from it.
        val workoutDefinitionForSend = if (planForCard == null && cardText.isNotEmpty()) cardText else null
        dispatchChatSend(SEND_SCENE_INPUT_SEND) { rv ->
            rv.sendTextMessage(
                message = text,
                workoutId = workoutIdForSend,
                carText = workoutDefinitionForSend,
                planRequest = planForCard,
                onMessageSent = { ok ->
                    if (ok) {
                        // After a successful send the card and input are cleared. setText("")
                        // fires the text watcher, which recomputes the send button.
                        if (clearWorkOutIdOnSendSuccess()) workOutId = null
                        textCard()?.hide()
                        textCard()?.setText("")
                        etInput()?.setText("")
                        onAfterSendSuccess()
                    }
                },
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun planStateEvent(event: AiPlanStateEvent) {
        // Cleared on every event, including VIEW_DETAILS, which sends nothing.
        executingPlanIdSessionCache.clear()
        XunLogUtil.e(TAG, "planStateEvent: state=${event.state}, id=${event.id}")
        var messageMetadata: AiChatMessageMetadata? = null
        var opaqueMetadata: AiChatOpaqueMetadata? = null
        // Each button type sets action "confirm" or "cancel" and the plan id, plus a message
        // category and an action label. END_PLAN also carries the reason and pairs "confirm" with
        // the cancel category.
        val plan = PlanRequest().apply {
            when (event.state) {
                TrainingButtonType.START_PLAN.code -> {
                    action = "confirm"
                    id = event.id
                    messageMetadata = AiChatMessageMetadata(ConversationCategory.PLAN_CONFIRM.value)
                    opaqueMetadata = AiChatOpaqueMetadata(actionState = TrainingButtonType.START_PLAN.label)
                }
                TrainingButtonType.CANCEL_START_PLAN.code -> {
                    action = "cancel"
                    id = event.id
                    messageMetadata = AiChatMessageMetadata(ConversationCategory.PLAN_CANCEL.value)
                    opaqueMetadata = AiChatOpaqueMetadata(actionState = TrainingButtonType.CANCEL_START_PLAN.label)
                }
                TrainingButtonType.RECEIVE_ADJUSTMENT.code -> {
                    action = "confirm"
                    id = event.id
                    messageMetadata = AiChatMessageMetadata(ConversationCategory.PLAN_CONFIRM.value)
                    opaqueMetadata = AiChatOpaqueMetadata(actionState = TrainingButtonType.RECEIVE_ADJUSTMENT.label)
                }
                TrainingButtonType.CANCEL_ADJUSTMENT.code -> {
                    action = "cancel"
                    id = event.id
                    messageMetadata = AiChatMessageMetadata(ConversationCategory.PLAN_CANCEL.value)
                    opaqueMetadata = AiChatOpaqueMetadata(actionState = TrainingButtonType.CANCEL_ADJUSTMENT.label)
                }
                TrainingButtonType.END_PLAN.code -> {
                    action = "confirm"
                    reason = event.reason
                    id = event.id
                    messageMetadata = AiChatMessageMetadata(ConversationCategory.PLAN_CANCEL.value)
                    opaqueMetadata = AiChatOpaqueMetadata(actionState = TrainingButtonType.END_PLAN.label)
                }
                TrainingButtonType.THINK_LATER.code -> {
                    action = "cancel"
                    id = event.id
                    messageMetadata = AiChatMessageMetadata(ConversationCategory.PLAN_CANCEL.value)
                    opaqueMetadata = AiChatOpaqueMetadata(actionState = TrainingButtonType.THINK_LATER.label)
                }
                TrainingButtonType.VIEW_DETAILS.code -> {
                    // apply is inline, so this returns from planStateEvent itself and no message
                    // is sent.
                    return
                }
            }
        }
        // States that match no branch leave messageMetadata null, so nothing is sent for them.
        messageMetadata?.let { metadata ->
            dispatchChatSend(SEND_SCENE_PLAN_STATE) { rv ->
                rv.sendPlanConfirmMessage(plan, metadata, opaqueMetadata)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the button on return, since quota or conversation state may have changed
        // while paused.
        refreshSendButtonFromChatProgress()
    }

    override fun onDestroy() {
        // Clears the cache, unregisters the train service and runs subclass cleanup before the
        // recycler view and EventBus are torn down, and only then calls super.
        executingPlanIdSessionCache.clear()
        sportTrainService?.unExecuteTrainRegister()
        onDestroyCleanup()
        chatRecyclerView()?.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    protected abstract fun configureChatRecyclerView(rv: AIChatRecyclerView)

    protected abstract fun loadConversationAndHistory()

    protected abstract fun bindHistoryLoadCallback(rv: AIChatRecyclerView)

    protected abstract fun frequencyViews(): FrequencyViews

    protected abstract fun statusBarView(): View?

    protected abstract fun etInput(): EditText?

    protected abstract fun textCard(): TextView?

    protected abstract fun lyEdit(): View?

    protected abstract fun btnSend(): View?

    protected open fun onDestroyCleanup() {}

    /**
     * The SEND_SCENE values are passed as scene labels to dispatchChatSend.
     */
    companion object {
        private const val TAG = "AIBaseActivity"

        const val SEND_SCENE_INPUT_SEND = "input_send"
        const val SEND_SCENE_PLAN_INPUT = "plan_input"
        const val SEND_SCENE_PLAN_STATE = "plan_state"
        const val SEND_SCENE_WORKOUT_DEF = "workout_def"
        const val SEND_SCENE_SWITCH_COACH = "switch_coach"
    }
}
