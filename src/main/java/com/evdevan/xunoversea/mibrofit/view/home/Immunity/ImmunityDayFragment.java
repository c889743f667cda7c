/*
 * Shows one day of immunity readings as a segmented line chart under a scale view whose indicator
 * picks a reading, and lets the user step back through earlier days but not past today. Each day
 * is fetched from HealthNet by its midnight-to-midnight window and cached under a "begin_end" key.
 * showImmunityData draws the chart, fills the highest/average/lowest labels and puts the indicator
 * at the current clock time, and onSelect then snaps it to a nearby reading. While isNeed is 1,
 * the first load also posts an ImmunityLastEvent, built from locally stored rows when offline or
 * on failure. The chart helpers are public static.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.ImmunityLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureImmunityInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartDayFragment;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Has;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives onSelect from the scale view whenever its indicator moves, and also calls onSelect
 * itself after each render.
 */
public class ImmunityDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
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
    /**
     * Device address sent with every request; it holds whatever setMac last stored.
     */
    private String mac;
    /**
     * Midnight of the day the fragment was set up, in milliseconds; forward navigation is capped
     * against it.
     */
    private long today;
    /**
     * Set to 1 until the summary event has been posted. It is sent to the server as a flag,
     * cleared after the first success or fallback, and set back to 1 by refreshChart.
     */
    private int isNeed = 1;
    private DeviceModel deviceModel;
    /**
     * Responses keyed by "beginMillis_endMillis"; only refreshChart empties it.
     */
    private Map<String, HomeFeatureImmunityInfo> cache;
    /**
     * Data of the day being displayed; onSelect searches its list.
     */
    private HomeFeatureImmunityInfo immunityInfo;
    /**
     * Midnight of the displayed day; moved one day at a time by the arrows.
     */
    private Date currentDate;

    @Override
    protected int setLayout() {
        return R.layout.fragment_immunityday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();

        // Formatting to a date string and parsing it back drops the time of day, so 15:42 becomes
        // 00:00 of the same day. The later equality check against today depends on both values
        // being midnights.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        today = currentDate.getTime();
        initLineChart(context, mLineChart);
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

        // Scale labels run from 100 down to 0 in five equal steps.
        mBaseScaleView.initView("day", null, new float[]{100, 80, 60, 40, 20, 0});
        mBaseScaleView.setBaseColor(R.color.color_00dddd);
        mBaseScaleView.setLimitIndicatorX(false);
    }

    @Override
    protected void loadData() {
        getImmunityBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last:
                // Stepping back has no lower limit.
                long l = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(l);
                getImmunityBeatListByHttp(false);
                break;
            case R.id.iv_right:
                l = DateSupport.addDay(currentDate.getTime(), 1);
                // Blocks any step that would land a day or more after today. With currentDate
                // equal to today, l minus today is 86,400,000, so the click is ignored.
                if (l - today >= 24 * 3600 * 1000L) {
                    return;
                }
                currentDate = new Date(l);
                getImmunityBeatListByHttp(false);
                break;
        }
    }

    @Override
    public void onSelect(int index, float x) {
        // x1 and x2 bound the value area. Each pixel position maps linearly onto minutes 0 to 1440
        // of the day.
        float leftSpace = mBaseScaleView.getX1();
        float valueRegion = mBaseScaleView.getX2() - leftSpace;
        // Example: x1 = 40, x2 = 1480 and x = 760 give (720 × 1440 / 1440) = 720, which is 12:00.
        int ix = (int) ((x - leftSpace) * 1440 / valueRegion);

        // A value of 0 later shows as "--%", for example when no reading lies close enough.
        int h = 0;
        if (immunityInfo != null && immunityInfo.getList() != null && !immunityInfo.getList().isEmpty()) {
            HomeFeatureImmunityInfo.ListBean b = null;
            float gap = -1;
            // Linear search for the reading whose minute offset is closest to ix; the first of
            // equally close readings wins.
            for (HomeFeatureImmunityInfo.ListBean info : immunityInfo.getList()) {
                float abs = Math.abs(Float.valueOf(info.getX()) - ix);
                if (gap == -1 || abs < gap) {
                    gap = abs;
                    b = info;
                }
            }
            // b cannot be null here because the list is non-empty. The indicator snaps only when
            // the reading lies within 120 minutes; otherwise it stays where the user put it and no
            // value is shown.
            if (Math.abs(Float.valueOf(b.getX()).intValue() - ix) <= 120) {
                ix = Float.valueOf(b.getX()).intValue();
                h = Integer.parseInt(b.getY());
                // Converts the reading's minute back to a pixel so the indicator sits exactly on
                // it.
                float ret = (ix / 1440f) * valueRegion + leftSpace;
                mBaseScaleView.setIndex(ret);
            }
        }

        // ix is in minutes, so multiplying by 60,000 gives milliseconds for the HH:mm label.
        String showTime = CommonUtil.toString(new Date(ix * 60 * 1000), "HH:mm");

        tvTime.setText(showTime);
        tvValue.setText(h == 0 ? "--%" : h + "%");
    }

    /**
     * Clearing the cache forces a fresh request, and isNeed = 1 makes that request post a new
     * summary event.
     */
    public void refreshChart() {
        isNeed = 1;
        cache.clear();
        getImmunityBeatListByHttp(false);
    }

    private void getImmunityBeatListByHttp(boolean showDialog) {
        // The right arrow is hidden only while today is shown; this relies on both values being
        // midnights.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));

        // Offline, the displayed chart stays as it was. Only the first load posts the fallback
        // event, built from stored data.
        if (!Has.hasNetwork()) {
            if (isNeed == 1) {
                sendImmunityLastEvent(null);
            }
            return;
        }
        long beginTime = currentDate.getTime();
        long endTime = DateSupport.addDay(beginTime, 1);
        // A cache hit renders at once and also closes any loading dialog still open.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            immunityInfo = cache.get(beginTime + "_" + endTime);
            showImmunityData();
            LoadingDialog.dismissLoading();
            return;
        }
        if (showDialog) {
            LoadingDialog.showLoading(context);
        }

        HealthNet net = new HealthNet();
        // The window is sent in seconds, covering one day from midnight.
        net.getImmunityList(mac, isNeed, "day", beginTime / 1000, endTime / 1000, new HealthNet.OnGetImmunityListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errorMsg);
                if (isNeed == 1) {
                    sendImmunityLastEvent(null);
                }
            }

            @Override
            public void onSuccess(HomeFeatureImmunityInfo info) {
                // The response is cached even if the user has moved to another day in the
                // meantime.
                cache.put(beginTime + "_" + endTime, info);

                if (isNeed == 1) {
                    sendImmunityLastEvent(info);
                }
                // Later requests send 0 and post no further events until refreshChart.
                isNeed = 0;
                // A slow response for a day the user has already left is cached but not drawn, so
                // it cannot overwrite the current day.
                if (currentDate.getTime() == beginTime) {
                    immunityInfo = info;
                    showImmunityData();
                }
                LoadingDialog.dismissLoading();
            }
        });
    }

    private void showImmunityData() {
        // Draws the chart and returns its rounded [min, max] bounds. HeartDayFragment.getYaxis
        // turns those into the scale view's data.
        float[] temp = showChartData(context, immunityInfo, mLineChart);

        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(temp), new ArrayList<>());

        int max = immunityInfo.getTheDayMax();
        int min = immunityInfo.getTheDayMin();
        int avg = immunityInfo.getTheDayAvg();

        // A value of zero means no data and shows as "--%".
        tvHighest.setText(max == 0 ? "--%" : max + "%");
        tvLowest.setText(min == 0 ? "--%" : min + "%");
        tvAvg.setText(avg == 0 ? "--%" : avg + "%");

        // The indicator starts at the current wall-clock minute even for past days. For example,
        // 09:30 gives 570, placing it 570/1440 of the way across.
        String currentTime = DateSupport.toString(System.currentTimeMillis(), "HH:mm");
        String[] split = currentTime.split(":");
        int ix = Integer.valueOf(split[0]) * 60 + Integer.valueOf(split[1]);
        float leftSpace = mBaseScaleView.getX1();
        float valueRegion = mBaseScaleView.getX2() - leftSpace;
        float ret = ((ix / 1440f) * valueRegion) + leftSpace;

        mBaseScaleView.setIndex(ret);
        // index -1 marks a call made from code. onSelect then snaps the indicator to a nearby
        // reading and fills the time and value labels.
        onSelect(-1, ret);
    }

    private void sendImmunityLastEvent(HomeFeatureImmunityInfo immunityInfo) {
        // Cleared first, so only one summary is posted per load cycle, whichever branch runs.
        isNeed = 0;
        if (immunityInfo != null) {
            // With a server response, the event carries the nearest reading and today's max,
            // average and min.
            EventBus.getDefault().post(new ImmunityLastEvent(immunityInfo.getNearImmunity(), immunityInfo.getTodayMax(), immunityInfo.getTodayAvg(), immunityInfo.getTodayMin()));
            return;
        }

        // As a fallback, the first stored row with a non-zero value1 supplies nearImmunity. The
        // event then carries zeros for max, average and min, and so does a list with no such row.
        List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByAll("免疫力");
        int nearImmunity = 0;

        for (DeviceOtherDataModel model : list) {
            if (model.getValue1() != 0) {
                nearImmunity = (int) model.getValue1();
                long timestamp = model.getTimestamp();
                String dateStr = DateSupport.toString(new Date(timestamp), "yyyy-MM-dd");
                Date date = DateSupport.String2Data(dateStr, "yyyy-MM-dd");
                break;
            }
        }

        EventBus.getDefault().post(new ImmunityLastEvent(nearImmunity, 0, 0, 0));
    }

    public void share() {
        // Sharing requires a logged-in user; otherwise a tip is shown and the login screen opened.
        final UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is hidden so the snapshot of rlChart shows only the chart, and it is
        // turned back on right after capture.
        mBaseScaleView.setDrawIndicator(false);
        // The runnable is handed to ThreadSupport together with 2000, the delay given for this
        // work.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String chartPath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_bodyweight_top);
                shareChartInfo.setBgBottom(R.mipmap.share_bodyweight_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("mianyili"));
                // Values are read from the labels as currently displayed, so the share shows the
                // selected reading and the day shown.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(), ""});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(chartPath);
                // The three colour markers pair in order with the average, lowest and highest
                // entries below.
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                shareChartInfo.setMenus(new String[]{
                        StringDao.getString("mianyili_pingjun"), tvAvg.getText().toString(),
                        StringDao.getString("mianyili_zuidi"), tvLowest.getText().toString(),
                        StringDao.getString("mianyili_zuigao"), tvHighest.getText().toString()});

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    /**
     * Also looks up the device record for this address.
     */
    public void setMac(String mac) {
        this.mac = mac;
        deviceModel = DeviceDao.getDevice(this.mac);
    }

    /**
     * Sets the chart to display only: no touch, zoom, axes or legend. The X range of 0 to 24
     * matches the hour units showChartData uses.
     */
    public static void initLineChart(Context context, LineChart lineChart) {
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));

        // no description text
        lineChart.getDescription().setEnabled(false);

        // disable touch gestures
        lineChart.setTouchEnabled(false);

        // disable scaling and dragging
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);

        lineChart.setMaxHighlightDistance(300);

        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0f);
        x.setAxisMaximum(24f);

        YAxis y = lineChart.getAxisLeft();
        y.setEnabled(false);

        lineChart.getAxisRight().setEnabled(false);

        lineChart.getLegend().setEnabled(false);
        lineChart.animateXY(1000, 1000);

        // An empty LineData is attached so showChartData takes its path that reuses the existing
        // data.
        LineData data = new LineData(new ILineDataSet[0]);
        data.setDrawValues(false);
        lineChart.setData(data);

        lineChart.invalidate();
    }

    /**
     * Builds chart lines from readings whose x is minutes of the day, converted to hours. A gap of
     * more than 120 minutes between neighbours starts a new data set, so the line breaks over
     * missing periods. Also returns the Y bounds rounded to tens.
     */
    public static float[] showChartData(Context context, HomeFeatureImmunityInfo immunityInfo, LineChart lineChart) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();

        // Holds the running minimum in [0] and maximum in [1]; -1 means nothing has been seen yet.
        float[] temp = new float[]{-1, -1};
        HomeFeatureImmunityInfo.ListBean lastInfo = null;
        for (HomeFeatureImmunityInfo.ListBean info : immunityInfo.getList()) {
            float x = Float.valueOf(info.getX()) / 60;
            int y = Integer.parseInt(info.getY());

            if (temp[0] == -1 || y < temp[0]) {
                temp[0] = y;
            }
            if (temp[1] == -1 || y > temp[1]) {
                temp[1] = y;
            }

            if (lastInfo != null) {
                // The gap is measured in whole minutes between consecutive readings, which assumes
                // the list is in time order.
                float gap = Float.valueOf(info.getX()).intValue() - Float.valueOf(lastInfo.getX()).intValue();
                if (gap > 120) {
                    // A one-point segment cannot form a line, so a copy half an hour earlier is
                    // inserted before it.
                    if (entries.size() == 1) {
                        Entry e = entries.get(0);
                        entries.add(0, new Entry(e.getX() - 0.5f, e.getY()));
                    }
                    dataSets.add(getLineDataSet(context, entries, "immunity"));

                    entries = new ArrayList<>();
                    entries.add(new Entry(x, y));
                } else {
                    entries.add(new Entry(x, y));
                }
            } else {
                entries.add(new Entry(x, y));
            }

            lastInfo = info;
        }

        // With no readings the Y axis spans 0 to 100.
        if (temp[0] == -1 && temp[1] == -1) {
            temp[0] = 0;
            temp[1] = 100;
        } else {
            // The minimum rounds down to a ten and the maximum rounds up past the next ten. For
            // example, 37 and 84 give 30 and 90, and a maximum of exactly 80 also becomes 90.
            temp[0] = (int) (temp[0] / 10) * 10;
            temp[1] = (int) (temp[1] / 10 + 1) * 10;
        }

        lineChart.getAxisLeft().setAxisMinimum(temp[0]);
        lineChart.getAxisLeft().setAxisMaximum(temp[1]);

        // Closes the final segment the same way as inside the loop.
        if (!entries.isEmpty()) {
            if (entries.size() == 1) {
                Entry e = entries.get(0);
                entries.add(0, new Entry(e.getX() - 0.5f, e.getY()));
            }
            dataSets.add(getLineDataSet(context, entries, "immunity"));
        }

        ILineDataSet[] sets = new ILineDataSet[dataSets.size()];
        for (int i = 0; i < sets.length; i++) {
            sets[i] = dataSets.get(i);
        }

        // Reuses the chart's data object, replacing its sets and re-animating, rather than
        // creating new data.
        if (lineChart.getData() != null) {
            // set data
            lineChart.getData().clearValues();
            for (int i = 0; i < sets.length; i++) {
                lineChart.getData().addDataSet(sets[i]);
            }

            lineChart.getData().setDrawValues(false);
            lineChart.animateXY(1000, 1000);

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            LineData data = new LineData(sets);
            data.setDrawValues(false);
            lineChart.setData(data);
        }
        return temp;
    }

    /**
     * One styled segment: a smooth horizontal curve with no point markers, a thin line and a
     * gradient fill.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> entries, String name) {
        LineDataSet dataSet = new LineDataSet(entries, name);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setCubicIntensity(0.1f);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(1f);
        dataSet.setDrawFilled(true);

        dataSet.setColor(context.getResources().getColor(R.color.color_00dddd));
        dataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00cccc_00dddd));
        dataSet.setDrawHorizontalHighlightIndicator(false);

        return dataSet;
    }
}
