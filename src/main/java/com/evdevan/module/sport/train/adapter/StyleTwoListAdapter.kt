/*
 * Lists at most maxNumber TrainStyleResponse.Plan entries as compact rows with a title, a
 * description and a thumbnail. Tapping the right icon or anywhere on the row opens the
 * "/sport_train/details" route with that plan's planId. The list is trimmed once in the
 * constructor and never replaced.
 */
package com.evdevan.module.sport.train.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.therouter.TheRouter
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoItemInfoBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

internal class StyleTwoListAdapter (
    items: List<TrainStyleResponse.Plan>,
    maxNumber: Int = 3,
) : RecyclerView.Adapter<StyleTwoListAdapter.ViewHolder>() {
    /**
     * take keeps the first maxNumber plans in order. Seven plans with the default of 3 show three
     * rows; a shorter list shows every plan.
     */
    private val limitedItems: List<TrainStyleResponse.Plan> = items.take(maxNumber)

    inner class ViewHolder(val binding: SptItemStyleTwoItemInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: TrainStyleResponse.Plan) {
            binding.title.text = bean.planName
            // 构建 desc 数据
            val descBuilder = StringBuilder()
            // A non-zero duration is written with the text of R.string.qinyou_zhou. Intensity
            // follows after " • " only when that part exists, so duration 0 with "Mid" gives
            // "Mid", and duration 6 with "Mid" gives "6 <text> • Mid".
            if (bean.duration != 0) {
                descBuilder.append(bean.duration.toString() + " " + StringDao.getStringId(R.string.qinyou_zhou))
            }
            if (!bean.intensity.isNullOrEmpty()) {
                if (descBuilder.toString().isNotEmpty()) {
                    descBuilder.append(" \u2022 ")
                }
                descBuilder.append(bean.intensity)
            }
            binding.desc.text = descBuilder.toString()
            binding.icon.loadUrl(bean.thumbnail)
            // Unlike StyleThreeListAdapter, navigation is called here without passing the row's
            // context.
            binding.iconRight.setDebouncedClickListener {
                TheRouter.build("/sport_train/details")
                    .withInt("planId", bean.planId)
                    .navigation()
            }
            // The whole row delegates to iconRight through callOnClick, so there is one navigation
            // path for both tap targets.
            binding.root.setDebouncedClickListener {
                binding.iconRight.callOnClick()
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SptItemStyleTwoItemInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(limitedItems[position])
    }
    override fun getItemCount(): Int {
        return limitedItems.size
    }
}
