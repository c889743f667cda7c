/*
 * Displays a weekly or monthly sport report screen whose kind comes from the "sport_type" extra,
 * backed by SportReportViewModel and a SportWeeklyAdapter list. onCreate reads the type, and
 * initData sets up the toolbar, the status bar and the adapter over the shared dataTypeList, then
 * requests data for the "beginTime"/"endTime" extras. Each LiveData emission in getReportData
 * rebuilds the section list, drops sections with no matching activity, refreshes the adapter and
 * toggles the empty state. The share button screenshots the loaded report; the history button
 * opens SportsWeeklyHistoryAc, whose result is parsed in onActivityResult and reloaded through
 * refreshWeekData.
 */
package com.evdevan.module.report.ui.weekly

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.OnReloadListener
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.report.R
import com.evdevan.module.report.databinding.ReportActivitySportWeeklyBinding
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import com.evdevan.module.report.ui.weekly.history.SportsWeeklyHistoryAc
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.CustomHeaderViewDelegate
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.ToolSupport.A2BSupport

class SportsWeeklyReportAc : BaseBindingActivity<ReportActivitySportWeeklyBinding>(),
    OnReloadListener {
    /**
     * Created in onCreate before initData, because initData registers observers on it and
     * getReportData calls it.
     */
    private var mSportWeekViewModel: SportReportViewModel? = null
    /**
     * Backing list handed to the adapter by reference, so clearing, adding and removing items here
     * changes what the RecyclerView shows once notifyDataSetChanged runs.
     */
    private val dataTypeList = ArrayList<SportReportShowModel>()
    private var loadingStateView: LoadingStateView? = null
    private var mCustomHeaderViewDelegate: CustomHeaderViewDelegate? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mSportWeeklyAdapter: SportWeeklyAdapter? = null
    /**
     * Defaults to 1 when the extra is missing; equality with SPORT_HISTORY_TYPE_WEEK selects week
     * mode, and any other value is handled as month.
     */
    private var sportType = 1
    /**
     * Header date text: built from the previous week or month in initData, then replaced in
     * refreshWeekData.
     */
    private var showTime: String = ""
    /**
     * Raw begin/end strings of the last range requested, reused by onReload so a retry asks for
     * the same period.
     */
    private var beginTime: String = ""
    private var endTime: String = ""
    /**
     * Set only in month mode when the response reports a sportDuration of 0; while true, sharing
     * is refused.
     */
    private var noDataTag: Boolean = false
    /**
     * True after a data emission has been processed and false after a loginError; sharing requires
     * true.
     */
    private var dataLoadTag: Boolean = false

    /**
     * Reads the sport type before initData, because initData uses sportType to choose the title
     * and the date text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSportWeekViewModel = ViewModelProvider(this).get(
            SportReportViewModel::class.java
        )
        intent.extras?.apply {
            sportType = getInt("sport_type", 1)
        }
        initData()
    }

    /**
     * The order matters here: showTime and leftlMargin must be computed before the adapter is
     * built, since both are constructor arguments.
     */
    private fun initData() {
        //no data
        binding.tvNoData.text = StringDao.getStringId(R.string.sport_report_no_data)

        // Half the screen width minus A2BSupport.dp2px of 28, 15 and 26; the result is passed
        // unchanged to the adapter.
        val leftlMargin: Int =
            ScreenUtils.getScreenWidth(this@SportsWeeklyReportAc) / 2 - A2BSupport.dp2px(
                28.0f
            ) -
                    A2BSupport.dp2px(15.0f) - A2BSupport.dp2px(
                26.0f
            )
        var titleName: String
        // Week mode joins the previous week's start and end days; month mode formats the previous
        // month's first day as yyyy/M/d and its last day as M/d, joined by "-".
        if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
            showTime = TimeUtils.getPreWeekStartDay() + "-" + TimeUtils.getPreWeekEndDay()
            titleName = StringDao.getStringId(R.string.sport_weekly)
        } else {
            showTime = TimeUtils.getPreMonthFirstDay("yyyy/M/d") + "-" + TimeUtils.getPreMonthLastDay(
                "M/d"
            )
            titleName = StringDao.getStringId(R.string.sport_monthly)
        }
        // The toolbar has a share button, wired to onFirstBtnClick, and a history button, wired to
        // onSecondBtnClick; retries from the error view go to onReload.
        loadingStateView = ToolbarUtils.setCustomToolbar(
            this@SportsWeeklyReportAc, titleName,
            R.mipmap.base_icon_share,
            { view -> onFirstBtnClick(view) },
            R.mipmap.report_icon_history,
            { view -> onSecondBtnClick(view) }, R.color.color_bg)
        loadingStateView?.setOnReloadListener(this)
        mCustomHeaderViewDelegate =
            loadingStateView?.getViewDelegate(ViewType.TITLE)
        // Both header buttons stay hidden until a response arrives, so the user cannot share or
        // open history before data has loaded.
        mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
        mCustomHeaderViewDelegate?.setBtnSecondVisible(View.INVISIBLE)
        // Font and icon darkness follow isNightMode(): dark content is used only in day mode.
        ImmersionBar.with(this@SportsWeeklyReportAc)
            .statusBarColor(R.color.color_bg)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(!isNightMode())
            .init()

        intent?.apply {
            extras?.apply {
                // Everything below, including the first data request, runs only when the intent
                // carries extras; without extras no adapter is attached and nothing loads.
                mSportWeeklyAdapter = SportWeeklyAdapter(dataTypeList, this@SportsWeeklyReportAc,
                    showTime, sportType, getString("beginTime", ""), getString(
                        "endTime", ""
                    ), leftlMargin
                )
                linearLayoutManager = LinearLayoutManager(this@SportsWeeklyReportAc)
                binding.mRecyclerView.layoutManager = linearLayoutManager
                binding.mRecyclerView.adapter = mSportWeeklyAdapter
                // Missing extras become empty strings, which are passed to the request as they
                // are.
                beginTime = getString("beginTime", "")
                endTime = getString("endTime", "")
                getReportData(beginTime, endTime, false)

                // On a failed request, shows a toast and the error view, and clears dataLoadTag so
                // the share button reports a load failure.
                mSportWeekViewModel?.loginError?.observe(this@SportsWeeklyReportAc) {
                    ToastUtils.show(it)
                    loadingStateView?.showErrorView()
                    dataLoadTag = false
                }
            }
        }

    }

    /**
     * Rebuilds the eleven candidate sections in display order (item types 1, 3, 4 to 11, then 2
     * for medals). All of them share one placeholder SportWeekModel, which getReportData replaces
     * with the response.
     */
    private fun initFirst() {
        var sportWeekModel = SportWeekModel()
        val dataFirst = SportReportShowModel(1, sportWeekModel)
        val dataSecond = SportReportShowModel(3, sportWeekModel)
        val dataSportTypeTime = SportReportShowModel(4, sportWeekModel)
        val dataOutdoorRunning = SportReportShowModel(5, sportWeekModel)
        val dataTreadmillRunning = SportReportShowModel(6, sportWeekModel)
        val dataOutdoorWalk = SportReportShowModel(7, sportWeekModel)
        val dataTreadmillWalk = SportReportShowModel(8, sportWeekModel)
        val dataRide = SportReportShowModel(9, sportWeekModel)
        val dataFreeMotion = SportReportShowModel(10, sportWeekModel)
        val dataSportKeyZero = SportReportShowModel(11, sportWeekModel)
        val dataMedal = SportReportShowModel(2, sportWeekModel)
        // Clears the list before refilling it, so repeated emissions or reloads do not pile up
        // duplicate sections.
        dataTypeList.clear()
        mSportWeeklyAdapter?.notifyDataSetChanged()
        dataTypeList.add(dataFirst)
        dataTypeList.add(dataSecond)
        dataTypeList.add(dataSportTypeTime)
        dataTypeList.add(dataOutdoorRunning)
        dataTypeList.add(dataTreadmillRunning)
        dataTypeList.add(dataOutdoorWalk)
        dataTypeList.add(dataTreadmillWalk)
        dataTypeList.add(dataRide)
        dataTypeList.add(dataFreeMotion)
        dataTypeList.add(dataSportKeyZero)
        dataTypeList.add(dataMedal)
    }

    /**
     * Shares only when data has loaded and the month view is not empty; otherwise a toast explains
     * which of the two conditions blocked sharing.
     */
    private fun onFirstBtnClick(v: View?) {
        if (dataLoadTag && !noDataTag) {
            // Captures the whole scrollable content on the background colour, not only the visible
            // part, then saves it under a millisecond-timestamp .jpg name.
            val dataBitmap = ImageUtils.shotScrollView(binding.nestRoot, R.color.color_bg)
            val width = dataBitmap.width
            val height = dataBitmap.height
            val imageName = System.currentTimeMillis().toString() + ".jpg"
            val imagePath = ImageUtils.saveBitMap(dataBitmap, imageName)
            val imageModel = ImageModel(imagePath, width, height)
            // The saved path and the bitmap size travel to the share route as a serializable
            // ImageModel.
            ARouter.getInstance().build("/app/home_share")
                .withSerializable("contentImage", imageModel).navigation()
        } else if (noDataTag) { //无数据时不进行截屏分享
            ToastUtils.show(StringDao.getStringId(R.string.sport_report_no_data_unshareable))
        } else {
            ToastUtils.show(StringDao.getStringId(R.string.sport_report_data_load_failed_unshareable))
        }

    }

    /**
     * Retry from the error view; it repeats the last requested range.
     */
    override fun onReload() {
        getReportData(beginTime, endTime,false)
    }

    /**
     * Passes the current sportType to the history screen. The fourth argument is always
     * SPORT_HISTORY_TYPE_WEEK, and onActivityResult tells week from month by resultCode.
     */
    private fun onSecondBtnClick(v: View?) {
        val bundle = Bundle()
        bundle.putInt("sport_type", sportType)
        JumpUtil.go(
            this@SportsWeeklyReportAc, SportsWeeklyHistoryAc::class.java, bundle,
            SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK
        )
    }

    /**
     * 获取运动报告数据
     */
    private fun getReportData(begingTime: String,endTime: String,isRefresh:Boolean) {
        // Keeps the begin string as given; only the end string is transformed before the request.
        var timesTampStart = begingTime
        var timesTampEnd = endTime

        // The request gets the end value after TimeUtils.getWeekEndDayNoLocalAddOneDay, while the
        // adapter later receives the untransformed endTime parameter.
        timesTampEnd = TimeUtils.getWeekEndDayNoLocalAddOneDay(timesTampEnd)
        // The loading view stays up until the first emission or a loginError replaces it.
        loadingStateView?.showLoadingView()
        // A new observer is registered on each call; the lambda runs on every emission of the
        // returned LiveData while the activity is active.
        mSportWeekViewModel?.getReoprtData(sportType, timesTampStart, timesTampEnd)
            ?.observe(this@SportsWeeklyReportAc) {
                 loadingStateView?.showContentView()

                // Resets the list to all eleven sections, then stamps the response, possibly null,
                // into every section's mData.
                initFirst()
                // Stays null when the response or its sportTimes map is null; in that case the
                // filtering loop below does nothing and all eleven sections remain.
                var maxSportTimes: Int? = null
                dataTypeList.forEachIndexed { index, data ->
                    data.mData = it
                    dataTypeList[index] = data
                }
                // Takes the largest count in sportTimes, or 0 for an empty map. Example:
                // {"1":3,"5":0} gives 3.
                it?.sportTimes?.let {
                    val sortTimeList = it.entries.maxByOrNull { it.value }
                    maxSportTimes = sortTimeList?.value ?: 0
                }
                // Walks backwards so removeAt only shifts items that have already been visited,
                // keeping later indices valid.
                for (index in dataTypeList.indices.reversed()) {
                    var data = dataTypeList[index]
                    maxSportTimes?.let {max->
                        data.mData?.let { sportModel ->
                            sportModel.sportTimes?.let {
                                // Sections 4 to 11 are kept only when their sportTimes entry is
                                // positive. Section 4 needs the overall maximum to be above 0, and
                                // sections 5 to 10 map to keys "1" to "6". With {"1":3,"5":0},
                                // sections 4 and 5 stay, while 6 to 11 are removed, including 9,
                                // whose key "5" holds 0.
                                when (data.itemType) {
                                    4 -> { //运动项目
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (max > 0) {
                                                data.mData = sportModel
                                                dataTypeList[index] = data
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    5 -> { //跑步
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (it.containsKey("1")) {
                                                val getRunningCount = it["1"]!!
                                                if (getRunningCount > 0) {
                                                    data.mData = sportModel
                                                    dataTypeList[index] = data
                                                } else {
                                                    dataTypeList.removeAt(index)
                                                }
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    6 -> { //室内跑步
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (it.containsKey("2")) {
                                                val getRunningCount = it["2"]!!
                                                if (getRunningCount > 0) {
                                                    data.mData = sportModel
                                                    dataTypeList[index] = data
                                                } else {
                                                    dataTypeList.removeAt(index)
                                                }
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    7 -> { //健走
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (it.containsKey("3")) {
                                                val getRunningCount = it["3"]!!
                                                if (getRunningCount > 0) {
                                                    data.mData = sportModel
                                                    dataTypeList[index] = data
                                                } else {
                                                    dataTypeList.removeAt(index)
                                                }
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    8 -> { //室内健走
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (it.containsKey("4")) {
                                                val getRunningCount = it["4"]!!
                                                if (getRunningCount > 0) {
                                                    data.mData = sportModel
                                                    dataTypeList[index] = data
                                                } else {
                                                    dataTypeList.removeAt(index)
                                                }
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    9 -> { //骑行
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (it.containsKey("5")) {
                                                val getRunningCount = it["5"]!!
                                                if (getRunningCount > 0) {
                                                    data.mData = sportModel
                                                    dataTypeList[index] = data
                                                } else {
                                                    dataTypeList.removeAt(index)
                                                }
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    10 -> { //自由活动
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (it.containsKey("6")) {
                                                val getRunningCount = it["6"]!!
                                                if (getRunningCount > 0) {
                                                    data.mData = sportModel
                                                    dataTypeList[index] = data
                                                } else {
                                                    dataTypeList.removeAt(index)
                                                }
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    // Uses key "0"; like the others, the section is removed when
                                    // the key is absent or its count is not positive.
                                    11 -> {
                                        if (it.isEmpty()) {
                                            dataTypeList.removeAt(index)
                                        } else {
                                            if (it.containsKey("0")) {
                                                val getRunningCount = it["0"]!!
                                                if (getRunningCount > 0) {
                                                    data.mData = sportModel
                                                    dataTypeList[index] = data
                                                } else {
                                                    dataTypeList.removeAt(index)
                                                }
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    // The medal section survives only with a non-null, non-empty
                                    // medals list. It is reached only when sportTimes is non-null.
                                    2 -> { //荣誉勋章
                                        if (sportModel.medals == null) dataTypeList.removeAt(index)
                                        else sportModel.medals?.let { medals ->
                                            if (medals.size > 0) {
                                                data.mData = sportModel
                                                dataTypeList[index] = data
                                            } else {
                                                dataTypeList.removeAt(index)
                                            }
                                        }
                                    }
                                    else -> {
                                        data.mData = sportModel
                                        dataTypeList[index] = data
                                    }
                                }
                            }
                        }
                    }
                }
                // Marks the data as loaded even when every optional section was removed, so week
                // mode can always share after an emission.
                dataLoadTag = true
                // Receives the begin and end strings passed to this call, not the one-day-shifted
                // end sent to the view model.
                mSportWeeklyAdapter?.updateBeginAndEndTime(begingTime, endTime)
                mSportWeeklyAdapter?.notifyDataSetChanged()
                // Only month mode checks for emptiness. A sportDuration of exactly 0 shows the
                // no-data panel and hides the buttons, while a null duration counts as having
                // data.
                if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH) {
                    if (it?.sportDuration != null && it.sportDuration == 0) { //无数据
                        binding.clNoData.visibility = View.VISIBLE
                        binding.mRecyclerView.visibility = View.GONE
                        noDataTag = true
                        mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
                        mCustomHeaderViewDelegate?.setBtnSecondVisible(View.INVISIBLE)
                    } else {
                        noDataTag = false
                        binding.clNoData.visibility = View.GONE
                        binding.mRecyclerView.visibility = View.VISIBLE
                        mCustomHeaderViewDelegate?.setBtnFirstVisible(View.VISIBLE)
                        mCustomHeaderViewDelegate?.setBtnSecondVisible(View.VISIBLE)
                    }
                } else {
                    // Week mode never touches noDataTag or the no-data panel and always shows both
                    // buttons.
                    mCustomHeaderViewDelegate?.setBtnFirstVisible(View.VISIBLE)
                    mCustomHeaderViewDelegate?.setBtnSecondVisible(View.VISIBLE)
                }

            }

    }


    /**
     * Parses the history screen's choice. Week results are already "begin,end", and month results
     * are "year-month", converted to "first,last" before reloading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is reloaded when the history screen returns without an intent.
        if (data == null) {
            return
        }
        val origin = data.extras
        origin?.also {
            val chooseTime = it.getString("chooseTime", "")
            // The branch is chosen by resultCode; other result codes are ignored.
            if (resultCode == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) { //周
                refreshWeekData(chooseTime)
            } else if (resultCode == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH) { //月
                //返回数据格式为：年-月
                val mCommaIndex = chooseTime?.indexOf("-")
                // Without a "-" the month choice is dropped. Text on either side is parsed with
                // toInt, so a non-numeric year or month throws.
                if (mCommaIndex != null && mCommaIndex >= 0) {
                    // Splits at the first "-": "Y-M" gives year "Y" and month "M".
                    val year = chooseTime?.substring(0, mCommaIndex)
                    val month = chooseTime?.substring(mCommaIndex + 1, chooseTime.length)
                    // Builds the same "begin,end" shape as a week result, from the month's first
                    // and last day, so refreshWeekData handles both cases.
                    val timeNewBegin = if (null == year || null == month) chooseTime else
                        (TimeUtils.getFirstDayOfMonth(year.toInt(), month.toInt()) +
                                "," + TimeUtils.getYearLastDayOfMonth(
                            year.toInt(),
                            month.toInt()
                        ))
                    refreshWeekData(timeNewBegin)
                }
            }

        }
    }

    /**
     * Expects "begin,end": it formats both parts for the adapter's range and header, then reloads
     * with the raw parts.
     */
    private fun refreshWeekData(timeStr: String?) {
        //返回数据格式为：开始时间,结束时间
        timeStr?.also { it ->
            val timeSplitList = it.split(",")
            // Requires a comma: indexOf returns -1 without one, and substring(0, -1) throws.
            var firstDayOfTimestamp = it.substring(0, it.indexOf(","))
            showTime = TimeUtils.timeStrToOneWay(firstDayOfTimestamp)
            // Everything after the first comma becomes the end part, then goes through
            // timeStrToOneWay like the begin part.
            var lastDayOfTimestamp = it.substring(it.indexOf(",") + 1, it.length)
            lastDayOfTimestamp = TimeUtils.timeStrToOneWay(lastDayOfTimestamp)
            // Gives the adapter the formatted range. When the reload emits, getReportData
            // overwrites it with the raw strings.
            mSportWeeklyAdapter?.updateBeginAndEndTime(showTime, lastDayOfTimestamp)
            // Reuses the variable for the formatted end with its leading segment removed. If the
            // end formats as "a/b/c", this keeps "b/c", matching the short end date of the initial
            // header.
            firstDayOfTimestamp = lastDayOfTimestamp.substring(
                lastDayOfTimestamp.indexOf("/") + 1,
                lastDayOfTimestamp.length
            )
            // The header then reads "<full begin>-<short end>", in the same shape initData
            // produces.
            showTime = "$showTime-$firstDayOfTimestamp"
            mSportWeeklyAdapter?.updateTimeInfo(showTime)
            // split always returns at least one element, so this check always passes; reading
            // index 1 relies on the comma already required above.
            if (timeSplitList.isNotEmpty()) {
                beginTime = timeSplitList[0]
                endTime = timeSplitList[1]
                getReportData(beginTime, endTime,true)
            }
        }
    }


}
