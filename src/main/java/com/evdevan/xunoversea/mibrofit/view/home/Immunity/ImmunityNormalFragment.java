/*
 * Loads immunity readings for one period from the server and draws each slot as a bar from its
 * lowest to its highest value. initData fixes today as local midnight. The arrows move currentDate
 * through NormalFragmentSupport.step, and each move calls getListByHttp. That method sets
 * beginTime and endTime for the new period, then answers from the cache or from a request whose
 * callback caches the result. showData turns the server's points into bars and selects a slot, and
 * the chart reports later taps through onSelect. beginTime and endTime always describe the period
 * on screen, and both the request callback and onSelect read them.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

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
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureImmunityInfo;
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
 * Immunity of one week, month or year as min-max bars, with arrows to step between periods and the
 * period's highest, average and lowest. setData must run before initViews.
 */
public class ImmunityNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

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
    NormalBarView mNormalBarView;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;

    private String type;
    private String mac;
    /**
     * Sent with every request. setData and refreshChart set it to 1, and the first successful
     * response sets it back to 0.
     */
    private int isNeed;
    /**
     * A local midnight inside the period on screen. bounds, title and index all derive the period
     * from it.
     */
    private Date currentDate;
    /**
     * Midnight of the day initData ran. It stays fixed for the fragment's life and is the limit
     * that step and isCurrent check against.
     */
    private long today;
    /**
     * Bounds in milliseconds of the period on screen. A response is shown only if its key still
     * matches these.
     */
    private long beginTime;
    private long endTime;
    /**
     * Only refreshChart empties it, so a period fetched once is served from memory on every later
     * visit.
     */
    private Map<String, HomeFeatureImmunityInfo> cache; //results keyed by "beginTime_endTime"

    @Override
    protected int setLayout() {
        return R.layout.fragment_immunitynormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting to a date-only string and parsing it back strips the time of day. step,
        // bounds and isCurrent rely on currentDate being a midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("mianyili_zuigao"));
        tv2.setText(StringDao.getString("mianyili_pingjun"));
        tv3.setText(StringDao.getString("mianyili_zuidi"));

        tv4.setText(StringDao.getString("mianyili_tip0"));
        tv5.setText(StringDao.getString("mianyili_tip1"));
        tv6.setText(StringDao.getString("mianyili_piandi"));

        tv7.setText(StringDao.getString("mianyili_tip2"));
        tv8.setText(StringDao.getString("mianyili_zhengchang"));
        tv9.setText(StringDao.getString("mianyili_tip3"));

        tv10.setText(StringDao.getString("mianyili_piangao"));
        tv11.setText(StringDao.getString("mianyili_tip4"));

        tv12.setText(StringDao.getString("mianyili_shenqianglizhuang"));
        tv13.setText(StringDao.getString("mianyili_tip5"));
        tv14.setText(StringDao.getString("mianyili_baidubuqin"));

        // Scale labels run top to bottom from 100 to 0.
        initChart(type, mNormalBarView, true);
    }

    @Override
    protected void loadData() {
        // Only this first load passes true and shows the loading dialog. Arrow taps and refreshes
        // load without it.
        getListByHttp(true);
    }

    @Override
    protected void initListener() {
        mNormalBarView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        // When stepping forward would pass today, step returns the same date, so the reload below
        // just redraws the current period, usually from the cache.
        currentDate = NormalFragmentSupport.step(type, currentDate, today, view.getId() == R.id.iv_last);
        getListByHttp(false);
    }

    /** Drops every cached period, so the next load refetches. */
    public void refreshChart() {
        // Set before clearing so the refetch of the shown period sends 1 again.
        isNeed = 1;
        cache.clear();
        getListByHttp(false);
    }

    private void getListByHttp(boolean isLoad) {
        // On the period that contains today there is nothing later to show, so the forward arrow
        // hides but keeps its space.
        ivRight.setVisibility(NormalFragmentSupport.isCurrent(type, currentDate, today) ? View.INVISIBLE : View.VISIBLE);
        long[] period = NormalFragmentSupport.bounds(type, currentDate);
        beginTime = period[0];
        endTime = period[1];
        tvDay.setText(NormalFragmentSupport.title(type, currentDate, beginTime));
        // Identifies a period by its millisecond bounds. Two visits to the same week produce the
        // same key.
        final String key = beginTime + "_" + endTime;
        if (cache.containsKey(key)) {
            // A dialog left open by an earlier request that has not yet returned is closed here,
            // since nothing new is requested.
            LoadingDialog.dismissLoading();
            showData(cache.get(key));
            return;
        }
        if (isLoad) {
            LoadingDialog.showLoading(context);
        }
        // The server takes seconds, hence the division by 1000.
        new HealthNet().getImmunityList(mac, isNeed, type, beginTime / 1000, endTime / 1000, new HealthNet.OnGetImmunityListCallBack() {
            @Override
            public void onSuccess(HomeFeatureImmunityInfo info) {
                // Cached before the staleness check, so a result for a period the user has already
                // left is still there when they return.
                cache.put(key, info);
                isNeed = 0;
                LoadingDialog.dismissLoading();
                // Example: week A is requested, then the user taps back to week B before A
                // returns. A's result is cached but not drawn over B.
                if (key.equals(beginTime + "_" + endTime)) {
                    showData(info);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Nothing is cached on failure, so the next visit to this period requests it
                // again.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void showData(HomeFeatureImmunityInfo info) {
        Map<Integer, String> yByX = new HashMap<>();
        // When the list is null, every slot is drawn as zero.
        if (info.getList() != null) {
            for (HomeFeatureImmunityInfo.ListBean bean : info.getList()) {
                // x arrives as text and may carry a fraction, such as "3.0", which becomes slot 3.
                // A later point with the same x replaces an earlier one.
                yByX.put(Float.valueOf(bean.getX()).intValue(), bean.getY());
            }
        }
        List<BaseChartModel> list = NormalFragmentSupport.rangeBars(type, currentDate, yByX);
        // The axis fits the readings, rounded outward to tens: readings from 57 to 83 give 50 to
        // 90. Without readings the axis runs from 0 to 100.
        NormalFragmentSupport.showRangeBars(mNormalBarView, list, 0, 100);
        tvHighest.setText(format(info.getTheDayMax()));
        tvLowest.setText(format(info.getTheDayMin()));
        tvAvg.setText(format(info.getTheDayAvg()));
        // Selects today's slot while the current period is shown, otherwise the slot of
        // currentDate.
        int index = NormalFragmentSupport.index(type, currentDate, today);
        mNormalBarView.setIndex(index);
        // Called directly so tvTime and tvValue match the selected bar without waiting for a tap.
        onSelect(index, 0);
    }

    private static String format(float value) {
        // Zero means no reading and shows "--". Fractions are cut off, so 97.8 shows "97".
        return value == 0 ? "--" : String.valueOf((int) value);
    }

    @Override
    public void onSelect(int index, float x) {
        tvTime.setText(NormalFragmentSupport.slotTitle(type, beginTime, index));
        List<BaseChartModel> data = mNormalBarView.mDataList;
        // getY2 is the slot's maximum, and zero there means the slot had no reading.
        if (data == null || index < 0 || index >= data.size() || data.get(index).getY2() == 0) {
            tvValue.setText("--");
            return;
        }
        // Shown as "min-max", for example "60-85".
        tvValue.setText(format(data.get(index).getY()) + "-" + format(data.get(index).getY2()));
    }

    public void share() {
        // The menu pairs go in the order average, lowest, highest. That order matches the three
        // menu colours that NormalFragmentSupport.share assigns.
        NormalFragmentSupport.share(activity, context, mNormalBarView, R.mipmap.share_bodyweight_top, R.mipmap.share_bodyweight_bottom,
                StringDao.getString("mianyili"), new String[]{tvValue.getText().toString(), ""}, tvDay.getText().toString(),
                new String[]{StringDao.getString("mianyili_pingjun"), tvAvg.getText().toString(), StringDao.getString("mianyili_zuidi"),
                        tvLowest.getText().toString(), StringDao.getString("mianyili_zuigao"), tvHighest.getText().toString()});
    }

    /** type is "week", "month" or "year". */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        // Makes the first request after setData send 1.
        isNeed = 1;
    }

    public static void initChart(String type, NormalBarView mNormalBarView, boolean isDrawIndicator) {
        mNormalBarView.setDrawIndicator(isDrawIndicator);
        // These fixed labels from 0 to 100 stay until showData passes an axis fitted to the
        // readings.
        mNormalBarView.initView(type, null, new float[]{0f, 20f, 40f, 60f, 80f, 100f});
        mNormalBarView.setBaseColor(R.color.color_00dddd);
        mNormalBarView.setLimitIndicatorX(true);
    }
}
