/*
 * Shows a breakdown of batting strokes for a sport record as a summary view of totals and a ring
 * chart with one legend row for each stroke type whose count is above zero. When data loads, the
 * fragment takes the result model from its host activity. Only when that model carries batting
 * data does it fill the summary and then rebuild the chart and legend. The detailType argument, 12
 * or 13, picks the stroke categories, labels and colors. Any other value gets only the four shared
 * categories plus the remainder slice, and the summary view is left without values.
 */
package com.evdevan.module.sport.detail.fg

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.module.sport.R
import com.evdevan.module.sport.databinding.SportFragmentBattingBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.model.BattingKeyModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportBattingDataModel
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.common.math.MathUtils
import leo.work.support.Support.ToolSupport.A2BSupport

class BattingFg  : BaseBindingFragment<SportFragmentBattingBinding>() {

    /**
     * Set in onDataLoad from the host activity; reading it before then throws, since it is
     * lateinit.
     */
    private lateinit var mSportResultModel :SportResultModel
    /**
     * Read from the arguments, which the system keeps when it re-creates the fragment. Without
     * them it is -1, which matches neither the 12 nor the 13 branch.
     */
    val detailType: Int by lazy { arguments?.getInt("detailType", -1) ?: -1 }

    companion object {
        /**
         * Create instances through this so that detailType is stored in the arguments, where the
         * lazy detailType reads it back; a fragment built with the plain constructor sees -1.
         */
        fun getInstance(detailType: Int): BattingFg {
            return BattingFg().apply { arguments = Bundle().apply { putInt("detailType", detailType) } }
        }

    }

    /**
     * Fills the title texts and the summary view. Forehand and backhand totals add the topspin and
     * chop counts, and in the 13 branch the pick-ball counts as well. For example, foreTopspin 4,
     * foreChop 3 and forePickBall 2 give a forehand total of 9 under 13 and 7 under 12. The 12
     * branch shows all, serve, forehand and backhand; the 13 branch shows all, forehand, backhand,
     * kick smash and bandeja, each with its own setText argument layout.
     */
    private fun initData(mSportBattingDataModel :SportBattingDataModel) {
        binding.tvTitle.text = StringDao.getStringId(R.string.sport_batting_distribution)
        binding.tvDeepScore.text = StringDao.getStringId(R.string.sport_batting_stance)
        var tempForeAll =0
        var tempBackAll =0
        when(detailType){
            12-> {
               tempForeAll =  mSportBattingDataModel.foreTopspin+mSportBattingDataModel.foreChop
               tempBackAll =  mSportBattingDataModel.backTopspin+mSportBattingDataModel.backChop
            }
            13-> {
               tempForeAll =  mSportBattingDataModel.foreTopspin + mSportBattingDataModel.foreChop + mSportBattingDataModel.forePickBall
               tempBackAll =  mSportBattingDataModel.backTopspin + mSportBattingDataModel.backChop + mSportBattingDataModel.backPickBall
            }
        }

        when(detailType){
            12-> {
                binding.hdpView.setText(
                    0,
                    StringDao.getStringId(R.string.sport_bool_all), 0,
                    StringDao.getStringId(R.string.sport_bool_serve), 0,
                    StringDao.getStringId(R.string.sport_bool_fore_all), 0,
                    StringDao.getStringId(R.string.sport_bool_back_all), ""
                )

                binding.hdpView.setValue(
                    mSportBattingDataModel.all,
                    mSportBattingDataModel.serve,
                    tempForeAll.toFloat(),
                    tempBackAll
                )
            }
            13-> {
                binding.hdpView.setText(
                    0,
                    StringDao.getStringId(R.string.sport_bool_all), "",
                    0,
                    StringDao.getStringId(R.string.sport_bool_fore_all), "",
                    0,
                    StringDao.getStringId(R.string.sport_bool_back_all), "",
                    0,
                    StringDao.getStringId(R.string.sport_bool_kick_smash), "",
                    0,
                    StringDao.getStringId(R.string.sport_bool_bandeja), ""
                )

                binding.hdpView.setValue(
                    mSportBattingDataModel.all.toFloat(),
                    tempForeAll.toFloat(),
                    tempBackAll.toFloat(),
                    mSportBattingDataModel.kickSmash.toFloat(),
                    mSportBattingDataModel.bandeja.toFloat()
                )
            }
        }

    }

    /**
     * Casts the host to SportRecordDetailActivity and asserts that its result model is non-null,
     * so any other host, or a load before the model exists, throws. With no batting data, the
     * views keep what the layout gives them.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        val act = activity as SportRecordDetailActivity
        mSportResultModel = act.mSportResultModel!!
        val battingData = mSportResultModel.battingData
        if (battingData!=null) {
            initData(battingData)
            showPieChart(battingData)
        }
    }

    /**
     * Rebuilds the legend rows and the ring chart. Keys and colors go into two lists that are
     * matched by index, so each key must have its color added in the same order. Under 12 there
     * are six of each, under 13 nine, and otherwise five.
     */
    private fun showPieChart(mSportBattingDataModel :SportBattingDataModel) {
        // Removes rows from any earlier call so that repeated loads do not stack legends.
        binding.llSportTypeStub.removeAllViews()

        val colors = ArrayList<Int>()
        val entries = ArrayList<PieEntry>()
        val pieKeyList = ArrayList<BattingKeyModel>()

        //总共多少
        val all =mSportBattingDataModel.all;

        val intTypeColors = mutableListOf<Int>()

        pieKeyList.add(
            BattingKeyModel(
                "foreTopspin",
                mSportBattingDataModel.foreTopspin,
                StringDao.getStringId(
                    if (detailType == 12) R.string.sport_bool_fore_topspin else R.string.sport_bool_fore_slice
                ),
            )
        )
        pieKeyList.add(
            BattingKeyModel(
                "backTopspin",
                mSportBattingDataModel.backTopspin,
                StringDao.getStringId(
                    if (detailType == 12) R.string.sport_bool_back_topspin else R.string.sport_bool_back_slice
                ),
            )
        )
        pieKeyList.add(
            BattingKeyModel(
                 "foreChop",
                 mSportBattingDataModel.foreChop,
                 StringDao.getStringId(
                     if (detailType == 12) R.string.sport_bool_fore_chop else R.string.sport_bool_fore_shot
                 ),
            )
        )
        pieKeyList.add(
            BattingKeyModel(
                "backChop",
                mSportBattingDataModel.backChop,
                StringDao.getStringId(
                    if (detailType == 12) R.string.sport_bool_back_hop else R.string.sport_bool_back_shot
                ),
            )
        )

        intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_foretopspin))
        intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_backtopspin))
        intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_forechop))
        intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_backchop))

        if (detailType == 12) {
            //发球
            pieKeyList.add(
                BattingKeyModel(
                    "serve",
                    mSportBattingDataModel.serve,
                    StringDao.getStringId(
                        R.string.sport_bool_serve
                    ),
                )
            )

            intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_serve))
        }

        if (detailType == 13) {

            pieKeyList.add(
                BattingKeyModel(
                    "forePickBall",
                    mSportBattingDataModel.forePickBall,
                    StringDao.getStringId(
                        R.string.sport_bool_fore_lab
                    ),
                )
            )

                pieKeyList.add(
                BattingKeyModel(
                    "backPickBall",
                    mSportBattingDataModel.backPickBall,
                    StringDao.getStringId(
                        R.string.sport_bool_back_lab
                    ),
                )
            )

            //杀球
            pieKeyList.add(
                BattingKeyModel(
                    "kickSmash",
                    mSportBattingDataModel.kickSmash,
                    StringDao.getStringId(
                        R.string.sport_bool_kick_smash
                    ),
                )
            )

            pieKeyList.add(
                BattingKeyModel(
                    "bandeja",
                    mSportBattingDataModel.bandeja,
                    StringDao.getStringId(
                        R.string.sport_bool_bandeja
                    ),
                )
            )

            intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_forepickball))
            intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_backpickball))
            intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_kickSmash))
            intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_bandeja))
        }

        //显示其他的百分比
        pieKeyList.add(
            BattingKeyModel(
                "other",
                mSportBattingDataModel.other,
                StringDao.getStringId(
                    R.string.sport_type_other
                ),
            )
        )
        intTypeColors.add(ContextCompat.getColor(requireContext(),R.color.color_batting_other))

        // Sum of the fractions of every shown item other than the remainder item; the other slice
        // is given whatever this leaves.
        var countPercent = 0F
        for ((idx, item) in pieKeyList.withIndex()) {

            // Items with a count of zero or below get neither a legend row nor a slice, so slices
            // follow the key order with those items skipped.
            if (item.number > 0) {
                val view = LayoutInflater.from(requireActivity())
                    .inflate(R.layout.sport_item_batting_type, null)
                val ivShowIcon = view.findViewById<ShapeableImageView>(R.id.ivShowIcon)
                val tvName = view.findViewById<TextView>(R.id.tvName)
                val tvTime = view.findViewById<TextView>(R.id.tvTime)

                // The index is into the full key list rather than the shown items, which keeps
                // each color tied to its key even when earlier items were skipped; a missing color
                // falls back to 0.
                val colorItem = if(idx< intTypeColors.size) intTypeColors[idx] else 0

                var percent =0F
                // Regular items take their share of all, while the other item takes the fraction
                // that is left. Example: all 20, foreTopspin 10, backTopspin 5 and other 3 give
                // 0.5 and 0.25, and other is shown as 0.25 rather than 3/20, so it also takes up
                // counts from categories not listed.
                if(item.key != "other"){
                    percent = item.number/ all.toFloat()
                    countPercent+=percent
                }else{
                    //其他占剩余的百分比
                    percent = 1-countPercent
                }
                // Entries keep the raw fraction; only the text is scaled to a percentage.
                val mPercent = MathUtils.formatFloat(percent * 100, 1, 1)
                entries.add(PieEntry(percent))
                colors.add(colorItem)

                ivShowIcon.setBackgroundColor(colorItem)
                tvName.text = item.showText
                tvTime.text = "$mPercent%"
                // Explicit params are set because the row was inflated without a parent, so the
                // layout parameters on its XML root are not applied.
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = A2BSupport.dp2px(6f)
                params.bottomMargin = A2BSupport.dp2px(6f)
                params.marginEnd = A2BSupport.dp2px(20f)
                view.layoutParams = params
                binding.llSportTypeStub.addView(view)
            }
        }

        val dataSet = PieDataSet(entries, "1")
        dataSet.colors = colors
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false) //是否显示百分比
        dataSet.sliceSpace = ConvertUtils.dp2px(0.5F).toFloat() //间隙距离
        dataSet.iconsOffset = MPPointF(0F, 40F)
        dataSet.selectionShift = 10f
        // When no item has a count above zero, a single grey entry and color are put into the same
        // lists that were passed to the data set above.
        if(entries.size ==0){
            entries.add(PieEntry(100f))
            colors.clear()
            colors.add(Color.rgb(230, 230, 230))

        }

        val pieData = PieData(dataSet)//准备数据
        pieData.setValueTextSize(16f)
        pieData.setValueTextColor(Color.WHITE)

        // 隐藏centerText中间文字
        binding.pcDataSecondHealth.setDrawCenterText(false)
        //设置饼图，是否可以旋转
        binding.pcDataSecondHealth.isRotationEnabled = false
        // 隐藏右下角描述文字
        binding.pcDataSecondHealth.description?.isEnabled = false
        binding.pcDataSecondHealth.setHoleRadius(80f)
        binding.pcDataSecondHealth.setHoleColor(ContextCompat.getColor(requireContext(),R.color.white))
        // 隐藏扇区上显示的文字
        binding.pcDataSecondHealth.setDrawEntryLabels(false)

        //设置饼图点击是否可以高亮显示
        binding.pcDataSecondHealth.setHighlightPerTapEnabled(false)
        binding.pcDataSecondHealth.rotationAngle = -90F
        // Values are treated as percentages of the slice total, though drawing of values is turned
        // off on the data set.
        binding.pcDataSecondHealth.setUsePercentValues(true)
        binding.pcDataSecondHealth.isDrawHoleEnabled = true //设置是否变为圆环，饼图中间是否有洞
        binding.pcDataSecondHealth.transparentCircleRadius = 0F
        binding.pcDataSecondHealth.legend.isEnabled = false //是否启用图例
        binding.pcDataSecondHealth.isDrawRoundedSlices = false //外侧pie图是否是圆弧形
        // Drops the earlier chart data before the new data is set; invalidate then asks for a
        // redraw.
        binding.pcDataSecondHealth.clear()
        binding.pcDataSecondHealth.data = pieData
        binding.pcDataSecondHealth.invalidate()
    }
}
