/*
 * Runs the AI coach chat screen on top of AIBaseActivity. It hands the base the chat list, input
 * and frequency views from the binding, and adds function cards, a sport analysis panel, a
 * plan-generation card and coach switching. When the session is loaded, a failed fetch locks every
 * session interaction through blockSessionInteractionClicks, which each click handler checks. A
 * fetch that returns an id loads history, and one that returns no id shows welcome cards. A coach
 * switch runs in order: the switch message is sent and stored in pendingCoachChange, and the
 * preference is committed only when onTypingComplete fires.
 */
package com.evdevan.module.aicoach.ui.chat

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.adapter.AIChatSportAdapter
import com.evdevan.module.aicoach.adapter.AIChatTypeAdapter
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.bean.net.AiCoachUpdateResponse
import com.evdevan.module.aicoach.bean.net.AiSportResponse
import com.evdevan.module.aicoach.bean.net.AiSportResult
import com.evdevan.module.aicoach.bean.net.PlanRequest
import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.aicoach.databinding.ActivityAiChatBinding
import com.evdevan.module.aicoach.event.AiCoachChangeEvent
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.aicoach.widget.recycleview.AIChatRecyclerView
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.loadGif
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.xunoversea.mibrofit.base.R as BaseR
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.SportListClickEvent
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIChatActivity : AIBaseActivity<ActivityAiChatBinding>() {

    /** 会话拉取失败时：禁止发送与卡片点击 */
    private var blockSessionInteractionClicks = false

    /** 教练切换 Agent 任务，等待逐字显示完成后再提交教练偏好 */
    private var pendingCoachChange: AiCoachListResponse? = null
    /**
     * Holds the last non-null sport list. A null fetch result is not cached, so the next time the
     * panel opens it fetches again.
     */
    private var cachedSportData: List<AiSportResponse>? = null
    /**
     * Guards against overlapping sport fetches. It is set before the request and cleared at the
     * start of its callback.
     */
    private var sportDataLoading: Boolean = false

    // --- 基类抽象方法实现 ---

    override fun chatRecyclerView(): AIChatRecyclerView? = binding?.aiChatRecyclerView

    override fun statusBarView(): View? = binding?.bar?.statusBar

    override fun etInput(): EditText? = binding?.aiChatEdit?.etInput

    override fun btnSend(): View? = binding?.aiChatEdit?.btnSend

    override fun textCard(): TextView? = binding?.aiChatEdit?.textCard

    override fun lyEdit(): View? = binding?.aiChatEdit?.lyEdit

    override fun frequencyViews(): FrequencyViews = FrequencyViews(
        rlFrequency = binding?.rlFrequency,
        tvFrequency = binding?.tvFrequency,
        tvFrequencySubtitle = binding?.tvFrequencySubtitle,
        ivFrequencyUpgradeArrow = binding?.ivFrequencyUpgradeArrow
    )

    // --- 生命周期 ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These steps run after super.onCreate, and each one reads views from binding.
        initCoachAvatar()
        setupAIChatTypeRecyclerView()
        setupSharedChatSession()
        setupPageListeners()
    }

    /**
     * Sets the shared lock flag and turns off the welcome cards and both horizontal lists. It then
     * refreshes the send button so that it reflects the new flag, which canInteractSession exposes
     * to the base.
     */
    private fun applySessionInteractionLock(lock: Boolean) {
        blockSessionInteractionClicks = lock
        binding?.aiChatRecyclerView?.enableWelcomeCards = !lock
        binding?.aiChatType?.isEnabled = !lock
        binding?.aiChatSport?.isEnabled = !lock
        refreshSendButtonFromChatProgress()
    }

    private fun initCoachAvatar() {
        AiDataUtil.getCoachAvatar()?.let { url ->
            binding?.avatar?.loadUrl(url)
        }
    }

    private fun setupAIChatTypeRecyclerView() {
        // Only functions with isOpen become chips. A click is dropped while the session is locked.
        val functionList = AiDataUtil.getFunctionList()
            .filter { it.isOpen }
        binding?.aiChatType?.let { rv ->
            val adapter = AIChatTypeAdapter(functionList)
            rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = adapter
            adapter.onItemClickListener { item ->
                if (blockSessionInteractionClicks) return@onItemClickListener
                setFunctionClick(item)
            }
        }
    }

    // --- 输入卡片 ---

    /** 将选中的运动记录作为分析卡片填入输入区 */
    private fun setupAIChatEdit(content: String, id: String) {
        // Clears the typed text and switches the panel back from the sport list to the function
        // chips before the card is filled in.
        binding?.aiChatEdit?.etInput?.setText("")
        binding?.rlAiChatSport?.hide()
        binding?.aiChatType?.show()

        // The card shows only for non-empty content. The record id is stored in workOutId so that
        // the following send is tied to this sport record.
        binding?.aiChatEdit?.textCard.ifShow(content.isNotEmpty()) {
            binding?.aiChatEdit?.textCard?.text = content
            binding?.aiChatEdit?.etInput?.hint = StringDao.getStringId(R.string.ai_coach_sport_analysis_default)
            workOutId = id
            updateSendButtonState(chatRecyclerView()?.isConversationInProgress() == true)
        }
    }

    private fun setupAIChatPlanGenerate() {
        binding?.aiChatEdit?.etInput?.setText("")
        binding?.rlAiChatSport?.hide()
        binding?.aiChatType?.show()
        // Clears any earlier sport record id so that the plan card is not sent with it.
        workOutId = null
        // The "#" prefix makes this string non-empty, so the card is always shown. The text must
        // equal the string checked in buildPlanRequestForCard.
        val r = "#" + StringDao.getStringId(R.string.ai_coach_plan_generate_card)
        binding?.aiChatEdit?.textCard.ifShow(r.isNotEmpty()) {
            binding?.aiChatEdit?.textCard?.text = r
            binding?.aiChatEdit?.etInput?.hint = StringDao.getStringId(R.string.ai_coach_plan_generate_default)
            updateSendButtonState(chatRecyclerView()?.isConversationInProgress() == true)
        }
    }

    override fun configureChatRecyclerView(rv: AIChatRecyclerView) {
        // Blank or malformed coach JSON gives a null coach, so welcomeContent becomes null and no
        // parse error escapes.
        val coachInfo = AiDataUtil.getCoachInfo()
        val coach = if (coachInfo.isNullOrBlank()) {
            null
        } else {
            try {
                GsonUtils.fromJson(coachInfo, AiCoachListResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        rv.welcomeContent = coach?.welcome
        rv.onWelcomeItemClickListener { item ->
            if (blockSessionInteractionClicks) return@onWelcomeItemClickListener
            setFunctionClick(item)
        }
    }

    override fun bindHistoryLoadCallback(rv: AIChatRecyclerView) {
        // Every path hands the callback a list, never null. A missing conversation id or a null or
        // empty history gives emptyList().
        rv.onLoadHistory = { callback ->
            if (conversationId != null) {
                viewModel.getConversationHistory(conversationId!!) { messages ->
                    if (messages != null && messages.isNotEmpty()) {
                        callback(messages)
                    } else {
                        callback(emptyList())
                    }
                }
            } else {
                callback(emptyList())
            }
        }
    }

    override fun loadConversationAndHistory() {
        viewModel.setConversationKey(normalChatKey)
        // The callback has three outcomes. A failed remote fetch clears the id in both the
        // activity and the viewModel and locks interaction. A non-null id unlocks, stores the id
        // and loads history. A null id with a successful fetch unlocks and shows the welcome
        // cards.
        viewModel.getConversationId(normalChatKey) { id, sessionFetchFailed ->
            XunLogUtil.e(FLOW_TAG, "========== getConversationId 回调 ==========")
            XunLogUtil.e(FLOW_TAG, "getConversationId 回调: id=$id, key=$normalChatKey, remoteSessionFetchFailed=$sessionFetchFailed")
            if (sessionFetchFailed) {
                conversationId = null
                viewModel.setConversationId(null)
                XunLogUtil.e(FLOW_TAG, "getConversationId: 拉取会话列表失败，禁用发送与卡片点击")
                applySessionInteractionLock(true)
                return@getConversationId
            }
            applySessionInteractionLock(false)
            conversationId = id
            viewModel.setConversationId(id)
            if (conversationId != null) {
                XunLogUtil.e(FLOW_TAG, "getConversationId: ✅ 获取到会话ID: $conversationId")
                binding?.aiChatRecyclerView?.let { rv ->
                    rv.setConversationId(conversationId!!)
                    // Posting defers the initial history load until the RecyclerView has finished
                    // its current UI-thread work after setConversationId.
                    rv.post {
                        rv.loadHistoryOnInitIfNeeded()
                    }
                }
            } else {
                XunLogUtil.e(FLOW_TAG, "getConversationId: HTTP 200 但暂无会话ID，展示欢迎入口")
                binding?.aiChatRecyclerView?.addWelcomeCardsIfNeeded()
            }
        }
    }

    private fun setupPageListeners() {

        binding?.close?.setDebouncedClickListener {
            finish()
        }

        binding?.sportClose?.setDebouncedClickListener {
            binding?.rlAiChatSport?.hide()
            binding?.aiChatType?.show()
        }

        // Opening the coach picker is blocked while the session is locked, like the other session
        // clicks.
        binding?.avatar?.setDebouncedClickListener {
            if (blockSessionInteractionClicks) return@setDebouncedClickListener
            TheRouter.build("/ai/coach/change").navigation()
        }
    }

    fun reloadConversationHistory() {
        binding?.aiChatRecyclerView?.reloadHistory()
    }

    override fun onDestroyCleanup() {
        // Drops any unapplied coach switch so that a later typing completion has nothing to
        // commit.
        pendingCoachChange = null
    }

    override fun emptyDeleteHintRes(): Int = R.string.ai_coach_edit_hit

    override fun onAfterSendSuccess() {
        etInput()?.hint = StringDao.getStringId(R.string.ai_coach_edit_hit)
    }

    override fun buildPlanRequestForCard(cardText: String): PlanRequest? {
        // For example, text equal to "#" plus the plan card string yields PlanRequest(action =
        // "create"). A sport card, which starts with "#" plus the analysis tip, yields null.
        if (cardText == "#" + StringDao.getStringId(R.string.ai_coach_plan_generate_card)) {
            return PlanRequest(action = "create")
        }
        return null
    }

    // --- 发送按钮视觉状态扩展 ---

    override fun updateSendButtonExtras(isInProgress: Boolean, isUpdateAvatar: Boolean) {
        // Runs only when no reply is in progress and the caller asks for an avatar update. The
        // avatar is re-enabled and the gif overlay hidden only if dispatchChatSend had disabled
        // it.
        if (!isInProgress && isUpdateAvatar) {
            if (binding?.avatar?.isEnabled == false) {
                binding?.avatar?.isEnabled = true
                binding?.gif?.hide()
            }
        }
    }

    override fun canInteractSession(): Boolean = !blockSessionInteractionClicks

    // --- 发送消息 ---

    override fun dispatchChatSend(scene: String, block: (AIChatRecyclerView) -> Unit) {
        val rv = chatRecyclerView()
        if (rv == null) {
            XunLogUtil.e(TAG, "dispatchChatSend: rv is null, scene=$scene")
            return
        }

        // The avatar stays disabled for the whole send. A switch_coach send animates the avatar
        // itself, while other scenes show the separate gif overlay.
        binding?.avatar?.isEnabled = false
        if (scene == "switch_coach") {
            binding?.avatar?.loadGif(R.mipmap.ai_gif)
        } else {
            binding?.gif?.show()
            binding?.gif?.loadGif(R.mipmap.ai_avatar_ing)
        }

        XunLogUtil.e(TAG, "dispatchChatSend: scene=$scene")

        // The block runs only after a non-null RecyclerView is found, so a missing list skips both
        // the UI changes and the send.
        block(rv)
    }


    //运动
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSportListClickEvent(event: SportListClickEvent) {
        // Builds card text of the form "#<analysis tip> <title> <content>". The event's syncId
        // becomes workOutId.
        setupAIChatEdit(
            "#"+StringDao.getStringId(R.string.ai_coach_sport_analysis_tip)+" ${event.title} ${event.content}",
            event.syncId
        )
    }

    //教练切换,发送切换成功消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiCoachChangeEvent(event: AiCoachChangeEvent) {
        // A successful send only records the coach, and the preference is committed later in
        // onTypingComplete. A failed send re-enables the avatar and reloads the currently stored
        // avatar at once.
        dispatchChatSend("switch_coach") { rv ->
            rv.sendCoachChangeMessage(event.data.coachName, null) { isSuccess ->
                if (isSuccess) {
                    pendingCoachChange = event.data
                    XunLogUtil.e(TAG, "切换教练消息发送成功: ${event.data.coachName}")
                } else {
                    binding?.avatar?.isEnabled = true
                    AiDataUtil.getCoachAvatar()?.let { url ->
                        binding?.avatar?.loadUrl(url)
                    }
                    XunLogUtil.e(TAG, "切换教练消息发送失败: ${event.data.coachName}")
                }
            }
        }
    }
    override fun onTypingComplete() {
        // The base typing-complete handling runs first, then any pending coach change is
        // committed.
        super.onTypingComplete()
        applyPendingCoachChange()
    }

    /** 逐字显示完成后，Agent 回复 OK，再提交教练偏好并更新头像 */
    private fun applyPendingCoachChange() {
        // The pending coach is taken and cleared before the network calls, so a second typing
        // completion cannot submit it again.
        val coach = pendingCoachChange ?: return
        pendingCoachChange = null

        // On success the coach JSON is saved before the avatar is reloaded. On failure nothing is
        // saved and the avatar is reloaded from the stored info. Both paths re-enable the avatar.
        viewModel.preferences(coach.coachName)
        viewModel.updateCoach(
            AiCoachUpdateResponse(
                coachId = coach.coachId
            )
        ){ isSuccess ->
            if (isSuccess) {
                AiDataUtil.saveCoachInfo(GsonUtils.toJson(coach))
                binding?.avatar?.isEnabled = true
                AiDataUtil.getCoachAvatar()?.let { url ->
                    binding?.avatar?.loadUrl(url)
                }
            } else {
                binding?.avatar?.isEnabled = true
                AiDataUtil.getCoachAvatar()?.let { url ->
                    binding?.avatar?.loadUrl(url)
                }
            }
        }
        XunLogUtil.e(TAG, "Agent 回复成功，提交教练偏好: ${coach.coachName}")
    }

    private fun showUnlockPlanDialog() {
        // Skips the dialog if the activity is already finishing or destroyed, since a dialog
        // cannot be shown on such an activity.
        if (isFinishing || isDestroyed) return
        XunLogUtil.e(TAG, "showUnlockPlanDialog, userVip=${mDailyPref.getUserVip()}")
        val dialog = CommonTipBottomDialog(
            this,
            StringDao.getStringId(BaseR.string.ai_coach_unlock_plan_title),
            StringDao.getStringId(BaseR.string.ai_coach_unlock_plan_body),
            arrayOf(
                StringDao.getStringId(BaseR.string.ai_coach_unlock_plan_not_now),
                StringDao.getStringId(BaseR.string.ai_coach_unlock_plan_activate)
            )
        )
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick a button.
        // Only "activate" navigates, opening the subscribe page with paywall_source
        // "blocked_intent".
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
            override fun onFail() {
                XunLogUtil.e(TAG, "unlock plan not now")
            }

            override fun onSuccess() {
                XunLogUtil.e(TAG, "unlock plan activate plus")
                TheRouter.build("/member/subscribe").withString("paywall_source", "blocked_intent")
                    .navigation(this@AIChatActivity)
            }
        })
        dialog.show()
    }

    fun setFunctionClick(data: FunctionBean) {
        // Id 1 opens the sport analysis panel. Id 2 shows the unlock dialog when getUserVip() is
        // 0, and otherwise fills the plan card. Any other id does nothing.
        when (data.id) {
            1 -> {
                // 运动分析
                showSportAnalysisPanel()
            }
            2 -> {
                // 教练生成计划
                if (mDailyPref.getUserVip() == 0) {
                    showUnlockPlanDialog()
                } else {
                    setupAIChatPlanGenerate()
                }
            }
        }
    }

    private fun showSportAnalysisPanel() {
        // 显示运动分析面板
        binding?.rlAiChatSport?.show()
        binding?.aiChatType?.hide()

        // A cached list is bound straight away with no new request.
        cachedSportData?.let {
            bindSportData(it)
            return
        }

        loadSportData()
    }

    private fun loadSportData() {
        if (sportDataLoading) {
            XunLogUtil.e(TAG, "loadSportData: already loading")
            return
        }
        sportDataLoading = true
        viewModel.getSportData(
            AiSportResult()
        ) { sportData ->
            sportDataLoading = false
            // The loading flag is cleared before this check, so every callback releases it even if
            // the activity has gone.
            if (isFinishing || isDestroyed) return@getSportData

            if (sportData != null) {
                cachedSportData = sportData
            }
            bindSportData(sportData)
        }
    }

    private fun bindSportData(data: List<com.evdevan.module.aicoach.bean.net.AiSportResponse>?) {

        // A null or empty list swaps the sport list for the no-sport view.
        if (data.isNullOrEmpty()) {
            // 显示无数据视图
            binding?.noSport?.show()
            binding?.aiChatSport?.hide()
            return
        }

        setupAIChatSportRecyclerView(data)

    }


    private fun setupAIChatSportRecyclerView( data: List<com.evdevan.module.aicoach.bean.net.AiSportResponse>) {
        binding?.aiChatSport?.let { rv ->
            // 隐藏无运动数据界面
            binding?.noSport?.hide()
            binding?.aiChatSport?.show()
            
            // Each bind creates a fresh adapter. Item clicks are ignored while locked, and the
            // list's enabled state is copied from the lock flag current at bind time.
            val adapter = AIChatSportAdapter(data)
            rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = adapter
            adapter.onItemClickListener { content,id ->
                if (blockSessionInteractionClicks) return@onItemClickListener
                setupAIChatEdit(content,id)
            }
            
            // 会话锁定时禁用列表
            rv.isEnabled = !blockSessionInteractionClicks
        }
    }

    companion object {
        private const val TAG = "AIChatActivity"
        private const val FLOW_TAG = "AIChatFlow"
    }

    /**
     * One key serves both setConversationKey and getConversationId, so the viewModel's key and the
     * fetched id refer to the same chat.
     */
    private val normalChatKey = "normal_chat"
}
