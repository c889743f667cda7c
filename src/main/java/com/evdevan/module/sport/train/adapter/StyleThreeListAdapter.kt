/*
 * Displays at most maxNumber TrainStyleResponse.PadelCourse entries as rows with a title, a
 * duration and intensity line, and a thumbnail. Tapping the right icon or anywhere on the row
 * opens the "/padel/course_detail" route with the course's id. The list is cut down once in the
 * constructor and never changed afterwards.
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

internal class StyleThreeListAdapter(
    items: List<TrainStyleResponse.PadelCourse>,
    maxNumber: Int = 3,
) : RecyclerView.Adapter<StyleThreeListAdapter.ViewHolder>() {
    /**
     * take keeps the leading items in order. With five courses and the default of 3, only the
     * first three show; with two courses, both show. A negative maxNumber makes take throw
     * IllegalArgumentException.
     */
    private val limitedItems: List<TrainStyleResponse.PadelCourse> = items.take(maxNumber)

    inner class ViewHolder(
        private val binding: SptItemStyleTwoItemInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: TrainStyleResponse.PadelCourse) {
            binding.title.text = bean.name
            
            val string = StringDao.getStringId(R.string.unit_fenzhong)
            val descBuilder = StringBuilder()
            // Only a positive duration is written, followed by the text of R.string.unit_fenzhong,
            // so duration 20 gives "20 <text>".
            if (bean.duration > 0) {
                descBuilder.append("${bean.duration} $string")
            }
            
            // Trimming makes a null or blank intensity add nothing. The separator is added only
            // when the duration part exists: 20 with " Low " gives "20 <text> • Low", and 0 with
            // "Low" gives "Low".
            val intensity = bean.intensity?.trim() ?: ""
            if (intensity.isNotEmpty()) {
                if (descBuilder.isNotEmpty()) {
                    descBuilder.append(" \u2022 ")
                }
                descBuilder.append(intensity)
            }
            binding.desc.text = descBuilder.toString()
            
            // A null thumbnail is passed to loadUrl as an empty string.
            binding.icon.loadUrl(bean.thumbnail ?: "")
            binding.iconRight.setDebouncedClickListener {
                TheRouter.build("/padel/course_detail")
                    .withInt("padel_course_id", bean.id)
                    .navigation(binding.root.context)
            }
            
            // Taps on the row are forwarded through callOnClick to the iconRight listener, so both
            // paths open the same course.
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
