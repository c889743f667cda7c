/*
 * Shows one week, month or year of blood pressure readings on a dot chart and lets the user step
 * between periods. Each period is fetched from HealthNet in seconds and stored in a map keyed by
 * its millisecond bounds, so revisiting a period redraws it without a request. The responses are
 * turned into an int array by TempBiz; showChartData draws that array, and the period averages
 * come from its last two entries. Selecting a slot on the chart calls back into onSelect, which
 * fills in the slot's time and reading. The static chart helpers touch no fragment state and
 * receive the view as an argument.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodPressure;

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
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.NormalFragmentSupport;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Talk;

/**
 * Blood pressure of one week, month or year as systolic and diastolic dots, with arrows to step
 * between periods and the period's averages. setData must run before initViews.
 */
public class BloodPressureNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    /**
     * These fields are filled by ButterKnife.bind in initData and stay null until that call.
     */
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
    @BindView(R.id.mNormalDotView)
    NormalDotView mNormalDotView;
    @BindView(R.id.tv_avgSystolicEntry)
    TextView tvAvgSystolicEntry;
    @BindView(R.id.tv_avgDiastoliEntry)
    TextView tvAvgDiastoliEntry;

    private String type;
    private String mac;
    /**
     * Sent with every request. It is set to 1 by setData and refreshChart and reset to 0 by the
     * first successful response, so only the first success after either call goes out with 1.
     */
    private int isNeed;
    /**
     * Midnight of the date whose period is shown. The arrows move it, and NormalFragmentSupport
     * derives the period bounds from it.
     */
    private Date currentDate;
    /**
     * Midnight of the current date, fixed once in initData. Used to hide the right arrow and to
     * pick the preselected slot.
     */
    private long today;
    /**
     * The shown period's bounds in milliseconds. They are also read by the response callback to
     * check whether its period is still the one on screen.
     */
    private long beginTime;
    private long endTime;
    private Map<String, HomeFeaturePressureInfo> cache; //results keyed by "beginTime_endTime"

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodpressurenormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting to a day string and parsing it back drops the time of day, leaving midnight
        // of today.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv2.setText(StringDao.getString("qinyou_pingjunshousuoya"));
        tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv4.setText(StringDao.getString("qinyou_pingjunshuzhangya"));
        tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv6.setText(StringDao.getString("xueya_zhengchangxueyacankaizhi"));
        tv7.setText(StringDao.getString("xueya_shousuoya"));
        tv8.setText(StringDao.getString("xueya_90_139"));
        tv9.setText(StringDao.getString("xueya_shuzhangya"));
        tv10.setText(StringDao.getString("xueya_60_89"));
        tv11.setText(StringDao.getString("xueya_gaoxueyacankaizhi"));
        tv12.setText(StringDao.getString("xueya_shousuoya"));
        tv13.setText(StringDao.getString("xueya_tip1"));
        tv14.setText(StringDao.getString("xueya_shuzhangya"));
        tv15.setText(StringDao.getString("xueya_tip2"));
        tv16.setText(StringDao.getString("xueya_dixueyacankaizhi"));
        tv17.setText(StringDao.getString("xueya_shousuoya"));
        tv18.setText(StringDao.getString("xueya_tip3"));
        tv19.setText(StringDao.getString("xueya_shuzhangya"));
        tv20.setText(StringDao.getString("xueya_tip4"));
        // This uses type, so it must already have been set by setData.
        initChart(type, mNormalDotView, true);
    }

    @Override
    protected void loadData() {
        // Passing true shows the loading dialog for this first request only; later loads run
        // without it.
        getListByHttp(true);
    }

    @Override
    protected void initListener() {
        mNormalDotView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        // The boolean is true for the left arrow; NormalFragmentSupport.step decides the new date
        // from type and today.
        currentDate = NormalFragmentSupport.step(type, currentDate, today, view.getId() == R.id.iv_last);
        getListByHttp(false);
    }

    /** Drops every cached period, so the next load refetches. */
    public void refreshChart() {
        isNeed = 1;
        cache.clear();
        getListByHttp(false);
    }

    private void getListByHttp(boolean isLoad) {
        // The right arrow is hidden while NormalFragmentSupport.isCurrent reports that the shown
        // period is the current one.
        ivRight.setVisibility(NormalFragmentSupport.isCurrent(type, currentDate, today) ? View.INVISIBLE : View.VISIBLE);
        long[] period = NormalFragmentSupport.bounds(type, currentDate);
        beginTime = period[0];
        endTime = period[1];
        tvDay.setText(NormalFragmentSupport.title(type, currentDate, beginTime));
        final String key = beginTime + "_" + endTime;
        if (cache.containsKey(key)) {
            // On a cache hit a dialog may still be open from an earlier request, so it is
            // dismissed before drawing.
            LoadingDialog.dismissLoading();
            showData(cache.get(key));
            return;
        }
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }
        // The server takes seconds, hence the division by 1000.
        new HealthNet().getPressureList(mac, isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetPressureListCallBack() {
            @Override
            public void onSuccess(HomeFeaturePressureInfo info) {
                // The response is always cached, even when it arrives too late to be shown.
                cache.put(key, info);
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // The user may have stepped to another period while the request was running. For
                // example, if week A is requested and the left arrow then moves to week B, A's
                // response only fills the cache, and B is drawn by its own request.
                if (key.equals(beginTime + "_" + endTime)) {
                    showData(info);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Nothing is cached on failure, so the next visit to this period tries again, and
                // isNeed keeps its value.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void showData(HomeFeaturePressureInfo info) {
        int[] ints = TempBiz.pressureInfo2ints(info, type, beginTime);
        showChartData(type, currentDate, ints, mNormalDotView, true);
        // The last two entries are the averages of the slots with a reading: diastolic, systolic.
        tvAvgDiastoliEntry.setText(ints[ints.length - 2] == 0 ? "--" : String.valueOf(ints[ints.length - 2]));
        tvAvgSystolicEntry.setText(ints[ints.length - 1] == 0 ? "--" : String.valueOf(ints[ints.length - 1]));
        int index = NormalFragmentSupport.index(type, currentDate, today);
        // Preselecting a slot and calling onSelect directly makes the time and value texts match
        // that slot without waiting for a tap.
        mNormalDotView.setIndex(index);
        onSelect(index, 0);
    }

    @Override
    public void onSelect(int index, float x) {
        tvTime.setText(NormalFragmentSupport.slotTitle(type, beginTime, index));
        List<BaseChartModel> data = mNormalDotView.mDataList;
        // A bar past the data (day 31 of a 30-day month) or without a reading shows "--".
        if (data == null || index < 0 || index >= data.size() || data.get(index).getY() == 0) {
            tvValue.setText("--");
            return;
        }
        BaseChartModel model = data.get(index);
        // Both values are truncated to int; for example, Y 120.0 and Y2 80.0 show as "120/80".
        tvValue.setText((int) model.getY() + "/" + (int) model.getY2());
    }

    public void share() {
        String unit = StringDao.getString("xueya_haomigongzhu");
        // The shared texts are read from the screen as it is, so a missing reading or average goes
        // out as "--", with the unit appended in the average's case.
        NormalFragmentSupport.share(activity, context, mNormalDotView, R.mipmap.share_bp_top, R.mipmap.share_bp_bottom,
                StringDao.getString("home_xueya"), new String[]{tvValue.getText().toString(), unit}, tvDay.getText().toString(),
                new String[]{StringDao.getString("xueya_pingjunshuzhangya"), tvAvgDiastoliEntry.getText() + unit,
                        StringDao.getString("xueya_pingjunshousuoya"), tvAvgSystolicEntry.getText() + unit});
    }

    /** type is "week", "month" or "year". */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        // Choosing a new period type or device also marks the next request with isNeed 1.
        isNeed = 1;
    }

    public static void initChart(String type, NormalDotView mNormalDotView, boolean isDrawIndicator) {
        mNormalDotView.setDrawIndicator(isDrawIndicator);
        // Before any data arrives, the Y axis shows 0 to 220 in five equal steps of 44.
        mNormalDotView.initView(type, null, new float[]{0f, 44f, 88f, 132f, 176f, 220f});
        mNormalDotView.setBaseColor(R.color.color_ff7700, 0, 0);
        mNormalDotView.setLimitIndicatorX(true);
    }

    /**
     * ints is TempBiz.pressureInfo2ints: diastolic at [2i], systolic at [2i+1]; each slot shows the
     * systolic dot above the diastolic one.
     */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalDotView mNormalDotView, boolean isAnimator) {
        List<BaseChartModel> list = new ArrayList<>();
        for (BaseChartModel bar : NormalFragmentSupport.rangeBars(type, currentDate, ints)) {
            // Each dot's first and second values are the bar's Y2 and Y in that order, which swaps
            // the order rangeBars gives them.
            list.add(new BaseChartModel(bar.getX(), bar.getY2(), bar.getX(), bar.getY(), bar.getX(), 0));
        }
        // Only the first list.size()*2 entries feed the axis range, which leaves out the trailing
        // averages. fitAxis receives their smallest and biggest values, with 0 and 220 passed as
        // its bounds.
        float[] yAxis = NormalFragmentSupport.fitAxis(ChartCommonUtil.getSmallestBiggest(CommonUtil.subInts(ints, 0, list.size() * 2)), 0, 220);
        if (isAnimator) {
            mNormalDotView.setDataAndRefresh(yAxis, list);
        } else {
            mNormalDotView.setDataNoAnimator(yAxis, list);
        }
    }
}
