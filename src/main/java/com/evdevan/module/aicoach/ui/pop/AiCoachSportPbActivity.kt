/*
 * Shows a personal-best result that arrives as JSON in the "data" intent extra: coach avatar, old
 * and new times, and coach text. onCreate pads the content view above the navigation bar, wires
 * the close and share buttons, and then fills the views. Sharing measures and draws the card into
 * a white-backed bitmap at a fixed width, then restores the card's layout. The bitmap goes to
 * ShareImageHelper, and a toast appears if capture or sharing fails.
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
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.PbBreakInfo
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.common.extend.secondToHHmmss
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.share.ShareImageHelper
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.module.aicoach.databinding.ActivityAiCoachPbBinding

/**
 * AI 教练 - 运动 PB 记录页面
 */
class AiCoachSportPbActivity : BaseBindingActivity<ActivityAiCoachPbBinding>() {

    companion object {
        private const val TAG = "AiCoachSportPb"
    }

    /**
     * A missing, blank or unparsable extra gives null. Every view then falls back to a zero time
     * or empty text instead of the activity failing.
     */
    private val mData: PbBreakInfo? by lazy {
        val jsonStr = intent.getStringExtra("data")
        var data: PbBreakInfo? = null
        if (!jsonStr.isNullOrBlank()) {
            try {
                data = GsonUtils.fromJson(jsonStr, PbBreakInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViews()
        loadData()
    }

    /**
     * 初始化工具栏
     */
    private fun initToolbar() {
        // The bottom margin of the content view is set to the navigation bar inset. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // 为导航栏留出底部边距
            val navBarHeight = insets.bottom
            val params = view.layoutParams
            // With non-margin layout params, no padding is applied.
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = navBarHeight
                view.requestLayout()
            }
            windowInsets
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        binding?.ivClose?.setDebouncedClickListener {
            finish()
        }

        binding?.btnShare?.setDebouncedClickListener {
            sharePoster()
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // 加载教练头像
        mData?.coachAvatar?.let { coachAvatar ->
            binding?.avatar?.loadUrl(coachAvatar)
        }
        // 旧纪录时间
        binding?.oldTime?.text = (mData?.oldPb ?: 0L).secondToHHmmss()
        // 新纪录时间
        binding?.newTime?.text = (mData?.newPb ?: 0L).secondToHHmmss()
        // 教练文案
        binding?.coachContext?.text = mData?.content
    }

    /**
     * 截取分享卡片位图，背景为 [R.color.always_white]；Log 使用 XunLogUtil。
     * 返回 null 表示不应分享（异常或尺寸无效），调用方直接 return 不回退为整窗绘制。
     */
    private fun capturePosterCardBitmap(): Bitmap? {
        // Returns null when the binding is gone, so sharePoster shows the failure toast.
        val cardRoot = binding?.cardRoot ?: return null
        val horizontalInsetPx = resources.getDimensionPixelSize(R.dimen.dp_9) * 2
        // Before the card has been laid out its width is 0. The code then uses the screen width
        // minus a 9dp inset on each side, e.g. a 1080px screen with dp_9 = 27px gives 1080 − 54 =
        // 1026px.
        val captureW = cardRoot.width.takeIf { it > 0 }
            ?: (resources.displayMetrics.widthPixels - horizontalInsetPx)
        // Keeps createBitmap from getting a zero or negative width when the screen is narrower
        // than the insets.
        val width = captureW.coerceAtLeast(1)
        val bgColor = ContextCompat.getColor(this, R.color.always_white)
        // The on-screen bounds are saved before measure and layout change them, so relayout() can
        // put the card back.
        val left = cardRoot.left
        val top = cardRoot.top
        val right = cardRoot.right
        val bottom = cardRoot.bottom
        // Restores the bounds right away, then posts a forced layout so the parent measures the
        // card again with its real constraints.
        fun relayout() {
            cardRoot.layout(left, top, right, bottom)
            cardRoot.post {
                cardRoot.forceLayout()
                cardRoot.requestLayout()
            }
        }
        // 仅在卡片已按截图尺寸重新布局后才需要恢复原布局
        var laidOut = false
        try {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            // An unspecified height lets the card report its full content height at the chosen
            // width.
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            cardRoot.measure(widthSpec, heightSpec)
            val measuredHeight = cardRoot.measuredHeight
            if (measuredHeight <= 0) {
                XunLogUtil.e(TAG, "capturePosterCardBitmap: measuredHeight<=0")
                return null
            }
            val bitmap = Bitmap.createBitmap(width, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The white fill keeps transparent parts of the card from showing up black or
            // transparent in the exported JPEG.
            canvas.drawColor(bgColor)
            // The card is placed at (0,0) with the measured size so draw() renders it inside the
            // bitmap.
            cardRoot.layout(0, 0, width, measuredHeight)
            laidOut = true
            try {
                cardRoot.draw(canvas)
            } catch (drawError: Exception) {
                XunLogUtil.e(TAG, "capturePosterCardBitmap: ${drawError.message}")
                return null
            }
            return bitmap
        } catch (error: Exception) {
            XunLogUtil.e(TAG, "capturePosterCardBitmap: ${error.message}")
            return null
        } finally {
            if (laidOut) {
                relayout()
            }
        }
    }

    /**
     * 分享海报图片（[ShareImageHelper.shareBitmapAsJpegSystemChooser]）。
     */
    private fun sharePoster() {
        val bitmap = capturePosterCardBitmap()
        if (bitmap == null) {
            ToastUtils.show(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
            return
        }
        bitmap.also { captured ->
            val shared = ShareImageHelper.shareBitmapAsJpegSystemChooser(
                context = this@AiCoachSportPbActivity,
                bitmap = captured,
                outputDir = cacheDir,
                fileName = "ai_birthday_share_${System.currentTimeMillis()}.jpg",
                chooserTitle = getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_to),
            )
            if (!shared) {
                ToastUtils.show(getString(com.evdevan.xunoversea.mibrofit.base.R.string.share_toast_export_image_failed))
            }
        }
    }
}
