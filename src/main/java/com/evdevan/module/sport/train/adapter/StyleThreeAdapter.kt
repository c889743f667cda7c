/*
 * Shows the fixed list of TrainStyleResponse.CourseContent entries given at construction, one
 * StyleThreeItemHolder per row, each inflated from SptItemStyleTwoItemBinding. The context, the
 * optional fragment and the six-argument click callback are forwarded unchanged to every holder.
 * There is no update method, so the row count is always seriesList.size.
 */
package com.evdevan.module.sport.train.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.adapter.holder.style.StyleThreeItemHolder
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoItemBinding

internal class StyleThreeAdapter(
    private val context: Context,
    private val seriesList: List<TrainStyleResponse.CourseContent>,
    private val fragment: Fragment? = null,
    private val block: (view: View, courseID: String, resUrl: String, courseUrl: String, courseName: String, time: String) -> Unit
) : RecyclerView.Adapter<StyleThreeItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleThreeItemHolder {
        val itemBinding =
            SptItemStyleTwoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleThreeItemHolder(context, itemBinding, fragment, block)
    }

    override fun getItemCount(): Int {
        return seriesList.size
    }
    override fun onBindViewHolder(holder: StyleThreeItemHolder, position: Int) {
        holder.bind(seriesList[position])
    }
}
