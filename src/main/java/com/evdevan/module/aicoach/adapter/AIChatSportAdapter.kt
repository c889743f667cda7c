/*
 * Shows a fixed list of sport responses, one AiSportHolder per row, and passes a two-string click
 * callback into each holder.
 */
package com.evdevan.module.aicoach.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.adapter.holder.AiSportHolder
import com.evdevan.module.aicoach.bean.net.AiSportResponse
import com.evdevan.module.aicoach.databinding.ItemAiChatSportBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder

class AIChatSportAdapter(private val dataList: List<AiSportResponse>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a holder is created, so set it before the list is first laid out; holders
     * that already exist keep the earlier value, even if it was null.
     */
    var mBlock: ((String, String) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<AiSportResponse> {
        val mBinding =
            ItemAiChatSportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AiSportHolder(mBinding, mBlock)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AiSportHolder -> holder.bind(position, dataList.size, dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun onItemClickListener(block: (String, String) -> Unit) {
        this.mBlock = block
    }
}
