/*
 * Lists plan adjustment entries, one AiPlanAdjustHolder per entry, and hands each holder the same
 * createTime the adapter was built with.
 */
package com.evdevan.module.aicoach.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.adapter.holder.AiPlanAdjustHolder
import com.evdevan.module.aicoach.bean.net.AdjustContext
import com.evdevan.module.aicoach.databinding.ItemAiPlanAdjustBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder

class AIPlanAdjustAdapter(private val dataList: List<AdjustContext>, private val createTime:Long) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<AdjustContext> {
        val mBinding =
            ItemAiPlanAdjustBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // createTime is fixed per adapter, so every row gets the same value; a new time needs a
        // new adapter.
        return AiPlanAdjustHolder(mBinding,createTime)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AiPlanAdjustHolder rows are bound; any other holder type is skipped.
        when (holder) {
            is AiPlanAdjustHolder -> holder.bind(position,dataList[position])
        }
    }


    override fun getItemCount(): Int {
        return dataList.size
    }
}
