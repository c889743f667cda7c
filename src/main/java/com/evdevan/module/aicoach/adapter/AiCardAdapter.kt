package com.evdevan.module.aicoach.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.adapter.holder.AiCoachHolder
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.databinding.ItemAiCoachInfoBinding

/**
 * Shows coach cards from a replaceable list and hands each AiCoachHolder the click block current
 * when that holder is created.
 */
class AiCardAdapter(
    var mBean: List<AiCoachListResponse>? = null,
    var mBlock: ((AiCoachListResponse) -> Unit)? = null
) : RecyclerView.Adapter<AiCoachHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiCoachHolder {
        val view = ItemAiCoachInfoBinding.inflate(LayoutInflater.from(parent.context))
        return AiCoachHolder(view, mBlock)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mBean?.size ?: 0
    }

    override fun onBindViewHolder(holder: AiCoachHolder, position: Int) {
        if (!mBean.isNullOrEmpty()) {
            holder.bind(mBean!![position])
        }
    }

    fun updateData(bean: List<AiCoachListResponse>?) {
        // An empty list is stored as null, so it and null both give a count of 0.
        if (bean.isNullOrEmpty()) {
            this.mBean = null
            notifyDataSetChanged()
            return
        }
        this.mBean = bean
        notifyDataSetChanged()
    }

    fun getSelectData(position: Int): AiCoachListResponse? {
       // Returns null when there is no data; an index outside the list still throws.
       return mBean?.get(position)
    }
}
