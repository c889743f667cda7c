/*
 * Hosts an AI coach chat for one workout, whose id comes from the "workout_id" intent extra;
 * without that id the screen closes at once. loadConversationAndHistory asks the view model
 * whether an analysis exists. If it does, the chat panel expands; otherwise the tips panel shows,
 * and Continue swaps it for chat and sends a default message. In parallel it restores the stored
 * conversation id and triggers a history load. The flags isAnimating, isChatVisible and
 * isTipsVisible gate the four show/hide methods so that only one panel animates at a time. The
 * cancel, drag-dismiss and outside-tap paths collapse the open panel before calling
 * finishAfterHide.
 */
package com.evdevan.module.aicoach.ui.chat

import android.os.Bundle
import android.view.View
import com.evdevan.module.aicoach.databinding.ActivityWorkoutAnalysisBinding
import com.evdevan.module.aicoach.utils.ConversationIdStorage
import com.evdevan.module.aicoach.utils.DragAnimationHelper
import com.evdevan.module.aicoach.utils.ExpandCollapseAnimationHelper
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView
import com.evdevan.module.common.extend.hide
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class WorkoutAnalysisActivity : AIBaseActivity<ActivityWorkoutAnalysisBinding>() {

    /**
     * Shared by both panels: while any show or hide animation runs, further show/hide requests are
     * skipped.
     */
    private var isAnimating = false
    private var isChatVisible = false
    private var isTipsVisible = false

    private val expandCollapseHelper = ExpandCollapseAnimationHelper()

    // 拖动参数配置
    private val tipsDragHelper = DragAnimationHelper(100f, 200f, 20f, 0.3f, 0.2f, 200L)

    /**
     * A separate helper from the tips one, so resetting one panel's drag state leaves the other
     * untouched.
     */
    private val chatDragHelper = DragAnimationHelper(100f, 200f, 20f, 0.3f, 0.2f, 200L)

    override fun chatRecyclerView() = binding?.aiChatRecyclerView
    override fun statusBarView() = binding?.bar?.statusBar
    override fun etInput() = binding?.aiChatEdit?.etInput
    override fun btnSend() = binding?.aiChatEdit?.btnSend
    override fun textCard() = binding?.aiChatEdit?.textCard
    override fun lyEdit() = binding?.aiChatEdit?.lyEdit
    override fun frequencyViews(): FrequencyViews = FrequencyViews(
        binding?.rlFrequency,
        binding?.tvFrequency,
        binding?.tvFrequencySubtitle,
        binding?.ivFrequencyUpgradeArrow
    )

    override fun emptyDeleteHintRes(): Int = com.evdevan.xunoversea.mibrofit.base.R.string.please_input

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null or empty id finishes the activity before any panel or chat session is set up.
        workOutId = intent.getStringExtra("workout_id")
        if (workOutId.isNullOrEmpty()) {
            finish()
            return
        }

        setupTipsViews()

        setupSharedChatSession()

        // 设置页面级别的点击事件
        setupPageListeners()
    }

    private fun setupTipsViews() {

        binding?.btnCancel?.setOnClickListener {
            hideTipsWithAnimation { finishAfterHide() }
        }
        binding?.btnContinue?.setOnClickListener {
            // Disabling the button makes repeated taps during the hide animation unable to queue a
            // second default message.
            it.isEnabled = false
            hideTipsWithAnimation {
                showChatWithAnimation {
                    binding?.flytWorkChat?.visibility = View.VISIBLE
                    sendDefMessage()
                }
            }
        }

        // If clytTips is absent, the elvis return leaves setupTipsViews entirely, so the chat drag
        // listener below is not installed either.
        binding?.llytIndicator?.setOnTouchListener(
            tipsDragHelper.createDragTouchListener(binding?.clytTips ?: return) {
                hideTipsWithAnimation { finishAfterHide() }
            }
        )

        binding?.llytChatIndicator?.setOnTouchListener(
            chatDragHelper.createDragTouchListener(binding?.clytChat ?: return) {
                hideChatWithAnimation { finishAfterHide() }
            }
        )
    }

    override fun configureChatRecyclerView(rv: AIChatRecyclerView) {
        rv.setMessageStyle(1)
        rv.enableWelcomeCards = false
        rv.isWorkoutAnalysis = true
        workOutId?.let { rv.setWorkoutId(it) }
    }

    override fun bindHistoryLoadCallback(rv: AIChatRecyclerView) {
        // Without a workout id the lambda returns early and loadCallback is never invoked.
        rv.onLoadHistory = onLoadHistory@{ loadCallback ->
            val w = workOutId ?: return@onLoadHistory
            viewModel.getWorkoutsConversationHistory(
                w,
                conversationId,
                { newConversationId ->
                    conversationId = newConversationId
                    viewModel.setConversationId(newConversationId)
                    XunLogUtil.e(TAG, "获取到会话ID: $newConversationId")
                    if (newConversationId != null) {
                        chatRecyclerView()?.apply {
                            setConversationId(newConversationId)
                            // Posting defers the history load until the view has processed the new
                            // conversation id.
                            post { loadHistoryOnInitIfNeeded() }
                        }
                    } else {
                        XunLogUtil.e(TAG, "未获取到会话ID，将创建新会话")
                    }
                },
                { historyMessages ->
                    if (!historyMessages.isNullOrEmpty()) {
                        loadCallback(historyMessages)
                    } else {
                        loadCallback(emptyList())
                    }
                }
            )
        }
    }

    override fun loadConversationAndHistory() {
        workOutId?.let { w ->
            viewModel.getWorkoutsAnalysis(w) { result ->
                if (result) {
                    showChatWithAnimation {
                        binding?.flytWorkChat?.visibility = View.VISIBLE
                    }
                } else {
                    showTipsWithAnimation()
                    binding?.clytChat?.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the container's layout space.
                    binding?.flytWorkChat?.visibility = View.INVISIBLE
                }
            }

            viewModel.setConversationKey(w)
            // This runs independently of getWorkoutsAnalysis, so the two callbacks may arrive in
            // either order.
            viewModel.getLocalConversationId(w) { localId ->
                conversationId = localId
                viewModel.setConversationId(localId)
                chatRecyclerView()?.apply {
                    setConversationId(localId)
                    post { loadHistoryOnInitIfNeeded() }
                }
            }
        }
    }

    /**
     * 设置页面级别的监听器
     */
    private fun setupPageListeners() {

        // On Android, setting even a null click listener makes the view clickable, so taps on the
        // panels are consumed instead of reaching the views behind them.
        binding?.flytWorkChat?.setOnClickListener(null)
        binding?.clytChat?.setOnClickListener(null)

        // A tap on this view collapses whichever panel is showing, checking chat first, and then
        // closes the screen.
        binding?.llytWorkout?.setOnClickListener {
            if (binding?.clytChat?.visibility == View.VISIBLE) {
                hideChatWithAnimation { finishAfterHide() }
            } else if (binding?.clytTips?.visibility == View.VISIBLE) {
                hideTipsWithAnimation { finishAfterHide() }
            }
        }
    }

    private fun clearConversation(view: View) {
        messageDao.deleteAllMessages()
        ToastUtils.show("清除成功")
        val workout = workOutId!!
        ConversationIdStorage.saveConversationId(workout, "")
    }

    private fun sendDefMessage() {
        val workoutId = workOutId ?: return
        // The default request sends an empty text together with the workout id under the
        // "workout_def" tag. On success it clears the input widgets; on failure it refreshes the
        // send button from the chat progress.
        dispatchChatSend("workout_def") { rv ->
            rv.sendTextMessage(
                message = "",
                workoutId = workoutId,
                onMessageSent = { success ->
                    if (success) {
                        textCard()?.hide()
                        textCard()?.text = ""
                        etInput()?.setText("")
                    } else {
                        refreshSendButtonFromChatProgress()
                    }
                }
            )
        }
    }

    private fun showTipsWithAnimation(onComplete: (() -> Unit)? = null) {
        // Unlike the other three methods, this one returns without invoking onComplete when busy
        // or already visible.
        if (isAnimating || isTipsVisible) return
        isAnimating = true

        binding?.clytTips?.let { panel ->
            expandCollapseHelper.showWithAnimation(panel) {
                isAnimating = false
                isTipsVisible = true
                onComplete?.invoke()
            }
        } ?: run {
            isAnimating = false
            onComplete?.invoke()
        }
    }

    private fun hideTipsWithAnimation(onComplete: (() -> Unit)? = null) {
        // The callback still runs when the hide is skipped, so callers that chain finishAfterHide
        // still finish.
        if (isAnimating || !isTipsVisible) {
            onComplete?.invoke()
            return
        }
        isAnimating = true

        binding?.clytTips?.let { panel ->
            expandCollapseHelper.hideWithAnimation(panel) {
                // Drag state is reset only after the panel is fully collapsed, so the next show
                // starts from a fresh helper state.
                tipsDragHelper.reset()
                isAnimating = false
                isTipsVisible = false
                onComplete?.invoke()
            }
        } ?: run {
            isAnimating = false
            isTipsVisible = false
            onComplete?.invoke()
        }
    }

    private fun showChatWithAnimation(onComplete: (() -> Unit)? = null) {
        // An open or animating chat still runs onComplete, so Continue's chain still reveals
        // flytWorkChat and sends the default message.
        if (isAnimating || isChatVisible) {
            onComplete?.invoke()
            return
        }
        isAnimating = true

        binding?.clytChat?.let { panel ->
            expandCollapseHelper.showWithAnimation(panel) {
                // 动画结束后，强制刷新RecyclerView的布局
                binding?.aiChatRecyclerView?.post {
                    binding?.aiChatRecyclerView?.requestLayout()
                }
                isAnimating = false
                isChatVisible = true
                onComplete?.invoke()
            }
        } ?: run {
            // Without a panel the chat is still marked visible, so a later hide call can proceed.
            isAnimating = false
            isChatVisible = true
            onComplete?.invoke()
        }
    }

    private fun hideChatWithAnimation(onComplete: (() -> Unit)? = null) {
        if (isAnimating || !isChatVisible) {
            onComplete?.invoke()
            return
        }
        isAnimating = true

        binding?.clytChat?.let { panel ->
            expandCollapseHelper.hideWithAnimation(panel) {
                // Clearing the chat drag helper here mirrors the tips hide path.
                chatDragHelper.reset()
                isAnimating = false
                isChatVisible = false
                onComplete?.invoke()
            }
        } ?: run {
            isAnimating = false
            isChatVisible = false
            onComplete?.invoke()
        }
    }

    /** 收起动画结束后隐藏根布局再 finish。 */
    private fun finishAfterHide() {
        // Zero alpha keeps the collapsed layout from flashing while the activity finishes.
        binding?.root?.alpha = 0f
        finish()
    }

    /**
     * These hooks return null and false to the base class; in this class only sendDefMessage
     * passes the workout id explicitly.
     */
    override fun workoutIdForUserSend(): String? = null

    override fun clearWorkOutIdOnSendSuccess(): Boolean = false

    companion object {
        private const val TAG = "WorkoutAnalysisActivity"
    }
}
