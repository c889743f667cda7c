/*
 * Shows the "improvement" section of the report, with before and after values for running ability
 * (VDOT) and VO2 max. A metric counts as improved only when its last value is above its previous
 * one, with null read as 0. A block is hidden when its metric has not improved, and the title and
 * text are filled only when at least one metric has improved.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import com.evdevan.module.sport.train.bean.ImproveBean
import com.evdevan.module.sport.train.databinding.ItemReportImproveBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.extend.hide
import com.evdevan.xunoversea.mibrofit.base.extend.roundTo1Digits
import com.evdevan.xunoversea.mibrofit.base.extend.show

class ItemImproveHolder(val context: Context, val binding: ItemReportImproveBinding) :
    BaseHolder<ImproveBean>(binding.root) {
    /**
     * Makes bind a one-time action for each holder, like the other report holders.
     */
    private var isLoad = true
    override fun bind(bean: ImproveBean) {
        if (!isLoad) return
        isLoad = false
        // Parsed as (last ?: 0.0) > (pre ?: 0.0). For example, last 45.2 and pre 44.0 give true,
        // while last null and pre 40 give 0.0 > 40, which is false.
        val isHasRun = bean.lastRunAbility ?: 0.0 > bean.preRunAbility ?: 0.0
        // This section shows only when lastVo2Max is greater than preVo2Max, nulls counting as 0.
        val isHasVo2Max = bean.lastVo2Max ?: 0.0 > bean.preVo2Max ?: 0.0
        // If neither metric improved, nothing is set or shown here, and the views keep their
        // layout state.
        if (isHasRun || isHasVo2Max) {
            binding.improveTitle.show()
            binding.improveTitle.text = StringDao.getStringId(R.string.sport_train_report_improve)
            if (isHasRun) {
                binding.improveRunTitle.text =
                    "${StringDao.getStringId(R.string.home_card_run_ability)} (VDOT)"
                binding.improveRunBefore.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_before)
                binding.improveRunAfter.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_after)
                // Values are rounded to one decimal. A null value sets null text.
                binding.improveRunBeforeNumber.text = bean.preRunAbility?.roundTo1Digits()
                binding.improveRunAfterNumber.text = bean.lastRunAbility?.roundTo1Digits()
            } else {
                // Hides only the running block, so the VO2 max block can still appear alone.
                binding.improveRun.hide()
            }
            if (isHasVo2Max) {
                binding.improveOTitle.text = StringDao.getStringId(R.string.sport_max_oxygen)
                binding.improveOBefore.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_before)
                binding.improveOAfter.text =
                    StringDao.getStringId(R.string.sport_train_report_improve_after)
                binding.improveOBeforeNumber.text = bean.preVo2Max?.roundTo1Digits()
                binding.improveOAfterNumber.text = bean.lastVo2Max?.roundTo1Digits()
            } else {
                binding.improveOv.hide()
            }
        }
    }
}
