/*
 * A FrameLayout that shows one image or one video in the same slot, inflating its three children
 * in init. setMedia is the entry point. A null uri cancels the image load, stops the video and
 * shows placeholderResId. An image uri is loaded by Glide with CenterCrop. A video uri plays muted
 * and looping in the VideoView, which is resized once prepared so it covers the slot while the
 * parent clips the overflow. currentUri and currentIsVideo remember what is showing so a repeat
 * call for the same visible video is skipped.
 */
package com.evdevan.module.sport.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.evdevan.module.sport.common.R

/**
 * 单条媒体槽：显示单张图片或单个视频。
 * 图片 [CenterCrop]；视频在容器内等比居中、静音循环，超出裁切（等比铺满 + 中心裁切）。
 * 视频准备完成后按真实分辨率更新 LayoutParams。
 */
public class SingleMediaSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivContent: ImageView
    private val vvVideo: VideoView
    private val ivPlayIcon: ImageView

    private var currentUri: Uri? = null
    private var currentIsVideo: Boolean = false

    /**
     * A change repaints only while no media is set, so a loaded image or video is not covered. A
     * value of 0 means no placeholder, and the image view is then emptied.
     */
    public var placeholderResId: Int = 0
        set(value) {
            if (field == value) return
            field = value
            if (currentUri == null) applyPlaceholder()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_single_media_slot, this, true)
        ivContent = findViewById(R.id.single_media_slot_iv_content)
        vvVideo = findViewById(R.id.single_media_slot_video)
        ivPlayIcon = findViewById(R.id.single_media_slot_iv_play)
        // Clipping is what trims the oversized video from applyVideoCenterCrop to the slot bounds.
        clipChildren = true
        clipToPadding = true
    }

    /** uri 非空时加载；null 时显示占位图并停止视频。 */
    public fun setMedia(uri: Uri?, isVideo: Boolean) {
        if (uri == null) {
            currentUri = null
            currentIsVideo = false
            ivPlayIcon.visibility = View.GONE
            stopVideoAndHide()
            Glide.with(context).clear(ivContent)
            applyPlaceholder()
            return
        }
        // Only a visible video with the same uri is skipped. The same image uri is reloaded on
        // every call.
        if (currentUri == uri && currentIsVideo == isVideo && isVideo && vvVideo.visibility == View.VISIBLE) {
            return
        }
        currentUri = uri
        currentIsVideo = isVideo
        ivPlayIcon.visibility = View.GONE
        if (isVideo) {
            // Clearing cancels any pending Glide load into the image view before it is hidden.
            Glide.with(context).clear(ivContent)
            ivContent.visibility = View.GONE
            applyVideoUri(uri)
        } else {
            stopVideoAndHide()
            ivContent.visibility = View.VISIBLE
            Glide.with(context).clear(ivContent)
            Glide.with(context)
                .load(uri)
                .apply(RequestOptions.bitmapTransform(CenterCrop()))
                .into(ivContent)
        }
    }

    private fun applyVideoUri(uri: Uri) {
        vvVideo.visibility = View.VISIBLE
        vvVideo.setVideoURI(uri)
        // The listener mutes the player, turns on looping and starts it. It then resizes the view
        // from the video's real dimensions, which are known only after preparation.
        vvVideo.setOnPreparedListener { mp ->
            mp.setVolume(0f, 0f)
            mp.isLooping = true
            mp.start()
            applyVideoCenterCrop(mp.videoWidth, mp.videoHeight)
        }
        vvVideo.start()
    }

    /**
     * 等比铺满：scale = max(w/vw, h/vh)，
     * 缩放后尺寸必不小于容器，超出部分由父容器裁切（中心裁切铺满）。
     */
    private fun applyVideoCenterCrop(videoW: Int, videoH: Int) {
        // If either the video or this view (for example, before layout) has a zero size, resizing
        // is skipped and the VideoView keeps its current params.
        if (videoW <= 0 || videoH <= 0) return
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return

        // The larger ratio makes both sides at least fill the slot. A 1280x720 video in a 360x360
        // slot gives scale max(0.28125, 0.5) = 0.5, so the video becomes 640x360 and the wider
        // part is clipped.
        val scale = (w / videoW.toFloat()).coerceAtLeast(h / videoH.toFloat())
        val scaledW = (videoW * scale).toInt()
        val scaledH = (videoH * scale).toInt()

        // If the current params are not FrameLayout params, a new centered set is built. The size
        // and gravity are then set on whichever params are used.
        val lp = vvVideo.layoutParams as? LayoutParams
            ?: LayoutParams(scaledW, scaledH).apply { gravity = Gravity.CENTER }
        lp.width = scaledW
        lp.height = scaledH
        lp.gravity = Gravity.CENTER
        vvVideo.layoutParams = lp
    }

    private fun stopVideoAndHide() {
        vvVideo.stopPlayback()
        vvVideo.visibility = View.GONE
        // Resets the size to MATCH_PARENT so the next video starts from the full slot rather than
        // the previous scaled size.
        vvVideo.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private fun applyPlaceholder() {
        ivContent.visibility = View.VISIBLE
        if (placeholderResId != 0) {
            ivContent.setImageResource(placeholderResId)
            ivContent.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            ivContent.setImageDrawable(null)
        }
    }

    override fun onDetachedFromWindow() {
        // stopPlayback releases the VideoView's player, so playback does not continue after the
        // view leaves the window.
        stopVideoAndHide()
        super.onDetachedFromWindow()
    }
}
