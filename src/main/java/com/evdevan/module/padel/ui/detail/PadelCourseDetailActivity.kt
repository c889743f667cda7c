/*
 * Shows one padel course's detail screen and starts its workout video. The course id comes from
 * the router field or an intent extra and is passed to the view model. `uiState` is collected
 * while the activity is STARTED and switches the screen between a loading dialog, the rendered
 * detail and an error view. Rendering fills the hero stats, equipment icons, tag chips,
 * description and action list, then hands the detail to the download controller. The start button
 * waits a short delay before opening the video screen, and every back press goes through one
 * handler that can first ask for confirmation about the download.
 */
package com.evdevan.module.padel.ui.detail

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.drawable.GradientDrawable
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.image.glide.ImageLoader
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.padel.PadelVideoActivity
import com.evdevan.module.padel.R
import com.evdevan.module.padel.bean.PadelCourseAction
import com.evdevan.module.padel.bean.PadelCourseDetail
import com.evdevan.module.padel.databinding.PadelActivityCourseDetailBinding
import com.evdevan.module.padel.toEmbeddedCourseJsonString
import com.evdevan.module.padel.ui.attachGlassSafe
import com.evdevan.module.padel.ui.pinBackButtonToTopStart
import com.evdevan.module.padel.ui.dialog.PadelCourseActionDialog
import com.evdevan.module.padel.ui.dialog.PadelCourseActionHost
import com.evdevan.module.padel.utils.PadelFormatting
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R as BaseR
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.launch

/**
 * Implements `PadelCourseActionHost` by answering `findCourseAction` from the view model's data.
 */
class PadelCourseDetailActivity : BaseBindingActivity<PadelActivityCourseDetailBinding>(),
    PadelCourseActionHost {

    private val detailViewModel: PadelCourseDetailViewModel by viewModels()

    /**
     * The adapter's click callback receives a row position and opens `PadelCourseActionDialog` for
     * that position. The adapter is built with the activity but is only attached to the
     * RecyclerView in `onCreate`.
     */
    private val flowAdapter = PadelWorkoutFlowAdapter { position ->
        PadelCourseActionDialog.newInstance(position)
            .show(supportFragmentManager, "PadelCourseActionDialog")
    }

    @JvmField
    var courseIdFromRouter: Int = 0

    /** 下载行 UI/状态 */
    private val courseDownloadHost = PadelCourseDownloadHostImpl(this, lifecycleScope)
    /**
     * Assigned only inside the non-null-binding branch of `onCreate`. `renderDetail` and
     * `onDestroy` use it without a check, while `performBackAction` checks `isInitialized` first.
     */
    private lateinit var courseDownloadController: PadelCourseDownloadController
    /**
     * Set in `onCreate` and also handed to `courseDownloadHost`, so the host and the activity
     * share the same row binder.
     */
    private var downloadRowBinder: PadelCourseDownloadRowBinder? = null

    /**
     * Forwards text and file-size formatting to `courseDownloadHost`, and size values to
     * `courseDownloadController`. The controller-backed calls read the lateinit field, so they
     * only work after `onCreate` has assigned it.
     */
    private val downloadRowHost = object : PadelCourseDownloadRowBinder.Host {
        override fun getString(resId: Int, vararg args: Any): String {
            return courseDownloadHost.getString(resId, *args)
        }

        override fun formatFileSize(bytes: Long): String {
            return courseDownloadHost.formatFileSize(bytes)
        }

        override fun getRemoteContentLengthBytes(): Long? {
            return courseDownloadController.remoteContentLengthBytes
        }

        override fun formattedVideoSizeMbLabel(detail: PadelCourseDetail): String? {
            return courseDownloadController.formattedVideoSizeMbLabel(detail)
        }

        override fun formatVideoSizeMbDisplay(mb: Double): String {
            return courseDownloadController.formatVideoSizeMbDisplay(mb)
        }
    }

    /** 「开始训练」点击后 500ms 再打开播放页，期间按钮显示 loading 且不可点 */
    private var pendingStartWorkoutNavigateRunnable: Runnable? = null
    /**
     * Set on a valid start click and cleared by `resetStartWorkoutButtonNavState`. While it is
     * true, further clicks are ignored, so a second navigation cannot be queued.
     */
    private var isStartWorkoutNavigating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = binding
        if (b != null) {
            // The controller gets the application context rather than the activity.
            courseDownloadController = PadelCourseDownloadController(applicationContext, courseDownloadHost)
            downloadRowBinder = PadelCourseDownloadRowBinder(b, downloadRowHost).also {
                courseDownloadHost.downloadRowBinder = it
            }
            LeoSupport.fullScreenWithInsets(this, b.padelCourseDetailRoot, false, false)
            b.padelCourseDetailBack.pinBackButtonToTopStart(b.padelCourseDetailRoot)
            b.padelCourseDownloadRow.setOnClickListener {
                courseDownloadController.onDownloadRowClicked()
            }
            b.padelCourseFlowRv.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            b.padelCourseFlowRv.adapter = flowAdapter
            b.padelCourseStartBtn.setOnClickListener { startWorkoutPlayback() }
            b.padelCourseStartBtnProgress.visibility = View.GONE
            b.padelHeroStatsBlur.attachGlassSafe(
                b.padelHeroBlurBackdrop,
                this,
                "PadelCourseDetailActivity",
                "hero stats blur"
            )
        }
        // Back handling is registered even when binding is null. In that case only the system back
        // callback is active, because the toolbar back view does not exist.
        initBackHandling()
        // The collector is cancelled when the activity drops below STARTED and relaunched when it
        // is started again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailViewModel.uiState.collect(::applyUiState)
            }
        }
        // The load is issued after the collector is set up, so Loading and every later state reach
        // `applyUiState`.
        requestCourseDetail()
    }

    /**
     * Cancels any pending delayed navigation and clears the button's loading state. When the user
     * returns from the video screen, the start button is clickable again.
     */
    override fun onPause() {
        resetStartWorkoutButtonNavState()
        super.onPause()
    }

    /**
     * The base class's reload hook repeats the load with the same resolved course id.
     */
    override fun onReload() {
        requestCourseDetail()
    }

    /**
     * Always loads by `resolvedCourseId`, never by the id inside a loaded detail.
     */
    private fun requestCourseDetail() {
        detailViewModel.load(resolvedCourseId())
    }

    /** 与 [requestCourseDetail] 使用同一解析，保证与 ViewModel.load 一致 */
    private fun resolvedCourseId(): Int =
        if (courseIdFromRouter != 0) courseIdFromRouter
        else intent.getIntExtra("padel_course_id", 0)

    /**
     * Prefers the detail's own id. Example: `detail.id` is null, the router field is 0 and the
     * extra is 42, so the result is 42.
     */
    internal fun resolvedCourseIdForDetail(detail: PadelCourseDetail): Int =
        detail.id ?: resolvedCourseId()

    override fun findCourseAction(actionId: Int): PadelCourseAction? = detailViewModel.findCourseAction(actionId)

    internal fun currentCourseDetail(): PadelCourseDetail? = detailViewModel.readyDetail

    /**
     * In Ready, the loading dialog is dismissed before content is shown. The footer only becomes
     * visible after `renderDetail` and `showContentView`, so the start button never appears
     * without a detail.
     */
    private fun applyUiState(state: PadelCourseDetailUiState) {
        when (state) {
            is PadelCourseDetailUiState.Loading -> {
                binding?.padelCourseDetailFooter?.visibility = View.GONE
                setPadelDetailScrollVisible(false)
                LoadingDialog.showLoading(this)
            }
            is PadelCourseDetailUiState.Ready -> {
                LoadingDialog.dismissLoading()
                setPadelDetailScrollVisible(true)
                renderDetail(state.detail)
                showContentView()
                binding?.padelCourseDetailFooter?.visibility = View.VISIBLE
            }
            is PadelCourseDetailUiState.Failed -> {
                LoadingDialog.dismissLoading()
                binding?.padelCourseDetailFooter?.visibility = View.GONE
                setPadelDetailScrollVisible(false)
                showErrorView()
            }
        }
    }

    /** Loading 与 Failed 时保持滚动内容隐藏 */
    private fun setPadelDetailScrollVisible(visible: Boolean) {
        binding?.padelCourseDetailScroll?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each action must have a non-null `id`, because `!!` throws for any action whose id is null.
     */
    private fun renderDetail(detail: PadelCourseDetail) {
        loadCover(detail.coverUrl)
        bindHeroStatDurationRow(detail)
        binding?.padelHeroStatLevelValue?.text =
            detail.intensity?.trim().orEmpty().ifBlank { "—" }
        bindEquipmentSummaries(detail)
        bindTags(detail)
        binding?.padelCourseDetailAboutBody?.text = detail.description?.trim().orEmpty()

        // A null action list renders as zero segments and an empty list.
        val actions = detail.actions.orEmpty()
        binding?.padelWorkoutSegmentCounter?.text =
            getString(BaseR.string.padel_segments, actions.size)
        // Segment labels are 1-based: index 0 becomes segment 1.
        flowAdapter.submitList(
            actions.mapIndexed { index, action ->
                PadelWorkoutActionRowUi(
                    actionId = action.id!!,
                    segmentLine = getString(BaseR.string.padel_segment_no, index + 1),
                    title = action.actionName?.trim().orEmpty(),
                    durationMmSs = PadelFormatting.formatSecondsToMmSs(action.duration),
                    description = action.description?.trim().orEmpty(),
                    thumbUrl = action.coverUrl?.trim(),
                )
            }
        )
        // The download controller receives the detail only after every view has been bound.
        courseDownloadController.onDetailReady(detail)
    }

    /**
     * The navigation runnable and dialogs are cleared before `super.onDestroy`.
     * `courseDownloadController` is used here without the `isInitialized` check that
     * `performBackAction` applies.
     */
    override fun onDestroy() {
        resetStartWorkoutButtonNavState()
        courseDownloadHost.dismissActiveDialog()
        courseDownloadController.onDestroy()
        LoadingDialog.dismissLoading()
        super.onDestroy()
    }

    /** 返回键与左上角返回一律经此处理 */
    private fun performBackAction() {
        // A back press that closes an open confirm dialog does nothing else.
        if (courseDownloadHost.dismissConfirmDialogIfShowing()) return
        // The `isInitialized` check guards against the controller never being created when binding
        // was null in `onCreate`.
        if (::courseDownloadController.isInitialized &&
            courseDownloadController.shouldConfirmExitOnBack()
        ) {
            // `finish` runs only from the dialog's confirm callback. If the user does not confirm,
            // the activity stays open.
            courseDownloadHost.showDownloadExitConfirmDialog {
                finish()
            }
            return
        }
        finish()
    }

    private fun initBackHandling() {
        binding?.padelCourseDetailBack?.setOnClickListener { performBackAction() }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    performBackAction()
                }
            }
        )
    }

    /**
     * Equipment entries are treated as image URLs for `ImageLoader`. Example: `[" a ", "", "b",
     * "c", "d"]` becomes a, b, c, giving three icons with two dividers between them.
     */
    private fun bindEquipmentSummaries(detail: PadelCourseDetail) {
        val b = binding ?: return
        val parent = b.padelHeroStatEquipmentIcons
        // Old views are removed first, so a repeated Ready state does not stack icons.
        parent.removeAllViews()
        parent.contentDescription = getString(BaseR.string.padel_equipment)
        val labels = detail.equipment
            ?.asSequence()
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.take(MAX_EQUIPMENT_ICON_COUNT)
            ?.toList()
            .orEmpty()
        // Null, empty or all-blank equipment shows a single dash instead of icons.
        if (labels.isEmpty()) {
            parent.addView(createHeroEquipmentEmptyValueView())
            return
        }
        labels.forEachIndexed { index, url ->
            if (index > 0) parent.addView(createHeroEquipmentDividerView())
            parent.addView(
                createHeroEquipmentIconView().also { icon ->
                    ImageLoader.load(
                        this,
                        url,
                        icon,
                        R.mipmap.padel_icon_equipment
                    )
                }
            )
        }
    }

    /**
     * Styled like the other hero stat values; the 0.08 letter spacing and zero font padding are
     * set to match them.
     */
    private fun createHeroEquipmentEmptyValueView(): TextView = TextView(this).apply {
        text = "—"
        setTypeface(typeface, Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(BaseR.dimen.sp_16))
        setTextColor(getColor(R.color.padel_hero_stat_value_text))
        letterSpacing = 0.08f
        setIncludeFontPadding(false)
    }

    /**
     * The default equipment icon is set up front, so it shows while the image loads or if loading
     * fails.
     */
    private fun createHeroEquipmentIconView(): ImageView {
        val sizePx = resources.getDimensionPixelSize(BaseR.dimen.dp_26)
        return ImageView(this).apply {
            layoutParams = LinearLayout.LayoutParams(sizePx, sizePx)
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            setImageResource(R.mipmap.padel_icon_equipment)
        }
    }

    /**
     * A 1dp by 24dp vertical rule with 4dp of space on each side.
     */
    private fun createHeroEquipmentDividerView(): View {
        val heightPx = resources.getDimensionPixelSize(BaseR.dimen.dp_24)
        val marginPx = resources.getDimensionPixelSize(BaseR.dimen.dp_4)
        return View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(BaseR.dimen.dp_1),
                heightPx
            ).apply {
                marginStart = marginPx
                marginEnd = marginPx
            }
            setBackgroundColor(getColor(R.color.padel_hero_stat_divider))
        }
    }

    /**
     * A null, zero or negative duration shows a dash and hides the unit. Otherwise the number
     * comes from `PadelFormatting.floorMinutes` and the minute unit is shown.
     */
    private fun bindHeroStatDurationRow(detail: PadelCourseDetail) {
        val totalSeconds = detail.duration ?: 0
        if (totalSeconds <= 0) {
            binding?.padelHeroStatDurNumber?.text = "—"
            binding?.padelHeroStatDurUnit?.text = ""
            binding?.padelHeroStatDurUnit?.visibility = View.GONE
        } else {
            val mins = PadelFormatting.floorMinutes(totalSeconds)
            binding?.padelHeroStatDurNumber?.text = mins.toString()
            binding?.padelHeroStatDurUnit?.text = getString(BaseR.string.unit_fenzhong)
            binding?.padelHeroStatDurUnit?.visibility = View.VISIBLE
        }
    }

    /** 按中英文逗号拆分标签，去除空白项 */
    private fun resolveCourseTagLabels(detail: PadelCourseDetail): List<String> {
        val rawTagStrings = detail.tags.orEmpty()
        return rawTagStrings
            .flatMap { tagString -> tagString.split(",", "，") }
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }

    /**
     * Chips from a previous render are removed before binding. When no label survives, the whole
     * scroll row is hidden.
     */
    private fun bindTags(detail: PadelCourseDetail) {
        val b = binding ?: return
        val container = b.padelCourseTagsRow
        container.removeAllViews()

        val chipPaddingHorizontal = resources.getDimensionPixelSize(BaseR.dimen.dp_10)
        val chipPaddingVertical = resources.getDimensionPixelSize(BaseR.dimen.dp_4)
        val chipCornerRadius = resources.getDimension(BaseR.dimen.dp_8)
        val chipTextSizePx = resources.getDimension(BaseR.dimen.sp_12)
        val chipMarginEnd = resources.getDimensionPixelSize(BaseR.dimen.dp_8)

        val flatTags = resolveCourseTagLabels(detail)

        if (flatTags.isEmpty()) {
            b.padelCourseTagsScroll.visibility = View.GONE
            return
        }
        flatTags.forEach { tagText ->
            val chip = TextView(this).apply {
                text = tagText
                setTextSize(TypedValue.COMPLEX_UNIT_PX, chipTextSizePx)
                setTextColor(getColor(R.color.padel_session_tag_text))
                gravity = Gravity.CENTER_VERTICAL
                background = GradientDrawable().apply {
                    cornerRadius = chipCornerRadius
                    setColor(getColor(R.color.padel_session_tag_background))
                }
                setPadding(
                    chipPaddingHorizontal,
                    chipPaddingVertical,
                    chipPaddingHorizontal,
                    chipPaddingVertical
                )
            }
            // Chips are laid out at wrap-content size with only an end margin, so there is no gap
            // before the first chip.
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = chipMarginEnd }
            container.addView(chip, lp)
        }
        // Shown again explicitly, because an earlier render with no tags may have hidden it.
        b.padelCourseTagsScroll.visibility = View.VISIBLE
    }

    /**
     * Only the progress view, clickability and focusability change; the button stays visible while
     * loading.
     */
    private fun applyStartWorkoutButtonLoading(isLoading: Boolean) {
        val b = binding ?: return
        b.padelCourseStartBtnProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        b.padelCourseStartBtn.isClickable = !isLoading
        b.padelCourseStartBtn.isFocusable = !isLoading
    }

    /**
     * Cancels whichever runnable is pending, clears the flag and restores the button. Calling this
     * when nothing is pending is harmless.
     */
    private fun resetStartWorkoutButtonNavState() {
        binding?.padelCourseStartBtn?.removeCallbacks(pendingStartWorkoutNavigateRunnable)
        pendingStartWorkoutNavigateRunnable = null
        isStartWorkoutNavigating = false
        applyStartWorkoutButtonLoading(false)
    }

    /**
     * 点击「开始训练」：Loading 后约 500ms 再跳转；须 videoUrl 非空。
     */
    private fun startWorkoutPlayback() {
        // While a navigation is pending or has already started, clicks are ignored until a reset.
        if (isStartWorkoutNavigating) return
        val detail = currentCourseDetail() ?: return
        // A blank video URL is only logged, and the button never enters the loading state.
        if (detail.videoUrl.isNullOrBlank()) {
            XunLogUtil.e(PADEL_DETAIL_LOG, "start workout: videoUrl empty")
            return
        }
        // The JSON is built at click time, so the runnable sends the detail that was current when
        // the user tapped.
        val body = detail.toEmbeddedCourseJsonString()
        isStartWorkoutNavigating = true
        applyStartWorkoutButtonLoading(true)
        // Removes any leftover runnable before posting a new one, so at most one navigation is
        // queued on the button.
        pendingStartWorkoutNavigateRunnable?.let { binding?.padelCourseStartBtn?.removeCallbacks(it) }
        // The runnable clears its own reference before running. If the activity is no longer
        // usable for UI, it resets instead of navigating.
        val navigate = Runnable {
            pendingStartWorkoutNavigateRunnable = null
            if (!isUsableForUi()) {
                resetStartWorkoutButtonNavState()
                return@Runnable
            }
            // When `startActivity` succeeds, the flag stays true until `onPause` resets it. When
            // it throws, the reset makes the button usable again right away.
            try {
                startActivity(Intent(this, PadelVideoActivity::class.java).apply {
                    putExtra("extra_padel_course_json", body)
                    putExtra("extra_padel_course_id", resolvedCourseIdForDetail(detail))
                })
            } catch (e: Exception) {
                XunLogUtil.e(PADEL_DETAIL_LOG, "start workout navigation failed: ${e.message}")
                resetStartWorkoutButtonNavState()
            }
        }
        pendingStartWorkoutNavigateRunnable = navigate
        // The runnable is posted on the button view. `removeCallbacks` on that same view is what
        // cancels it in a reset.
        binding?.padelCourseStartBtn?.postDelayed(
            navigate,
            START_WORKOUT_NAV_DELAY_MS
        )
    }

    /**
     * A blank or null cover URL is passed to the loader as null, so only the placeholder drawable
     * is shown.
     */
    private fun loadCover(url: String?) {
        val b = binding ?: return
        ImageLoader.load(
            this,
            url?.trim()?.takeIf { it.isNotEmpty() },
            b.padelCourseDetailCoverIv,
            R.drawable.padel_placeholder_action_thumb
        )
    }

    private companion object {
        /** 头图器材图标最多展示数量 */
        private const val MAX_EQUIPMENT_ICON_COUNT = 3
        /**
         * Log tag for the start-workout error messages.
         */
        private const val PADEL_DETAIL_LOG = "PadelCourseDetailActivity"
        /** 点击「开始训练」后等待总时长（ms），含按钮 loading 展示 */
        private const val START_WORKOUT_NAV_DELAY_MS = 500L
    }
}
