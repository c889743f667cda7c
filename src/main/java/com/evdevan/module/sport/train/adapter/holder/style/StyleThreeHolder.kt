/*
 * Binds a titled training block whose nested list shows only the courses that have at least one
 * padel course, and hides the whole block when none do. Each bind builds a fresh
 * StyleThreeAdapter. That adapter's six-value click callback is forwarded to block with the
 * train's style added as the seventh value.
 */
package com.evdevan.module.sport.train.adapter.holder.style

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdevan.module.sport.train.adapter.StyleThreeAdapter
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.TrainStyleBean
import com.evdevan.module.sport.train.databinding.SptItemStyleTwoBinding

class StyleThreeHolder(
    val context: Context,
    val binding: SptItemStyleTwoBinding,
    val fragment: Fragment? = null,
    val block: ((View, String, String, String, String, String, Int?) -> Unit)? = null
) : BaseHolder<TrainStyleBean>(binding.root) {
    override fun bind(bean: TrainStyleBean) {
        val trainData = bean.train ?: return
        val courseList = trainData.courseList ?: emptyList()

        val validCourses =
            courseList.filter { it.padelCourseList.isNotEmpty() }

        // Example: three courses where two have an empty padelCourseList leave one valid course
        // and the row shows it; zero valid courses hide the row.
        if (validCourses.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }

        binding.apply {
            // Visibility is set back here because a recycled holder may still be GONE from an
            // earlier bind with no valid courses.
            root.visibility = View.VISIBLE
            tvTitle.text = trainData.name

            rvGroup.apply {
                setHasFixedSize(false)
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER

                adapter = StyleThreeAdapter(
                    context,
                    validCourses,
                    fragment, // 传入 Fragment
                ) { view, json, name, slogan, image, transitionName ->
                    block?.invoke(
                        view,
                        json,
                        name,
                        slogan,
                        image,
                        transitionName,
                        trainData.style
                    )
                }
            }
        }
    }
}
