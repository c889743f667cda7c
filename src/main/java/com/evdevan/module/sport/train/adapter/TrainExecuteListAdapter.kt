/*
 * Turns a list of integration beans into the rows of a training execution screen, with one row per
 * bean. The holder for each row is chosen by the integer the bean returns from getItemType.
 * onCreateViewHolder inflates the layout for that type and builds its holder, passing along
 * whichever of the activity, context, fragment manager and callbacks that holder takes.
 * onBindViewHolder then hands the bean at the position to that holder's bind. Types without a case
 * get an empty placeholder view, and the adapter keeps the last training-effect holder it created
 * so outside code can reach it.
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
import com.evdevan.module.sport.train.adapter.holder.main.ItemTrainCalendarHolder
import com.evdevan.module.sport.train.adapter.holder.main.ItemTrainDesignRationaleHolder
import com.evdevan.module.sport.train.adapter.holder.main.ItemTrainEffectHolder
import com.evdevan.module.sport.train.adapter.holder.main.ItemTrainPlanGalleryHolder
import com.evdevan.module.sport.train.adapter.holder.report.ItemWeekListHolder
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.module.sport.train.databinding.SptItemTrainCalendarBinding
import com.evdevan.module.sport.train.databinding.SptItemTrainDesignRationaleBinding
import com.evdevan.module.sport.train.databinding.SptItemTrainEffectBinding

class TrainExecuteListAdapter(private val activity:Activity, private val context:Context, private val parentFragmentManager: FragmentManager, private var itemList:List<BaseIntegrationBean>,
    private val onCourseTipsChanged: ((String) -> Unit)? = null,
    private val onPlanCourseClick: ((View, String?, String?, String?, String?, String?, Int?) -> Unit)? = null
) :RecyclerView.Adapter<BaseHolder<BaseIntegrationBean>>() {
    override fun getItemCount(): Int =itemList.size

    /**
     * The number returned here arrives as viewType in onCreateViewHolder, so a bean's type must
     * match one of the cases there or its row falls through to the empty default holder.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].getItemType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<BaseIntegrationBean> {
        when (viewType) {
            // training calendar
            7 -> {
                val binding = SptItemTrainCalendarBinding.inflate(LayoutInflater.from(
                    parent.context), parent, false)
                // Each holder is cast to the common holder type so one adapter can return all of
                // them; bind then receives the bean at that position typed as BaseIntegrationBean.
                return ItemTrainCalendarHolder(activity, context,parentFragmentManager, binding, onCourseTipsChanged) as BaseHolder<BaseIntegrationBean>
            }

            // design rationale
            8 -> {
                val binding = SptItemTrainDesignRationaleBinding.inflate(LayoutInflater.from(
                    parent.context), parent, false)
                return ItemTrainDesignRationaleHolder(activity, context,parentFragmentManager, binding) as BaseHolder<BaseIntegrationBean>
            }

            // plan gallery
            17 -> {
                val binding = ItemWeekVpBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
                return ItemTrainPlanGalleryHolder(
                    context,
                    binding,
                    onPlanCourseClick ?: { _, _, _, _, _, _, _ -> }
                ) as BaseHolder<BaseIntegrationBean>
            }

            // training effect
            6 -> {
                val binding = SptItemTrainEffectBinding.inflate(LayoutInflater.from(
                    parent.context), parent, false)
                val itemTrainEffectHolder = ItemTrainEffectHolder(activity,  binding)
                // The holder is stored when it is created, not when it is bound; if the list
                // creates several type 6 rows, only the last holder created is kept here.
                effectHolder = itemTrainEffectHolder
                return itemTrainEffectHolder as BaseHolder<BaseIntegrationBean>
            }

            // week plan list
            15 -> {
                val binding = ItemWeekVpBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
                return ItemWeekListHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            else ->{
                // A bare View with no layout gives unknown item types an empty row instead of
                // failing.
                return ItemDefaultHolder(View(parent.context)) as BaseHolder<BaseIntegrationBean>
            }

        }

    }

    override fun onBindViewHolder(holder: BaseHolder<BaseIntegrationBean>, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * Stays null until the first type 6 row is created.
     */
    var effectHolder:ItemTrainEffectHolder?=null
}
