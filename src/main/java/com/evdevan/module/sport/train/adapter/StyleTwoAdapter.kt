/*
 * Shows TrainStyleResponse.PlanContent entries from the ArrayList given at construction, one
 * StyleTwoItemHolder per row, each inflated from SptItemStyleTwoItemBinding. The context, the
 * optional fragment and the block click callback are forwarded unchanged to each holder.
 * getItemCount reads trainList's size on every call.
 */
package com.evdevan.module.sport.train.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.adapter.holder.style.StyleTwoItemHolder
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoItemBinding

internal class StyleTwoAdapter (
    private val context: Context,
    private var trainList: ArrayList<TrainStyleResponse.PlanContent>,
    val fragment: Fragment? = null,
    val block: (v: View, courseId: String, type: String, coverUrl: String, videoUrl: String, duration: String) -> Unit
) : RecyclerView.Adapter<StyleTwoItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleTwoItemHolder {
        val itemBinding =
            SptItemStyleTwoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleTwoItemHolder(context, itemBinding, fragment, block)
    }
    override fun getItemCount(): Int {
        return trainList.size
    }
    override fun onBindViewHolder(holder: StyleTwoItemHolder, position: Int) {
        holder.bind(trainList[position])
    }
}
