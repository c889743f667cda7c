/*
 * Builds the rows of a general training list, picking a holder for each bean from the integer
 * returned by getItemType and binding the bean at each position to that holder. Type 1 is the list
 * head, types 2, 3 and 16 are display styles, type 5 is a plan report list, and any other type
 * gets an empty view. The style two and style three holders also receive the optional fragment and
 * the item click callback, which outside code sets through setItemClickBlock.
 */
package com.evdevan.module.sport.train.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.adapter.holder.ItemDefaultHolder
import com.evdevan.module.sport.train.adapter.holder.main.ItemTrainListHeadHolder
import com.evdevan.module.sport.train.adapter.holder.report.ItemPlanReportListHolder
import com.evdevan.module.sport.train.adapter.holder.style.StyleOneHolder
import com.evdevan.module.sport.train.adapter.holder.style.StyleThreeHolder
import com.evdevan.module.sport.train.adapter.holder.style.StyleTwoHolder
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.databinding.ItemTrainListHeadBinding
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.module.sport.train.databinding.SptItemStyleOneBinding
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoBinding

class TrainNormalListAdapter(private val context: Context,  private var itemList:List<BaseIntegrationBean>, val fragment: Fragment? =null) :RecyclerView.Adapter<BaseHolder<BaseIntegrationBean>>() {
    override fun getItemCount(): Int =itemList.size

    override fun getItemViewType(position: Int): Int = itemList[position].getItemType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<BaseIntegrationBean> {
        when (viewType) {
            // list head
            1 -> {
                val binding = ItemTrainListHeadBinding.inflate(LayoutInflater.from(
                    parent.context), parent, false)
                return ItemTrainListHeadHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            // style one
            2 -> {
                val binding = SptItemStyleOneBinding.inflate(LayoutInflater.from(
                    parent.context), parent, false)
                return StyleOneHolder(context,binding) as BaseHolder<BaseIntegrationBean>
            }

            // style two
            3 -> {
                val binding = SptItemStyleTwoBinding.inflate(LayoutInflater.from(
                    parent.context), parent, false)
                // mItemBlock is read when the holder is created, so holders built before
                // setItemClickBlock is called keep the old value, which may be null.
                return StyleTwoHolder(context,binding,fragment,mItemBlock) as BaseHolder<BaseIntegrationBean>
            }
            // style three, shares the style two layout
            16 -> {
                // Inflates the same style two layout as type 3 but binds it to a different holder
                // class.
                val binding = SptItemStyleTwoBinding.inflate(LayoutInflater.from(
                    parent.context), parent, false)
                return StyleThreeHolder(context,binding,fragment,mItemBlock) as BaseHolder<BaseIntegrationBean>
            }

            // plan report list
            5 -> {
                val binding = ItemWeekVpBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
                // Reuses the ItemWeekVpBinding layout that the execution adapter also inflates for
                // its plan gallery and week list rows.
                return ItemPlanReportListHolder(context,binding) as BaseHolder<BaseIntegrationBean>
            }

            else ->{
                return ItemDefaultHolder(View(parent.context)) as BaseHolder<BaseIntegrationBean>
            }

        }

    }

    override fun onBindViewHolder(holder: BaseHolder<BaseIntegrationBean>, position: Int) {
        holder.bind(itemList[position])
    }

    /**
     * Stays null until setItemClickBlock runs; style holders created before then are given null.
     */
    private var mItemBlock:((View,String,String,String,String,String,Int?)->Unit)?=null

    /**
     * Call this before the rows are created; it does not notify the adapter or update holders that
     * already exist.
     */
    fun setItemClickBlock(mItemBlock:(View,String,String,String,String,String,Int?)->Unit){
        this.mItemBlock=mItemBlock
    }
}
