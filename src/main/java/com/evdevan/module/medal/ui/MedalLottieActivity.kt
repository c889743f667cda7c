/*
 * Plays a one-shot Lottie unlock animation over a looping GIF background, then opens the badge
 * group screen for the newly earned badges. The first badge card parsed from the intent JSON
 * supplies the rarity and icon URL. These must be set before the composition-loaded listener runs.
 * When the composition loads, the box layers get rarity-specific mipmaps and the image_1 layer
 * gets the icon loaded through Glide, each scaled to its asset size. Animation start drives the
 * vibration sequence. Animation end stops it and navigates once, guarded by
 * dispatchedGroupNavigation, while a tap or load failure just finishes.
 */
package com.evdevan.module.medal.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityLottieBinding
import com.evdevan.module.medal.model.medal.toBadgeGroupListModel
import com.evdevan.module.medal.util.MedalVibrationHelper
import com.evdevan.xunoversea.mibrofit.base.BaseActivity
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi

/**
 * 新勋章解锁时显示的 Lottie（new_medal.json）。
 * [MedalActivityLottieBinding.medalLottieBg]：[GifDrawable] 循环。
 */
class MedalLottieActivity : BaseActivity() {

    companion object {
        private const val LOG_TAG = "MedalLottie"
        private const val ASSET_LOTTIE_JSON = "new_medal.json"
        /** 与 new_medal.json 中 image_1 资源 id 一致，用该图层尺寸接收 badge 接口 icon */
        private const val IMAGE_1_ASSET_ID = "image_1"
    }

    /**
     * Maps the API rarity 1..5 to mipmap name suffixes, which are tried in list order. MIDDLE
     * lists three spellings, and the first one that exists as a mipmap wins.
     */
    private enum class MedalRarityTier(
        val apiRarityValue: Int,
        /** 轻量：`medal_img_box_{top|main|bottom}_{suffix}` */
        val nameSuffixVariants: List<String>,
    ) {
        VERY_LOW(1, listOf("very_low")),
        LOW(2, listOf("low")),
        MIDDLE(3, listOf("middle", "middel", "mid")),
        HIGH(4, listOf("high")),
        VERY_HIGH(5, listOf("very_high")),
    }

    /** 盲盒三层 mipmap 名称中的部位段。 */
    private enum class MedalBoxPart(val folderSegment: String) {
        BOTTOM("bottom"),
        MAIN("main"),
        TOP("top"),
    }

    private lateinit var binding: MedalActivityLottieBinding
    private lateinit var medalVibrationHelper: MedalVibrationHelper

    private var newBadgeListJson: String? = null
    private var newBadgeGroupIdFromIntent: Int = 0
    /** image_1 图层使用的接口 icon 地址 */
    private var lottieHeroIconUrl: String? = null
    /**
     * The default of 3 resolves to MIDDLE when there is no card or the card has no rarity.
     */
    private var badgeRarity: Int = 3
    /**
     * Set once navigation or the empty-card finish has been dispatched, so a second onAnimationEnd
     * cannot route twice.
     */
    private var dispatchedGroupNavigation = false

    override fun setLayout(): Int = R.layout.medal_activity_lottie

    override fun initData(savedInstanceState: Bundle?) {
        newBadgeListJson = intent?.getStringExtra("medal_new_badge_list_json")
        newBadgeGroupIdFromIntent = intent?.getIntExtra("medal_new_badge_group_id", 0) ?: 0
        // Only the first card drives rarity and icon. Unparseable JSON yields an empty list, so
        // both keep their defaults.
        val first = parseNewBadgeCards(newBadgeListJson).firstOrNull()
        // Out-of-range values are clamped, e.g. 7 becomes 5 (VERY_HIGH) and 0 becomes 1
        // (VERY_LOW).
        first?.rarity?.let { badgeRarity = it.coerceIn(1, 5) }
        lottieHeroIconUrl = first?.iconUrl?.trim()?.takeIf { it.isNotEmpty() }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding = MedalActivityLottieBinding.bind(rootView)
        medalVibrationHelper = MedalVibrationHelper(this)
        val act = this
        LeoSupport.fullScreenWithInsets(act, binding.medalLottieRoot, false, false)
        // 状态栏占位透明，背景动画可透出
        findViewById<View>(R.id.statusBar)?.let { sb ->
            sb.setBackgroundColor(Color.TRANSPARENT)
            LeoSupport.setParams(sb, android.view.ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(act))
        }

        binding.medalLottieBg.apply {
            visibility = View.VISIBLE
            Glide.with(this@MedalLottieActivity)
                .asGif()
                .load(R.mipmap.new_medal)
                .into(this)
            // Deferred until after Glide has had a chance to set the drawable. The infinite loop
            // count is applied only if the drawable is already a GifDrawable at that point.
            post {
                if (!isUsableForUi()) return@post
                val dr = drawable
                if (dr is GifDrawable) {
                    dr.setLoopCount(GifDrawable.LOOP_FOREVER)
                }
            }
        }

        binding.medalLottie.apply {
            visibility = View.VISIBLE
            // Plays exactly once, so onAnimationEnd fires and triggers navigation.
            repeatCount = 0
            // If the composition fails to load, vibration is stopped and the screen closes without
            // navigating.
            setFailureListener { _ ->
                medalVibrationHelper.cancelMedalUnboxSequence()
                medalVibrationHelper.stopOngoingVibration()
                act.finish()
            }
            addLottieOnCompositionLoadedListener { comp ->
                if (!isUsableForUi()) return@addLottieOnCompositionLoadedListener
                // Both steps replace bitmaps on the composition's image assets in place.
                // invalidate redraws the view with them.
                applyBoxTierMipmapsIntoComposition(comp)
                applyImage1HeroOverride(comp)
                invalidate()
            }
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (!isUsableForUi()) return
                    medalVibrationHelper.playMedalUnboxLottieSequence()
                }
                override fun onAnimationEnd(animation: Animator) {
                    // Vibration is stopped before the usability check, so it also stops when the
                    // activity is already finishing.
                    medalVibrationHelper.cancelMedalUnboxSequence()
                    medalVibrationHelper.stopOngoingVibration()
                    if (!isUsableForUi()) return
                    if (!dispatchedGroupNavigation) {
                        navigateToBadgeGroupAfterLottie()
                    }
                }
            })
            // Only a fresh create sets and plays the animation; a restored instance does neither
            // here.
            if (savedInstanceState == null) {
                setAnimation(ASSET_LOTTIE_JSON)
                playAnimation()
            }
        }
    }

    override fun initListener() {
        // Skipping finishes without navigating to the group. Only the ongoing vibration is stopped
        // here, and the helper itself is released in onDestroy.
        val skipLottieListener = View.OnClickListener {
            medalVibrationHelper.stopOngoingVibration()
            finish()
        }
        binding.medalLottieRoot.setOnClickListener(skipLottieListener)
        binding.medalLottie.setOnClickListener(skipLottieListener)
    }

    override fun onDestroy() {
        // The isInitialized checks cover destruction before initViews has assigned these fields.
        if (::medalVibrationHelper.isInitialized) {
            medalVibrationHelper.release()
        }
        if (::binding.isInitialized) {
            binding.medalLottie.cancelAnimation()
            // Wrapped so a failing Glide clear cannot prevent super.onDestroy from running.
            runCatching { Glide.with(applicationContext).clear(binding.medalLottieBg) }
        }
        super.onDestroy()
    }

    /**
     * 将 badge 接口解析到的成就跳转到勋章组：用新成就卡片生成单组临时 JSON 作为预加载数据；
     * 没有卡片时直接结束。
     */
    private fun navigateToBadgeGroupAfterLottie() {
        if (dispatchedGroupNavigation) return
        val cards = parseNewBadgeCards(newBadgeListJson)
        if (cards.isEmpty()) {
            dispatchedGroupNavigation = true
            finish()
            return
        }
        dispatchedGroupNavigation = true
        // A missing or non-positive group id extra falls back to 1, e.g. the default 0 becomes 1.
        val fallbackGroupId = if (newBadgeGroupIdFromIntent > 0) newBadgeGroupIdFromIntent else 1

        val unlockTitle = getString(com.evdevan.xunoversea.mibrofit.base.R.string.medal_unlock_new_medal)
        // The cards are converted into a single-group model titled with the unlock string, and
        // that model is serialized for the group screen to use as preload data.
        val preloadJson = Gson().toJson(
            cards.toBadgeGroupListModel(
                fallbackGroupId,
                unlockTitle,
                null,
                1,
            ),
        )

        // 延迟到下一帧再跳转
        window.decorView.post {
            if (!isUsableForUi()) return@post
            // A routing failure is only logged; the activity still finishes below if it is usable.
            runCatching {
                TheRouter.build("/medal/group")
                    .withInt("groupId", fallbackGroupId)
                    .withString("medal_group_preload_json", preloadJson)
                    .navigation(this@MedalLottieActivity)
            }.onFailure { e ->
                Log.e(LOG_TAG, "navigate MedalGroup failed", e)
            }
            // Activity 仍可用时结束
            if (isUsableForUi()) {
                finish()
            }
        }
    }

    /** new_medal.json 中三层盲盒 image_0 / image_2 / image_3 */
    private fun boxLottiePairs(): List<Pair<String, MedalBoxPart>> = listOf(
        "image_0" to MedalBoxPart.TOP,
        "image_2" to MedalBoxPart.BOTTOM,
        "image_3" to MedalBoxPart.MAIN,
    )

    /**
     * 加载完成后按稀有度换 mipmap 位图进 image_0/2/3，找不到对应稀有度时用 MIDDLE。
     */
    private fun applyBoxTierMipmapsIntoComposition(composition: LottieComposition) {
        // Every value passed here already lies in 1..5, so each one maps to its own tier.
        val tier = rarityTierForMipmaps(badgeRarity)
        for ((assetId, part) in boxLottiePairs()) {
            val asset = composition.images[assetId] ?: continue
            // Falls back to the MIDDLE mipmap for this part. If that is also absent, the layer
            // keeps its original image.
            val resId = resolveMedalBoxMipmap(part, tier)
                ?: resolveMedalBoxMipmap(part, MedalRarityTier.MIDDLE)
                ?: continue
            val bmp = decodeResourceScaledIntoLottieAsset(asset, resId) ?: continue
            asset.setBitmap(bmp)
        }
    }

    /** 用 badge 接口 icon 替换 image_1 图层位图 */
    private fun applyImage1HeroOverride(composition: LottieComposition) {
        // Without an image_1 asset or a non-blank URL, the layer keeps the image from the JSON.
        val asset = composition.images[IMAGE_1_ASSET_ID] ?: return
        val iv = binding.medalLottie
        val url = lottieHeroIconUrl?.trim().orEmpty()
        if (url.isEmpty()) {
            return
        }
        val w = asset.width
        val h = asset.height
        // A non-positive asset size requests the image at its original size instead.
        val tw = if (w > 0) w else Target.SIZE_ORIGINAL
        val th = if (h > 0) h else Target.SIZE_ORIGINAL
        Glide.with(this)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    if (isUsableForUi()) {
                        iv.invalidate()
                    }
                    // Returning true marks the failure as handled, so the target is not notified
                    // and the layer keeps its original image.
                    return true
                }

                // Returning false lets Glide deliver the bitmap to the CustomTarget below.
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean = false
            })
            .into(object : CustomTarget<Bitmap>(tw, th) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (!isUsableForUi()) return
                    // A copy or scaled bitmap is stored so the layer does not hold the bitmap
                    // Glide manages for this request. It is skipped if memory runs out.
                    val toUse = copyOrScaleForLottieAsset(resource, w, h) ?: return
                    asset.setBitmap(toUse)
                    iv.invalidate()
                }

                // Nothing to undo, because the asset holds its own copy rather than Glide's
                // bitmap.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    /** 尺寸与图层一致时拷贝一份，否则缩放到图层尺寸；内存不足时返回 null。 */
    private fun copyOrScaleForLottieAsset(src: Bitmap, w: Int, h: Int): Bitmap? {
        // Non-positive target dimensions use the source size. For example, a 0x0 asset with a
        // 200x200 icon is copied, while a 300x300 asset scales the icon to 300x300.
        val tw = if (w <= 0) src.width else w
        val th = if (h <= 0) src.height else h
        return try {
            if (src.width == tw && src.height == th) {
                // The copy is immutable, and a null config falls back to ARGB_8888.
                @Suppress("DEPRECATION")
                src.copy(src.config ?: Bitmap.Config.ARGB_8888, false)
            } else {
                Bitmap.createScaledBitmap(src, tw, th, true)
            }
        } catch (_: OutOfMemoryError) {
            null
        }
    }

    private fun parseNewBadgeCards(json: String?): List<BadgeCardModel> {
        val s = json?.trim().orEmpty()
        if (s.isEmpty()) {
            return emptyList()
        }
        // Malformed JSON, or JSON that parses to null, yields an empty list, which the navigation
        // code treats as nothing to show.
        return try {
            val t = object : TypeToken<List<BadgeCardModel>>() {}.type
            Gson().fromJson<List<BadgeCardModel>>(s, t) ?: emptyList()
        } catch (_: Throwable) {
            emptyList()
        }
    }

    private fun decodeResourceScaledIntoLottieAsset(asset: LottieImageAsset, drawableRes: Int): Bitmap? {
        // The resource is decoded at the device density. It is returned unscaled when the asset
        // size is unknown or already matches.
        val decoded = BitmapFactory.decodeResource(resources, drawableRes) ?: return null
        val tw = asset.width
        val th = asset.height
        if (tw <= 0 || th <= 0 || (decoded.width == tw && decoded.height == th)) {
            return decoded
        }
        return try {
            val scaled = Bitmap.createScaledBitmap(decoded, tw, th, true)
            // createScaledBitmap may return the same instance, so the original is recycled only
            // when a separate bitmap was produced.
            if (scaled != decoded) decoded.recycle()
            scaled
        } catch (_: OutOfMemoryError) {
            // The decoded bitmap is recycled and null returned, so the caller leaves this layer
            // untouched.
            decoded.recycle()
            null
        }
    }

    private fun rarityTierForMipmaps(rarity1To5: Int): MedalRarityTier {
        val want = rarity1To5.coerceIn(1, 5)
        // Matches the clamped value against apiRarityValue, e.g. 4 gives HIGH.
        return MedalRarityTier.entries.firstOrNull { it.apiRarityValue == want } ?: MedalRarityTier.MIDDLE
    }

    /**
     * Builds names such as medal_img_box_top_high. getIdentifier returns 0 when no such mipmap
     * exists, so the next suffix variant is tried, and null is returned if none match.
     */
    private fun resolveMedalBoxMipmap(part: MedalBoxPart, tier: MedalRarityTier): Int? =
        tier.nameSuffixVariants.firstNotNullOfOrNull { suffix ->
            resources.getIdentifier("medal_img_box_${part.folderSegment}_$suffix", "mipmap", packageName)
                .takeIf { it != 0 }
        }
}
