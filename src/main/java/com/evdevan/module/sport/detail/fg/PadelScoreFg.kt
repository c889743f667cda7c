/*
 * Fills a padel match score screen from the SportResultModel held by the host
 * SportRecordDetailActivity. onDataLoad reads that model and hands it to initData, which shows the
 * time, total score and leader icon, then builds one expandable game table per match detail
 * through addMatchInfo. initData collects one tab label per detail and passes them to intRateView,
 * which binds the first detail's statistics through setRateData and rebinds on tab selection. The
 * rate rows turn "a/b" fraction strings into percentages with calculateRatios.
 */
package com.evdevan.module.sport.detail.fg

import android.view.View
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.extend.toLocalDateTimeString
import com.evdevan.module.sport.R
import com.evdevan.module.sport.databinding.SportFragmentPadelScoreBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.utils.TennisScoreConverter
import com.evdevan.module.sport.widget.ExpandableTabTableView
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sport.MatchDetail
import com.evdevan.xunoversea.mibrofit.base.model.sport.MatchList
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 板式网球-记分
 */
class PadelScoreFg(val detailType: Int = -1) : BaseBindingFragment<SportFragmentPadelScoreBinding>() {

    companion object {
        fun getInstance(detailType: Int): PadelScoreFg {
            return PadelScoreFg(detailType)
        }
    }

    /**
     * Set only in onDataLoad, so every other member must run after it.
     */
    private lateinit var mSportResultModel: SportResultModel

    override fun onDataLoad() {
        super.onDataLoad()
        // The host must be a SportRecordDetailActivity whose model is already set, or the cast or
        // the !! throws.
        mSportResultModel = (activity as SportRecordDetailActivity).mSportResultModel!!
        initData(mSportResultModel)
    }

    private fun intRateView(tabs: MutableList<String>, matchDetails:List<MatchDetail>?) {
       when{
          tabs.isEmpty() -> {
              binding?.tab?.hide()
          }
           else -> {
               // Leaves the rate rows unbound unless there is exactly one detail per tab label,
               // and at least one detail.
               val tab = binding?.tab?.takeIf {
                   matchDetails != null && tabs.size == matchDetails.size
                           && matchDetails.isNotEmpty()
               }?: return
               when {
                   // A single tab label hides the tab bar, but the first detail's rates are still
                   // bound below.
                   tabs.size == 1 -> {
                       tab.hide()
                   }
                   else -> {
                       tab.setTabTexts(tabs)
                   }
               }
               // The selected tab index picks the detail at the same position, which is why the
               // sizes were checked to match.
               tab.onTabSelectedListener = {
                   setRateData(matchDetails!![it])
               }
               setRateData(matchDetails!!.first())
           }
       }
    }

    private fun setRateData(detail:MatchDetail){
        // Each row is filled only when its list has at least two entries; a shorter list leaves
        // that row as it was.
        binding?.score?.takeIf { detail.score.size > 1 }?.let {
            it.showProgressView()
            val sc = detail.score
            // Integer percentages of the sum, with a zero sum divided by 1: 3 and 1 give 75 and
            // 25, 1 and 2 give 33 and 66, and 0 and 0 give 0 and 0.
            val percent = (sc[0] + sc[1]).takeIf { it != 0 } ?: 1
            it.setProgress(sc[0] *100/percent,sc[1] *100 /percent)
            it.setLeftText(sc[0].toString())
            it.setRightText(sc[1].toString())
        }
        binding?.breakingThrough?.takeIf { detail.breakPointSuccessRate.size > 1 }?.let {
           it.showProgressView()
            val bk = detail.breakPointSuccessRate
            // The bar uses the computed percentages while the labels keep the raw fraction text,
            // e.g. "2/5" is drawn at 40 and shown as "2/5".
            val ratios = calculateRatios(bk)
            XunLogUtil.e("BattingScoreFg 破发成功率", "${ratios[0]} ${ratios[1]}")
            it.setProgress(ratios[0],ratios[1])
            it.leftText = bk[0]
            it.rightText = bk[1]
       }
        binding?.inventoryRate?.takeIf { detail.setPointSuccessRate.size > 1 }?.let {
           it.showProgressView()
            val sc = detail.setPointSuccessRate
            val ratios = calculateRatios(sc)
            XunLogUtil.e("BattingScoreFg 盘点成功率", "${ratios[0]} ${ratios[1]}")
            it.setProgress(ratios[0],ratios[1])
            it.leftText = sc[0]
            it.rightText = sc[1]
        }
        binding?.matchPoint?.takeIf { detail.matchPointSuccessRate.size > 1 }?.let {
           it.showProgressView()
            val sc = detail.matchPointSuccessRate
            val ratios = calculateRatios(sc)
            XunLogUtil.e("BattingScoreFg 赛点成功率", "${ratios[0]} ${ratios[1]}")
            it.setProgress(ratios[0],ratios[1])
            it.leftText = sc[0]
            it.rightText = sc[1]
        }
        binding?.maxWin?.takeIf { detail.maxConsecutiveWins.size > 1 }?.let {
            it.showProgressView()
            val sc = detail.maxConsecutiveWins
            val total = (sc[0] + sc[1]).takeIf { it != 0 } ?: 1
            it.setProgress(sc[0] *100 /total,sc[1] *100 /total)
            it.setLeftText(sc[0].toString())
            it.setRightText(sc[1].toString())
        }
        binding?.serveScore?.takeIf { detail.servePointRate.size > 1 }?.let {
          it.showProgressView()
            val sc = detail.servePointRate
            // These values are passed to the bar unchanged and shown with a percent sign.
            it.setProgress(sc[0],sc[1])
            it.leftText = "${sc[0]}%"
            it.rightText = "${sc[1]}%"
        }
        binding?.receiveServeScore?.takeIf { detail.receivePointRate.size > 1 }?.let {
           it.showProgressView(  )
            val sc = detail.receivePointRate
            it.setProgress(sc[0],sc[1])
            it.leftText = "${sc[0]}%"
            it.rightText = "${sc[1]}%"
        }
    }


    /**
     * Shows a row and also reveals the llKeyData container if it is GONE, so the container appears
     * only once some row has data.
     */
    private fun View.showProgressView() {
        this.show()
        binding?.llKeyData?.takeIf { it.visibility == View.GONE }?.show()
    }


    private fun initData(sportResultModel: SportResultModel) {
        // createTime is multiplied by 1000, taking it from seconds to milliseconds before
        // formatting.
        binding?.sportTime?.text = (sportResultModel.createTime*1000L).toLocalDateTimeString()
        val matchInfo = sportResultModel.battingData.matchList

        //总比分 仅有两个及以上值时展示
        matchInfo?.gamesSet?.takeIf { it.size > 1 }?.let {
            binding?.scoreInfo?.text = "${it[0]} : ${it[1]}"
        }

        //领先情况
        val leading = matchInfo?.isMyLeading()
        // A null leading value shows neither icon.
        leading?.let { l->
            when {
                l -> {
                    binding?.icMe?.show()
                }
                else -> {
                    binding?.icOther?.show()
                }
            }
        }

        //盘比分
        val matchDetails = matchInfo?.matchDetails
        val tabs = mutableListOf<String>()
        when {
            matchInfo != null && matchDetails != null && matchDetails.isNotEmpty() -> {
                matchDetails.forEachIndexed { index, detail ->
                    if (index != 0 || matchDetails.size == 1 ){
                        addMatchInfo(index, detail, matchInfo)
                    }
                    // Index 0 gets a fixed label; later indexes get a title from getPlateTitle.
                    // The tabs list therefore always matches matchDetails in size.
                    val tab = when(index == 0){
                        true -> {
                            StringDao.getStringId(R.string.tip_21_0402_2)
                        }
                        else -> {
                            getPlateTitle(index)
                        }
                    }
                    tabs.add(tab)
                }
                // Called only when details exist, so an empty or null list leaves the tab and rate
                // rows untouched.
                intRateView(tabs,matchDetails)
            }
        }

    }

    private fun addMatchInfo(index: Int, matchDetails: MatchDetail, matchInfo: MatchList) {
        val header = matchDetails.points.takeIf { it.size > 1 }

        // Fewer than two point entries fall back to 0 : 0 in the header.
        val mePoint = header?.get(0) ?: 0
        val opPoint = header?.get(1) ?: 0

        val headerData = ExpandableTabTableView.HeaderData(
            firstText = getPlateTitle(index),
            secondText = mePoint.toString(),
            thirdText = opPoint.toString()
        )
        val tableData = mutableListOf<ExpandableTabTableView.TableRow>()
        // Each game string such as "15, 30" becomes a list of ints. Empty pieces are dropped, but
        // any other non-integer piece makes toInt throw.
        val games = matchDetails.games
            ?.map { link ->
                link.split(",") // 按逗号分割
                    .map { it.trim() } // 去除每个数字左右可能存在的空格
                    .filter { it.isNotEmpty() } // 过滤掉空字符串
                    .map { it.toInt() } // 将每个数字字符串转换为整数
            }

        // Shadows the outer index; here it counts games within this detail.
        games?.forEachIndexed { index, points ->
            val lastGames = matchInfo.scoringEnabled == 1
                    && matchInfo.gamesPerSet > 0
                    && index >= matchInfo.gamesPerSet * 2
            // Game numbers are shown one-based.
            val gamesTip = String.format(StringDao.getStringId(R.string
                .sport_padel_game_number),index+1)
            val matchPoint = when(matchInfo.matchMode == 1){
                true -> {
                    //快速赛逻辑特殊
                    TennisScoreConverter.convertQuickGameToString(points, games.size == 1 && mePoint != opPoint)
                }
                else -> {
                    TennisScoreConverter.convertToString(points, lastGames)
                }
            }

            tableData.add(ExpandableTabTableView.TableRow(
                firstColumnText = gamesTip,
                secondColumnText = matchPoint
            ))
        }


        // 设置数据
        val expandableView = ExpandableTabTableView(requireActivity())
        expandableView.setHeaderData(headerData)
        expandableView.setTableData(tableData)
        expandableView.onExpandStateChanged = { isExpanded ->
            // 可选：展开状态回调
        }

        // Appends a new view on every call, so repeated initData runs add repeated tables.
        binding?.expandView?.addView(expandableView)
    }

     /**
      * Returns one percentage per input string, in the same order.
      */
     fun calculateRatios(fractions: List<String>): FloatArray {
        // 至少需要两个分数才能计算比例
        if (fractions.size < 2) {
            // The setRateData callers check for more than one entry first, so they never reach
            // this throw.
            throw IllegalArgumentException("需要至少两个分数")
        }

        // 解析每个分数并计算百分比
        return fractions.map { fraction ->
            val parts = fraction.split("/")
            // Strings without exactly one slash, a zero denominator or an unparsable number all
            // yield 0: "3/4" gives 75, "3/0" gives 0, "x/2" gives 0.
            if (parts.size != 2) {
                0f
            } else {
                try {
                    val numerator = parts[0].trim().toFloat()
                    val denominator = parts[1].trim().toFloat()
                    if (denominator == 0f) 0f else (numerator / denominator) * 100f
                } catch (e: NumberFormatException) {
                    0f
                }
            }
        }.toFloatArray()
    }

    fun getPlateTitle(index: Int): String {
        // Indexes 2 to 4 each get their own string, 5 and 6 share one, and 0, 1 and anything above
        // 6 fall back to plate_one.
        val rId = when(index){
            2 -> R.string.sport_padel_plate_two
            3 -> R.string.sport_padel_plate_three
            4 -> R.string.sport_padel_plate_four
            5,6 -> R.string.sport_padel_plate_five
            else -> R.string.sport_padel_plate_one
        }
        return StringDao.getStringId(rId)
    }
}
