/*
 * Loads blood-oxygen ranges for one period at a time from HealthNet and draws them as bars. Each
 * period's result is cached in memory, so stepping back to a period already seen skips the
 * network. currentDate and today are start-of-day dates, and NormalFragmentSupport turns them and
 * type into period bounds, titles, the highlighted bar and arrow steps. getListByHttp sets
 * beginTime and endTime before each request; a late response is cached but drawn only if its key
 * still matches those bounds.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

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
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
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
 * Blood oxygen of one week, month or year as min-max bars, with arrows to step between periods and
 * the period's highest, average and lowest. setData must run before initViews.
 */
public class BloodOxygenNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

    /**
     * tv1 to tv12 are fixed labels, filled from StringDao in initViews.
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
     * Draws the bars and, once initListener has run, reports bar taps to onSelect.
     */
    @BindView(R.id.mNormalBarView)
    NormalBarView mNormalBarView;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    /**
     * Null until setData; every NormalFragmentSupport call takes it.
     */
    private String type;
    private String mac;
    /**
     * Sent with each request: it is 1 after setData or refreshChart, and goes back to 0 once a
     * request succeeds.
     */
    private int isNeed;
    /**
     * Any day inside the shown period; the arrows move it, and the period is derived from it.
     */
    private Date currentDate;
    /**
     * Today's start in milliseconds, fixed in initData and passed to step, isCurrent and index.
     */
    private long today;
    /**
     * Millisecond bounds of the shown period, rewritten on every getListByHttp; the response check
     * and slot titles read them.
     */
    private long beginTime;
    private long endTime;
    private Map<String, HomeFeatureOxygenInfo> cache; //results keyed by "beginTime_endTime"

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodoxygennormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first because initViews and loadData use the bound views.
        ButterKnife.bind(this, view);
        // Created here, so the cache is empty for each new fragment view and lives only as long as
        // the fragment.
        cache = new HashMap<>();
        // Formatting now as yyyy.MM.dd and parsing it back drops the time of day, so 14:30 becomes
        // 00:00 of the same day.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("xueyang_zuigaoxueyang"));
        tv2.setText(StringDao.getString("xueyang_pingjunxueyang"));
        tv3.setText(StringDao.getString("xueyang_zuidixueyang"));
        tv4.setText(StringDao.getString("xueyang_spo2_cankaozhi"));
        tv5.setText(StringDao.getString("xueyang_spo2_90"));
        tv6.setText(StringDao.getString("xueyang_zhengchang"));
        tv7.setText(StringDao.getString("xueyang_80_spo2_90"));
        tv8.setText(StringDao.getString("xueyang_qingduqueyang"));
        tv9.setText(StringDao.getString("xueyang_70_spo2_80"));
        tv10.setText(StringDao.getString("xueyang_zhongduqueyang"));
        tv11.setText(StringDao.getString("xueyang_spo2_70"));
        tv12.setText(StringDao.getString("xueyang_zhongduque"));
        // The chart is configured before any data arrives; showData later fills it.
        initChart(type, mNormalBarView, true);
    }

    @Override
    protected void loadData() {
        // Only this first load shows the loading dialog; arrow steps and refreshes load without
        // it.
        getListByHttp(true);
    }

    @Override
    protected void initListener() {
        mNormalBarView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        // Steps back when the tapped view is iv_last and forward otherwise, then loads the new
        // period.
        currentDate = NormalFragmentSupport.step(type, currentDate, today, view.getId() == R.id.iv_last);
        getListByHttp(false);
    }

    /** Drops every cached period, so the next load refetches. */
    public void refreshChart() {
        // Sets isNeed to 1 for the next request and empties the cache, so even the shown period is
        // fetched again.
        isNeed = 1;
        cache.clear();
        getListByHttp(false);
    }

    private void getListByHttp(boolean isLoad) {
        // The right arrow is hidden, but still holds its space, while the shown period is the
        // current one.
        ivRight.setVisibility(NormalFragmentSupport.isCurrent(type, currentDate, today) ? View.INVISIBLE : View.VISIBLE);
        // period[0] and period[1] are the start and end in milliseconds for type around
        // currentDate.
        long[] period = NormalFragmentSupport.bounds(type, currentDate);
        beginTime = period[0];
        endTime = period[1];
        tvDay.setText(NormalFragmentSupport.title(type, currentDate, beginTime));
        // Bounds of 1000 and 2000 give the key "1000_2000", so the same bounds always map to the
        // same entry.
        final String key = beginTime + "_" + endTime;
        // A hit skips the network and draws at once; the dialog is dismissed in either case.
        if (cache.containsKey(key)) {
            LoadingDialog.dismissLoading();
            showData(cache.get(key));
            return;
        }
        // Without isLoad, a miss fetches without showing the dialog.
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }
        // The server takes seconds, hence the division by 1000.
        new HealthNet().getOxygenList(mac, isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetOxygenListCallBack() {
            @Override
            public void onSuccess(HomeFeatureOxygenInfo info) {
                // Cached even if the user has moved on, so returning to that period needs no
                // request.
                cache.put(key, info);
                // Later requests go out with isNeed 0 until setData or refreshChart sets it back
                // to 1.
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // If the user stepped while this request was in flight, beginTime and endTime have
                // moved, and the stale result is not drawn over the newer period.
                if (!key.equals(beginTime + "_" + endTime)) {
                    return;
                }
                showData(info);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are not cached, so stepping back to this period tries again.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void showData(HomeFeatureOxygenInfo info) {
        // TempBiz turns the response into the flat pairs that showChartData expects, for the
        // period starting at beginTime.
        showChartData(type, currentDate, TempBiz.oxygenInfo2ints(info, type, beginTime), mNormalBarView, true);
        int max = info.getTheDayMax();
        int min = info.getTheDayMin();
        int avg = info.getTheDayAvg();
        // A value of 0 is shown as "--" rather than as a reading of 0.
        tvHighest.setText(max == 0 ? "--" : String.valueOf(max));
        tvLowest.setText(min == 0 ? "--" : String.valueOf(min));
        tvAvg.setText(avg == 0 ? "--" : String.valueOf(avg));
        // Highlights the bar that NormalFragmentSupport picks for this period and today, then
        // fills the detail text as if that bar had been tapped.
        int index = NormalFragmentSupport.index(type, currentDate, today);
        mNormalBarView.setIndex(index);
        onSelect(index, 0);
    }

    @Override
    public void onSelect(int index, float x) {
        // Titles the bar at index within the period that starts at beginTime.
        tvTime.setText(NormalFragmentSupport.slotTitle(type, beginTime, index));
        // Reads the chart's own data, so the text matches whatever showData drew last.
        List<BaseChartModel> data = mNormalBarView.mDataList;
        // A bar past the data (day 31 of a 30-day month) or without a reading shows "--".
        if (data == null || index < 0 || index >= data.size() || data.get(index).getY2() == 0) {
            tvValue.setText("--");
            return;
        }
        BaseChartModel model = data.get(index);
        // Shows the bar as low-high, truncating each end: a y of 92.6 and a y2 of 98.0 give
        // "92-98".
        tvValue.setText((int) model.getY() + "-" + (int) model.getY2());
    }

    public void share() {
        // Shares the chart together with the texts currently on screen, so a "--" value is shared
        // as it stands.
        NormalFragmentSupport.share(activity, context, mNormalBarView, R.mipmap.share_spo_top, R.mipmap.share_spo_bottom,
                StringDao.getString("home_xueyang"), new String[]{tvValue.getText().toString()}, tvDay.getText().toString(),
                new String[]{StringDao.getString("xueyang_pingjunxueyang"), tvAvg.getText().toString(), StringDao.getString("xueyang_zuidixueyang"),
                        tvLowest.getText().toString(), StringDao.getString("xueyang_zuigaoxueyang"), tvHighest.getText().toString()});
    }

    /** type is "week", "month" or "year". */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        // A new type or device makes the next request go out with isNeed 1.
        isNeed = 1;
    }

    public static void initChart(String type, NormalBarView mNormalBarView, boolean isDrawIndicator) {
        mNormalBarView.setDrawIndicator(isDrawIndicator);
        // The y scale runs from 70 to 100 in steps of 6, matching the limits of 70 and 100 passed
        // in showChartData.
        mNormalBarView.initView(type, null, new float[]{70f, 76f, 82f, 88f, 94f, 100f});
        mNormalBarView.setBaseColor(R.color.color_00bbff);
        mNormalBarView.setLimitIndicatorX(true);
    }

    /** ints holds each bar's two ends at [2i] and [2i+1] (TempBiz.oxygenInfo2ints). */
    public static void showChartData(String type, Date currentDate, int[] ints, NormalBarView mNormalBarView, boolean isAnimator) {
        // 70 and 100 bound the bars, the same range as the scale set in initChart.
        NormalFragmentSupport.showRangeBars(type, currentDate, ints, mNormalBarView, isAnimator, 70, 100);
    }
}
