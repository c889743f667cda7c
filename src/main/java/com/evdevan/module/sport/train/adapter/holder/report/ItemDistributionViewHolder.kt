/*
 * Fills a report pie chart and its hand-built legend from the proportion map of a
 * DistributionBean. bind turns up to five map entries into pie slices with matching colours and
 * adds an "other" slice for any remainder below 100. It passes both lists to the chart and then
 * builds one legend row per slice, using the same index into colours and entries.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.mikephil.charting.data.PieEntry
import com.evdevan.model_chart.R
import com.evdevan.module.common.extend.roundTo2Digits
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.DistributionBean
import com.evdevan.module.sport.train.databinding.DistributionItemLegendBinding
import com.evdevan.module.sport.train.databinding.ItemReportDistributionBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class ItemDistributionViewHolder(
    val context: Context,
    val binding: ItemReportDistributionBinding
) : BaseHolder<DistributionBean>(binding.root) {
    /**
     * This guard makes bind do its work only on the first call for this holder instance. Later
     * calls return at once and leave the chart as it is.
     */
    private var isLoad = true

    /**
     * Six colours: indexes 0 to 4 serve the listed entries, and index 5 is kept for the remainder
     * slice.
     */
    val proportionColorList by lazy { listOf(
        context.resources.getColor(R.color.color_sport_train_report_type_one),
        context.resources.getColor(R.color.color_sport_train_report_type_two),
        context.resources.getColor(R.color.color_sport_train_report_type_three),
        context.resources.getColor(R.color.color_sport_train_report_type_four),
        context.resources.getColor(R.color.color_sport_train_report_type_fiv),
        context.resources.getColor(R.color.color_sport_train_report_type_six)
    ) }

    override fun bind(bean: DistributionBean) {
        if(!isLoad) return
        isLoad = false
        // 提取比例数据
        val proportionMap = bean.proportion
        val entries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()
        var partPercentage = 0f
        // Values are treated as percentages, and keys are taken in map iteration order. For
        // example, values 40 and 30 sum to 70, so a remainder slice of 30 is added below.
        proportionMap?.keys?.take(5)?.forEachIndexed { index, key ->
            colors.add(proportionColorList[index])
            val value = proportionMap[key]?.toFloat() ?: 0f
            partPercentage+=value
            entries.add(PieEntry(value, getCourseName(key)))
        }

        if(partPercentage < 100f){
            colors.add(proportionColorList[5])
            entries.add(PieEntry(100f-partPercentage,getCourseName("-999")))
        }
        binding.distribution.setData(entries, colors)

        createCustomLegend(binding.legendContainer, colors, entries)
    }

    private fun createCustomLegend(
        legendContainer: ViewGroup,
        colors: List<Int>,
        entries: List<PieEntry>
    ) {
        legendContainer.removeAllViews() // cleanup before refilling

        entries.forEachIndexed { index, entry ->
            val itemBinding = DistributionItemLegendBinding.inflate(
                LayoutInflater.from(context),
                legendContainer,
                false
            )

            itemBinding.legendColor.setCardBackgroundColor(colors[index])
            itemBinding.legendText.text = entry.label.toString()
            itemBinding.legendProportion.text = "${entry.value.roundTo2Digits()}%"

            legendContainer.addView(itemBinding.root)
        }
    }

    private fun getCourseName(id:String):String{
        // Ids containing L are level codes. Other ids are parsed as course numbers, with
        // non-numeric ids becoming 0. A "--" result is replaced by the localized other-sport text.
        val courseName = if(id.contains("L")){
                TypeAcquisitionHelper.getLevelTip(id,false,false)
        }else{
            val courseId = id.toIntOrNull()?:0
            TypeAcquisitionHelper.getCourseText(courseId,null)
        }
        return if(courseName=="--") StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_type_other) else courseName
    }
}
