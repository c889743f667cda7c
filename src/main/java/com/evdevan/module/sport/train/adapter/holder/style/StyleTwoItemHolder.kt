/*
 * Binds one plan card: a header with an image, title and slogan, and a nested list of its plans.
 * The plan list is serialized to JSON once per bind. That JSON and a per-plan transition name are
 * passed to block when the card is clicked. The last image URL is kept, so a rebind with an
 * unchanged image skips clearing the header.
 */
package com.evdevan.module.sport.train.adapter.holder.style

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.sport.train.adapter.StyleTwoListAdapter
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoItemBinding
import com.evdevan.module.sport.train.recycle.LinearItemDecoration

class StyleTwoItemHolder(
    val context: Context,
    val binding: SptItemStyleTwoItemBinding,
    val fragment: Fragment? = null,
    val block: (View, String, String, String, String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var currentImageUrl: String? = null

    fun bind(bean: TrainStyleResponse.PlanContent) {
        val jsonData = bean.planList
        val planList = GsonUtils.toJson(jsonData)
        val transitionName = "shared_item_${bean.id}"

        binding.recyclerView.apply {
            // The layout manager is replaced on each bind, but the divider is added only once,
            // because a recycled holder keeps it and extra decorations would add spacing.
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = StyleTwoListAdapter(bean.planList)
            // 添加分割线
            if (itemDecorationCount == 0) {
                val dividerHeight = XunScreenUtils.dp2px(context, 15f)
                addItemDecoration(LinearItemDecoration(dividerHeight, false))
            }
        }

        binding.layoutRoot.apply {
            // Reading viewLifecycleOwner requires the fragment's view to exist, so bind must run
            // between the fragment's view creation and destruction.
            fragment?.viewLifecycleOwner?.lifecycle?.let { lifecycle ->
                setLifecycle(lifecycle)
            }
            if (bean.image != currentImageUrl) {
                clearHeaderImage()
            }
            overlayTitle = bean.name
            overlayDesc = bean.slogan
            setTransitionName(transitionName)
            loadHeaderImage(bean.image)
            currentImageUrl = bean.image
        }

        itemView.setDebouncedClickListener {
            block(
                itemView,
                planList,
                bean.name,
                bean.slogan,
                bean.image,
                transitionName
            )
        }
    }
}
