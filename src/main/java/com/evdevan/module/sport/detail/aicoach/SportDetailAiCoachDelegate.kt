/*
 * Decides whether to show the AI coach entry on the sport record detail page, and drives
 * everything tied to it: the header's second button, the hint bubble, a shake gesture and jumps to
 * the workout analysis screen. setup() must run first. It sets the enabled flag, builds the
 * InteractionBoxAnimator, reads the persisted first-visit flag and, on later visits, asks
 * IAiChatService for analysis results before trying an auto-expand. bindListeners() only takes
 * effect once setup() has enabled the feature. All collapse timers run on a main-looper Handler.
 * Expand counts, timestamps and first-show flags persist in PreferencesUtils across visits, and
 * release() undoes the timer, animator and sensor state.
 */
package com.evdevan.module.sport.detail.aicoach

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.therouter.TheRouter
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.sport.databinding.SportActivityRecordDetailedBinding
import com.evdevan.module.sport.sensor.ShakeDetectorManager
import com.evdevan.module.sport.utils.SportRecordUtils
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate3
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMemberService
import com.evdevan.xunoversea.mibrofit.base.utils.InteractionBoxAnimator
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * AI教练入口逻辑：
 * - 开关控制（是否显示 AI 教练入口）
 * - 交互框自动展开/收起与右侧按钮长按手动展开
 * - 摇一摇检测
 * - 右侧按钮、AI入口各种点击事件
 */
class SportDetailAiCoachDelegate(
    private val activity: FragmentActivity,
    private val binding: SportActivityRecordDetailedBinding,
    private val headerDelegate: Back2RightButtonHeaderViewDelegate3?,
    private val workoutId: String?,
    private val movementType: Int
) {

    /**
     * Caps used by shouldAutoExpand: 3 automatic expansions for the isFirstEnter key pair and 5
     * for the other.
     */
    companion object {
        private const val TAG = "[SportDetailAiCoachDelegate]"
        /** 已完成记录自动展开的最大次数 */
        private const val MAX_SHOW_TIME_COMPLETED = 3
        /** 未完成记录自动展开的最大次数 */
        private const val MAX_SHOW_TIME_UNFINISH = 5
    }

    /** 是否显示 AI 教练入口：hasAiFunction && isShowAI(movementType) */
    private var enabled = false
    /**
     * Read-only view of the flag that setup() sets and release() clears.
     */
    val isEnabled: Boolean
        get() = enabled

    /** 是否首次进入详情页（用于区分“未完成/已完成”场景逻辑） */
    private var isFirstEnter = false

    /** 是否存在已完成的运动记录（用于切换对应的文案） */
    private var hasCompletedTrainRecord = false

    /** 交互框折叠自动收起逻辑 */
    private var interactionBoxAnimator: InteractionBoxAnimator? = null
    /**
     * The Handler is bound to the main looper, so the delayed collapse touches views on the UI
     * thread. collapseRunnable keeps the pending task so it can be cancelled or replaced.
     */
    private val collapseHandler = Handler(Looper.getMainLooper())
    private var collapseRunnable: Runnable? = null

    /** 摇一摇检测管理器 */
    private var shakeDetectorManager: ShakeDetectorManager? = null

    /**
     * 初始化开关：
     * - 判断会员 + 支持 AI 的运动类型
     * - 设置 btnSecond 入口可见性
     * - 非开启时隐藏入口
     */
    fun setup() {
        val memberService = TheRouter.get(IMemberService::class.java)
        // A missing member service counts the same as having no AI function, because only an
        // explicit true passes.
        val hasAiFunction = memberService?.hasAiFunction() == true
        val isShowAI = SportRecordUtils.isShowAI(movementType)
        if (hasAiFunction && isShowAI) {
            enabled = true
            headerDelegate?.btnSecond?.let { btn ->
                btn.show()
            }
            // Order matters here. The animator must exist before loadData(), because its analysis
            // callback calls autoExpandInteractionBox, which does nothing while the animator is
            // null. Shake detection comes last because it reads the isFirstEnter value that
            // loadData() writes.
            initInteractionBoxAnimator()
            loadData()
            initShakeDetection()
        } else {
            headerDelegate?.btnSecond?.let { btn ->
               btn.hide()
            }
            enabled = false
        }
    }

    /**
     * 绑定点击与长按事件：
     * - 点击 AI 入口、提示文案、交互框容器，统一走 handleClick 分发
     * - btnSecond 单击打开 WorkoutAnalysisActivity、长按手动展开交互框
     */
    fun bindListeners() {
        // When setup() has not enabled the feature, no listener is attached, so the header button
        // keeps whatever behaviour it already had.
        if (!enabled) return

        // One listener is shared by all three views, and handleClick tells them apart by view id.
        val clickListener = View.OnClickListener { v -> handleClick(v) }
        headerDelegate?.btnSecond?.setOnClickListener(clickListener)
        binding.tvAiHint.setOnClickListener(clickListener)
        binding.aiInteractionContainer.setOnClickListener(clickListener)

        // 右侧按钮长按手动展开交互框（不影响单击跳转）
        headerDelegate?.btnSecond?.setOnLongClickListener {
            // Returning true consumes the long press, so the single-click jump to the analysis
            // screen does not also fire.
            userExpandInteractionBox()
            true
        }
    }

    /**
     * 统一处理本页面中与 AI 入口相关的点击事件：
     * - 交互框（文案 / 容器）点击或右侧按钮单击，跳转 WorkoutAnalysisActivity 并标记手动打开
     */
    fun handleClick(v: View?): Boolean {
        // Returns false for unrelated views, a null view or a disabled state, so a caller can pass
        // the event on to its own handling.
        if (!enabled || v == null) return false

        val isAiEntry = v.id == binding.tvAiHint.id || v.id == binding.aiInteractionContainer.id
        val isSecondButton = headerDelegate?.btnSecond?.id == v.id

        if (isAiEntry || isSecondButton) {
            // manualClick is true only on this path. The first-visit jump and the shake jump both
            // pass false.
            openWorkoutAnalysisActivity(workoutId, true)
            return true
        }
        return false
    }

    /**
     * Activity 销毁时统一释放动画与传感器资源
     */
    fun release() {
        // 清理交互框折叠相关
        collapseRunnable?.let { collapseHandler.removeCallbacks(it) }
        // Removing the posted task first stops a pending collapse from running against an animator
        // that is about to be cleaned up. Clearing enabled turns later handleClick calls into
        // no-ops.
        collapseRunnable = null
        interactionBoxAnimator?.cleanup()
        interactionBoxAnimator = null

        // 清理摇一摇检测
        unregisterShakeListener()

        enabled = false
    }

    // region 初始化与业务运行

    /**
     * 加载数据：确定 isFirstEnter、判断是否存在已完成记录，并决定后续行为
     * 如果是第一次进入，跳转到 WorkoutAnalysisActivity 页面
     */
    private fun loadData() {
        // With no workoutId, isFirstEnter keeps its default of false, so initShakeDetection still
        // starts listening.
        if (workoutId == null) return

        // 判断是否首次进入页面（使用 sportDetailedPageFirstEnter）
        isFirstEnter = !PreferencesUtils.getBoolean(activity, "sportDetailedPageFirstEnter", false)
        if (isFirstEnter) {
            // 第一次进入，设置标志为true
            PreferencesUtils.putBoolean("sportDetailedPageFirstEnter", true)
            // 然后跳转处理
            openWorkoutAnalysisActivity(workoutId, false)
        } else {
            //非第一次进入页面，获取运动分析结果
            val service = TheRouter.get(IAiChatService::class.java)
            // A null hasRecord is treated as false. This callback is the only place that sets
            // hasCompletedTrainRecord and the only caller of autoExpandInteractionBox.
            service?.getWorkoutsAnalysis(workoutId) { hasRecord ->
                hasCompletedTrainRecord = hasRecord == true
                // 触发自动展开交互框，由 autoExpandInteractionBox 根据策略控制展开/收起
                autoExpandInteractionBox()
            }
        }
    }
    // endregion

    // region AI 教练交互框动画

    /**
     * 初始化交互框动画：
     * - 配置容器 / 头像 / 文本视图到 InteractionBoxAnimator
     * - 给 tvAiHint 应用渐变色
     */
    private fun initInteractionBoxAnimator() {
        interactionBoxAnimator = InteractionBoxAnimator()

        val config = InteractionBoxAnimator.AnimationConfig(
            binding.aiInteractionContainer,
            binding.ivAiInBubble,
            binding.tvAiHint,
            0,
            300L,
            250L,
            200L,
            100f,
            500f
        )

        interactionBoxAnimator?.setConfig(config)
        // The swipe gesture is configured once here, on the views just passed in through the
        // config.
        interactionBoxAnimator?.setupSwipeGesture()

        // 给 tvAiHint 设置渐变色
        applyGradientToTv(binding.tvAiHint)
    }

    /**
     * 应用文本渐变色（将渐变设置到 Paint.Shader）
     */
    private fun applyGradientToTv(tv: TextView) {
        val width = tv.width
        // The measured text width is preferred over the view width, so the colour sweep spans the
        // glyphs rather than the whole box. The view width is the fallback when the text is empty.
        val measured = if (tv.text?.isNullOrEmpty() == false) tv.paint.measureText(tv.text.toString()) else 0f
        val gradientWidth = if (measured > 0f) measured else width.toFloat()
        if (gradientWidth > 0f) {
            val colorStart = ContextCompat.getColor(activity, R.color.color_ai_interaction_text_start)
            val colorEnd = ContextCompat.getColor(activity, R.color.color_ai_interaction_text_end)
            // The gradient starts at totalPaddingLeft so it lines up with the first glyph.
            // Example: with padding 16 and text 120px wide, it runs from x=16 to x=136, and CLAMP
            // holds the end colour past 136.
            val startX = tv.totalPaddingLeft.toFloat()
            val gradient = LinearGradient(
                startX, 0f,
                startX + gradientWidth, 0f,
                intArrayOf(colorStart, colorEnd),
                null,
                Shader.TileMode.CLAMP
            )
            tv.paint.shader = gradient
            tv.invalidate()
        } else {
            // 等待布局完成后再设置
            tv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    val w = right - left
                    val measuredLocal = if (tv.text?.isNullOrEmpty() == false) tv.paint.measureText(tv.text.toString()) else 0f
                    val gradientWidthLocal = if (measuredLocal > 0f) measuredLocal else w.toFloat()
                    if (gradientWidthLocal > 0f) {
                        val colorStart = ContextCompat.getColor(activity, R.color.color_ai_interaction_text_start)
                        val colorEnd = ContextCompat.getColor(activity, R.color.color_ai_interaction_text_end)
                        val startX = tv.totalPaddingLeft.toFloat()
                        val gradient = LinearGradient(
                            startX, 0f,
                            startX + gradientWidthLocal, 0f,
                                intArrayOf(
                                    colorStart,
                                    colorEnd
                                ),
                            null,
                            Shader.TileMode.CLAMP
                        )
                        tv.paint.shader = gradient
                        tv.invalidate()
                        tv.removeOnLayoutChangeListener(this)
                    }
                }
            })
        }
    }

    private fun updateText(){
        // The text chosen depends on hasCompletedTrainRecord. Until the analysis callback sets it,
        // the default false picks the ai_coach_sport_entrance string.
        val tip = if (hasCompletedTrainRecord) StringDao.getStringId(com.evdevan.module.sport.R.string.ai_coach_sport_entrance_tip) else StringDao.getStringId(com.evdevan.module.sport.R.string.ai_coach_sport_entrance)
        binding.tvAiHint.text = tip
        // 应用渐变色（如果之前已应用，重新应用以适应可能的文本宽度变化）
        applyGradientToTv(binding.tvAiHint)
    }

    /**
     * 用户长按右侧按钮手动展开交互框（展开后启动自动折叠定时器，不更新展开计数）
     */
    private fun userExpandInteractionBox() {
        // The request is ignored while the box is open or moving, so repeated long presses do not
        // restart the animation or the timer.
        interactionBoxAnimator?.let { animator ->
            if (!animator.isExpanded() && !animator.isAnimating()) {
                XunLogUtil.e(TAG, "长按AI教练入口...展开")
                updateText()
                // This reads the first-show flag but never writes it, since only
                // autoExpandInteractionBox does. Manual expands before the first automatic one
                // therefore get the 5-second delay.
                val isFirstShow = !PreferencesUtils.getBoolean(activity, "sportDetailedAiInteractionFirstShow")
                animator.expand {
                    // 应用渐变色
                    applyGradientToTv(binding.tvAiHint)
                    scheduleAutoCollapse(isFirstShow)
                }
            }
        }
    }

    /**
     * 判断是否应该触发自动展开（根据是否首次进入页面选择不同策略）：
     * - 首次进入（isFirstEnter=true）：最多展开3次，间隔>=2天
     * - 非首次进入（isFirstEnter=false）：最多展开5次，间隔>=2天
     */
    private fun shouldAutoExpand(): Boolean {
        // isFirstEnter selects one of two independent counter/timestamp key pairs, each with its
        // own cap.
        val countKey: String
        val timeKey: String
        val maxShowTime: Int

        if (isFirstEnter) {
            countKey = "sportDetailedAiInteractionShowCountCompleted"
            timeKey = "sportDetailedAiInteractionLastShowTimeCompleted"
            maxShowTime = MAX_SHOW_TIME_COMPLETED
        } else {
            countKey = "sportDetailedAiInteractionShowCountNotStarted"
            timeKey = "sportDetailedAiInteractionLastShowTimeNotStarted"
            maxShowTime = MAX_SHOW_TIME_UNFINISH
        }

        val count = PreferencesUtils.getInt(activity, countKey, 0)
        // Example: on the non-first key pair, a stored count of 5 reaches MAX_SHOW_TIME_UNFINISH,
        // so this returns false.
        if (count >= maxShowTime) {
            // 已达到最大展开次数
            return false
        }

        // 检查展开间隔（>=2天）
        val lastShowTime = PreferencesUtils.getLong(activity, timeKey, 0L)
        // A missing timestamp means the box has never auto-expanded on this key pair, so there is
        // no interval to wait for.
        if (lastShowTime == 0L) {
            return true
        }

        val currentTime = System.currentTimeMillis()
        val twoDaysInMs = 2 * 24 * 60 * 60 * 1000L
        // The two-day interval is 172,800,000 ms. A box last shown 36 hours earlier (129,600,000
        // ms) is still blocked.
        return (currentTime - lastShowTime) >= twoDaysInMs
    }

    /**
     * 更新展开计数和最后展开时间（按是否首次进入区分 key）
     */
    private fun updateShowCountAndTime() {
        val countKey: String
        val timeKey: String

        if (isFirstEnter) {
            countKey = "sportDetailedAiInteractionShowCountCompleted"
            timeKey = "sportDetailedAiInteractionLastShowTimeCompleted"
        } else {
            countKey = "sportDetailedAiInteractionShowCountNotStarted"
            timeKey = "sportDetailedAiInteractionLastShowTimeNotStarted"
        }

        // The stored count goes up by one, and the timestamp written next is the one
        // shouldAutoExpand measures the two-day interval from.
        val count = PreferencesUtils.getInt(activity, countKey, 0) + 1
        PreferencesUtils.putInt(activity, countKey, count)
        PreferencesUtils.putLong(activity, timeKey, System.currentTimeMillis())
    }

    /**
     * 自动展开交互框（获取运动分析结果后触发）：
     * - 根据当前场景与展开策略判断是否需要展开
     * - 首次展开后写入标记
     */
    private fun autoExpandInteractionBox() {
        interactionBoxAnimator?.let { animator ->
            // 检查是否已经展开或正在动画中
            if (animator.isExpanded() || animator.isAnimating()) {
                return
            }

            // 检查是否满足展开条件
            if (!shouldAutoExpand()) {
                return
            }

            // The text is set before expand() so the animation runs with the final string and its
            // gradient.
            updateText()
            // 检查是否是第一次展开
            val isFirstShow = !PreferencesUtils.getBoolean(activity, "sportDetailedAiInteractionFirstShow")

            // 展开后对 tvAiHint 更新渐变落地
            animator.expand {
                // 应用渐变色
                applyGradientToTv(binding.tvAiHint)
                // The collapse timer, the first-show flag and the counters are all written in the
                // expand completion callback, so an expansion that never finishes is not counted.
                scheduleAutoCollapse(isFirstShow)
                // 如果是第一次展开，记录标志（只执行一次）
                if (isFirstShow) {
                    PreferencesUtils.putBoolean("sportDetailedAiInteractionFirstShow", true)
                }
                // 更新计数和时间（使用isFirstEnter判断是哪个场景）
                updateShowCountAndTime()
            }
        }
    }

    /**
     * 安排自动折叠任务（展开后 N 秒自动折叠，N 取决于是否首次展开）
     * 启动定时器 n 秒后 (n=5初次展开,n=2非初次) 自动折叠
     */
    private fun scheduleAutoCollapse(isFirstShow: Boolean) {
        // 取消之前的折叠任务
        cancelAutoCollapse()

        // 初次展开 n=5秒，非初次展开 n=2秒
        val delayMs = if (isFirstShow) 5000L else 2000L

        // 创建新的折叠任务
        collapseRunnable = Runnable {
            // When the user has already closed the box or an animation is in progress, the task
            // skips collapsing and only clears its reference.
            interactionBoxAnimator?.let { animator ->
                if (animator.isExpanded() && !animator.isAnimating()) {
                    animator.collapse {
                        collapseRunnable = null
                    }
                } else {
                    collapseRunnable = null
                }
            }
        }

        // 延迟执行折叠
        collapseHandler.postDelayed(collapseRunnable!!, delayMs)
    }

    /**
     * 取消自动折叠任务
     */
    private fun cancelAutoCollapse() {
        collapseRunnable?.let {
            collapseHandler.removeCallbacks(it)
        }
        collapseRunnable = null
    }
    // endregion

    // region 摇一摇检测
    /**
     * 初始化摇一摇检测（仅非首次进入页面）
     */
    private fun initShakeDetection() {
        // 第一次进入不启动摇一摇检测
        if (isFirstEnter) {
            // On the first visit loadData has already opened the analysis screen, and no shake
            // manager is created.
            return
        }
        // 初始化摇一摇管理器
        try {
            shakeDetectorManager = ShakeDetectorManager(activity)
            val shakeListener = object : ShakeDetectorManager.OnShakeListener {
                override fun onShake() {
                    handleShake()
                }
            }
            shakeDetectorManager?.startDetection(shakeListener)
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "初始化摇一摇检测失败, error=${e.message}")
        }
    }

    /**
     * 处理摇一摇事件，跳转到 WorkoutAnalysisActivity
     */
    private fun handleShake() {
        // 第一次进入不响应摇一摇
        if (isFirstEnter) {
            // isFirstEnter does not change after loadData, so this repeats the guard in
            // initShakeDetection.
            return
        }
        XunLogUtil.e(TAG, "检测到摇一摇，打开WorkoutAnalysisActivity")
        openWorkoutAnalysisActivity(workoutId, false)
    }

    /**
     * 解除摇一摇监听
     */
    private fun unregisterShakeListener() {
        shakeDetectorManager?.stopDetection()
        // Clearing the field makes a second release() call do nothing here.
        shakeDetectorManager = null
    }
    // endregion

    // region 跳转 WorkoutAnalysisActivity
    /**
     * 打开 WorkoutAnalysisActivity 页面
     */
    private fun openWorkoutAnalysisActivity(workoutId: String?, manualClick: Boolean?) {
        val service = TheRouter.get(IAiChatService::class.java)
        // When the router returns no IAiChatService, the jump is silently skipped.
        service?.jumpWorkoutAnalysisActivity(activity, workoutId.orEmpty(), manualClick)
    }
    // endregion
}
