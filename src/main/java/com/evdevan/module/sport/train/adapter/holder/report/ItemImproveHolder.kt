/*
 * Fills a report card that compares previous and latest values of run ability (VDOT) and VO2 max,
 * showing only the rows where the latest value is higher. Missing values count as 0.0, and a row
 * that did not rise is hidden. When neither value rose, the method returns before touching any
 * view. The holder fills its views on the first bind call only.
 */
package com.evdevan.module.sport.train.adapter.holder.report

import android.content.Context
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.roundTo1Digits
import com.evdevan.module.common.extend.show
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.ImproveBean
import com.evdevan.module.sport.train.databinding.ItemReportImproveBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class ItemImproveHolder(
    val context: Context, val binding: ItemReportImproveBinding
) : BaseHolder<ImproveBean>(binding.root) {
    /**
     * Cleared on the first bind, so later bind calls, even with a different bean, leave the views
     * as they are.
     */
    private var isLoad = true
    override fun bind(bean: ImproveBean) {
        if (!isLoad) return
        isLoad = false

        binding.run {
            // Strict comparison with nulls as 0.0: pre 41.3 and last null gives 0.0 > 41.3, which
            // is false, while pre null and last 38.0 counts as a rise.
            val isImproveRun = (bean.lastRunAbility ?: 0.0) > (bean.preRunAbility ?: 0.0)
            val isImproveO = (bean.lastVo2Max ?: 0.0) > (bean.preVo2Max ?: 0.0)
            if (!isImproveRun && !isImproveO) return
            binding.improveTitle.show()
            binding.improveTitle.text = StringDao.getStringId(R.string.sport_train_report_improve)
            if (isImproveRun) {
                binding.improveRunTitle.text =
                    "${StringDao.getStringId(R.string.home_card_run_ability)} (VDOT)"
                binding.improveRunBefore.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_before)
                binding.improveRunAfter.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_after)
                // A null pre value can reach this line because it counted as 0.0, and the safe
                // call then assigns null text.
                binding.improveRunBeforeNumber.text = bean.preRunAbility?.roundTo1Digits()
                binding.improveRunAfterNumber.text = bean.lastRunAbility?.roundTo1Digits()
            } else binding.improveRun.hide()
            if (isImproveO) {
                binding.improveOTitle.text = StringDao.getStringId(R.string.sport_max_oxygen)
                binding.improveOBefore.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_before)
                binding.improveOAfter.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_after)
                binding.improveOBeforeNumber.text = bean.preVo2Max?.roundTo1Digits()
                binding.improveOAfterNumber.text = bean.lastVo2Max?.roundTo1Digits()
            } else binding.improveOv.hide()
        }
    }
}
