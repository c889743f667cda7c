/*
 * Shows a FunctionBean's title, description and icon, and passes clicks on the whole item to
 * mBlock with the bean that was bound.
 */
package com.evdevan.module.aicoach.adapter.holder

import com.evdevan.module.aicoach.bean.ui.FunctionBean
import com.evdevan.module.aicoach.databinding.ItemAiChatFunctionBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder

class AiFunctionVHolder(
    val binding: ItemAiChatFunctionBinding,
    var mBlock: ((FunctionBean) -> Unit)? = null
) : BaseHolder<FunctionBean>(binding.root) {

    override fun bind(position: Int, bean: FunctionBean) {

        binding.title.text = bean.title
        binding.desc.text = bean.desc
        binding.icon.setImageResource(bean.icon)

        // The listener is set again on each bind, so a recycled item reports its current bean. A
        // null mBlock makes the click do nothing.
        binding.root.setOnClickListener {
            mBlock?.invoke(bean)
        }

    }
}
