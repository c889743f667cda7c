/*
 * Shows function entries in one of two layouts picked by style, which applies to every row, and
 * passes the click callback to each holder.
 */
package com.evdevan.module.aicoach.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.aicoach.adapter.holder.AiFunctionHHolder
import com.evdevan.module.aicoach.adapter.holder.AiFunctionVHolder
import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.aicoach.databinding.ItemAiChatFunctionBinding
import com.evdevan.module.aicoach.databinding.ItemAiChatTypeBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder

class AIChatTypeAdapter(private val dataList: List<FunctionBean>, private val style: Int = 0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders copy this when created, so a block set after rows exist reaches only holders made
     * afterwards.
     */
    var mBlock: ((FunctionBean) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<FunctionBean> {
        // viewType is always style: 0 gives the ItemAiChatTypeBinding row with AiFunctionHHolder;
        // any other value gives the ItemAiChatFunctionBinding row with AiFunctionVHolder.
        if (viewType == 0) {
            val mBinding =
                ItemAiChatTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AiFunctionHHolder(mBinding, mBlock)
        } else {
            val mBinding = ItemAiChatFunctionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AiFunctionVHolder(mBinding, mBlock)
        }
    }

    /**
     * One constant type for every position, so RecyclerView never mixes the two layouts within one
     * adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return style
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types are left unbound.
        when (holder) {
            is AiFunctionHHolder -> holder.bind(position, dataList[position])
            is AiFunctionVHolder -> holder.bind(position, dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun onItemClickListener(block: (FunctionBean) -> Unit) {
        this.mBlock = block
    }
}
