/*
 * Shows a medal share preview in one of two modes chosen from Intent extras: an already rendered
 * image file loaded with Glide, or a native badge card built from a JSON payload with a generated
 * QR code. initData picks the mode, or sets invalidIntent and finishes, after which initViews and
 * initListener return without binding. Save and More both draw the card root into a fresh Bitmap.
 * Save writes it to the album on the IO dispatcher, while More reports the share and opens the
 * system chooser at the same time. A nonce-tagged gate waits for both the report callback and the
 * chooser closing before any new badges are passed on.
 */
package com.evdevan.module.medal.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.therouter.TheRouter
import com.evdevan.module.common.image.SaveToAlbumUtils
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityShareImageBinding
import com.evdevan.module.medal.model.medal.MedalShareBadgePayload
import com.evdevan.share.ShareImageHelper
import com.evdevan.xunoversea.mibrofit.base.BaseActivity
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISportShareReportService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 勋章分享预览：① 已渲染图（`medal_share_entry` == [ENTRY_IMAGE_FILE]）② 原生卡片（`medal_share_entry` == [ENTRY_BADGE_CARD]）。
 *
 * 保存：[SaveToAlbumUtils.saveBitmapToAlbum]；“更多”：[ShareImageHelper] 系统分享面板，同时经
 * [ISportShareReportService] 上报；须**上报已返回且分享面板已关闭（或未弹出面板）**后，
 * 若有新徽章再交给 [IMedalHomeBadgeService] 处理。
 */
class MedalShareImageActivity : BaseActivity() {

    companion object {
        /** Intent 键：入口类型，取值为 [ENTRY_IMAGE_FILE] 或 [ENTRY_BADGE_CARD]。 */
        const val EXTRA_SHARE_ENTRY = "medal_share_entry"
        /**
         * Compared against the trimmed EXTRA_SHARE_ENTRY value, so surrounding whitespace from the
         * caller is tolerated.
         */
        const val ENTRY_IMAGE_FILE = "image_file"
        const val ENTRY_BADGE_CARD = "badge_card"

        /**
         * [ENTRY_IMAGE_FILE] 下默认读取的 Intent 键（调用方未传 [EXTRA_IMAGE_PATH_EXTRA_KEY] 时生效）。
         */
        const val EXTRA_IMAGE_PATH = "medal_share_image_path"
        /** [ENTRY_BADGE_CARD] 下默认读取的 Intent 键（调用方未传 [EXTRA_BADGE_JSON_EXTRA_KEY] 时生效）。 */
        const val EXTRA_BADGE_PAYLOAD_JSON = "medal_share_badge_payload_json"
        /** [ENTRY_IMAGE_FILE]：可选，自定义图片路径 extra 名称。 */
        const val EXTRA_IMAGE_PATH_EXTRA_KEY = "medal_share_image_path_extra_key"
        /** [ENTRY_BADGE_CARD]：可选，自定义徽章 JSON extra 名称。 */
        const val EXTRA_BADGE_JSON_EXTRA_KEY = "medal_share_badge_json_extra_key"

        const val EXTRA_MIME_TYPE = "medal_share_mime_type"

        private const val LOG_TAG = "MedalShareImageActivity"

        /**
         * Minimum gap between accepted taps, kept separately for Save and More. For example, taps
         * at 1000 ms and 1400 ms differ by 400, which is under 600, so the second is dropped,
         * while a tap at 1700 ms is accepted.
         */
        private const val CLICK_DEBOUNCE_MS = 600L
    }

    /**
     * Decides which preview view is visible. It is only changed by a resolve function that
     * succeeded.
     */
    private enum class ShareMode { IMAGE_FILE, BADGE_CARD }

    /**
     * When set, initViews and initListener return early, so binding is never initialized on this
     * path; that is why onDestroy checks isInitialized.
     */
    private var invalidIntent = false
    private lateinit var binding: MedalActivityShareImageBinding
    private var mode: ShareMode = ShareMode.IMAGE_FILE
    private var imageFile: File? = null
    private var badgePayload: MedalShareBadgePayload? = null

    /** 二维码中间的 Logo 位图缓存，[onDestroy] 时回收。 */
    private var cachedQrLogoBitmap: Bitmap? = null
    private var lastMedalSaveClickMs = 0L
    private var lastMedalMoreClickMs = 0L

    /** 「分享计数 + 拉取本次新徽章」上报是否已返回。 */
    private var medalShareReportResponseDone = false

    /** 系统分享面板是否已结束（确认分享或取消退回），必须与 [medalShareReportResponseDone] 同时满足才弹新徽章页。 */
    private var medalShareChooserFinished = false

    /** 本次「更多」点击 +1，用于丢弃迟到的上报回调。 */
    private var medalShareFlowNonce = 0

    /** 当前分享流程尚未完成「上报 + 系统面板收口」。 */
    private var medalMoreShareFlowActive = false

    /** 上报回调拿到的新徽章，待面板收口后由 [maybeNavigateMedalShareNewBadges] 一次性处理。 */
    private var medalSharePendingBadges: List<BadgeCardModel> = emptyList()

    /** 与本次 [ShareImageHelper.shareBitmapAsJpegSystemChooser] 调用绑定的 nonce，避免多次点击交错回调。 */
    private var medalPendingChooserNonce = -1

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string and falls to the else branch, which tries both
        // modes.
        intent?.getStringExtra(EXTRA_SHARE_ENTRY)?.trim().orEmpty().let { entry ->
            when (entry) {
                ENTRY_IMAGE_FILE -> {
                    // An explicit entry tries only its own mode, with no fallback to the other.
                    if (!resolveImageFileMode()) {
                        invalidIntent = true
                        finish()
                    }
                }
                ENTRY_BADGE_CARD -> {
                    if (!resolveBadgeCardMode()) {
                        invalidIntent = true
                        finish()
                    }
                }
                else -> {
                    // 未标明入口时：有图片路径则按已渲染图预览；否则尝试徽章 JSON
                    if (!resolveImageFileMode() && !resolveBadgeCardMode()) {
                        // The log reports the effective extra names, which may be overrides the
                        // caller supplied.
                        XunLogUtil.e(
                            LOG_TAG,
                            "need valid image path (${effectiveImagePathExtraName()}) or badge JSON " +
                                "(${effectiveBadgeJsonExtraName()}), or set $EXTRA_SHARE_ENTRY"
                        )
                        invalidIntent = true
                        finish()
                    }
                }
            }
        }
    }

    /**
     * A missing extra yields an empty string, and trimming makes a whitespace-only value count as
     * absent too.
     */
    private fun extraString(name: String): String =
        intent?.getStringExtra(name)?.trim().orEmpty()

    /**
     * Lets the caller redirect the lookup. If EXTRA_IMAGE_PATH_EXTRA_KEY is "foo", the path is
     * read from extra "foo"; if the override is blank, the default key is used.
     */
    private fun effectiveImagePathExtraName(): String {
        val custom = extraString(EXTRA_IMAGE_PATH_EXTRA_KEY)
        return if (custom.isNotEmpty()) custom else EXTRA_IMAGE_PATH
    }

    private fun effectiveBadgeJsonExtraName(): String {
        val custom = extraString(EXTRA_BADGE_JSON_EXTRA_KEY)
        return if (custom.isNotEmpty()) custom else EXTRA_BADGE_PAYLOAD_JSON
    }

    private fun resolveImageFileMode(): Boolean {
        val key = effectiveImagePathExtraName()
        val path = extraString(key)
        if (path.isEmpty()) return false
        val f = File(path)
        // isFile rejects directories as well as missing paths, so only an existing regular file
        // enables this mode.
        if (!f.isFile) {
            XunLogUtil.e(LOG_TAG, "image file missing: $path (extra=$key)")
            return false
        }
        mode = ShareMode.IMAGE_FILE
        imageFile = f
        return true
    }

    private fun resolveBadgeCardMode(): Boolean {
        val key = effectiveBadgeJsonExtraName()
        val json = extraString(key)
        if (json.isEmpty()) return false
        val payload = MedalShareBadgePayload.fromJsonString(json)
        // The payload is rejected when parsing returns null or when the payload reports isEmpty.
        if (payload == null || payload.isEmpty()) {
            XunLogUtil.e(LOG_TAG, "invalid badge JSON (extra=$key)")
            return false
        }
        mode = ShareMode.BADGE_CARD
        badgePayload = payload
        return true
    }

    override fun setLayout(): Int = R.layout.medal_activity_share_image

    override fun initViews(savedInstanceState: Bundle?) {
        if (invalidIntent) return
        binding = MedalActivityShareImageBinding.bind(rootView)
        LeoSupport.fullScreenWithInsets(this, binding.medalShareRoot, false, true)
        binding.medalShareIncStatusBar.statusBar.apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    this@MedalShareImageActivity,
                    com.evdevan.xunoversea.mibrofit.base.R.color.black
                )
            )
            // Sizes the status bar placeholder to the real status bar height so the content starts
            // below it.
            LeoSupport.setParams(this, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this@MedalShareImageActivity))
        }
        when (mode) {
            ShareMode.IMAGE_FILE -> {
                binding.medalShareIvContent.visibility = View.VISIBLE
                binding.medalShareBadgeRoot.visibility = View.GONE
                // imageFile is set whenever IMAGE_FILE mode was resolved; the let only skips
                // loading if it is null.
                imageFile?.let { file ->
                    Glide.with(this)
                        .load(file)
                        .fitCenter()
                        .into(binding.medalShareIvContent)
                }
            }
            ShareMode.BADGE_CARD -> {
                binding.medalShareIvContent.visibility = View.GONE
                binding.medalShareBadgeRoot.visibility = View.VISIBLE
                applyBadgeCardUi()
            }
        }
    }

    private fun applyBadgeCardUi() {
        // Without a payload, the card keeps its layout defaults and no QR code is built.
        val p = badgePayload ?: return
        binding.medalShareTvBadgeTitle.text = p.title
        binding.medalShareTvBadgeSubtitle.text = p.subtitle
        binding.medalShareTvBrandName.text = getString(com.evdevan.xunoversea.mibrofit.base.R.string.app_name)
        val icon = p.iconUrl
        // A blank icon URL shows the placeholder directly. Otherwise Glide shows the same
        // placeholder while loading and on failure.
        if (!icon.isNullOrBlank()) {
            Glide.with(this)
                .load(icon)
                .placeholder(R.mipmap.medal_img_placeholder_black)
                .error(R.mipmap.medal_img_placeholder_black)
                .fitCenter()
                .into(binding.medalShareIvBadge)
        } else {
            binding.medalShareIvBadge.setImageResource(R.mipmap.medal_img_placeholder_black)
        }
        val qr = p.qrUrl
        // A blank QR URL falls back to a fixed URL, so the card always has a QR code.
        val qrValue = if (!qr.isNullOrBlank()) qr else "https://cdn.example/app/down.html"
        bindQrBitmap(qrValue)
    }

    /**
     * 二维码 Logo：使用 [com.evdevan.xunoversea.mibrofit.base.R.mipmap.base_ic_launcher]，解码后缓存复用。
     */
    private fun qrLogoBitmap(): Bitmap {
        // The decoded logo is reused across QR builds until onDestroy recycles it. A recycled
        // cached bitmap is decoded again.
        cachedQrLogoBitmap?.takeIf { !it.isRecycled }?.let { return it }
        return BitmapFactory.decodeResource(
            resources,
            com.evdevan.xunoversea.mibrofit.base.R.mipmap.base_ic_launcher
        ).also { cachedQrLogoBitmap = it }
    }

    /** 替换二维码位图并对**旧**位图做 [Bitmap.recycle]，避免反复生成时泄漏。 */
    private fun setQrImageBitmap(newBitmap: Bitmap?) {
        // The previous QR bitmap is read from the drawable before it is replaced. It is recycled
        // only if it is a different instance, so the bitmap now on screen is never recycled.
        val oldBitmap = (binding.medalShareIvQr.drawable as? BitmapDrawable)?.bitmap
        binding.medalShareIvQr.setImageBitmap(newBitmap)
        if (oldBitmap != null && oldBitmap !== newBitmap && !oldBitmap.isRecycled) {
            oldBitmap.recycle()
        }
    }

    /**
     * Builds a 400×400 pixel QR code with the cached logo in the centre. On any exception the view
     * is cleared, and the previous bitmap is still recycled through setQrImageBitmap.
     */
    private fun bindQrBitmap(url: String) {
        try {
            val options = HmsBuildBitmapOption.Creator()
                .setQRLogoBitmap(qrLogoBitmap())
                .create()
            val bitmap = ScanUtil.buildBitmap(
                url,
                HmsScan.QRCODE_SCAN_TYPE,
                400,
                400,
                options
            )
            setQrImageBitmap(bitmap)
        } catch (e: Exception) {
            XunLogUtil.e(LOG_TAG, "bindQrBitmap: ${e.message}")
            setQrImageBitmap(null)
        }
    }

    override fun initListener() {
        if (invalidIntent) return
        binding.medalShareIvBack.setOnClickListener { finish() }
        binding.medalShareIvSave.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Uses elapsedRealtime, so changes to the wall clock cannot open or close the debounce
            // window.
            if (now - lastMedalSaveClickMs < CLICK_DEBOUNCE_MS) return@setOnClickListener
            lastMedalSaveClickMs = now
            performSaveToAlbum()
        }
        binding.medalShareIvMore.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastMedalMoreClickMs < CLICK_DEBOUNCE_MS) return@setOnClickListener
            lastMedalMoreClickMs = now
            shareImage()
        }
    }

    /**
     * 系统分享面板关闭（确认分享或退回）后回调 [handleMedalSystemChooserClosed]。
     */
    private val medalSystemShareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result code and data are ignored, so confirming and cancelling both count as the
        // chooser being closed. The launcher is registered in a property initializer, so
        // registration happens while the activity is being constructed, before it starts.
        handleMedalSystemChooserClosed()
    }

    /**
     * 将滚动容器内的 medal_share_card_root 按滚动容器内容宽度 + 测量出的内容高度绘制到 [Bitmap]，
     * 绘制后恢复原布局位置。
     */
    private fun captureShareCardBitmap(): Bitmap? {
        val scroll = binding.medalShareScroll
        val layoutRoot = binding.medalShareCardRoot
        // The usable width is the scroll view's width minus its horizontal padding. For example, a
        // width of 1080 with 32 padding on each side gives 1016. The width is 0 until the scroll
        // view has been laid out.
        val width = scroll.width - scroll.paddingStart - scroll.paddingEnd
        if (width <= 0) {
            XunLogUtil.e(LOG_TAG, "captureShareCardBitmap: content width=0")
            return null
        }
        val bgColor = ContextCompat.getColor(this, R.color.medal_share_card_bg)
        val oldLeft = layoutRoot.left
        val oldTop = layoutRoot.top
        val oldRight = layoutRoot.right
        val oldBottom = layoutRoot.bottom
        var requestedRelayout = false
        return try {
            // Exact width with an unspecified height makes the card report its full content
            // height, even when that is taller than the visible scroll area.
            layoutRoot.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val height = layoutRoot.measuredHeight
            if (height <= 0) {
                XunLogUtil.e(LOG_TAG, "captureShareCardBitmap: measured height=0")
                return null
            }
            // ARGB_8888 takes 4 bytes per pixel, so a 1016×2000 card allocates about 8.1 MB.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The background is filled first so transparent areas of the card keep the card colour
            // in the exported image.
            canvas.drawColor(bgColor)
            // Laying the card out at the origin makes draw() paint from the canvas's top-left. The
            // flag records that the real bounds have now changed.
            layoutRoot.layout(0, 0, width, height)
            requestedRelayout = true
            layoutRoot.draw(canvas)
            bitmap
        } catch (e: Exception) {
            XunLogUtil.e(LOG_TAG, "captureShareCardBitmap: ${e.message}")
            null
        } finally {
            // Puts back the bounds the card had inside the scroll view. The zero-height return
            // also passes through here, with the flag still false.
            if (requestedRelayout) {
                layoutRoot.layout(oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }

    private fun withShareCardBitmap(block: (Bitmap) -> Unit) {
        val bmp = captureShareCardBitmap()
        if (bmp == null) {
            ToastUtils.show(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
            return
        }
        block(bmp)
    }

    /**
     * Recycles the cached logo and the displayed QR bitmap. The drawable is detached first so the
     * view never draws a recycled bitmap.
     */
    override fun onDestroy() {
        cachedQrLogoBitmap?.let {
            if (!it.isRecycled) it.recycle()
        }
        cachedQrLogoBitmap = null
        if (::binding.isInitialized) {
            val qrDrawable = binding.medalShareIvQr.drawable as? BitmapDrawable
            binding.medalShareIvQr.setImageDrawable(null)
            qrDrawable?.bitmap?.let {
                if (!it.isRecycled) it.recycle()
            }
        }
        super.onDestroy()
    }

    private fun performSaveToAlbum() {
        // Capture stays on the main thread because it measures and draws views; only the album
        // write moves to IO.
        val bmp = captureShareCardBitmap()
        if (bmp == null) {
            ToastUtils.show(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
            return
        }
        lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) {
                SaveToAlbumUtils.saveBitmapToAlbum(this@MedalShareImageActivity, bmp)
            }
            // If the activity was destroyed during the save, the toast is skipped but the bitmap
            // is still released.
            if (isDestroyed) {
                bmp.recycle()
                return@launch
            }
            ToastUtils.show(
                if (ok) {
                    getString(com.evdevan.xunoversea.mibrofit.base.R.string.sport_detailed_shared_save_success)
                } else {
                    getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed)
                }
            )
            // This coroutine owns the captured bitmap and recycles it once the result is shown.
            bmp.recycle()
        }
    }

    private fun shareImage() {
        // Each tap gets a new nonce, so callbacks from earlier taps become stale. For example,
        // after taps numbered 1 and 2, a late report callback carrying 1 is dropped.
        medalShareFlowNonce++
        medalMoreShareFlowActive = true
        // Clears flags left by an unfinished earlier flow so its partial results cannot complete
        // this one.
        resetMedalShareBadgeGate()
        val flowNonce = medalShareFlowNonce
        val reportService = TheRouter.get(ISportShareReportService::class.java)
        if (reportService == null) {
            XunLogUtil.e(LOG_TAG, "ISportShareReportService not registered, medal share/report skipped")
        }
        if (reportService != null) {
            // The callback may arrive before or after the chooser closes; the gate accepts either
            // order.
            reportService.reportShare("medal", false) { newBadges ->
                applyMedalShareReportBadges(flowNonce, newBadges)
            }
        } else {
            // With no report service, the report side counts as done with no badges, so only the
            // chooser side is left to wait for.
            applyMedalShareReportBadges(flowNonce, emptyList())
        }
        val bmp = captureShareCardBitmap()
        if (bmp == null) {
            ToastUtils.show(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
            // A failed capture never opens the chooser, so the chooser side is closed at once.
            notifyMedalShareChooserEndedWithoutLauncher(flowNonce)
            return
        }
        // Recorded just before launch so the close callback can be matched to this flow.
        medalPendingChooserNonce = flowNonce
        // The timestamped file name, written under cacheDir, keeps repeated shares from reusing
        // one file name.
        val launched = ShareImageHelper.shareBitmapAsJpegSystemChooser(
            this@MedalShareImageActivity,
            bmp,
            cacheDir,
            "medal_share_${System.currentTimeMillis()}.jpg",
            chooserTitle = getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_to),
            resultLauncher = medalSystemShareLauncher
        )
        if (!launched) {
            ToastUtils.show(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
            // 未能弹出分享面板，此处立刻收口以避免永远等待面板关闭回调
            notifyMedalShareChooserEndedWithoutLauncher(flowNonce)
        }
    }

    private fun applyMedalShareReportBadges(flowNonce: Int, newBadges: List<BadgeCardModel>) {
        // Ignores callbacks that arrive after the flow has finished, or that carry a nonce from a
        // superseded tap.
        if (!medalMoreShareFlowActive || medalShareFlowNonce != flowNonce) return
        medalSharePendingBadges = newBadges
        medalShareReportResponseDone = true
        maybeNavigateMedalShareNewBadges()
    }

    private fun resetMedalShareBadgeGate() {
        medalShareReportResponseDone = false
        medalShareChooserFinished = false
        medalSharePendingBadges = emptyList()
    }

    /** 系统分享面板已关闭（[RESULT_OK] 或退回）。 */
    private fun handleMedalSystemChooserClosed() {
        if (!medalMoreShareFlowActive) return
        // If a newer tap failed before launching its own chooser, the pending chooser nonce is
        // still the old one. The old chooser closing then fails this check and cannot complete the
        // newer flow.
        if (medalShareFlowNonce != medalPendingChooserNonce) return
        medalShareChooserFinished = true
        maybeNavigateMedalShareNewBadges()
    }

    /** 截图或启动失败，未曾拉起系统面板，直接收口避免卡死在「等待分享关闭」。 */
    private fun notifyMedalShareChooserEndedWithoutLauncher(flowNonce: Int) {
        if (!medalMoreShareFlowActive || medalShareFlowNonce != flowNonce) return
        medalShareChooserFinished = true
        maybeNavigateMedalShareNewBadges()
    }

    /**
     * 仅当「上报完成」且「面板已关闭」后，把新徽章交给 [IMedalHomeBadgeService]。
     */
    private fun maybeNavigateMedalShareNewBadges() {
        if (!medalMoreShareFlowActive) return
        // Whichever of the two signals arrives second is the one that gets past this check.
        if (!medalShareReportResponseDone || !medalShareChooserFinished) return
        val badges = medalSharePendingBadges
        // The flow is marked inactive and the gate is reset before the handoff. Late callbacks are
        // then ignored, so badges are passed on at most once per flow.
        medalMoreShareFlowActive = false
        resetMedalShareBadgeGate()
        // With no new badges, the flow ends without looking up the badge service.
        if (badges.isEmpty()) return
        val badgeHome = TheRouter.get(IMedalHomeBadgeService::class.java)
        if (badgeHome == null) {
            XunLogUtil.e(
                LOG_TAG,
                "IMedalHomeBadgeService not registered, skip medal newBadges size=${badges.size}"
            )
            return
        }
        // Passes this activity along with the badges collected from the report callback.
        badgeHome.onShareReportReturnedNewBadges(this, badges)
    }
}
