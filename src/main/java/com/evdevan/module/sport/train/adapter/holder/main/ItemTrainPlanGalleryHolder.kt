/*
 * Renders the plan-course gallery row. Each bind makes the root visible, sets the title from a
 * string resource, shows the title and pager, and hands the bean's galleryItems to reportViewPage
 * together with the seven-argument click callback supplied by the creator.
 */
package com.evdevan.module.sport.train.adapter.holder.main

import android.content.Context
import com.evdevan.module.common.extend.show
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.TrainPlanGalleryVpBean
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import android.view.View

class ItemTrainPlanGalleryHolder(
    private val context: Context,
    private val binding: ItemWeekVpBinding,
    private val onPlanCourseClick: (View, String, String, String?, String, String, Int) -> Unit,
) : BaseHolder<TrainPlanGalleryVpBean>(binding.root) {

    override fun bind(bean: TrainPlanGalleryVpBean) {
        // Visibility is reset on every bind, so a reused holder is shown whatever state it was
        // left in.
        binding.root.visibility = View.VISIBLE

        binding.weekReportTitle.text = StringDao.getStringId(R.string.train_item_title_plan_course)
        binding.weekReportTitle.show()
        binding.reportViewPage.show()
        // The callback is passed through unchanged, so reportViewPage decides when it fires and
        // with which arguments.
        binding.reportViewPage.setPlanCourseData(bean.galleryItems, onPlanCourseClick)
    }
}
