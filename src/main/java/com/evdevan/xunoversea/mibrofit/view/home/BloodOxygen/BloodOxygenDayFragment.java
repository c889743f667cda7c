/*
 * Shows one day of blood-oxygen readings for a device. Each day change fetches the day over
 * HealthNet, or reuses an earlier result from the in-memory cache. The result is drawn twice: as a
 * filled line chart, and as 24 hourly points on a scale view, with highest, lowest and average
 * labels filled in. Touching the scale view snaps the readout to the nearest sample. The first
 * fetch after creation or refreshChart also posts an OxygenLastEvent, falling back to stored local
 * readings when offline or on failure. share captures the chart area and opens the share screen.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.OxygenLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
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
 * 血氧日界面
 */
public class BloodOxygenDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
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
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    /**
     * Always held at local midnight of the shown day, so day arithmetic and cache keys line up
     * with the value in today.
     */
    private Date currentDate;//当前日期
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Stays 1 until an OxygenLastEvent has been posted; it is also sent to the server as a request
     * flag. It is reset to 0 after posting and set back to 1 by refreshChart.
     */
    private int isNeed = 1;//是否需要传值
    /**
     * Keyed by "beginMillis_endMillis" of the requested day; entries are only dropped by
     * refreshChart.
     */
    private Map<String, HomeFeatureOxygenInfo> cache;//缓存
    private long today = 0;//今天
    /**
     * The data currently displayed; onSelect snaps the readout to its samples.
     */
    private HomeFeatureOxygenInfo oxygenInfo;

    @Override
    protected int setLayout() {
        return R.layout.fragment_bloodoxygenday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();
        // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so subtracting today
        // gives whole-day multiples and a zero difference means the shown day is today.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        today = currentDate.getTime();
        // The chart gets an empty LineData here, so showChartData later reuses that data object
        // instead of creating one.
        initLineChart(context, mLineChart, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The six floats are the y labels from 100 down to 70.
        mBaseScaleView.initView("day", null, new float[]{100, 94, 88, 82, 76, 70});
        mBaseScaleView.setBaseColor(R.color.color_00bbff);
        mBaseScaleView.setLimitIndicatorX(true);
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
    }

    @Override
    protected void loadData() {
        // Only this first load shows the loading dialog; day navigation and refresh load silently.
        getOxygenBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View v) {
        long x;
        switch (v.getId()) {
            case R.id.iv_last:
                //上一天
                x = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(x);
                getOxygenBeatListByHttp(false);
                break;
            case R.id.iv_right:
                //下一天
                x = DateSupport.addDay(currentDate.getTime(), 1);
                // Moving forward is only allowed up to today. From yesterday, x equals today and
                // the difference 0 is below one day, so it moves. From today, the difference is a
                // full day, so the click is ignored.
                if (x - today < (24 * 60 * 60 * 1000)) {
                    currentDate = new Date(x);
                    getOxygenBeatListByHttp(false);
                }
                break;

        }
    }

    /**
     * 刷新图表
     */
    public void refreshChart() {
        // Clearing the cache forces a network reload. Setting isNeed back to 1 makes that reload
        // post a fresh OxygenLastEvent.
        isNeed = 1;
        cache.clear();
        getOxygenBeatListByHttp(false);
    }

    /**
     * 获取当天的血氧数据（优先读取缓存）
     */
    private void getOxygenBeatListByHttp(boolean isNeedShowLoading) {
        // The next-day arrow is hidden while today is shown, matching the limit in onClick.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM.dd"));
        // When offline, the chart keeps whatever it showed before. Only the event is posted, built
        // from locally stored data.
        if (!Has.hasNetwork()) {
            if (isNeed == 1) {
                sendOxygenLastEvent(null);
            }
            return;
        }
        final long beginTime = currentDate.getTime();
        final long endTime = DateSupport.addDay(beginTime, 1);
        // A cache hit redraws immediately, and the dismiss covers a dialog left open by an earlier
        // call.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            oxygenInfo = cache.get(beginTime + "_" + endTime);
            showOxygenData(oxygenInfo);
            LoadingDialog.dismissLoading();
            return;
        }
        if (isNeedShowLoading) {
            LoadingDialog.showLoading(context);
        }
        // The server expects Unix seconds, so both millisecond bounds are divided by 1000.
        new HealthNet().getOxygenList(mac, isNeed, "day", beginTime / 1000, endTime / 1000, new HealthNet.OnGetOxygenListCallBack() {
            @Override
            public void onSuccess(HomeFeatureOxygenInfo data) {
                // The result is cached even if the user has since moved to another day, so
                // returning to this day needs no request.
                cache.put(beginTime + "_" + endTime, data);
                if (isNeed == 1) {
                    sendOxygenLastEvent(data);
                }
                isNeed = 0;
                // The user may have changed day while the request was running; such a stale
                // response is cached but not drawn.
                if (currentDate.getTime() != beginTime) {
                    return;
                }
                oxygenInfo = data;
                showOxygenData(oxygenInfo);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed range is not cached, so revisiting that day tries the network again.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                if (isNeed == 1) {
                    sendOxygenLastEvent(null);
                }
            }
        });
    }

    /**
     * 显示血氧数据
     */
    private void showOxygenData(HomeFeatureOxygenInfo data) {
        showChartData(context, data, mLineChart, true);
        int[] datas = TempBiz.oxygenInfo2ints(data, "day", 0);
        // The last three entries of the array are left out of the range calculation; the loop
        // below plots the first 24 as hourly points.
        int[] heights = ChartCommonUtil.getSmallestBiggest(CommonUtil.subInts(datas, 0, datas.length - 3));
        // If both values are -1 there is no data, and the range falls back to 0–220. Otherwise the
        // minimum is floored and the maximum raised to the next ten: 93 and 98 give 90 and 100,
        // and a maximum of exactly 100 gives 110.
        if (heights[0] == -1 && heights[1] == -1) {
            heights[0] = 0;
            heights[1] = 220;
        } else {
            heights[0] = (heights[0] / 10) * 10;
            heights[1] = (heights[1] / 10 + 1) * 10;
        }
        List<BaseChartModel> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(new BaseChartModel(i, datas[i]));
        }
        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(heights), list);

        int max = data.getTheDayMax();
        int min = data.getTheDayMin();
        int avg = data.getTheDayAvg();
        // A value of 0 means no reading and is shown as "--%".
        tvHighest.setText(max == 0 ? "--%" : max + "%");
        tvLowest.setText(min == 0 ? "--%" : min + "%");
        tvAvg.setText(avg == 0 ? "--%" : avg + "%");

        //指针
        String str = DateSupport.toString(System.currentTimeMillis(), "HH:mm");
        String[] temp = str.split(":");
        int index = Integer.valueOf(temp[0]) * 60 + Integer.valueOf(temp[1]);
        float x1 = mBaseScaleView.getX1();
        float index2 = x1 + index / 1440f * (mBaseScaleView.getX2() - x1);
        mBaseScaleView.setIndex(index2);
        onSelect(-1, index2);
    }

    /**
     * 发送血氧最新值
     */
    private void sendOxygenLastEvent(HomeFeatureOxygenInfo data) {
        // Cleared first, so each reset of isNeed leads to at most one event, whichever branch
        // runs.
        isNeed = 0;
        if (data != null) {
            EventBus.getDefault().post(new OxygenLastEvent(data.getNearOxygen(), data.getTodayMax(), data.getTodayMin(), data.getTodayAvg()));
        } else {
            // Fallback path: it takes the first stored blood-oxygen row, in list order, whose
            // value1 is non-zero. That row's date is truncated to midnight to read the saved day
            // array for this mac.
            List<DeviceOtherDataModel> modelList = DeviceOtherDataDao.getDateListByAll("血氧");
            int value = 0;
            Date date = null;
            for (DeviceOtherDataModel model : modelList) {
                if (model.getValue1() != 0) {
                    value = (int) model.getValue1();
                    date = DateSupport.String2Data(DateSupport.toString(new Date(model.getTimestamp()), "yyyy-MM-dd"), "yyyy-MM-dd");
                    break;
                }
            }
            if (date != null) {
                int[] cash = DeviceBiz.getBloodOxygenDayCash(context, mac, date.getTime());
                // 25、26、27 分别为最高、最低、平均血氧
                EventBus.getDefault().post(new OxygenLastEvent(value, cash[25], cash[26], cash[27]));
            } else {
                // With no stored non-zero reading, an all-zero event is still posted so listeners
                // get an answer.
                EventBus.getDefault().post(new OxygenLastEvent(0, 0, 0, 0));
            }
        }
    }

    @Override
    public void onSelect(int type, float x) {
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2() - x1;
        // This is the inverse of the mapping in showOxygenData: a touch at x1 gives minute 0 and
        // one at x2 gives minute 1440.
        int index_x = (int) ((x - x1) * 1440 / x2);
        int index_y = 0;
        if (oxygenInfo != null && oxygenInfo.getList() != null && !oxygenInfo.getList().isEmpty()) {
            //先获取距离index的x值
            float xloss = -1;//偏差的绝对值
            HomeFeatureOxygenInfo.ListBean l = null;
            // Linear search for the sample whose minute is closest to the touch; on a tie the
            // earlier sample wins, because only a strictly smaller distance replaces it.
            for (HomeFeatureOxygenInfo.ListBean bean : oxygenInfo.getList()) {
                float loss = Math.abs(Float.valueOf(bean.getX()) - index_x);
                if (xloss == -1 || xloss > loss) {
                    xloss = loss;
                    l = bean;
                }
            }
            // The readout snaps to that sample only when it lies within 120 minutes of the touch.
            // Otherwise the raw minute is shown with "--%". Snapping also moves the indicator onto
            // the sample.
            if (Math.abs(Float.valueOf(l.getX()).intValue() - index_x) <= 120) {
                //只取最近xloss值
                index_x = Float.valueOf(l.getX()).intValue();
                index_y = Integer.parseInt(l.getY());
                mBaseScaleView.setIndex(x1 + index_x / 1440f * x2);
            }
        }
        // Minutes are turned into milliseconds so the clock formatter can render them as HH:mm.
        tvTime.setText(CommonUtil.toString(new Date(index_x * 60 * 1000), "HH:mm"));
        tvValue.setText(index_y == 0 ? "--%" : (index_y + "%"));
    }

    /**
     * 分享
     */
    public void share() {
        // Sharing needs a logged-in user, since the share card shows their avatar and nickname.
        final UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The indicator is hidden so the saved image of rlChart leaves it out; the runnable turns
        // it back on only after the image is written.
        mBaseScaleView.setDrawIndicator(false);
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String chartPath = ImageUtils.viewSaveToImage(rlChart, System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo info = new ShareChartInfo();
                info.setBgTop(R.mipmap.share_spo_top);
                info.setBgBottom(R.mipmap.share_spo_bottom);
                info.setAvatar(userModel.getAvatar());
                info.setNickName(userModel.getNickname());
                info.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                info.setTitle(StringDao.getString("home_xueyang"));
                // The shared values are read from the labels on screen, so they match the point
                // selected at that moment.
                info.setValues(new String[]{tvValue.getText().toString()});
                info.setChartTimeStr(tvDay.getText().toString());
                info.setChartPath(chartPath);
                info.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                // The menus alternate label and value in average, lowest, highest order, one pair
                // for each of the three colored dots above.
                info.setMenus(new String[]{StringDao.getString("xueyang_pingjunxueyang"), tvAvg.getText().toString(), StringDao.getString("xueyang_zuidixueyang"), tvLowest.getText().toString(), StringDao.getString("xueyang_zuigaoxueyang"), tvHighest.getText().toString()});
                Bundle b = new Bundle();
                b.putSerializable("shareChartInfo", info);
                JumpUtil.go(activity, ShareChartActivity.class, b);
            }
        }, 2000);
    }

    /**
     * The DeviceModel is looked up again every time the mac changes. Every later fetch sends this
     * mac.
     */
    public void setMac(String mac) {
        this.mac = mac;
        deviceModel = DeviceDao.getDevice(this.mac);
    }


    /**
     * Sets the chart up for display only: touch, drag and zoom are off, and all axes and the
     * legend are hidden. The x range is fixed at 0–24, so x values are hours of the day. It ends
     * by installing an empty LineData with value labels turned off.
     */
    public static void initLineChart(Context context, LineChart mLineChart, boolean needAnim) {
        mLineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        mLineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxHighlightDistance(300);
        mLineChart.getXAxis().setEnabled(false);
        mLineChart.getXAxis().setAxisMinimum(0);
        mLineChart.getXAxis().setAxisMaximum(24);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        if (needAnim)
            mLineChart.animateXY(1000, 1000);
        // add data
        LineData mdata = new LineData();
        mdata.setDrawValues(false);
        mLineChart.setData(mdata);
        mLineChart.invalidate();
    }

    /**
     * Builds one LineDataSet per run of samples, starting a new set wherever two neighbouring
     * samples are more than 120 minutes apart, so the line breaks across gaps. It sets the left
     * axis to the rounded y range and returns that range. The data must be in time order for the
     * gap test to work. The list must not be null, because it is iterated directly.
     */
    public static float[] showChartData(Context context, HomeFeatureOxygenInfo data, LineChart mLineChart, boolean needAnim) {
        float x;
        int y;
        List<LineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        float[] heights = {-1, -1};
        HomeFeatureOxygenInfo.ListBean lastInfo = null;
        for (HomeFeatureOxygenInfo.ListBean info : data.getList()) {
            // The server x is minutes since midnight; dividing by 60 gives hours, so 90 becomes
            // 1.5.
            x = Float.valueOf(info.getX()) / 60f;
            y = Integer.parseInt(info.getY());
            if (heights[0] == -1 || y < heights[0]) {
                heights[0] = y;
            }
            if (heights[1] == -1 || y > heights[1]) {
                heights[1] = y;
            }
            // Example: samples at minute 600 and then 750 differ by 150, which is more than 120,
            // so the current set is closed and a new one starts at 750.
            if (lastInfo != null && Float.valueOf(info.getX()).intValue() - Float.valueOf(lastInfo.getX()).intValue() > 120) {
                //超过2小时，需要图表断开
                if (yVals1.size() == 1) {
                    Entry entry = yVals1.get(0);
                    yVals1.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
                }
                dataSets.add(getLineDataSet(context, yVals1, "BloodOxygen"));
                yVals1 = new ArrayList<>();
                yVals1.add(new Entry(x, y));
            } else {
                yVals1.add(new Entry(x, y));
            }
            lastInfo = info;
        }
        // No samples gives a default range of 70–100. Otherwise the minimum is floored and the
        // maximum raised to the next ten, so 93 and 98 give 90 and 100.
        if (heights[0] == -1 && heights[1] == -1) {
            heights[0] = 70;
            heights[1] = 100;
        } else {
            heights[0] = ((float) ((int) (heights[0] / 10))) * 10;
            heights[1] = ((float) ((int) (heights[1] / 10 + 1))) * 10;
        }
        mLineChart.getAxisLeft().setAxisMinimum(heights[0]);
        mLineChart.getAxisLeft().setAxisMaximum(heights[1]);
        if (!yVals1.isEmpty()) {
            if (yVals1.size() == 1) {
                Entry entry = yVals1.get(0);
                yVals1.add(0, new Entry(entry.getX() - 0.5f, entry.getY()));
            }
            dataSets.add(getLineDataSet(context, yVals1, "BloodOxygen"));
        }
        LineDataSet[] sets = new LineDataSet[dataSets.size()];
        for (int i = 0; i < dataSets.size(); i++) {
            sets[i] = dataSets.get(i);
        }
        // Charts prepared by initLineChart already have data. Their sets are swapped in place and
        // both the data and the chart are notified so the change is redrawn.
        if (mLineChart.getData() != null) {
            mLineChart.getData().clearValues();
            for (int i = 0; i < sets.length; i++) {
                mLineChart.getData().addDataSet(sets[i]);
            }
            mLineChart.getData().setDrawValues(false);
            if (needAnim)
                mLineChart.animateXY(1000, 1000);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
            return heights;
        }
        // create a data object with the data sets
        LineData data1 = new LineData(sets);
        data1.setDrawValues(false);
        // set data
        mLineChart.setData(data1);
        return heights;
    }

    /**
     * All segments share this style: a smooth horizontal Bezier line with no point circles, a
     * gradient fill under the line, and no horizontal highlight line.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> yVals1, String label) {
        LineDataSet set = new LineDataSet(yVals1, label);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setColor(context.getResources().getColor(R.color.color_00bbff));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_fe5d04_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        return set;
    }
}
