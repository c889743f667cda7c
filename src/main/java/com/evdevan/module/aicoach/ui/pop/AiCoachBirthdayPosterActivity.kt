/*
 * Shows an AI coach birthday poster built from a JSON list of blessings passed in the "data"
 * intent extra, filling at most five fixed rows of round avatar plus text. Close, share and
 * download each have a debounced button. Share and download both call capturePosterCardBitmap,
 * which measures the poster card at a set width, draws it onto a white bitmap, and then puts the
 * card back at its old bounds and asks for a fresh layout. Sharing writes a JPEG into cacheDir and
 * opens a system chooser. Saving to the album runs on the IO dispatcher and recycles the bitmap
 * afterwards.
 */
package com.evdevan.module.aicoach.ui.pop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.BirthdayBlessing
import com.evdevan.module.aicoach.databinding.ActivityAiCoachBirthdayPosterBinding
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.common.image.SaveToAlbumUtils
import com.evdevan.module.common.image.glide.ImageLoader
import com.evdevan.share.ShareImageHelper
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R as BaseR
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AI 教练生日祝福海报，支持下载/分享
 */
class AiCoachBirthdayPosterActivity : BaseBindingActivity<ActivityAiCoachBirthdayPosterBinding>() {

    /**
     * Parsed lazily on first use in loadData. A missing or blank extra, or a parse error, yields
     * null, which loadData turns into an empty list so that every row is hidden.
     */
    private val mData by lazy {
        val value = intent.getStringExtra("data")
        try {
            if (value.isNullOrBlank()) {
                null
            } else {
                // The TypeToken keeps the List element type, which erasure would otherwise drop,
                // so Gson builds BirthdayBlessing items.
                val type = object : TypeToken<List<BirthdayBlessing>>() {}.type
                GsonUtils.fromJson<List<BirthdayBlessing>>(value, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViews()
        loadData()
    }

    private fun initToolbar() {
        // Gives the content view a bottom margin equal to the navigation bar's bottom inset. The
        // insets are returned unconsumed. This only takes effect if the layout params are
        // MarginLayoutParams.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = navBarHeight
                view.requestLayout()
            }
            insets
        }
    }

    private fun initViews() {
        binding?.ivClose?.setDebouncedClickListener {
            finish()
        }
        binding?.btnShare?.setDebouncedClickListener {
            sharePoster()
        }
        binding?.btnDownload?.setDebouncedClickListener {
            downloadPoster()
        }
    }

    private fun loadData() {
        val list = mData.orEmpty()
        // Extra items beyond MAX_BLESSING_ROWS are dropped, because the layout holds only five row
        // views.
        bindBlessingsToScroll(list.take(MAX_BLESSING_ROWS))
    }

    /**
     * 5 行「圆形头像 + 文案」，分隔线为 vBlessingDivider1 ~ vBlessingDivider4
     */
    private fun bindBlessingsToScroll(list: List<BirthdayBlessing>) {
        val b = binding ?: return
        val rows = listOf(
            Triple(b.llBlessingRow1, b.avater1, b.blessing1),
            Triple(b.llBlessingRow2, b.avater2, b.blessing2),
            Triple(b.llBlessingRow3, b.avater3, b.blessing3),
            Triple(b.llBlessingRow4, b.avater4, b.blessing4),
            Triple(b.llBlessingRow5, b.avater5, b.blessing5)
        )
        // Divider i is shown when list.size > i + 1. For example, with 3 items dividers 1 and 2
        // show and dividers 3 and 4 hide.
        val dividers = listOf(b.vBlessingDivider1, b.vBlessingDivider2, b.vBlessingDivider3, b.vBlessingDivider4)
        // Row i is shown only when the list has an item i. With 3 items, rows 1 to 3 show and rows
        // 4 and 5 hide. A null coachAvatar skips the image load for that row.
        rows.forEachIndexed { i, (row, imgAvater, tv) ->
            if (i < list.size) {
                row.show()
                val item = list[i]
                item.coachAvatar?.let { ImageLoader.loadCircle(this, it, imgAvater) }
                tv.text = item.content
            } else {
                row.hide()
            }
        }
        // 第 i 条数据下方还有下一条数据时显示 divider_i（仅对前 4 条分隔）
        dividers.forEachIndexed { i, divider ->
            divider.ifShow(list.size > i + 1)
        }
    }

    /**
     * 按卡片宽度单独测量并将海报卡片绘制为位图，绘制后恢复原布局位置
     */
    private fun capturePosterCardBitmap(): Bitmap? {
        val b = binding ?: return null
        val card = b.cardRoot ?: return null
        // A width of 0 means the card has not been laid out yet. In that case the fallback is the
        // screen width minus twice dp_9, kept at 1 or more so createBitmap gets a valid size.
        val cardWidth = card.width.takeIf { it > 0 }
            ?: (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.dp_9) * 2)
                .coerceAtLeast(1)
        val backgroundColor = ContextCompat.getColor(this, R.color.always_white)
        // These bounds are saved so the finally block can move the card back after layout(0, 0,
        // ...) shifts it to the origin.
        val left = card.left
        val top = card.top
        val right = card.right
        val bottom = card.bottom
        // This flag is set only after the card has been moved, so the bounds are restored only
        // when they actually changed.
        var laidOut = false
        try {
            val mw = View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY)
            // An UNSPECIFIED height lets the card report its full content height, not only the
            // part that fits on screen.
            val mh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            card.measure(mw, mh)
            val h = card.measuredHeight
            if (h <= 0) {
                XunLogUtil.e(TAG, "capturePosterCardBitmap: measuredHeight<=0")
                return null
            }
            val bitmap = Bitmap.createBitmap(cardWidth, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Fills the bitmap with white first, so transparent parts of the card come out white
            // in the exported image.
            canvas.drawColor(backgroundColor)
            card.layout(0, 0, cardWidth, h)
            laidOut = true
            card.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "capturePosterCardBitmap: ${e.message}")
            return null
        } finally {
            if (laidOut) {
                card.layout(
                    left,
                    top,
                    right,
                    bottom
                )
                val sv = binding?.nestedScroll
                // Posted so that the forced relayout of the scroll view and the card runs after
                // the capture returns, starting from the restored bounds.
                card.post {
                    sv?.forceLayout()
                    sv?.requestLayout()
                    card.forceLayout()
                    card.requestLayout()
                }
            }
        }
    }

    private fun sharePoster() {
        val bitmap = capturePosterCardBitmap()
        if (bitmap == null) {
            ToastUtils.show(getString(BaseR.string.share_toast_export_image_failed))
            return
        }
        // The millisecond timestamp gives each share its own file name in cacheDir.
        val shareImgName = "ai_birthday_share_${System.currentTimeMillis()}.jpg"
        val ok = ShareImageHelper.shareBitmapAsJpegSystemChooser(
            this,
            bitmap,
            cacheDir,
            shareImgName,
            chooserTitle = getString(BaseR.string.share_to)
        )
        if (!ok) {
            ToastUtils.show(getString(BaseR.string.share_toast_export_image_failed))
        }
    }

    private fun downloadPoster() {
        val bitmap = capturePosterCardBitmap()
        if (bitmap == null) {
            ToastUtils.show(getString(BaseR.string.share_toast_export_image_failed))
            return
        }
        lifecycleScope.launch {
            // The album write runs on the IO dispatcher. Control resumes on the lifecycleScope's
            // main dispatcher for the toast.
            val ok = withContext(Dispatchers.IO) {
                SaveToAlbumUtils.saveBitmapToAlbum(this@AiCoachBirthdayPosterActivity, bitmap)
            }
            // If the activity was destroyed during the save, the bitmap is freed and no toast is
            // shown.
            if (isDestroyed) {
                bitmap.recycle()
                return@launch
            }
            if (ok) {
                ToastUtils.show(getString(BaseR.string.sport_detailed_shared_save_success))
            } else {
                ToastUtils.show(getString(BaseR.string.share_toast_export_image_failed))
            }
            // Each tap captures a new bitmap, so every download frees only its own bitmap once the
            // result toast is shown.
            bitmap.recycle()
        }
    }

    companion object {
        private const val TAG = "AiCoachBirthdayPoster"
        /** 海报区展示条数（XML 中已有 5 行 item） */
        private const val MAX_BLESSING_ROWS = 5
    }
}
