/*
 * Fills the sport-share Template6 overlay from a sport result with a fixed luck block, a card
 * showing sport type, distance and record time, and a watch card showing avatar, nickname and
 * device name. applyOverlayData is the only entry point. It ignores any input that is not
 * ShareTemplateInput.Sport, then runs the three binders and finally the typeface pass. Each view
 * lookup is null-safe, so a layout without a given id leaves that field unset. Distance text comes
 * from SportPhotoWallTemplateBinder rather than being formatted here.
 */
package com.evdevan.module.sport.share.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.utils.SportTypeShow
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

import org.apache.commons.lang3.StringUtils

/**
 * 运动分享 Template6：趣味模块、运动卡片与手表信息。
 */
class SportTemplate6Handler : ShareTemplateHandler {

    override val overlayLayoutResId: Int get() = R.layout.sport_share_overlay_sport_template_6

    override fun applyOverlayData(
        host: ShareTemplateHost,
        overlayRoot: View,
        input: ShareTemplateInput
    ) {
        // Other input kinds leave the inflated overlay untouched, and no error is raised.
        if (input !is ShareTemplateInput.Sport) return
        val model = input.model
        val detailType = input.detailType

        bindLuckSection(overlayRoot)
        bindSportCard(overlayRoot, model, detailType)
        bindWatchCard(host, overlayRoot, model)
        applyDataTypeface(overlayRoot)
    }

    private fun bindLuckSection(overlayRoot: View) {
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6LuckTitle)?.setText(
            com.evdevan.xunoversea.mibrofit.base.R.string.share_template6_luck_title
        )
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6LuckValue)?.setText(
            com.evdevan.xunoversea.mibrofit.base.R.string.share_template6_luck_value
        )
        // The percent string takes one format argument, filled with the constant "2%", so the
        // figure shown never comes from the model.
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6LuckPercent)?.text =
            overlayRoot.context.getString(
                com.evdevan.xunoversea.mibrofit.base.R.string.share_template6_luck_percent,
                LUCK_PERCENT_VALUE
            )
    }

    private fun bindSportCard(
        overlayRoot: View,
        model: SportResultModel,
        detailType: Int
    ) {
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6SportType)?.text =
            SportTypeShow.setRecordType(overlayRoot.context, model.movementType, model.courseId, null, null)

        // The binder returns the number and unit as a pair, which are written to two separate
        // views; detailType is passed through unchanged.
        val (distanceText, distanceUnit) = SportPhotoWallTemplateBinder.formatDistanceLabel(
            overlayRoot.context, model, detailType
        )
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6DistanceValue)?.text = distanceText
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6DistanceUnit)?.text = distanceUnit

        // createTime is in seconds, so 1700000000 becomes 1700000000000 ms. The 1000L literal
        // makes the product a Long.
        val dateMs = model.createTime * 1000L
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6Date)?.text =
            DateSupport.toString(dateMs, "yyyy/MM/dd HH:mm")
    }

    private fun bindWatchCard(
        host: ShareTemplateHost,
        overlayRoot: View,
        model: SportResultModel
    ) {
        // The nickname and watch model below are inside this let, so they are only bound when the
        // layout has the avatar ImageView.
        overlayRoot.findViewById<ImageView>(R.id.ivShareTemplate6Avatar)?.let { avatar ->
            host.getCurrentUserAvatarUrl()?.takeIf { StringUtils.isNotBlank(it) }?.let { avatarUrl ->
                val ctx = host.context
                if (ctx.isUsableForGlideWithActivity()) {
                    // The background is cleared only right before a load is started, so it stays
                    // when no image is requested.
                    avatar.background = null
                    Glide.with(ctx)
                        .load(avatarUrl)
                        .transform(CircleCrop())
                        .into(avatar)
                }
            }

            // The nickname comes from the record first, then from the stored user, and is "-" when
            // both are blank or missing.
            val nickname = when {
                StringUtils.isNotBlank(model.nickName) -> model.nickName.toString()
                else -> UserDao.getUser()?.nickname?.takeIf { StringUtils.isNotBlank(it) } ?: "-"
            }
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6WatchName)?.text = nickname

            val watchModel = model.equipmentName?.takeIf { StringUtils.isNotBlank(it) } ?: "-"
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6WatchModel)?.text = watchModel
        }
    }

    /**
     * Only the distance value, luck value and date get custom fonts. Each is skipped when
     * TypefaceManager has no such font.
     */
    private fun applyDataTypeface(overlayRoot: View) {
        val manager = TypefaceManager.getInstance()
        manager.leagueGothic?.let { tf ->
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6DistanceValue)?.typeface = tf
        }
        manager.oswaldTypeface?.let { tf ->
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6LuckValue)?.typeface = tf
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate6Date)?.typeface = tf
        }
    }

    companion object {
        private const val LUCK_PERCENT_VALUE = "2%"
    }
}
