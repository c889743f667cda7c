/*
 * Shows one period of temperature readings and lets the user step through periods. The fragment
 * normalises today to midnight once, moves currentDate with the arrows, and turns currentDate into
 * period bounds, a title and a cache key. A period already in the cache is drawn straight away;
 * otherwise HealthNet is asked for it in seconds. Each answer is cached, and it is drawn only if
 * that period is still the one on screen. showData builds the min/max bars, fits the axis, fills
 * the three summaries and selects the slot of currentDate.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Temperature;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTemperatureInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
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
 * Body temperature of one week, month or year as min-max bars, with arrows to step between periods
 * and the period's highest, average and lowest in the user's unit. setData must run before initViews.
 */
public class TemperatureNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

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
    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarVieww;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    /**
     * Period kind, passed unchanged to every NormalFragmentSupport call and to the server request.
     */
    private String type;
    private String mac;
    /**
     * Flag sent with each request: 1 after setData or refreshChart, and set back to 0 by the first
     * successful answer.
     */
    private int isNeed;
    /**
     * A midnight inside the period on screen; the arrows move it and every bound, title and index
     * is derived from it.
     */
    private Date currentDate;
    /**
     * Midnight of the day the fragment was created, in milliseconds; it decides when the right
     * arrow is hidden and which slot is current.
     */
    private long today;
    /**
     * Bounds of the period on screen in milliseconds; callbacks compare against them to spot
     * answers for a period the user has already left.
     */
    private long beginTime;
    private long endTime;
    private Map<String, HomeFeatureTemperatureInfo> cache; //results keyed by "beginTime_endTime"

    @Override
    protected int setLayout() {
        return R.layout.fragment_temperaturenormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting to a date string and parsing it back drops the time of day, so 14:35 becomes
        // 00:00 of the same day.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("tiwen_zuigaotiwen"));
        tv2.setText(StringDao.getString("tiwen_pingjuntiwen"));
        tv3.setText(StringDao.getString("tiwen_zuiditiwen"));
        tv4.setText(StringDao.getString("tiwen_tiwencankaozhi"));
        // The band limits are kept in Celsius (36.0, 37.3, 38.0, 39.0) and converted for display.
        // Unit 0 means ℃, anything else ℉.
        tv5.setText(StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(36.0f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉"));
        tv6.setText(StringDao.getString("tiwen_piandi"));
        tv7.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(36.0f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉")+"≤"+StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(37.3f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉"));
        tv8.setText(StringDao.getString("tiwen_zhengchang"));
        tv9.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(37.3f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉")+"≤"+StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(38.0f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉"));
        tv10.setText(StringDao.getString("tiwen_qingdupiangao"));
        tv11.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(38.0f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉")+"≤"+StringDao.getString("tiwen")+"＜"+String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(39.0f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉"));
        tv12.setText(StringDao.getString("tiwen_zhongdupiangao"));
        tv13.setText(String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(39.0f))+(UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉")+"≤"+StringDao.getString("tiwen"));
        tv14.setText(StringDao.getString("tiwen_zhongdupiangao2"));
        // Scale labels run from 41 at the top down to 35.
        initChart(type, mNormalBarVieww, true);
    }

    @Override
    protected void loadData() {
        getListByHttp(true);
    }

    @Override
    protected void initListener() {
        mNormalBarVieww.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        // iv_last steps back and any other id steps forward; arrow steps pass isLoad false, so no
        // loading dialog appears for them.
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
        // The right arrow is hidden while the current period is shown, so the user cannot step
        // into the future.
        ivRight.setVisibility(NormalFragmentSupport.isCurrent(type, currentDate, today) ? View.INVISIBLE : View.VISIBLE);
        long[] period = NormalFragmentSupport.bounds(type, currentDate);
        beginTime = period[0];
        endTime = period[1];
        tvDay.setText(NormalFragmentSupport.title(type, currentDate, beginTime));
        // Every visit to the same period produces the same key, so revisiting a period reuses the
        // stored answer.
        final String key = beginTime + "_" + endTime;
        if (cache.containsKey(key)) {
            // Closes any dialog still open from an earlier request that is no longer relevant.
            LoadingDialog.dismissLoading();
            showData(cache.get(key));
            return;
        }
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }
        // The server takes seconds, hence the division by 1000.
        new HealthNet().getTemperatureList(mac, isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetTemperatureListCallBack() {
            @Override
            public void onSuccess(HomeFeatureTemperatureInfo info) {
                // The answer is cached even when the user has moved on, so coming back to that
                // period needs no fetch.
                cache.put(key, info);
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // key was captured when the request was made, while the fields hold the period on
                // screen now, so a later arrow click makes them differ.
                if (!key.equals(beginTime + "_" + endTime)) return; //another period is shown now
                showData(info);
            }

            @Override
            public void onFail(int code, String msg) {
                // Nothing is cached on failure, so the same period is requested again on its next
                // visit.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void showData(HomeFeatureTemperatureInfo info) {
        // Readings keyed by slot; x arrives as text, is parsed as a float and truncated, so "3.0"
        // becomes slot 3, and a later bean with the same slot overwrites an earlier one.
        Map<Integer, String> yByX = new HashMap<>();
        if (info.getList() != null) {
            for (HomeFeatureTemperatureInfo.ListBean bean : info.getList()) {
                yByX.put(Float.valueOf(bean.getX()).intValue(), bean.getY());
            }
        }
        List<BaseChartModel> list = NormalFragmentSupport.rangeBars(type, currentDate, yByX);
        // The axis starts at the whole degree below the lowest reading and spans a multiple of 5
        // degrees; without readings it runs 35..40.
        float min = 0, max = 0;
        for (BaseChartModel model : list) {
            // A Y2 of 0 marks a slot without readings; Y is the low end of a bar and Y2 the high
            // end.
            if (model.getY2() == 0) continue;
            min = min == 0 ? model.getY() : Math.min(min, model.getY());
            max = Math.max(max, model.getY2());
        }
        float bottom = min == 0 ? 35 : (float) Math.floor(min);
        // Example: lows down to 35.2 and highs up to 41.1 give bottom 35, ceil(41.1) = 42, (42 -
        // 35) / 5 = 1.4, rounded up to 2, so top is 45.
        float top = bottom + 5 * Math.max(1, (float) Math.ceil((Math.ceil(max) - bottom) / 5));
        mNormalBarVieww.setDataAndRefresh(HeartDayFragment.getYaxis(new float[]{bottom, top}), list);
        tvHighest.setText(format(info.getTheDayMax()));
        tvLowest.setText(format(info.getTheDayMin()));
        tvAvg.setText(format(info.getTheDayAvg()));
        // Selects the slot of currentDate and fills the time and value texts as if the user had
        // tapped it.
        int index = NormalFragmentSupport.index(type, currentDate, today);
        mNormalBarVieww.setIndex(index);
        onSelect(index, 0);
    }

    /** A temperature in the user's unit with one decimal; 0 (no reading) shows "--". */
    private static String format(float celsius) {
        // The unit symbol is appended even to the placeholder, giving "--℃" or "--℉".
        String unit = UnitConvertUtils.getInstance().getTemperatureUnit() == 0 ? "℃" : "℉";
        return (celsius == 0 ? "--" : String.format("%.1f", UnitConvertUtils.getInstance().getTemperature(celsius))) + unit;
    }

    @Override
    public void onSelect(int index, float x) {
        // Called by the chart on taps and by showData; an index outside the list or an empty slot
        // shows "--".
        tvTime.setText(NormalFragmentSupport.slotTitle(type, beginTime, index));
        List<BaseChartModel> data = mNormalBarVieww.mDataList;
        if (data == null || index < 0 || index >= data.size() || data.get(index).getY2() == 0) {
            tvValue.setText("--");
            return;
        }
        // Both ends of the bar are converted, e.g. "36.2℃-37.1℃".
        tvValue.setText(format(data.get(index).getY()) + "-" + format(data.get(index).getY2()));
    }

    public void share() {
        // Shares the texts as they are on screen, so the value part reflects the last selected
        // slot.
        NormalFragmentSupport.share(activity, context, mNormalBarVieww, R.mipmap.share_spo_top, R.mipmap.share_spo_bottom,
                StringDao.getString("tiwen"), new String[]{tvValue.getText().toString(), ""}, tvDay.getText().toString(),
                new String[]{StringDao.getString("tiwen_pingjuntiwen"), tvAvg.getText().toString(), StringDao.getString("tiwen_zuiditiwen"),
                        tvLowest.getText().toString(), StringDao.getString("tiwen_zuigaotiwen"), tvHighest.getText().toString()});
    }

    /** type is "week", "month" or "year". */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        // Makes the first request go out with the flag set.
        isNeed = 1;
    }

    /**
     * Static, and it uses only its arguments, so it sets up a bar view without any fragment state;
     * its 35 to 40 labels hold until showData sets the fitted axis.
     */
    public static void initChart(String type, NormalBarView mNormalBarView, boolean isDrawIndicator) {
        mNormalBarView.setDrawIndicator(isDrawIndicator);
        mNormalBarView.initView(type, null, new float[]{35f, 36f, 37f, 38f, 39f, 40f});
        mNormalBarView.setBaseColor(R.color.color_ffbb00);
        mNormalBarView.setLimitIndicatorX(true);
    }
}
