/*
 * Shows a sports report for the previous week or month as a RecyclerView of typed cards; the
 * "sport_type" extra picks week or month. onCreate builds a placeholder card list with initFirst.
 * initData then sets up a toolbar with share and history buttons, creates the adapter from the
 * intent's beginTime and endTime, and starts getReportData. Each result from the view model
 * rebuilds the list, drops cards whose data is missing or zero, and shows the toolbar buttons. A
 * period picked in the history screen returns through onActivityResult, becomes a "begin,end"
 * string and is reloaded by refreshWeekData, while dataLoadTag and noDataTag decide whether
 * sharing is allowed.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.OnReloadListener
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.CustomHeaderViewDelegate
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivitySportWeeklyReportBinding
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareHomeActivity
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryAc
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.ToolSupport.A2BSupport

/**
 * @desc 运动周、月报告
 */
class SportsWeeklyReportAc : BaseBindingActivity<ActivitySportWeeklyReportBinding>(), OnReloadListener {

    /**
     * Created in onCreate before any other method runs; every use goes through ?. so a null model
     * skips the call silently.
     */
    private var mSportWeekViewModel: SportReportViewModel? = null
    /**
     * Assigned only in initData when the intent carries extras; getReportData and refreshWeekData
     * use it directly, so it must exist before a result arrives or a history choice returns.
     */
    private lateinit var mSportWeeklyAdapter: SportWeeklyAdapter
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Compared against SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK and SPORT_HISTORY_TYPE_MONTH;
     * 1 is kept when the extra is absent.
     */
    private var sportType = 1//运动周或运动月
    private var showTime = ""//UI显示用的时间
    private var beginTime = ""// 数据显示用的开始时间
    private var endTime = ""// 数据显示用的结束时间
    /**
     * The adapter is given this same list, so the clear, add and removeAt calls below change what
     * it shows once notifyDataSetChanged runs.
     */
    private val dataList: ArrayList<SportReportShowModel> = ArrayList()
    private var loadingStateView: LoadingStateView? = null
    /**
     * Set true after each result and false on each error; the share button checks it.
     */
    private var dataLoadTag = false//用来判断是否数据加载成功
    /**
     * Only the month branch of getReportData writes this, so in week mode it stays false.
     */
    private var noDataTag = false//用来判断是否无数据可显示

    //右上角
    var mCustomHeaderViewDelegate: CustomHeaderViewDelegate? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scopes the model to this activity, so the same instance is returned
        // after a configuration change.
        mSportWeekViewModel = ViewModelProvider(this)[SportReportViewModel::class.java]
        val extras = intent.extras
        if (extras != null) {
            // Read before initFirst and initData, because both the toolbar title and the adapter
            // depend on it.
            sportType = extras.getInt("sport_type", 1)
        }
        initFirst()
        initData()
    }

    /**
     * Builds the fixed item order, with a placeholder model so the adapter has rows before
     * data arrives. Type 2 (highlights) is added last. getReportData rebuilds the list on each
     * result and then updates or removes these entries.
     */
    private fun initFirst() {
        // One empty model is shared by every placeholder entry until real data replaces it.
        val report = SportWeekModel()
        dataList.add(SportReportShowModel(1, report))
        dataList.add(SportReportShowModel(3, report))
        dataList.add(SportReportShowModel(4, report))
        dataList.add(SportReportShowModel(5, report))
        dataList.add(SportReportShowModel(6, report))
        dataList.add(SportReportShowModel(7, report))
        dataList.add(SportReportShowModel(8, report))
        dataList.add(SportReportShowModel(9, report))
        dataList.add(SportReportShowModel(10, report))
        dataList.add(SportReportShowModel(11, report))
        dataList.add(SportReportShowModel(2, report))
    }

    private fun initData() {
        // tvNoData is a nullable binding field, so the text is set only when that view exists in
        // the layout.
        binding!!.tvNoData?.text = StringDao.getString("sport_report_no_data")
        // Width for one half-row item: half the screen minus 28 + 15 + 26 = 69 dp. For example, a
        // 1080 px wide screen at density 3 gives 540 - 207 = 333 px.
        val itemOneWidth =
            ScreenUtils.getScreenWidth(this) / 2 - A2BSupport.dp2px(28f) - A2BSupport.dp2px(15f) - A2BSupport.dp2px(26f)
        // Week and month differ only in the range label and the title string; both toolbars get
        // the same share and history icons and callbacks.
        if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
            val begin = TimeUtils.getPreWeekStartDay()
            val end = TimeUtils.getPreWeekEndDay()
            showTime = "$begin-$end"
            loadingStateView = ToolbarUtils.setCustomToolbar(
                this,
                StringDao.getString("sport_weekly"),
                R.mipmap.icon_sport_shared,
                ::onFirstBtnClick,
                R.mipmap.icon_sport_history,
                ::onSecondBtnClick, R.color.color_f5f6f7
            )
        } else {
            // The start uses "yyyy/M/d" and the end "M/d", so the label shows the year once, as
            // year/month/day-month/day.
            val begin = TimeUtils.getPreMonthFirstDay("yyyy/M/d")
            val end = TimeUtils.getPreMonthLastDay("M/d")
            showTime = "$begin-$end"
            loadingStateView = ToolbarUtils.setCustomToolbar(
                this,
                StringDao.getString("sport_monthly"),
                R.mipmap.icon_sport_shared,
                ::onFirstBtnClick,
                R.mipmap.icon_sport_history,
                ::onSecondBtnClick, R.color.color_f5f6f7
            )
        }
        // A tap on reload in the error view calls onReload, which requests again with the stored
        // range.
        loadingStateView?.setOnReloadListener(this)
        mCustomHeaderViewDelegate =
            loadingStateView?.getViewDelegate(ViewType.TITLE)
        // Both buttons stay hidden until getReportData handles a result, so share and history
        // cannot be used before data is shown.
        mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
        mCustomHeaderViewDelegate?.setBtnSecondVisible(View.INVISIBLE)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f5f6f7)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(true)
            .init()
        // beginTime and endTime come only from the extras and default to empty strings when
        // absent.
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                beginTime = bundle.getString("beginTime", "")
                endTime = bundle.getString("endTime", "")
                // The adapter, the first request and the error observer are set up only inside
                // this block, so an intent without extras leaves the list empty and nothing is
                // requested.
                mSportWeeklyAdapter = SportWeeklyAdapter(
                    dataList,
                    this,
                    showTime,
                    sportType,
                    beginTime,
                    endTime,
                    itemOneWidth
                )
                linearLayoutManager = LinearLayoutManager(this)
                binding!!.mRecyclerView.layoutManager = linearLayoutManager
                binding!!.mRecyclerView.adapter = mSportWeeklyAdapter
                //初始化数据加载
                getReportData(beginTime, endTime, false)
                //监听请求错误
                mSportWeekViewModel?.loginError?.observe(this) {
                    // Registered once for the activity's lifetime; any error shows a toast,
                    // switches to the error view with its reload action and turns off sharing.
                    ToastUtils.show(it)
                    loadingStateView?.showErrorView()
                    dataLoadTag = false
                }
            }
        }
    }

    private fun onFirstBtnClick(view: View) {
        //分享图片
        // 0.判断是否加载成功，加载失败则提示
        // 1.生成截图并且保存
        // 2.将图片路径和尺寸打包传递
        if (dataLoadTag && !noDataTag) {
            // The screenshot covers the whole nestRoot scroll content, drawn over the page
            // background colour.
            val bitmap =
                ImageUtils.shotScrollView(binding!!.nestRoot, R.color.color_f5f6f7)
            val width = bitmap.width
            val height = bitmap.height
            // The current time in milliseconds names the file, so each share writes a new image.
            val fileName = "${System.currentTimeMillis()}.jpg"
            val imagePath =
                ImageUtils.saveBitMap(bitmap, fileName)
            val bundle = Bundle()
            // The saved path and the bitmap size are passed to ShareHomeActivity under the
            // "contentImage" key.
            val imageModel = ImageModel(imagePath, width, height)
            bundle.putSerializable("contentImage", imageModel)
            JumpUtil.go(this, ShareHomeActivity::class.java, bundle)
        } else if (noDataTag) {
            ToastUtils.show(StringDao.getString("sport_report_no_data_unshareable"))
        } else {
            ToastUtils.show(StringDao.getString("sport_report_data_load_failed_unshareable"))
        }
    }

    private fun onSecondBtnClick(view: View) {//历史记录
        val bundle = Bundle()
        bundle.putInt("sport_type", sportType)
        // Opens the history screen with the current sport_type, passing SPORT_HISTORY_TYPE_WEEK as
        // the request code in both modes; onActivityResult branches on the result code, not on
        // this value.
        JumpUtil.go(
            this,
            SportsWeeklyHistoryAc::class.java,
            bundle,
            SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK
        )
    }

    /**
     * Uses the stored beginTime and endTime, which refreshWeekData replaces after a history
     * choice, so reload repeats the last period asked for.
     */
    override fun onReload() {
        getReportData(beginTime, endTime, false)
    }

    /**
     * 拉取运动周月的数据
     */
    private fun getReportData(begingTime: String, endTime: String, isRefresh: Boolean) {
        var end = endTime
        // Only the requested end is passed through getWeekEndDayNoLocalAddOneDay; the adapter is
        // later given the unchanged endTime.
        end = TimeUtils.getWeekEndDayNoLocalAddOneDay(end)
        // Each request shows the loading view, and the first result switches back to content.
        loadingStateView?.showLoadingView()
        // Each call observes the LiveData returned for this request, and the body below runs on
        // every emission from it.
        mSportWeekViewModel?.getReoprtData(
            sportType,
            begingTime,
            end
        )?.observe(this) {
            loadingStateView?.showContentView()
            // Clearing and calling initFirst again brings back all eleven entries in fixed order,
            // so cards removed by an earlier result can reappear for a new period.
            dataList.clear()
            initFirst()
            // Every entry gets the new model first; the loop below then removes entries rather
            // than assigning data.
            for (j in dataList.indices) {
                dataList[j].mData = it
            }
            // The largest duration across all sport types, 0 for an empty map. It is null when the
            // report or its sportTimes is null.
            val maxTime = it?.sportTimes?.run { maxOfOrNull { map ->
                map.value
            } ?: 0 }
            //移除没有数据可显示的项
            for (i in dataList.indices.reversed()) {
                // Iterating from the last index down lets removeAt(i) shift only entries that were
                // already checked.
                val temp = dataList[i]
                //没有运动时长数据时保持原样
                if (maxTime == null || temp.mData?.sportTimes == null) continue
                // Types 5 to 11 read sportTimes keys "1", "2", "3", "4", "5", "6" and "0", and
                // each is kept only when its value is above 0. For example, {"1": 30, "3": 0}
                // keeps type 5, drops type 7 for the zero and drops types 6, 8, 9, 10 and 11 for
                // missing keys.
                when (temp.itemType) {
                    // Types 1 and 3 are kept whenever sportTimes is present.
                    1, 3 -> {
                        //运动周月默认显示的
                        temp.mData = it
                        dataList[i] = temp
                    }
                    2 -> {//运动亮点
                        // The highlights card stays only when medals is non-null and non-empty.
                        if (it?.medals != null) {
                            if (it.medals!!.isNotEmpty()) {
                                temp.mData = it
                                dataList[i] = temp
                            } else {
                                dataList.removeAt(i)
                            }
                        } else {
                            dataList.removeAt(i)
                        }
                    }
                    4 -> {
                        // After the check above sportTimes is non-null, so this branch removes the
                        // card only for an empty map, where maxTime is 0.
                        if (it?.sportTimes.isNullOrEmpty()) {
                            //数据为空移除
                            dataList.removeAt(i)
                        } else {
                            // Type 4 stays only when at least one sport type has a positive
                            // duration; in the example above maxTime is 30, so it is kept.
                            if (maxTime != null && maxTime > 0) {
                                temp.mData = it
                                dataList[i] = temp
                            } else {
                                dataList.removeAt(i)
                            }
                        }
                    }
                    5 -> {
                        if (it?.sportTimes.isNullOrEmpty()) {
                            dataList.removeAt(i)
                        } else {
                            if (!it?.sportTimes.isNullOrEmpty() && it?.sportTimes?.containsKey("1") == true) {
                                val temp5 = it.sportTimes!!["1"]!!
                                if (temp5 <= 0) {
                                    dataList.removeAt(i)
                                } else {
                                    temp.mData = it
                                    dataList[i] = temp
                                }
                            } else {
                                dataList.removeAt(i)
                            }
                        }
                    }
                    6 -> {
                        if (it?.sportTimes.isNullOrEmpty()) {
                            dataList.removeAt(i)
                        } else {
                            if (!it?.sportTimes.isNullOrEmpty() && it?.sportTimes?.containsKey("2") == true) {
                                val temp6 = it.sportTimes!!["2"]!!
                                if (temp6 <= 0) {
                                    dataList.removeAt(i)
                                } else {
                                    temp.mData = it
                                    dataList[i] = temp
                                }
                            } else {
                                dataList.removeAt(i)
                            }
                        }
                    }
                    7 -> {
                        if (it?.sportTimes.isNullOrEmpty()) {
                            dataList.removeAt(i)
                        } else {
                            if (!it?.sportTimes.isNullOrEmpty() && it?.sportTimes?.containsKey("3") == true) {
                                val temp7 = it.sportTimes!!["3"]!!
                                if (temp7 <= 0) {
                                    dataList.removeAt(i)
                                } else {
                                    temp.mData = it
                                    dataList[i] = temp
                                }
                            } else {
                                dataList.removeAt(i)
                            }
                        }
                    }
                    8 -> {
                        if (it?.sportTimes.isNullOrEmpty()) {
                            dataList.removeAt(i)
                        } else {
                            if (!it?.sportTimes.isNullOrEmpty() && it?.sportTimes?.containsKey("4") == true) {
                                val temp8 = it.sportTimes!!["4"]!!
                                if (temp8 <= 0) {
                                    dataList.removeAt(i)
                                } else {
                                    temp.mData = it
                                    dataList[i] = temp
                                }
                            } else {
                                dataList.removeAt(i)
                            }
                        }
                    }
                    9 -> {
                        if (it?.sportTimes.isNullOrEmpty()) {
                            dataList.removeAt(i)
                        } else {
                            if (!it?.sportTimes.isNullOrEmpty() && it?.sportTimes?.containsKey("5") == true) {
                                val temp9 = it.sportTimes!!["5"]!!
                                if (temp9 <= 0) {
                                    dataList.removeAt(i)
                                } else {
                                    temp.mData = it
                                    dataList[i] = temp
                                }
                            } else {
                                dataList.removeAt(i)
                            }
                        }
                    }
                    10 -> {
                        if (it?.sportTimes.isNullOrEmpty()) {
                            dataList.removeAt(i)
                        } else {
                            if (!it?.sportTimes.isNullOrEmpty() && it?.sportTimes?.containsKey("6") == true) {
                                val temp10 = it.sportTimes!!["6"]!!
                                if (temp10 <= 0) {
                                    dataList.removeAt(i)
                                } else {
                                    temp.mData = it
                                    dataList[i] = temp
                                }
                            } else {
                                dataList.removeAt(i)
                            }
                        }
                    }
                    11 -> {
                        if (it?.sportTimes.isNullOrEmpty()) {
                            dataList.removeAt(i)
                        } else {
                            if (!it?.sportTimes.isNullOrEmpty() && it?.sportTimes?.containsKey("0") == true) {
                                val temp11 = it.sportTimes!!["0"]!!
                                if (temp11 <= 0) {
                                    dataList.removeAt(i)
                                } else {
                                    temp.mData = it
                                    dataList[i] = temp
                                }
                            } else {
                                dataList.removeAt(i)
                            }
                        }

                    }
                }
            }
            // Set only after filtering, so sharing becomes possible only once the list matches the
            // new data.
            dataLoadTag = true
            mSportWeeklyAdapter.updateBeginAndEndTime(begingTime, endTime)
            // A full refresh is used because entries may have been removed at any position.
            mSportWeeklyAdapter.notifyDataSetChanged()
            //当是运动月时，如果sportDuration为0，则显示无数据
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH) {
                // In month mode the no-data panel replaces the list only when sportDuration is
                // exactly 0; a null or any non-zero value keeps the list and shows both buttons.
                if (it?.sportDuration == null || it.sportDuration != 0) {
                    binding!!.clNoData.visibility = View.GONE
                    binding!!.mRecyclerView.visibility = View.VISIBLE
                    mCustomHeaderViewDelegate?.setBtnFirstVisible(View.VISIBLE)
                    mCustomHeaderViewDelegate?.setBtnSecondVisible(View.VISIBLE)
                    noDataTag = false
                } else {
                    binding!!.clNoData.visibility = View.VISIBLE
                    binding!!.mRecyclerView.visibility = View.GONE
                    noDataTag = true
                    mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
                    mCustomHeaderViewDelegate?.setBtnSecondVisible(View.INVISIBLE)
                }
            } else {
                // Week mode always shows both buttons after a result and leaves noDataTag
                // unchanged.
                mCustomHeaderViewDelegate?.setBtnFirstVisible(View.VISIBLE)
                mCustomHeaderViewDelegate?.setBtnSecondVisible(View.VISIBLE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stays null when the returned intent has no extras, and refreshWeekData then does
        // nothing.
        var chooseTime: String? = null
        val bundle = data?.extras
        if (bundle != null) {
            chooseTime = bundle.getString("chooseTime", "")
        }
        // Only the two history result codes are handled; any other result code leaves the report
        // unchanged.
        when (resultCode) {
            SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK -> {
                refreshWeekData(chooseTime)
            }
            SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH -> {
                // The month result is split at the first "-": text before it is parsed as the
                // year, text after it as the month. A string without "-" is ignored.
                val splitIndex = chooseTime?.indexOf("-")
                if (splitIndex != null && splitIndex >= 0) {
                    val year = chooseTime?.substring(0, splitIndex)
                    val moth = chooseTime?.substring(splitIndex + 1, chooseTime!!.length)
                    // The month is turned into "firstDay,lastDay" so both branches hand
                    // refreshWeekData the same comma-separated form.
                    refreshWeekData(
                        if (year != null && moth != null)
                            "${TimeUtils.getFisrtDayOfMonth(year.toInt(), moth.toInt())},${
                                TimeUtils.getYearLastDayOfMonth(year.toInt(), moth.toInt())
                            }"
                        else chooseTime
                    )
                }
            }
        }
    }

    /**
     * Expects "begin,end". Each half goes through timeStrToOneWay; the adapter gets both converted
     * values, and the label becomes the begin value plus "-" and the end value with everything up
     * to its first "/" dropped, so an end converted to "A/B/C" adds "-B/C".
     */
    private fun refreshWeekData(timeStr: String?) {
        if (timeStr != null) {
            val weekDatas = timeStr.split(",")
            val beginTimeStr = timeStr.substring(0, timeStr.indexOf(","))
            showTime = TimeUtils.timeStrToOneWay(beginTimeStr)
            val endTimeStr = timeStr.substring(timeStr.indexOf(",") + 1, timeStr.length)
            val date = TimeUtils.timeStrToOneWay(endTimeStr)
            mSportWeeklyAdapter.updateBeginAndEndTime(showTime, date)
            showTime += "-" + date.substring(date.indexOf("/") + 1, date.length)
            mSportWeeklyAdapter.updateTimeInfo(showTime)
            // split always returns at least one element; the first two pieces overwrite beginTime
            // and endTime, so onReload and later requests use the chosen period.
            if (weekDatas.isNotEmpty()) {
                beginTime = weekDatas[0]
                endTime = weekDatas[1]
                getReportData(beginTime, endTime, true)
            }
        }
    }
}
