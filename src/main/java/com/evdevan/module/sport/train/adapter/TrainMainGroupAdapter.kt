/*
 * Builds the main training screen from a list of BaseIntegrationBean items fixed at construction,
 * mapping each item's getItemType to a row holder for values 7 to 11 and to an empty placeholder
 * otherwise. Binding hands only the item to the holder. The activity and fragment manager are used
 * only by the calendar row, which receives them together with the context.
 */
package com.evdevan.module.sport.train.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.adapter.holder.ItemDefaultHolder
import com.evdevan.module.sport.train.adapter.holder.ItemPlanReportListHolder
import com.evdevan.module.sport.train.adapter.holder.ItemTrainCalendarHolder
import com.evdevan.module.sport.train.adapter.holder.ItemTrainEffectHolder
import com.evdevan.module.sport.train.adapter.holder.ItemTrainListHolder
import com.evdevan.module.sport.train.adapter.holder.ItemWeekListHolder
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.module.sport.train.databinding.SptItemTrainCalendarBinding
import com.evdevan.module.sport.train.databinding.SptItemTrainEffectBinding
import com.evdevan.module.sport.train.databinding.SptItemTrainListBinding

/**
 * itemList is held as given and never reassigned here, so any change to its contents, and the
 * matching notify calls, are left to the caller.
 */
class TrainMainGroupAdapter(
    private val activity: Activity,
    private val context: Context,
    private val parentFragmentManager: FragmentManager,
    private var itemList: List<BaseIntegrationBean>
) :
    RecyclerView.Adapter<BaseHolder<BaseIntegrationBean>>() {


    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Each item decides its own row type, so the list order sets the screen layout; for example,
     * items of types 11, 10 and 9 give a calendar row, then an effect row, then a train list.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].getItemType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<BaseIntegrationBean> {
        // Values 1 to 6, which ReportItemAdapter handles, are not matched here and fall through to
        // the placeholder.
        when (viewType) {

            // Types 7 and 8 inflate the same layout but bind it through different holders.
            7 -> {
                val binding = ItemWeekVpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemWeekListHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            8 -> {
                val binding = ItemWeekVpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemPlanReportListHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            9 -> {
                val binding = SptItemTrainListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemTrainListHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            10 -> {
                val binding = SptItemTrainEffectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemTrainEffectHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            11 -> {
                val binding = SptItemTrainCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemTrainCalendarHolder(activity,context,parentFragmentManager, binding) as BaseHolder<BaseIntegrationBean>
            }
        }

        // Reached for every type not matched above. It is built on a new empty view rather
        // than an inflated layout.
        return ItemDefaultHolder(View(parent.context)) as BaseHolder<BaseIntegrationBean>

    }

    override fun onBindViewHolder(holder: BaseHolder<BaseIntegrationBean>, position: Int) {

        holder.bind(itemList[position])
    }

}
