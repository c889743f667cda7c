/*
 * Shows a FunctionBean's title and icon in a row and passes clicks on the whole row to mBlock with
 * the bean that was bound.
 */
package com.evdevan.module.aicoach.adapter.holder

import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.aicoach.databinding.ItemAiChatTypeBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder

class AiFunctionHHolder(
    val binding: ItemAiChatTypeBinding,
    var mBlock: ((FunctionBean) -> Unit)? = null
) : BaseHolder<FunctionBean>(binding.root) {

    override fun bind(position: Int, bean: FunctionBean) {

        binding.itemChatTypeContent.text = bean.title
        binding.itemChatTypeIcon.setImageResource(bean.icon)

        // The listener is set again on each bind, so a recycled row reports its current bean.
        // mBlock is read when the click happens, so reassigning it takes effect without a rebind.
        binding.root.setOnClickListener {
            mBlock?.invoke(bean)
        }
    }
}
