package com.evdevan.model_ads.ui.popup

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import com.evdevan.model_ads.databinding.AdsDialogPopupBinding
import com.evdevan.model_ads.model.XunAdsModel
import com.evdevan.model_message.util.XunJumpUtil
import com.google.gson.Gson

/**
 * The start-up advert: the first popup of the ads config that is running now and that its display
 * rules still allow (at most maxPerDay a day, at least minInterval seconds after the last one).
 */
class XunAdsPopUp(private val activity: Activity) {

    /** Shows the popup if one is due; true when shown. Times are epoch seconds. */
    fun showAds(lastShowTimestamp: Long, todayShowCount: Int, adsData: String?): Boolean {
        if (adsData.isNullOrEmpty()) return false
        val config = runCatching { Gson().fromJson(adsData, XunAdsModel.XunAdsConfigModel::class.java) }.getOrNull() ?: return false
        val now = System.currentTimeMillis() / 1000
        val popup = config.popups?.firstOrNull { it.startTs <= now && it.endTs >= now && allowed(it, now, lastShowTimestamp, todayShowCount) }
            ?: return false
        show(popup)
        return true
    }

    private fun allowed(popup: XunAdsModel.XunAdsPopupModel, now: Long, lastShow: Long, todayCount: Int): Boolean {
        val rules = runCatching { Gson().fromJson(popup.displayRules, XunAdsModel.XunAdsDisplayRules::class.java) }.getOrNull()
            ?: return true
        if (rules.maxPerDay > 0 && todayCount >= rules.maxPerDay) return false
        return rules.minInterval <= 0 || now - lastShow >= rules.minInterval
    }

    private fun show(popup: XunAdsModel.XunAdsPopupModel) {
        val binding = AdsDialogPopupBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        Glide.with(activity).load(popup.imgUrl).into(binding.ivAdImage)
        binding.ivCloseImage.setOnClickListener { dialog.dismiss() }
        binding.ivAdImage.setOnClickListener {
            dialog.dismiss()
            XunJumpUtil.jump(activity, popup.title, popup.jumpType, popup.jumpParams, popup.jumpUrl)
        }
        dialog.show()
    }
}
