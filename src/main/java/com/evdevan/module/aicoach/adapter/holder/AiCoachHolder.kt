/*
 * Binds one coach list card: the name, and a portrait loaded from backgroundImage that falls back
 * to the default avatar. bind resets item alpha, portrait alpha and the lock badge to their
 * unlocked, opaque defaults, so a recycled card starts clean. Callers then dim or lock it with
 * setPortraitAlpha and bindLock.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.view.View
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.databinding.ItemAiCoachInfoBinding
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder

class AiCoachHolder(
    val binding: ItemAiCoachInfoBinding,
    val mBlock: ((AiCoachListResponse) -> Unit)? = null
) : BaseHolder<AiCoachListResponse>(binding.root) {

    override fun bind(bean: AiCoachListResponse) {
        itemView.alpha=1f
        binding.tvAiCoachName.text = bean.coachName
        binding.icAiCoach.loadUrl(bean.backgroundImage, R.mipmap.icon_avatar_default)
        setPortraitAlpha(1f)
        bindLock(false)
    }

    fun setPortraitAlpha(alpha: Float) {
        binding.icAiCoach.alpha = alpha
    }

    /** 控制卡片「锁」标的显示 */
    fun bindLock(locked: Boolean) {
        // GONE is used instead of INVISIBLE, so an unlocked card keeps no empty space for the
        // badge.
        binding.layoutCoachLockBadge.visibility = if (locked) View.VISIBLE else View.GONE
    }
}
