/*
 * Shows a training-list item as a vertical list of TrainCardAdapter cards and rebuilds that list
 * only when the bean's language differs from the one last bound.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdevan.module.sport.train.adapter.TrainCardAdapter
import com.evdevan.module.sport.train.bean.TrainListBean
import com.evdevan.module.sport.train.databinding.SptItemTrainListBinding

class ItemTrainListHolder(val context: Context, val binding: SptItemTrainListBinding) :
    BaseHolder<TrainListBean>(binding.root) {

    private var language: String? = null

    override fun bind(bean: TrainListBean) {
        // The field starts null, so a first bind whose language is null returns here and installs
        // no adapter; a later bind with the same language keeps the current adapter.
        if (language == bean.language) return
        language = bean.language

        binding.rvGroup.apply {
            setHasFixedSize(false)

            layoutManager= LinearLayoutManager(context)

            isNestedScrollingEnabled=false

            overScrollMode=View.OVER_SCROLL_NEVER
            // The !! throws if trainList is null.
            adapter= TrainCardAdapter(context, bean.trainList!!)
        }
    }

}
