/*
 * Binds one course card: a header with an image, title and slogan, and a nested list of its padel
 * courses. The course list is serialized to JSON once per bind. That JSON and a per-course
 * transition name are passed to block when the card is clicked. The holder keeps the last image
 * URL, so a rebind with the same image does not clear the header first.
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
import com.evdevan.module.sport.train.adapter.StyleThreeListAdapter
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoItemBinding
import com.evdevan.module.sport.train.recycle.LinearItemDecoration

class StyleThreeItemHolder(
    private val context: Context,
    private val binding: SptItemStyleTwoItemBinding,
    private val fragment: Fragment? = null,
    private val block: (View, String, String, String, String, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var currentImageUrl: String? = null

    fun bind(bean: TrainStyleResponse.CourseContent) {
        val jsonData = bean.padelCourseList
        val planList = GsonUtils.toJson(jsonData)
        // For id 42 this gives "shared_padel_item_42"; the same string is set on the header and
        // passed to block.
        val transitionName = "shared_padel_item_${bean.id}"

        binding.recyclerView.apply {
            // The layout manager and the divider are added only once, because a recycled holder
            // keeps them and a second decoration would add more spacing; the adapter is replaced
            // on each bind.
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(itemView.context)
            }
            // 添加分割线
            if (itemDecorationCount == 0) {
                val dividerHeight = XunScreenUtils.dp2px(context, 15f)
                addItemDecoration(LinearItemDecoration(dividerHeight, false))
            }
            adapter = StyleThreeListAdapter(bean.padelCourseList, 3)
        }

        binding.layoutRoot.apply {
            fragment?.viewLifecycleOwner?.lifecycle?.let { lifecycle ->
                setLifecycle(lifecycle)
            }

            if (bean.image != currentImageUrl) {
                clearHeaderImage()
            }
            overlayTitle = bean.name
            overlayDesc = bean.slogan ?: ""
            setTransitionName(transitionName)
            loadHeaderImage(bean.image)
            currentImageUrl = bean.image
        }

        itemView.setDebouncedClickListener {
            block(
                itemView,
                planList,
                bean.name,
                bean.slogan ?: "",
                bean.image,
                transitionName
            )
        }
    }
}
