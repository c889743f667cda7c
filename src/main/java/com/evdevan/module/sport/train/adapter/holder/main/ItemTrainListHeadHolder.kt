/*
 * Header row holder that, when created, shows the AI coach view and makes the whole row open the
 * AI chat screen through the IAiChatService that TheRouter provides. bind does nothing, so the
 * header looks the same for every bean.
 */
package com.evdevan.module.sport.train.adapter.holder.main

import android.app.Activity
import android.content.Context
import com.therouter.TheRouter
import com.evdevan.module.common.extend.show
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.TrainListHead
import com.evdevan.module.sport.train.databinding.ItemTrainListHeadBinding
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService

class ItemTrainListHeadHolder(val context: Context, val binding: ItemTrainListHeadBinding) :
    BaseHolder<TrainListHead>(binding.root) {

    init {
        initAiCoach()
    }

    fun initAiCoach() {
        binding.aiCoach.show()
        // Tapping does nothing if the context is not an Activity or TheRouter returns no service.
        binding.root.setOnClickListener {
            (context as? Activity)?.let { activity ->
                TheRouter.get(IAiChatService::class.java)?.jumpAIActivity(activity)
            }
        }
    }

    override fun bind(bean: TrainListHead) {
    }
}
