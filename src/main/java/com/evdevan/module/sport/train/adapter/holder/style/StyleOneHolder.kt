/*
 * Shows one training entry's name and hands its plan list to a paged view. The bind is skipped
 * when neither the language nor the train id has changed since the last bind.
 */
package com.evdevan.module.sport.train.adapter.holder.style

import android.content.Context
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.TrainStyleBean
import com.evdevan.module.sport.train.databinding.SptItemStyleOneBinding

class StyleOneHolder(context: Context, binding: SptItemStyleOneBinding) :
    BaseHolder<TrainStyleBean>(binding.root) {

    val context = context
    val binding = binding

    private var language: String? = null
    private var id: Int = -1

    override fun bind(bean: TrainStyleBean) {
        if (bean.train == null) return
        if (language == bean.language && id == bean.train!!.id) return
        language = bean.language
        id = bean.train!!.id
        binding.apply {
            title.text = bean.train!!.name
            // A null planList is passed as an empty list, so the pager always receives a list.
            viewPage.styleOneData = bean.train!!.planList ?: listOf()
        }
    }
}
