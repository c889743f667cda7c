/*
 * Binds the course header card: it sets up a blurred backdrop over the card's root, loads the
 * course image, shows the course title from the course id, and joins duration, distance and
 * training load into a single summary line. The close button calls the closeBlock supplied by
 * whoever builds the holder.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import android.view.ViewGroup
import com.evdevan.module.sport.train.bean.CourseTopBean
import com.evdevan.module.sport.train.databinding.ItemCourseTopBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.extend.loadTopRoundedUrl
import com.evdevan.xunoversea.mibrofit.base.extend.secondToHHmmss
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import eightbitlab.com.blurview.RenderScriptBlur

class ItemCourseTopHolder(val context: Context, val binding: ItemCourseTopBinding, val closeBlock:()-> Unit) :
    BaseHolder<CourseTopBean>(binding.root) {
    override fun bind(position: Int, bean: CourseTopBean) {
        //背景图配置
        binding.blurView.setupWith(binding.root as ViewGroup, RenderScriptBlur(context))
            .setFrameClearDrawable(binding.courseBg.drawable)
            .setBlurRadius(5f)
            .setBlurAutoUpdate(false)
        bean.courseBgUrl?.let {
            binding.courseBg.loadTopRoundedUrl(it, 30.0f)
        }
        binding.courseTitle.text =  TypeAcquisitionHelper.getCourseText(bean.courseId ?: 0)
        // If time is missing or not numeric, toLongOrNull gives null and the duration part is left
        // out.
        val timeStr = bean.time?.toLongOrNull()
        val stringBuffer = StringBuffer()
        // Each part is appended only when present and positive. For example, time "3600", distance
        // 5.0 and load "40" give the formatted 3600 seconds, then "  •  5.0 <unit>  •  40 TL".
        if (timeStr ?: 0 > 0) {
            stringBuffer.append("${timeStr?.secondToHHmmss()}")
        }
        val glUnit = UnitHelper.getGLUnit()
        if ((bean.distance?: 0.0f) > 0) {
            stringBuffer.append("  •  ${bean.distance} $glUnit")
        }
        if (bean.load?.isNotEmpty() == true) {
            stringBuffer.append("  •  ${bean.load} TL")
        }
        binding.courseTimeDis.text = stringBuffer.toString()
        binding.courseGoal.text = bean.courseGoal

        binding.close.setOnClickListener {
            closeBlock.invoke()
        }

    }
}
