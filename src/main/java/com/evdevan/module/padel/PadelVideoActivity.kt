/*
 * Plays one course video full screen, divides it into segments by action anchors, and resumes from
 * a stored position. onCreate reads the course id and saved position, parses the course JSON from
 * the intent, resolves the play URI, configures the VideoPlayerView and attaches a Player.Listener
 * before starting. The first STATE_READY performs the one-time resume seek and draws the segment
 * timeline. While playing, a 500 ms runnable posted on the video view refreshes the seek bar, time
 * text, segment title and prev/next buttons. A seek-bar drag snaps to a nearby anchor on release.
 * Position is saved on back and in onPause, and reset to 0 when playback ends.
 */
package com.evdevan.module.padel

import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.Player
import com.evdevan.videoplayer.play.view.VideoPlayerView
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.padel.databinding.PadelActivityVideoBinding
import com.evdevan.module.padel.download.PadelCoursePlaybackUriResolver
import com.evdevan.module.padel.ui.attachGlassSafe
import com.evdevan.module.padel.ui.pinBackButtonToTopStart
import com.evdevan.module.padel.utils.PadelFormatting
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.math.abs

/**
 * Sets up the player view for course playback; the network disk cache is only used
 * when not playing a local file.
 */
internal fun VideoPlayerView.configureForCoursePlayback(useLocalFile: Boolean) {
    // A local file needs no network disk cache, so the cache is enabled only for remote playback.
    setNetworkDiskCacheEnabled(!useLocalFile)
    setUseArtwork(false)
    setShowPlayButtonIfPlaybackIsSuppressed(false)
    setLoadingIndicatorColor(ContextCompat.getColor(context, R.color.padel_video_loading_indicator))
}

/** Returns the duration in ms, or 0 when it is unknown or not positive. */
internal fun Player.padelDurationMsOrZero(): Long {
    // Folding unknown and non-positive durations into 0 lets every caller test only `> 0` before
    // using a duration.
    val duration = duration
    return if (duration == C.TIME_UNSET || duration <= 0L) 0L else duration
}

/**
 * 陪练课 / 动作回放。
 *
 * - 全屏播放课程视频，按动作锚点分段导航
 * - 记录播放位置，下次进入时续播
 */
class PadelVideoActivity : AppCompatActivity() {

    companion object {
        /** 日志 TAG */
        private const val TAG = "[module-padel/PadelVideoActivity]"
        /** 必填：课程 JSON 文本，Intent string extra。 */
        const val EXTRA_COURSE_JSON = "extra_padel_course_json"
        /** 可选：课程 id，用于解析离线缓存与记录播放进度。 */
        const val EXTRA_COURSE_ID = "extra_padel_course_id"
        /**
         * Tolerance used by updateSegmentNavAvailability when deciding the position is still at
         * the very start. For example, with the first anchor at 2000 ms, 2300 ms still disables
         * "previous", but 2500 ms does not.
         */
        private const val EDGE_EPS_MS_LAX = 400L
        /** 进度刷新间隔。 */
        private const val PROGRESS_UPDATE_INTERVAL_MS = 500L

        /** 距结尾不足此值时视为播完（续播从 0 开始）。 */
        private const val FINISH_RESUME_MARGIN_MS = 750L
        private const val MILLIS_PER_SECOND = 1_000L
        /**
         * Alpha for a disabled prev/next segment button; enabled buttons use 1f.
         */
        private const val DISABLED_NAV_ALPHA = 0.35f
        /**
         * 虚线吸附：最大误差上限为 `D / DIVISOR`。
         * 例：D=100000ms → 误差上限 5000ms。
         */
        private const val SEGMENT_SNAP_DIVISOR = 20L
    }

    private lateinit var binding: PadelActivityVideoBinding
    private lateinit var controlOverlay: PadelControlOverlayManager
    /** 音频焦点管理：进入播放页申请，退出释放。 */
    private lateinit var audioFocusManager: PadelAudioFocusManager
    /** 课程 id，用于解析本地离线路径；0 表示无 id。 */
    private var courseIdRouter: Int = 0
    /**
     * True while the user drags the seek bar; updatePadelProgress then skips rebinding so the
     * periodic refresh does not pull the thumb back under the finger.
     */
    private var isPadelSeeking = false
    /**
     * Set on the first STATE_READY whether or not a seek happens, so later READY transitions after
     * seeks or rebuffering never re-apply the resume position.
     */
    private var pendingResumeConsumed = false
    /**
     * Saved position read in onCreate; values of 0 or below mean "start from the beginning" and
     * trigger no seek.
     */
    private var resumePositionMsPending: Long = -1L

    /**
     * Replaced from the parsed course in onCreate and read by every segment helper. The backward
     * search in playbackSegmentIndexAt relies on entries being in ascending startTimeMs order.
     */
    private val actionAnchors = mutableListOf<PadelActionAnchor>()


    /**
     * Always posted on the video view through postPadelProgress and removed from the same view, so
     * one removeCallbacks cancels the refresh loop.
     */
    private val padelProgressRunnable = Runnable { updatePadelProgress() }

    private val padelPlayerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPadelUiDead()) return
            controlOverlay.updatePlayPauseIcon(isPlaying)
            // Starting playback restarts the periodic loop; pausing does one final refresh with
            // scheduleNext=false, which also cancels any pending tick.
            if (isPlaying) {
                postPadelProgress()
            } else {
                updatePadelProgress(false)
            }
            controlOverlay.bumpAutoHideTimer()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (isPadelUiDead()) return
            val p = binding.vvPadelVideo.player ?: return
            when (playbackState) {
                Player.STATE_READY -> {
                    val durMs = p.padelDurationMsOrZero()
                    // The resume seek needs a known duration, so it waits for READY. Example:
                    // saved 30000 with duration 60000 seeks to 30000; saved 59500 seeks to 0
                    // because it lies inside the 750 ms finish margin.
                    val seekTo: Long? = if (pendingResumeConsumed) {
                        null
                    } else {
                        pendingResumeConsumed = true
                        if (resumePositionMsPending > 0L && durMs > 0L) {
                            effectiveResumeSeekMs(resumePositionMsPending, durMs)
                        } else {
                            null
                        }
                    }
                    if (seekTo != null) {
                        p.seekTo(seekTo)
                    }
                    postPadelProgress()
                    // The timeline dividers can only be drawn once the duration is known, so they
                    // are synced on READY.
                    syncPadelTimelineUi(p)
                    updatePadelSegmentUi(p.getCurrentPosition())
                    updateSegmentNavAvailability(p.getCurrentPosition())
                }
                Player.STATE_ENDED -> {
                    controlOverlay.cancelAutoHideTimer()
                    controlOverlay.setPureMode(false)
                    controlOverlay.updatePlayPauseIcon(false)
                    // Storing 0 at the end makes the next visit start from the beginning instead
                    // of resuming at the end.
                    PadelPlaybackProgressStore.savePlaybackPositionMs(this@PadelVideoActivity, courseIdRouter, 0L)
                    val durMs = p.padelDurationMsOrZero()
                    // Binding position equal to duration fills the bar completely and shows e.g.
                    // "1:00 / 1:00".
                    bindPadelProgressUi(durMs, durMs)
                    if (durMs > 0L) {
                        updatePadelSegmentUi(durMs)
                        updateSegmentNavAvailability(durMs)
                    }
                    syncPadelTimelineUi(p)
                }
                else -> { }
            }
        }
    }

    /**
     * Order matters here: controlOverlay must exist before any listener or click callback runs;
     * the resume position must be read before the player can reach READY; and the player is only
     * fetched after setVideoUri.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PadelActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySegmentTitleTextShadow()

        // 音频焦点：进入播放页申请，退出释放
        audioFocusManager = PadelAudioFocusManager(this)

        LeoSupport.fullScreenWithInsets(
            this, binding.padelVideoRoot,
            false,
            false,
        )
        // Cleared again in onDestroy.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 初始状态：自动隐藏的控件均可见
        val autoHideViews = arrayOf<View>(
            binding.padelVideoBack,
            binding.padelCenterPlaybackCluster,
            binding.padelSegmentCaptionBlock,
        )
        for (view in autoHideViews) {
            view.visibility = View.VISIBLE
        }

        // 初始化控制层管理器
        controlOverlay = PadelControlOverlayManager(
            binding.vvPadelVideo,
            binding.padelVideoStage,
            binding.padelVideoTapShield,
            binding.padelControlOverlayPassThrough,
            binding.padelBottomBlurBar,
            binding.padelCenterPlay,
            autoHideViews,
        )

        // 音频焦点丢失：暂停播放并展示控制层。
        audioFocusManager.setOnAudioFocusLost {
            // Posted to the UI thread so the player and views are touched on the main thread
            // whichever thread invokes the focus callback.
            runOnUiThread {
                binding.vvPadelVideo.player?.pause()
                controlOverlay.revealAfterInterruption()
            }
        }

        binding.padelVideoTopHeader.pinBackButtonToTopStart(binding.padelVideoRoot)
        attachPadelBottomBlurInsets()

        // An absent extra gives 0, which is still used as a normal key for offline lookup and
        // stored progress.
        courseIdRouter = intent.getIntExtra(EXTRA_COURSE_ID, 0)
        resumePositionMsPending = PadelPlaybackProgressStore.readPlaybackPositionMs(this, courseIdRouter)
        // Without a course JSON or a video URL there is nothing to play, so the screen closes
        // before any player setup.
        val playbackInfo = resolvePlaybackInfo() ?: run {
            XunLogUtil.e(TAG, "resolvePlaybackInfo failed, finish")
            finish()
            return
        }
        actionAnchors.clear()
        actionAnchors.addAll(playbackInfo.actionAnchors)

        // The second value is passed as useLocalFile, turning the network disk cache off for
        // offline files.
        val (playUri, useOfflineCache) = PadelCoursePlaybackUriResolver.resolve(this, courseIdRouter, playbackInfo)

        binding.padelVideoTapShield.setOnClickListener {
            controlOverlay.onVideoShieldTap()
        }
        // Saves explicitly before finish so the current position is written even before onPause
        // runs.
        binding.padelVideoBack.setOnClickListener {
            savePadelPlaybackProgressNow()
            finish()
        }
        binding.padelSeekBar.setOnSegmentDividerTapped { anchor ->
            controlOverlay.bumpAutoHideTimer()
            // A divider tap seeks straight to the anchor start; no snapping is needed because the
            // target already is an anchor.
            binding.vvPadelVideo.player?.seekTo(anchor.startTimeMs)
            updatePadelSegmentUi(anchor.startTimeMs)
            updateSegmentNavAvailability(anchor.startTimeMs)
        }
        binding.vvPadelVideo.configureForCoursePlayback(useOfflineCache)
        binding.vvPadelVideo.setShowPlaybackControls(false)
        binding.vvPadelVideo.setVideoUri(playUri)
        binding.vvPadelVideo.setOnClickListener(null)
        // 在 setVideoUri 之后绑定播放器监听
        val boundPlayer = binding.vvPadelVideo.player
        if (boundPlayer != null) {
            boundPlayer.addListener(padelPlayerListener)
        } else {
            XunLogUtil.e(TAG, "player null after setVideoUri, timeline listener not attached")
        }
        setupPadelCenterControls()
        setupPadelPlaybackSeekInteractions()
        // The listener is attached before start so the first READY, which carries the resume seek,
        // is not missed.
        binding.vvPadelVideo.start()
        binding.padelCenterPlaybackCluster.setOnClickListener {
            controlOverlay.bumpAutoHideTimer()
        }
        // 重置自动隐藏计时器并开始刷新进度
        binding.vvPadelVideo.post {
            controlOverlay.rescheduleAutoHideTimer()
            postPadelProgress()
        }

        // 申请音频焦点
        audioFocusManager.acquire()

        binding.padelBottomBlurBar.attachGlassSafe(
            binding.padelVideoBlurBackdrop,
            this,
            TAG,
            "bottom blur"
        )

    }

    override fun onResume() {
        super.onResume()
        // 回到前台时重新申请音频焦点（不自动恢复播放）
        audioFocusManager.acquire()
    }

    override fun onPause() {
        // Saved first, while the player still reports the live position, before the refresh loop
        // is cancelled and playback is paused.
        savePadelPlaybackProgressNow()
        binding.vvPadelVideo.removeCallbacks(padelProgressRunnable)
        // 取消自动隐藏延时，避免后台操作
        controlOverlay.cancelAutoHideTimer()
        // 暂停视频防止后台继续播放
        binding.vvPadelVideo.pause()
        // 释放音频焦点
        audioFocusManager.abandon()
        super.onPause()
    }

    /**
     * The listener is detached and pending progress ticks removed before the player is released,
     * so no callback reaches a released player.
     */
    override fun onDestroy() {
        controlOverlay.destroy()
        binding.vvPadelVideo.removeCallbacks(padelProgressRunnable)
        binding.padelSeekBar.setOnSegmentDividerTapped(null)
        binding.vvPadelVideo.player?.removeListener(padelPlayerListener)
        binding.vvPadelVideo.release()
        audioFocusManager.destroy()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    /** 底栏整条随栏宽拉伸；底部内边距为导航栏高度 + 8dp。 */
    private fun attachPadelBottomBlurInsets() {
        val root = binding.padelVideoRoot
        val dock = binding.padelBottomDock
        val blur = binding.padelBottomBlurBar
        val extraBelowNavPx = resources.getDimensionPixelSize(com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_8)
        // Zeroes the blur bar's margins so it spans the full width, and pads the dock's bottom by
        // nav-bar height plus dp_8. For example, a 63 px nav bar with dp_8 at 24 px gives 87 px of
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(blur) { v, insets ->
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val lp = v.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = 0
            lp.marginStart = 0
            lp.marginEnd = 0
            lp.leftMargin = 0
            lp.rightMargin = 0
            blur.layoutParams = lp
            dock.setPaddingRelative(
                dock.paddingStart,
                dock.paddingTop,
                dock.paddingEnd,
                extraBelowNavPx + navBottom,
            )
            // Returns the insets unchanged so other views still receive them.
            insets
        }
        // Forces an inset dispatch so the padding is applied even if insets were already delivered
        // before the listener was set.
        ViewCompat.requestApplyInsets(root)
    }

    /** 退出或切后台前落盘：末尾区域记为 0。 */
    private fun savePadelPlaybackProgressNow() {
        val player = binding.vvPadelVideo.player ?: return
        val pos = player.getCurrentPosition().coerceAtLeast(0L)
        val dur = player.padelDurationMsOrZero()
        val eps = FINISH_RESUME_MARGIN_MS
        // Positions inside the last 750 ms count as finished. With dur 60000: pos 59400 (≥ 59250)
        // stores 0, while pos 59000 stores 59000. When the duration is unknown, the raw position
        // is stored.
        val out = if (dur > 0L && pos >= dur - eps) 0L else pos
        PadelPlaybackProgressStore.savePlaybackPositionMs(this, courseIdRouter, out)
    }

    /** 仅认 [EXTRA_COURSE_JSON]；为空、解析失败或 videoUrl 为空时返回 null。 */
    private fun resolvePlaybackInfo(): PadelCoursePlaybackInfo? {
        // Whitespace-only extras are treated the same as missing ones.
        val jsonExtra = intent.getStringExtra(EXTRA_COURSE_JSON)?.trim().orEmpty()
        if (jsonExtra.isEmpty()) {
            XunLogUtil.e(TAG, "resolvePlaybackInfo: missing EXTRA_COURSE_JSON")
            return null
        }
        val parsed = PadelCourseJson.parseCoursePlaybackInfoOrNull(jsonExtra)
        return when {
            parsed == null -> {
                XunLogUtil.e(TAG, "resolvePlaybackInfo: parse failed or videoUrl empty")
                null
            }
            // A parsed course without a playable URL is rejected like a parse failure.
            parsed.videoUrl.isBlank() -> {
                XunLogUtil.e(TAG, "resolvePlaybackInfo: parse failed or videoUrl empty")
                null
            }
            else -> parsed
        }
    }

    //region Padel Playback Controls

    /**
     * Set up padel center playback controls: segment navigation, play/pause, single auto-hide timer.
     */
    private fun setupPadelCenterControls() {
        binding.padelIvPrevSegment.setOnClickListener {
            controlOverlay.bumpAutoHideTimer()
            navigatePadelPlaybackSegment(-1)
        }
        binding.padelIvNextSegment.setOnClickListener {
            controlOverlay.bumpAutoHideTimer()
            navigatePadelPlaybackSegment(+1)
        }

        binding.padelCenterPlay.setOnClickListener {
            controlOverlay.bumpAutoHideTimer()
            val player = binding.vvPadelVideo.player ?: return@setOnClickListener
            if (player.isPlaying) {
                player.pause()
            } else {
                // Pressing play after the end restarts from 0; otherwise play would resume at the
                // end position.
                if (player.playbackState == Player.STATE_ENDED) {
                    player.seekTo(0)
                }
                player.play()
            }
        }

        // Posted so controls are shown in non-pure mode and the hide timer starts after layout.
        binding.padelVideoBack.post {
            controlOverlay.setPureMode(false)
            controlOverlay.rescheduleAutoHideTimer()
        }

        val player = binding.vvPadelVideo.player
        controlOverlay.updatePlayPauseIcon(player?.isPlaying == true)
        // Before playback begins, the buttons are set for position 0, which disables "previous"
        // whenever the first anchor starts within 400 ms of 0.
        updateSegmentNavAvailability(0L)
    }

    /** 进度条和 SeekBar 交互：拖拽预览、吸附、段落标题。 */
    private fun setupPadelPlaybackSeekInteractions() {
        binding.padelSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isPadelSeeking = true
                controlOverlay.bumpAutoHideTimer()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isPadelSeeking = false
                // Falls back to 0 when there is no player, which disables snapping.
                val durMs = binding.vvPadelVideo.player?.let { it.padelDurationMsOrZero() } ?: 0L
                // Seek-bar units are whole seconds, so progress is scaled to ms. Progress 23 gives
                // 23000 ms.
                val rawMs = (seekBar?.progress ?: 0).toLong() * MILLIS_PER_SECOND
                // With an unknown duration the target is clamped into 0..1 ms.
                val targetMs = rawMs.coerceIn(0L, durMs.coerceAtLeast(1L))
                val snapped = snapPadelPlaybackToNearestSegment(targetMs, durMs)
                // Converts the snapped ms back to seconds within the bar's max, so the thumb jumps
                // to the snapped point.
                val snappedProgress = (snapped / MILLIS_PER_SECOND).toInt()
                    .coerceIn(0, seekBar?.max ?: Int.MAX_VALUE)
                seekBar?.progress = snappedProgress
                binding.vvPadelVideo.player?.seekTo(snapped)
                updatePadelSegmentUi(snapped)
                updateSegmentNavAvailability(snapped)
                controlOverlay.bumpAutoHideTimer()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) controlOverlay.bumpAutoHideTimer()
                // Programmatic progress changes come from bindPadelProgressUi, which sets the text
                // itself, so only user drags update the preview here.
                if (!fromUser) return
                val max = seekBar?.max ?: 0
                val t = progress.toLong() * MILLIS_PER_SECOND
                // During a drag only the time text and nav buttons follow the thumb; the segment
                // title updates when the finger is released.
                binding.padelTime.text = "${padelFmtTime(t)} / ${padelFmtTime(max.toLong() * MILLIS_PER_SECOND)}"
                updateSegmentNavAvailability(t)
            }
        })
    }

    // ── 段落导航（上一段/下一段）──

    /**
     * 从后向前查找锚点：返回当前所属锚点索引（0-based），若在首锚前返回 -1。
     */
    private fun playbackSegmentIndexAt(positionMs: Long): Int {
        // Walks backwards to the last anchor whose start is at or before the position. After
        // previous(), nextIndex() equals that element's index. Example: anchors at [0, 10000,
        // 25000] and position 12000 give 1. A position before the first anchor, or an empty list,
        // gives -1.
        var segmentIndex = -1
        val it = actionAnchors.listIterator(actionAnchors.size)
        while (it.hasPrevious()) {
            if (positionMs >= it.previous().startTimeMs) {
                segmentIndex = it.nextIndex()
                break
            }
        }
        return segmentIndex
    }

    /**
     * Example with duration 60000: saved 59500 (≥ 59250) gives 0, and saved 30000 gives 30000. Any
     * duration of 750 ms or less always resumes at 0.
     */
    private fun effectiveResumeSeekMs(savedMs: Long, durationMs: Long): Long {
        val dur = durationMs.coerceAtLeast(1L)
        val saved = savedMs.coerceAtLeast(0L)
        return if (saved >= dur - FINISH_RESUME_MARGIN_MS) {
            0L
        } else {
            saved.coerceIn(0L, (dur - 1L).coerceAtLeast(0L))
        }
    }

    private fun playbackSegmentAnchorAtMs(positionMs: Long): PadelActionAnchor? {
        val idx = playbackSegmentIndexAt(positionMs)
        return actionAnchors.getOrNull(idx)
    }

    /**
     * "Previous" from before or inside the first segment goes to 0. Otherwise it jumps to the
     * start of the preceding segment rather than restarting the current one; e.g. with anchors [0,
     * 10000, 25000], 12000 goes to 0. "Next" from before the first anchor goes to that anchor and
     * does nothing in the last segment.
     */
    private fun navigatePadelPlaybackSegment(delta: Int) {
        val player = binding.vvPadelVideo.player ?: return
        if (actionAnchors.isEmpty()) return
        val durationMs = player.padelDurationMsOrZero()
        val idx = playbackSegmentIndexAt(player.currentPosition)
        if (delta < 0) {
            if (idx <= 0) {
                player.seekTo(0L)
                updatePadelSegmentUi(0L)
                updateSegmentNavAvailability(0L)
                return
            }
            // Targets are clamped to the duration; while the duration is still 0, every target
            // clamps to 0.
            val targetMs = actionAnchors[idx - 1].startTimeMs.coerceIn(0L, durationMs)
            player.seekTo(targetMs)
            updatePadelSegmentUi(targetMs)
            updateSegmentNavAvailability(targetMs)
        } else {
            if (idx < 0) {
                val targetMs = actionAnchors[0].startTimeMs.coerceIn(0L, durationMs)
                player.seekTo(targetMs)
                updatePadelSegmentUi(targetMs)
                updateSegmentNavAvailability(targetMs)
                return
            }
            if (idx >= actionAnchors.lastIndex) return
            val targetMs = actionAnchors[idx + 1].startTimeMs.coerceIn(0L, durationMs)
            player.seekTo(targetMs)
            updatePadelSegmentUi(targetMs)
            updateSegmentNavAvailability(targetMs)
        }
    }

    /** 根据播放位置更新上一段/下一段按钮的可用性（灰色不可点击 + alpha 变淡）。 */
    private fun updateSegmentNavAvailability(positionMs: Long) {
        if (actionAnchors.isEmpty()) {
            grayOut(binding.padelIvPrevSegment, true)
            grayOut(binding.padelIvNextSegment, true)
            return
        }
        val idx = playbackSegmentIndexAt(positionMs)
        // "Previous" is disabled only near a start point. Before the first anchor that means
        // within 400 ms of 0; inside the first segment it means within 400 ms of that anchor's
        // start.
        val inFirst = if (idx < 0) {
            positionMs <= EDGE_EPS_MS_LAX
        } else {
            idx == 0 && positionMs <= actionAnchors.first().startTimeMs + EDGE_EPS_MS_LAX
        }
        grayOut(binding.padelIvPrevSegment, inFirst)
        // Disabled only once the last segment is reached. With one anchor and the position before
        // it, idx is -1, so "next" stays enabled and leads to that anchor.
        val inLast = idx >= actionAnchors.lastIndex
        grayOut(binding.padelIvNextSegment, inLast)
    }

    private fun grayOut(iv: ImageView, disabled: Boolean) {
        iv.isEnabled = !disabled
        iv.alpha = if (disabled) DISABLED_NAV_ALPHA else 1f
    }

    private fun updatePadelSegmentUi(positionMs: Long) {
        if (actionAnchors.isEmpty()) {
            binding.padelSegmentTitle.text = "—"
            return
        }
        // A position before the first anchor shows the first anchor's title, so the caption is
        // never left on "—" while anchors exist.
        val segmentIndex = playbackSegmentIndexAt(positionMs).let { if (it < 0) 0 else it }

        val segment = actionAnchors[segmentIndex]
        // Display numbering is 1-based, so segmentIndex 0 is shown as action 1.
        binding.padelSegmentTitle.text =
            PadelFormatting.formatActionNameWithIndex(segmentIndex + 1, segment.actionName)
    }

    /**
     * 将拖拽目标对齐最近的视频段落锚点，保证进度条虚线位置与动作开始点一致。
     * 超过自适应误差（总时长/20）时保持原位置。
     */
    private fun snapPadelPlaybackToNearestSegment(targetMs: Long, durationMs: Long): Long {
        if (durationMs <= 0L || actionAnchors.isEmpty()) {
            return targetMs
        }
        // The tolerance grows with the duration. With D = 100000, tolerance is 5000; a target of
        // 23000 with anchors at 0 and 25000 is 2000 away from 25000 and snaps there. A target of
        // 15000 is 10000 from both anchors and stays put.
        val snapTolerance = durationMs.coerceAtLeast(1L) / SEGMENT_SNAP_DIVISOR
        val nearest = actionAnchors
            .asSequence()
            .map { it.startTimeMs.coerceIn(0L, durationMs) }
            .distinct()
            .mapNotNull { segmentMs ->
                val distance = abs(targetMs - segmentMs)
                // Anchors outside the tolerance are dropped. Among the rest, minByOrNull keeps the
                // first one on a distance tie, which is the earlier anchor in list order.
                if (distance <= snapTolerance) segmentMs to distance else null
            }
            .minByOrNull { it.second }
            ?.first
        return nearest ?: targetMs
    }

    //endregion

    //region Padel Timeline

    /** 按播放器总时长绘制段落虚线。 */
    private fun syncPadelTimelineUi(pl: Player) {
        applyPadelTimelineIfReady(pl.padelDurationMsOrZero())
    }

    private fun applyPadelTimelineIfReady(durationMs: Long) {
        // Runs on every progress tick as well as on READY and ENDED, so the dividers appear as
        // soon as both anchors and a duration exist.
        if (actionAnchors.isEmpty() || durationMs <= 0L) return
        binding.padelSeekBar.setPadelTimeline(durationMs, actionAnchors)
    }

    private fun padelFmtTime(ms: Long): String {
        val safe = ms.coerceAtLeast(0L)
        // Formats as m:ss without an hour field; for example 3725000 ms becomes "62:05".
        val t = (safe / MILLIS_PER_SECOND).toInt()
        return "${t / 60}:${(t % 60).toString().padStart(2, '0')}"
    }

    /** 根据播放位置与总时长刷新进度文案与滑条；时长 ≤0 时仍刷新时间文案。 */
    private fun bindPadelProgressUi(positionMs: Long, durationMs: Long) {
        // Works in whole seconds. Duration 95400 and position 30700 give max 95, progress 30 and
        // the text "0:30 / 1:35". With an unknown duration the max is 0, but the position text
        // still updates.
        val durSafe = durationMs.coerceAtLeast(0L)
        val posSafe = if (durSafe > 0L) {
            positionMs.coerceIn(0L, durSafe)
        } else {
            positionMs.coerceAtLeast(0L)
        }
        binding.padelSeekBar.max = (durSafe / MILLIS_PER_SECOND).toInt().coerceAtLeast(0)
        binding.padelSeekBar.progress = (posSafe / MILLIS_PER_SECOND).toInt().coerceAtLeast(0)
        binding.padelTime.text = "${padelFmtTime(posSafe)} / ${padelFmtTime(durSafe)}"
    }

    private fun updatePadelProgress(scheduleNext: Boolean = true) {
        if (isPadelUiDead()) return
        val player = binding.vvPadelVideo.player ?: return
        // During a drag the UI is left to the user; the loop is kept alive or cancelled depending
        // on scheduleNext.
        if (isPadelSeeking) {
            if (scheduleNext) {
                postPadelProgress()
            } else {
                binding.vvPadelVideo.removeCallbacks(padelProgressRunnable)
            }
            return
        }
        val durationMs = player.padelDurationMsOrZero()
        var position = if (durationMs > 0L) {
            player.currentPosition.coerceIn(0L, durationMs)
        } else {
            player.currentPosition.coerceAtLeast(0L)
        }
        // Positions inside the final 750 ms, or the ended state, are shown as the full duration.
        // With dur 60000, position 59300 shows "1:00 / 1:00".
        if ((player.playbackState == Player.STATE_ENDED && durationMs > 0L) ||
            (durationMs > 0L && position >= durationMs - FINISH_RESUME_MARGIN_MS)) {
            position = durationMs
        }
        bindPadelProgressUi(position, durationMs)
        applyPadelTimelineIfReady(durationMs)
        updatePadelSegmentUi(position)
        updateSegmentNavAvailability(position)
        // The loop continues only while actually playing; otherwise any pending tick is removed.
        if (scheduleNext && player.isPlaying) {
            postPadelProgress()
        } else {
            binding.vvPadelVideo.removeCallbacks(padelProgressRunnable)
        }
    }

    private fun postPadelProgress() {
        if (isPadelUiDead()) return
        // Removing before posting keeps at most one pending tick, and each call restarts the 500
        // ms delay.
        binding.vvPadelVideo.removeCallbacks(padelProgressRunnable)
        binding.vvPadelVideo.postDelayed(padelProgressRunnable, PROGRESS_UPDATE_INTERVAL_MS)
    }

    //endregion

    /** Activity 已销毁或正在销毁时勿更新 UI / 调度回调（含 [Player.Listener] 异步回调）。 */
    private fun isPadelUiDead(): Boolean = isDestroyed || isFinishing

    /**
     * Casts a soft shadow dp_2 below the segment title, with a dp_4 blur radius, to keep it
     * legible over the video.
     */
    private fun applySegmentTitleTextShadow() {
        val radius = resources.getDimension(com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_4)
        val dy = resources.getDimension(com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_2)
        val shadowColor = ContextCompat.getColor(this, R.color.padel_segment_title_text_shadow)
        binding.padelSegmentTitle.setShadowLayer(radius, 0f, dy, shadowColor)
    }
}
