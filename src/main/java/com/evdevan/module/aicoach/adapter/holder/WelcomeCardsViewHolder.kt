/*
 * Fills the welcome row with the message's welcome text and a two-column grid of feature entries.
 * Each bind takes AiDataUtil.getFunctionList(), keeps only the entries marked isOpen, and wraps
 * them in a new AIChatTypeAdapter. Taps on an entry are forwarded to mBlock.
 */
package com.evdevan.module.aicoach.adapter.holder

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.evdevan.module.aicoach.adapter.AIChatTypeAdapter
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.aicoach.databinding.ItemAiChatWelcomeCardsBinding
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class WelcomeCardsViewHolder(
    val context: Context,
    val binding: ItemAiChatWelcomeCardsBinding,
    var mBlock: ((FunctionBean) -> Unit)? = null
) : BaseHolder<AIChatMessage>(binding.root) {

    override fun bind(message: AIChatMessage) {
        XunLogUtil.e("WelcomeCardsViewHolder", "message=${message.welcomeContent}")
        binding.aiCoachMessage.text = message.welcomeContent

        // 2. 准备列表数据并实例化适配器
        val functionList = AiDataUtil.getFunctionList()
        // Closed entries are dropped here, so the grid only ever shows open functions.
        val newList = functionList.filter { it.isOpen }
        val adapter = AIChatTypeAdapter(newList,1)
        // mBlock is read at bind time, so it must be assigned before bind for taps to reach it.
        mBlock?.let {adapter.onItemClickListener(it)}
        val binding : ItemAiChatWelcomeCardsBinding = binding
        // 3. RecyclerView的配置
        binding.item.apply {
            // With nested scrolling off, the inner grid does not take scroll gestures, so
            // scrolling is left to the outer chat list.
            isNestedScrollingEnabled = false // 对嵌套的 RecyclerView 至关重要
            // A fresh layout manager and adapter are installed on every bind.
            layoutManager = GridLayoutManager(context,2)
            this.adapter = adapter
            val space = XunScreenUtils.dp2px(context, 12f)
            // The decoration is added only while none is attached, so rebinding a recycled holder
            // does not add 12dp of spacing again on each bind.
            if (itemDecorationCount == 0) addItemDecoration(GridSpaceItemDecoration(
                space, false
            ).setNoShowSpace(0, 0))
        }
    }
}
