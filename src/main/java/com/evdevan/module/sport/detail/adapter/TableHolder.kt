/*
 * Renders one table group as a title plus a row of cells, one per string in the bean's row list.
 * Each bind clears and rebuilds the cells. Cell width comes from the screen width minus 34dp,
 * which calculateItemWidth reduces by another 55dp and splits evenly, with a 75dp floor. The first
 * and last cells get rounded end backgrounds, and middle cells get a flat colour.
 */
package com.evdevan.module.sport.detail.adapter

import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.jwenfeng.library.pulltorefresh.util.DisplayUtil
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.sport.R
import com.evdevan.module.sport.databinding.SportTableContentBinding
import com.evdevan.module.sport.databinding.SportTableContentItemBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.widget.excel.base.ITableContent

open class TableHolder(val binding: SportTableContentItemBinding) : BaseHolder<ITableContent<String>>(binding.root) {

    override fun bind(bean: ITableContent<String>) {
        binding?.tvContentTitle?.text = bean.value
        // Holders are reused, so without this the cells from earlier binds would pile up in the
        // container.
        binding?.tableContent?.removeAllViews()

        val screenWidth = XunScreenUtils.getScreenWidth(binding?.root?.context)
        val actualWidth = screenWidth - DisplayUtil.dp2Px(binding?.root?.context, 34f)
        // For example, a 1080px screen at density 3 gives 1080 − 102 = 978. Then (978 − 165) / 3
        // rows = 271px, which is above the 225px floor.
        val itemWidth = calculateItemWidth(actualWidth, bean.rowList?.size ?: 0)

        bean.rowList?.forEachIndexed {index, s ->
            val view = SportTableContentBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding?.tableContent,
                false
            )
            view.tvValue.text = s
            // The inflated params are edited in place, so only the width changes.
            val params = view.tvValue.layoutParams
            params.width = itemWidth
            view.tvValue.layoutParams = params

            when {
                index == 0 -> view.tvValue.setBackgroundResource(R.drawable.bg_card_r20_left)
                // With a single row, index 0 matches first, so that cell gets only the left
                // background.
                index == (bean.rowList?.size ?: 0) - 1 -> view.tvValue.setBackgroundResource(R.drawable.bg_card_r20_right)
                else -> view.tvValue.setBackgroundColor(ContextCompat.getColor(view.root.context, R.color.color_button_disable))
            }

            binding?.tableContent?.addView(view.root)
        }
    }

    // Cells share the available width evenly but never get narrower than 75dp
    private fun calculateItemWidth(screenWidth: Int, listSize: Int): Int {
        // A null or empty row list gives 0, and no cells are built.
        if (listSize <= 0) return 0

        val minWidth = DisplayUtil.dp2Px(binding?.root?.context, 75f)
        val calculatedWidth = (screenWidth - DisplayUtil.dp2Px(binding?.root?.context, 55f)) / listSize

        return when {
            // With many rows the floor wins, e.g. 5 rows give 162px, raised to 225px.
            calculatedWidth < minWidth -> minWidth
            else -> calculatedWidth
        }
    }
}
