/*
 * Binds one AI sport record into a chat list row and builds a shareable summary of it. bind
 * toggles the edge decorations by position, lets the sport service fill the content view, then
 * calls setTitle, which picks a headline value and unit by recordType and writes the date line as
 * a side effect. The content text and title are joined into a share string that a row click hands
 * to mBlock with the record's syncId.
 */
package com.evdevan.module.aicoach.adapter.holder

import com.therouter.TheRouter
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.bean.net.AiSportResponse
import com.evdevan.module.aicoach.databinding.ItemAiChatSportBinding
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.util.Locale

class AiSportHolder(val binding: ItemAiChatSportBinding, var mBlock:((text:String, syncId:String)->Unit)? = null):
    BaseHolder<AiSportResponse>(binding.root) {

    override fun bind(position: Int, size: Int, bean: AiSportResponse) {
        // The leading space shows only on the first row and the right icon only on the last, so a
        // one-item list shows both.
        binding.space.ifShow(position == 0)
        binding.iconRight.ifShow(position == size - 1)

        binding.iconRight.setDebouncedClickListener {
            TheRouter.build("/sport/record")
                .withString("source", "Ai")
                .navigation()
        }
        // This must run before sportShare is built, because it fills itemChatSportContent, whose
        // text is read below. If the service is absent, the view keeps its earlier text.
        TheRouter.get(ISportService::class.java)?.setRecordType(
            binding.root.context,
            bean.movementType,
            bean.courseId,
            null,
            binding.itemChatSportContent,
            bean.trainingStatus,
            bean.trainingName
        )
        val title = setTitle(bean)
        val sportShare = "#${StringDao.getStringId(R.string.ai_coach_sport_analysis_tip)} ${binding.itemChatSportContent.text} $title"
        // With a null mBlock the click does nothing. The lambda captures this bind's share text.
        binding.root.setOnClickListener {
            mBlock?.invoke(sportShare,bean.syncId)
        }
    }

    fun setTitle(movementModel: AiSportResponse):String{
        var valueText = "- -"
        var unitText = ""
        // A recordType outside 1 to 8 keeps "- -" with an empty unit, giving the title "- - " with
        // a trailing space.
        when (movementModel.recordType) {
            1, 2, 6 -> {
                valueText = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Km2Mile(movementModel.distance.toFloat()), 2, 0
                )
                unitText = if (UnitConvertUtils.getInstance().unit == 1) {
                    StringDao.getStringId(R.string.unit_gongli)
                } else {
                    StringDao.getStringId(R.string.unit_mile)
                }
            }

            3 -> {
                valueText = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Meter2Yd(movementModel.distance.toFloat() * 1000), 2, 0
                )
                unitText = if (UnitConvertUtils.getInstance().unit == 1) {
                    StringDao.getStringId(R.string.sport_mi)
                } else {
                    StringDao.getStringId(R.string.unit_yd)
                }
            }

            4 -> {
                valueText = movementModel.times.toString()
                unitText = StringDao.getStringId(R.string.sport_type_unit)

            }

            5 -> {
                // For example, 1234.7 kcal truncates to 1234 and formats as "1,234".
                valueText = String.format(Locale.ENGLISH, "%,d", movementModel.consumeKcal.toInt())
                unitText = StringDao.getStringId(R.string.unit_kcal)
            }

            7 -> {
                valueText = MathUtils.formatFloat(
                    UnitConvertUtils.getInstance().Meter2Foot(movementModel.maxAltitude.toFloat()), 1, 0
                )
                unitText = if (UnitConvertUtils.getInstance().unit == 1) {
                    StringDao.getStringId(R.string.sport_mi)
                } else {
                    StringDao.getStringId(R.string.unit_ft)
                }
            }

            8 -> {
                valueText = movementModel.times.toString()
                unitText = StringDao.getStringId(R.string.youxiaohuodong_ci)
            }
        }
        valueText = CommonUtils.removeTailZero(valueText)
        // A value that reduces to "0" is shown as the "- -" placeholder instead.
        if (valueText == "0") {
            valueText = "- -"
        }
        val title = "${valueText} ${unitText}"
        binding.itemChatSportDesc.text =
            DateSupport.toString(movementModel.createTime * 1000L, "yyyy.MM.dd") + " ${valueText} $unitText"
        return title
    }

}
