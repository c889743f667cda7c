/*
 * Shows PlanCourseGalleryItem entries in a RecyclerView, with each row built as a
 * PlanCourseGalleryHolder from an inflated ItemHolderPlanCourseGalleryBinding and the
 * constructor's click callback passed on unchanged. The adapter shows no rows until updateData
 * supplies a non-empty list, and every update replaces the whole list and redraws all rows.
 */
package com.evdevan.module.sport.train.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.adapter.holder.gallery.PlanCourseGalleryHolder
import com.evdevan.module.sport.train.bean.PlanCourseGalleryItem
import com.evdevan.module.sport.train.databinding.ItemHolderPlanCourseGalleryBinding

internal class PlanCourseGalleryAdapter (
    private val onItemClick: (view: View, courseID: String, resUrl: String, courseUrl: String?, courseName: String, time: String, type: Int) -> Unit
) : RecyclerView.Adapter<PlanCourseGalleryHolder>() {
    /**
     * Null means no rows; it never holds an empty list, because updateData stores null instead.
     */
    private var items: List<PlanCourseGalleryItem>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanCourseGalleryHolder {
        val itemBinding =
            ItemHolderPlanCourseGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanCourseGalleryHolder(itemBinding, onItemClick)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
    override fun onBindViewHolder(holder: PlanCourseGalleryHolder, position: Int) {
        items?.let {
            holder.bind(it[position])
        }
    }
    fun updateData(data: List<PlanCourseGalleryItem>?) {
        // A null or empty list is stored as null, so getItemCount returns 0 either way; both
        // branches notify so that rows from the previous list are cleared.
        if (!data.isNullOrEmpty()) {
            items = data
            notifyDataSetChanged()
        } else {
            items = null
            notifyDataSetChanged()
        }
    }
}
