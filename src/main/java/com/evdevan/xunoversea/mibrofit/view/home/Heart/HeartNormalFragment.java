/*
 * Shows heart rate for one week, month or year. initData binds the views and sets currentDate and
 * today to midnight of the current day. setData must supply type and mac before initViews labels
 * the legend and builds the chart. loadData and the arrows go through getHeartBeatListByHttp,
 * which works out the period's bounds and either reuses a cached response or asks HealthNet.
 * showHeartData then fills the bars, the highest, average and lowest values and the selected bar.
 * beginTime and endTime belong to the period on screen, so a response that arrives after the user
 * has moved on is cached but not shown.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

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
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.NormalFragmentSupport;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;

/**
 * Heart rate of one week, month or year as min-max bars, with arrows to step between periods and
 * the period's highest, average and lowest. setData must run before initViews.
 */
public class HeartNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    /**
     * The name is used as it stands by every method here and in the binding.
     */
    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarVieww;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    /**
     * Passed unchanged to NormalFragmentSupport, HealthNet, TempBiz and the chart, so it decides
     * how periods and bars are laid out.
     */
    private String type;
    private String mac;
    /**
     * Set to 1 by setData and refreshChart and to 0 after any successful response; sent to
     * getHeartBeatList as is.
     */
    private int isNeed;
    private Date currentDate;
    /**
     * Midnight of the day initData ran, in milliseconds; the arrows, the hidden forward arrow and
     * the first selected bar are all worked out against it.
     */
    private long today;
    /**
     * Milliseconds bounding the shown period, rewritten on each fetch; the request callback
     * compares its key with them.
     */
    private long beginTime;
    private long endTime;
    private Map<String, HomeFeatureHeartbeatInfo> cache; //results keyed by "beginTime_endTime"

    @Override
    protected int setLayout() {
        return R.layout.fragment_heartnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // The round trip through "yyyy.MM.dd" strips the time, e.g. 21:10 becomes 00:00 of the
        // same date.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Four of these labels share one string, and share uses it as the unit for each value.
        tv1.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv2.setText(StringDao.getString("xinlv_max_heartrate"));
        tv3.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv4.setText(StringDao.getString("xinlv_average_heartrate"));
        tv5.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv6.setText(StringDao.getString("xinlv_min_heartrate"));
        tv7.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv8.setText(StringDao.getString("xinlv_jingxi_xinlv"));
        tv9.setText(StringDao.getString("xinlv_jingxixinlv_60_80"));
        tv10.setText(StringDao.getString("xinlv_yundong_xinlv"));
        tv11.setText(StringDao.getString("xinlv_tip1"));
        tv12.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv13.setText(StringDao.getString("xinlv_tip2"));
        tv14.setText(StringDao.getString("xinlv_ranshaozhifang"));
        tv15.setText(StringDao.getString("xinlv_tip3"));
        tv16.setText(StringDao.getString("xinlv_xinfeiduanlian"));
        tv17.setText(StringDao.getString("xinlv_tip4"));
        tv18.setText(StringDao.getString("xinlv_nailiqianghua"));
        tv19.setText(StringDao.getString("xinlv_tip5"));
        tv20.setText(StringDao.getString("xinlv_jixianduanlian"));
        // type must already be set by setData, because the chart takes its slot layout from it.
        initChart(type, mNormalBarVieww, true);
    }

    @Override
    protected void loadData() {
        // Only the first load shows the loading dialog; arrows and refreshChart load silently.
        getHeartBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        // Steps back for iv_last, otherwise forward, and fetches the new period.
        currentDate = NormalFragmentSupport.step(type, currentDate, today, view.getId() == R.id.iv_last);
        getHeartBeatListByHttp(false);
    }

    /** Drops every cached period, so the next load refetches. */
    public void refreshChart() {
        // With the cache cleared, every period is requested again, the first of them with isNeed
        // at 1.
        isNeed = 1;
        cache.clear();
        getHeartBeatListByHttp(false);
    }

    private void getHeartBeatListByHttp(boolean isLoad) {
        // The forward arrow is hidden while today's period is on screen; INVISIBLE keeps its
        // layout space.
        ivRight.setVisibility(NormalFragmentSupport.isCurrent(type, currentDate, today) ? View.INVISIBLE : View.VISIBLE);
        long[] period = NormalFragmentSupport.bounds(type, currentDate);
        beginTime = period[0];
        endTime = period[1];
        tvDay.setText(NormalFragmentSupport.title(type, currentDate, beginTime));
        // The key joins the two millisecond bounds with "_", e.g. "1000_2000", so each period is
        // cached once.
        final String key = beginTime + "_" + endTime;
        if (cache.containsKey(key)) {
            // Closes any dialog still open from an earlier load, since a cache hit needs no
            // request.
            LoadingDialog.dismissLoading();
            showHeartData(cache.get(key));
            return;
        }
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }
        // The server takes seconds, hence the division by 1000.
        new HealthNet().getHeartBeatList(mac, isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetHeartBeatListCallBack() {
            @Override
            public void onSuccess(HomeFeatureHeartbeatInfo info) {
                // Cached even when the user has moved on, so returning to this period is instant.
                cache.put(key, info);
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // The key differs from the current bounds when an arrow was pressed while this
                // request was pending; the old period's data is then kept out of the chart.
                if (key.equals(beginTime + "_" + endTime)) {
                    showHeartData(info);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // No cache entry is written, so the next visit to this period asks the server
                // again.
                Talk.showToast(msg);
            }
        });
    }

    private void showHeartData(HomeFeatureHeartbeatInfo info) {
        // TempBiz.heartbeatInfo2intsNew gives two ints per bar for the period that starts at
        // beginTime.
        showChartData(type, currentDate, TempBiz.heartbeatInfo2intsNew(info, type, beginTime), mNormalBarVieww, true);
        int max = info.getTheDayMax();
        int min = info.getTheDayMin();
        int avg = info.getTheDayAvg();
        // A zero means there is no reading and is shown as "--".
        tvHighest.setText(max == 0 ? "--" : String.valueOf(max));
        tvLowest.setText(min == 0 ? "--" : String.valueOf(min));
        tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
        // Selects the first bar and fills the value text through onSelect, as if the user had
        // tapped it.
        int index = NormalFragmentSupport.index(type, currentDate, today);
        mNormalBarVieww.setIndex(index);
        onSelect(index, 0);
    }

    @Override
    public void onSelect(int index, float x) {
        // The slot title is written before the checks, so a bar without data still names its date.
        tvTime.setText(NormalFragmentSupport.slotTitle(type, beginTime, index));
        List<BaseChartModel> data = mNormalBarVieww.mDataList;
        // A bar past the data (day 31 of a 30-day month) or without a reading shows "--".
        if (data == null || index < 0 || index >= data.size() || data.get(index).getY2() == 0) {
            tvValue.setText("--");
            return;
        }
        BaseChartModel model = data.get(index);
        // Shown as "low-high" with both ends truncated, e.g. 61.9 and 120.0 give "61-120".
        tvValue.setText((int) model.getY() + "-" + (int) model.getY2());
    }

    public void share() {
        // The unit is added to the avg, lowest and highest values, which are stored on screen
        // without it.
        String unit = StringDao.getString("xinlv_ci_fenzhong");
        NormalFragmentSupport.share(activity, context, mNormalBarVieww, R.mipmap.share_hr_top, R.mipmap.share_hr_bottom,
                StringDao.getString("home_xinlv"), new String[]{tvValue.getText().toString(), unit}, tvDay.getText().toString(),
                new String[]{StringDao.getString("qinyou_pingjunxinlv"), tvAvg.getText() + unit, StringDao.getString("qinyou_zuidixinlv"),
                        tvLowest.getText() + unit, StringDao.getString("qinyou_zuigaoxinlv"), tvHighest.getText() + unit});
    }

    /** type is "week", "month" or "year". */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        // The first request after setData goes out with isNeed at 1.
        isNeed = 1;
    }

    public static void initChart(String type, NormalBarView mNormalBarView, boolean isDrawIndicator) {
        mNormalBarView.setDrawIndicator(isDrawIndicator);
        // Y axis from 0 to 220 in steps of 44.
        mNormalBarView.initView(type, null, new float[]{0f, 44f, 88f, 132f, 176f, 220f});
        mNormalBarView.setBaseColor(R.color.color_00bbff);
        mNormalBarView.setLimitIndicatorX(true);
    }

    /** ints holds each bar's two ends at [2i] and [2i+1] (TempBiz.heartbeatInfo2intsNew). */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalBarView mNormalBarView, boolean isAnimator) {
        // The range 0 to 220 matches the axis set up in initChart.
        NormalFragmentSupport.showRangeBars(type, currentDate, ints, mNormalBarView, isAnimator, 0, 220);
    }
}
