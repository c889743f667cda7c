/*
 * Shows one period (week, month or year) of an activity metric as a bar chart, with results
 * fetched from HealthNet and kept per period in an in-memory cache. setData must supply the period
 * type and device mac before the framework calls initData, initViews and loadData. The first load
 * uses getIndex to find the selected bar and, for weeks, the monday/sunday range. The arrow
 * buttons move currentDate by one period, never past today, and reload with the first bar
 * selected. Each response is turned by TempBiz into per-bar values followed by a total and an
 * average, which showSportData draws and copies into the summary labels.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.LastValidEvnt;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the chart's selection callback: onSelect updates the date label and selected value
 * whenever a bar is chosen.
 */
public class ValidNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_metmin)
    TextView tvMetmin;
    @BindView(R.id.mNormalBarChart)
    NormalBarChart mNormalBarChart;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_avg)
    TextView tvAvg;

    /**
     * Midnight-aligned date inside the shown period; the arrows move it, and getIndex, onSelect
     * and showChartData read it.
     */
    private Date currentDate;

    /**
     * Period type set by setData; every switch in this class matches only "week", "month" or
     * "year".
     */
    private String type;

    /**
     * Range of the period last requested, in milliseconds; the response callback compares its
     * captured copies with these to drop stale results.
     */
    private long beginTime = 0;
    private long endTime = 0;

    /**
     * First day of the shown week: currentDate moved back by its weekday number minus one. It is
     * set only by getIndex and the week arrows.
     */
    private long monday;

    /**
     * monday plus six days, used as the week's end time, so a week request ends at the start of
     * that day.
     */
    private long sunday;

    private long today; //start of the current day

    /**
     * Device identifier passed to every list request.
     */
    private String mac;

    private Map<String, HomeFeatureValidActiveInfo> cache; //results keyed by "beginTime_endTime"

    /**
     * 1 while the next response should also be published as a LastValidEvnt, and reset to 0 after
     * the first successful response; setData and refreshChart set it to 1 only for week type.
     */
    private int isNeed;

    @Override
    protected int setLayout() {
        return R.layout.fragment_validnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting to "yyyy.MM.dd" and parsing back drops the time of day, so currentDate and
        // today hold the start of the current day and later equality tests against today can
        // match.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTip1.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
        tvTip2.setText(StringDao.getString("youxiaohuodong_mubiao"));
        tv1.setText(StringDao.getString("youxiaohuodong_tip1"));
        tv2.setText(StringDao.getString("youxiaohuodong_tip2"));
        tv3.setText(StringDao.getString("youxiaohuodong_tip3"));
        tv4.setText(StringDao.getString("youxiaohuodong_tip4"));
        // The switch below needs setData to have run first; switching on a null String throws
        // NullPointerException.
        initChart(type, mNormalBarChart, true);
        switch (type) {
            case "week":
                tvTip1.setText(StringDao.getString("youxiaohuodong_benzhouleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_mubiao"));
                break;
            case "month":
                tvTip1.setText(StringDao.getString("youxiaohuodong_benyueleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_meizhoupingjun"));
                break;
            case "year":
                tvTip1.setText(StringDao.getString("youxiaohuodong_bennianleiji"));
                tvTip2.setText(StringDao.getString("youxiaohuodong_meizhoupingjun"));
                break;
        }


    }

    @Override
    protected void loadData() {
        // getIndex is evaluated as an argument before the request starts, and it also fills the
        // monday and sunday that the week branch reads.
        getValidBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mNormalBarChart.setCallBack(this);
    }

    /**
     * Both arrows share one handler; a move that would pass today returns before any reload.
     */
    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
            case R.id.iv_right:
                switch (type) {
                    case "week":

                        long time = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        // today is midnight, so any time before the end of today passes; stepping
                        // +7 days from today gives a seven-day difference and is refused.
                        if (time - today < 24 * 60 * 60 * 1000) { //never move past today
                            currentDate = new Date(time);

                            int weekDay = CommonUtil.getWeek(currentDate);
                            // Example: weekDay 3 gives monday = currentDate minus 2 days, and
                            // sunday four days after currentDate.
                            monday = DateSupport.addDay(currentDate.getTime(), -weekDay + 1);
                            sunday = DateSupport.addDay(monday, 6);
                        } else {
                            return;
                        }
                        break;
                    case "month":
                        long time1 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        // Landing in the current month snaps to today, so the right arrow hides
                        // and the selected date is not in the future.
                        if (DateSupport.toString(time1, "yyyy.MM").equals(DateSupport.toString(today, "yyyy.MM"))) {
                            time1 = today;
                        }
                        if (time1 - today < 24 * 60 * 60 * 1000) {
                            currentDate = new Date(time1);
                        } else {
                            return;
                        }

                        break;
                    case "year":
                        // A year step is twelve months, which keeps the day and month of
                        // currentDate.
                        long time2 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (time2 - today < 24 * 60 * 60 * 1000) {
                            currentDate = new Date(time2);
                        } else {
                            return;
                        }
                        break;
                }
                // Navigation reloads without a loading dialog and selects bar 0.
                getValidBeatListByHttp(false, 0);
                break;
        }
    }

    /**
     * Drops every cached period and fetches the shown one again, keeping the bar for currentDate
     * selected; for weeks it also re-arms the LastValidEvnt post.
     */
    public void refreshChart() {
        isNeed = type.equals("week") ? 1 : 0;
        cache.clear();
        getValidBeatListByHttp(false, getIndex());
    }


    private void getValidBeatListByHttp(boolean isLoad, int index) {
        // The right arrow hides only when currentDate equals today exactly, which is the state
        // after the first load or the month snap.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week":
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"),
                        DateSupport.toString(endTime, "yyyy.MM.dd")));
                break;
            case "month":
                // The "yyyy.MM.01" pattern pins the day to 1, so the range runs from the month's
                // first midnight to the first of the next month.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year":
                // In the same way, the year runs from January 1 to January 1 of the next year.
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"),
                        DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }
        // A cache hit draws at once; dismissLoading closes any dialog an earlier call may have
        // left open.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            int[] ints = TempBiz.validActiveInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime);
            showSportData(ints, index);
            return;
        }
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }

        // The range is captured so a late response is stored under the key it was requested for,
        // even if the user has moved on.
        final long reqBegin = beginTime;
        final long reqEnd = endTime;
        // Times are sent in seconds, hence the division by 1000.
        new HealthNet().getValidActiveList(mac, isNeed, type, reqBegin / 1000, reqEnd / 1000, new HealthNet.OnGetValidActiveListCallBack() {
            @Override
            public void onSuccess(HomeFeatureValidActiveInfo info) {
                cache.put(reqBegin + "_" + reqEnd, info);
                // isNeed is read when the response arrives, so only the first successful response
                // after setData or refreshChart posts the event.
                if (isNeed == 1) {
                    EventBus.getDefault().post(new LastValidEvnt(info.getAllSum(), info.getConutNum(), info.getDayAvg()));
                }
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // If the shown range changed during the request, the result stays in the cache but
                // is not drawn.
                if (reqBegin != beginTime || reqEnd != endTime) {
                    return;
                }

                int[] ints = TempBiz.validActiveInfo2ints(info, type, reqBegin);
                showSportData(ints, index);

            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are not cached, so returning to this period requests it again.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });

    }

    private void showSportData(int[] ints, int index) {
        showChartData(type, currentDate, ints, mNormalBarChart);
        // Selecting the bar also calls onSelect, so the date and value labels match the chart.
        if (index != -1) {
            mNormalBarChart.setIndex(index);
            onSelect(index, 0);
        }

        if (type.equals("week")) {
            // The last two entries hold the total and the average; a zero is shown as "--".
            int allSum = ints[ints.length - 2];
            int dayAvg = ints[ints.length - 1];
            tvAll.setText(allSum == 0 ? "--" : String.valueOf(allSum));
            tvAvg.setText(dayAvg == 0 ? "--" : String.valueOf(dayAvg));
        } else {
            int allSum = ints[ints.length - 2];
            int dayAvg = ints[ints.length - 1];
            tvAll.setText(allSum == 0 ? "--" : String.valueOf(allSum));
            tvAvg.setText(dayAvg == 0 ? "--" : String.valueOf(dayAvg));
        }
    }

    @Override
    public void onSelect(int index, float x) {
        switch (type) {
            case "week":
                long time = DateSupport.addDay(monday, index);
                tvTime.setText(DateSupport.toString(time, "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(time)), context));
                break;
            case "month":
                long time1 = DateSupport.addDay(DateSupport.String2Data(DateSupport.toString(currentDate,
                        "yyyy.MM.01"), "yyyy.MM.dd").getTime(), index);
                tvTime.setText(DateSupport.toString(time1, "yyyy.MM.dd"));
                break;
            case "year":
                long time2 = DateSupport.addMonth(DateSupport.String2Data(DateSupport.toString(currentDate,
                        "yyyy.01.01"), "yyyy.MM.dd").getTime(), index);
                tvTime.setText(DateSupport.toString(time2, "yyyy.MM"));
                break;
        }
        List<BaseChartModel> chartData = mNormalBarChart.getChartData();
        int size = chartData.size();
        // An index beyond the drawn bars shows "--" instead of reading past the list.
        if (index >= size) {
            tvMetmin.setText("--");
            return;
        }
        BaseChartModel baseChartModel = chartData.get(index);
        int y = (int) baseChartModel.getY();
        tvMetmin.setText(y == 0 ? "--" : String.valueOf(y));
    }

    /**
     * Builds a share card from the current chart image and labels, but only for a logged-in user;
     * otherwise it opens LoginActivity.
     */
    public void share() {
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }


        LoadingDialog.showLoading(context);
        // The indicator is hidden so the saved image shows only bars, and it is turned back on
        // right after the capture.
        mNormalBarChart.setDrawIndicator(false);


        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {

                // The file name comes from the current millisecond time, so each share writes a
                // different file.
                String jpgName = System.currentTimeMillis() + ".jpg";
                String chartPath = ImageUtils.viewSaveToImage(mNormalBarChart, jpgName);
                mNormalBarChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_step_top);
                shareChartInfo.setBgBottom(R.mipmap.share_step_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_youxiaohuodongliang"));
                shareChartInfo.setValues(new String[]{tvMetmin.getText().toString(), "MET-min"});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(chartPath);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_ff8800});
                // Menu entries pair labels with values: tvTip2 with the average and tvTip1 with
                // the total, each followed by "MET-min".
                shareChartInfo.setMenus(new String[]{tvTip2.getText().toString(), tvAvg.getText().toString() + "MET-min",
                        tvTip1.getText().toString(), tvAll.getText().toString() + "MET-min"});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }

        }, 2000);
    }


    /**
     * Must be called before the views are initialised; week type arms isNeed so its first response
     * posts a LastValidEvnt.
     */
    public void setData(String type, String mac) {
        this.type = type;
        isNeed = this.type.equals("week") ? 1 : 0;
        this.mac = mac;
    }


    /**
     * Returns the bar for currentDate and, for weeks, sets monday and sunday as a side effect.
     * Example: a currentDate on the 15th gives month index 14, and one in December gives year
     * index 11.
     */
    private int getIndex() {
        int index = 0;
        switch (type) {
            case "week":
                index = CommonUtil.getWeek(currentDate) - 1;
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                break;
            case "month":
                index = Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
                break;
            case "year":
                index = Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
                break;
        }
        return index;
    }

    /**
     * Static and uses no fragment state. The year axis steps by 500 up to 2500; the other types
     * step by 50 up to 250.
     */
    public static void initChart(String type, NormalBarChart mNormalBarChart, boolean isDrawIndicator) {


        float[] yAxis;

        if (type.equals("year")) {
            yAxis = new float[]{0, 500, 1000, 1500, 2000, 2500};
        } else {
            yAxis = new float[]{0, 50, 100, 150, 200, 250};
        }
        mNormalBarChart.setDrawIndicator(isDrawIndicator);
        mNormalBarChart.initView(type, null, yAxis);
        mNormalBarChart.setBaseColor(R.color.color_ff00bbff);
        mNormalBarChart.setBgIndicatorId(R.mipmap.bg_indicator_text_light_blue, 40, 27);
        mNormalBarChart.setLimitIndicatorX(true);
    }

    /**
     * @param type            chart period ("week", "month" or "year")
     * @param currentDate     date inside the shown period
     * @param ints            values per bar, followed by total and average
     * @param mNormalBarChart
     */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalBarChart mNormalBarChart) {
        // ints must hold at least as many values as there are bars (7, the days in the month, or
        // 12), plus the trailing total and average.
        List<BaseChartModel> list = new ArrayList<>();
        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    list.add(new BaseChartModel(i, ints[i]));
                }
                break;
            case "month":
                int year = Integer.valueOf(DateSupport.toString(currentDate, "yyyy"));
                int month = Integer.valueOf(DateSupport.toString(currentDate, "MM"));
                int daysOfMonth = DateSupport.getDaysOfMonth(year, month);
                for (int i = 0; i < daysOfMonth; i++) {
                    list.add(new BaseChartModel(i, ints[i]));
                }
                break;
            case "year":
            // Any type other than week or month draws twelve bars.
            default:
                for (int i = 0; i < 12; i++) {
                    list.add(new BaseChartModel(i, ints[i]));
                }
                break;
        }
        int[] intSize = CommonUtil.subInts(ints, 0, ints.length - 2); // drop the trailing total and average
        int[] smallestBiggest = ChartCommonUtil.getSmallestBiggest(intSize);
        // A result of -1 for both is treated as no data and gives a 0 to 100 range.
        if (smallestBiggest[0] == -1 && smallestBiggest[1] == -1) {
            smallestBiggest[0] = 0;
            smallestBiggest[1] = 100;
        } else {
            // Otherwise the minimum rounds down to a multiple of ten and the maximum goes up to
            // the next one: 37 and 182 become 30 and 190, and an exact 180 also becomes 190.
            smallestBiggest[0] = smallestBiggest[0] / 10 * 10;
            smallestBiggest[1] = (smallestBiggest[1] / 10 + 1) * 10;
        }

        mNormalBarChart.setDataAndRefreshAnimator(HeartDayFragment.getYaxis(smallestBiggest), list);
    }

}
