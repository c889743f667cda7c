/*
 * Draws the training-type distribution pie chart and a matching legend. The first five types in
 * the proportion map each get their own colour, and any share left under 100 becomes an "other"
 * slice in the sixth colour. The chart and the legend come from the same entry and colour lists,
 * so the two stay matched by index.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.mikephil.charting.data.PieEntry
import com.evdevan.model_chart.R
import com.evdevan.module.sport.train.bean.DistributionBean
import com.evdevan.module.sport.train.databinding.DistributionItemLegendBinding
import com.evdevan.module.sport.train.databinding.ItemReportDistributionBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.roundTo2Digits

class ItemDistributionViewHolder(val context: Context, val binding: ItemReportDistributionBinding) :
    BaseHolder<DistributionBean>(binding.root) {
    /**
     * Six colours, read once on first use: indexes 0–4 go to the first five types and index 5 goes
     * to the remainder slice.
     */
    val proportionColorList by lazy {
        listOf<Int>(
            context.resources.getColor(R.color.color_sport_train_report_type_one),
            context.resources.getColor(R.color.color_sport_train_report_type_two),
            context.resources.getColor(R.color.color_sport_train_report_type_three),
            context.resources.getColor(R.color.color_sport_train_report_type_four),
            context.resources.getColor(R.color.color_sport_train_report_type_fiv),
            context.resources.getColor(R.color.color_sport_train_report_type_six),
        )
    }
    /**
     * Lets bind run only once per holder instance; later binds return at once, so a recycled
     * holder keeps its first chart.
     */
    private var isLoad = true
    override fun bind(bean: DistributionBean) {
        if (!isLoad) return
        isLoad = false
        val proportion = bean.proportion
        //饼图数据
        val entryList = ArrayList<PieEntry>()
        val colorList = ArrayList<Int>()
        var otherTotalProportion = 0.0f
        // Only the first five keys in the map's iteration order are used, which keeps index within
        // 0–4 of the colour list. The variable adds up their shares, not the remainder.
        proportion?.keys?.take(5)?.forEachIndexed { index, string ->
            run {
                colorList.add(proportionColorList[index])
                val proportionValue = proportion[string]?.toFloat() ?: 0.0f
                otherTotalProportion += proportionValue
                entryList.add(PieEntry(proportionValue, getCourseName(string)))
            }
        }
        // Shares are treated as percentages. For example, 40 and 30 add up to 70, so an extra
        // slice of 30 is added. If the total reaches 100 or more, no extra slice is added.
        if (otherTotalProportion < 100) {
            //其他
            colorList.add(proportionColorList[5])
            // The id "-999" goes through getCourseName, which falls back to the generic "other"
            // label whenever the helper returns "--".
            entryList.add(PieEntry(100 - otherTotalProportion, getCourseName("-999")))
        }
        binding.distribution.setData(entryList, colorList)
        val legendContainer = binding.legendContainer
        createCustomLegend(legendContainer, colorList, entryList)
    }

    /**
     * Rebuilds the legend from scratch: one inflated row for each pie entry, in the same order,
     * showing its colour, its label and its value rounded to two decimals with a percent sign.
     */
    private fun createCustomLegend(legendContainer: ViewGroup, colorList: List<Int>, entryList: List<PieEntry>) {
        legendContainer.removeAllViews() // 清除旧的图例项

        entryList.forEachIndexed { index, entry ->
            val legendItemBinding = DistributionItemLegendBinding.inflate(
                LayoutInflater.from(context),
                legendContainer,
                false
            )
            legendItemBinding.legendColor.setCardBackgroundColor(colorList[index])
            legendItemBinding.legendText.text = entry.label.toString()
            legendItemBinding.legendProportion.text = "${entry.value.roundTo2Digits()}%"
            legendContainer.addView(legendItemBinding.root)
        }
    }

    private fun getCourseName(id: String): String {
        // Ids that are not numeric become 0 before the lookup.
        val courseText = TypeAcquisitionHelper.getCourseText(id.toIntOrNull() ?: 0)
        return if (courseText == "--") {
            StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.sport_type_other)
        } else {
            courseText
        }
    }
}
