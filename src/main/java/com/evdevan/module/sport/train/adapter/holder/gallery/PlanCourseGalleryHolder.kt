/*
 * Binds one gallery card for either a plan or a course into a RecyclerView row and forwards taps
 * to a callback supplied by the caller. bind dispatches on whether the item is a PlanItem or a
 * CourseItem. Each branch serializes the item's list to JSON with GsonUtils, sets the title,
 * slogan and image, and gives the root view a transition name built from the item id, so the click
 * can drive a shared-element transition. Each bind replaces the previous click listener on the
 * reused root view.
 */
package com.evdevan.module.sport.train.adapter.holder.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.common.image.glide.ImageLoader
import com.evdevan.module.sport.train.bean.PlanCourseGalleryItem
import com.evdevan.module.sport.train.databinding.ItemHolderPlanCourseGalleryBinding

class PlanCourseGalleryHolder(
    private val binding: ItemHolderPlanCourseGalleryBinding,
    private val onItemClick: (
        view: View,
        data: String,
        name: String,
        tag: String?,
        image: String,
        sharedKey: String,
        style: Int
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PlanCourseGalleryItem) {
        when (data) {
            is PlanCourseGalleryItem.PlanItem -> bindPlanItem(data)
            is PlanCourseGalleryItem.CourseItem -> bindCourseItem(data)
        }
    }

    private fun bindPlanItem(data: PlanCourseGalleryItem.PlanItem) {
        val planData = data.content
        // 情况1：计划（从planList字段获取列表）
        val detail = GsonUtils.toJson(planData.planList)
        // The prefix differs from the course branch, so a plan and a course that share an id, say
        // 7, get distinct names: shared_item_7 and shared_padel_item_7.
        val sharedElementName = "shared_item_${planData.id}"
        binding.apply {
            title.text = planData.name
            slogan.text = planData.slogan
            ImageLoader.load(binding.root.context, planData.image, ivReportImage)
            root.transitionName = sharedElementName

            // Arguments are positional: the transition name fills the second slot, the slogan the
            // fourth and the JSON detail the sixth, followed by the item's style.
            root.setDebouncedClickListener {
                onItemClick.invoke(
                    root,
                    sharedElementName,
                    planData.name,
                    planData.slogan,
                    planData.image,
                    detail,
                    data.style
                )
            }
        }
    }

    private fun bindCourseItem(data: PlanCourseGalleryItem.CourseItem) {
        val courseData = data.content
        // 情况2：课程（从padelCourseList字段获取列表）
        val detail = GsonUtils.toJson(courseData.padelCourseList)
        val sharedElementName = "shared_padel_item_${courseData.id}"
        binding.apply {
            title.text = courseData.name
            // A null slogan is shown as empty text, but the callback still receives the raw
            // slogan, which may be null.
            slogan.text = courseData.slogan?:""
            ImageLoader.load(binding.root.context, courseData.image, ivReportImage)
            root.transitionName = sharedElementName
            root.setDebouncedClickListener {
                onItemClick.invoke(
                    root,
                    sharedElementName,
                    courseData.name,
                    courseData.slogan,
                    courseData.image,
                    detail,
                    data.style
                )
            }
        }
    }
}
