/*
 * Shows sleep statistics for a week, month or year around a chosen date. setData sets the period
 * type and device MAC. initData pins currentDate and today to local midnight, and loadData
 * requests the period containing that date. getSleepBeatListByHttp derives beginTime and endTime,
 * labels the period, and either reuses a cached HomeFeatureSleepInfo or fetches one through
 * HealthNet; both paths feed showSportData, which fills the bar chart and the summary texts. The
 * arrow buttons shift currentDate by one period and refetch, bar taps arrive in onSelect, and
 * share snapshots the chart for ShareChartActivity. setData must run before initViews, because
 * type drives every string switch, and a switch on a null string throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarNormalChart;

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

/**
 * 首页睡眠页
 */
public class SleepNormalFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_durationHour)
    TextView tvDurationHour;
    @BindView(R.id.tv_durationHourTip)
    TextView tvDurationHourTip;
    @BindView(R.id.tv_durationMin)
    TextView tvDurationMin;
    @BindView(R.id.tv_deep)
    TextView tvDeep;
    @BindView(R.id.tv_shallow)
    TextView tvShallow;
    @BindView(R.id.tv_sober)
    TextView tvSober;
    @BindView(R.id.mSleepBarNormalChart)
    SleepBarNormalChart mSleepBarNormalChart;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_selectHour)
    TextView tvSelectHour;
    @BindView(R.id.tv_selectMin)
    TextView tvSelectMin;
    /**
     * tv1 to tv20 only hold static localized captions, set once in initViews.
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

    private Date currentDate;//当前日期
    /**
     * Server results keyed by "beginTime_endTime", so revisiting a period skips the request;
     * refreshChart empties it.
     */
    private Map<String, HomeFeatureSleepInfo> cache;
    /**
     * Period type; only "week", "month" and "year" have branches in the switches below, and
     * showChartData treats any other value like a year.
     */
    private String type;
    /**
     * Current period bounds in epoch milliseconds, rewritten on every fetch; they form the cache
     * key and let a late response detect that the displayed period has changed.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * today is local midnight of the day initData ran; monday and sunday are midnight of the
     * week's first and last day and are only recomputed for the week type.
     */
    private long today, monday, sunday;
    private String mac;
    private DeviceModel deviceModel;

    @Override
    protected int setLayout() {
        return R.layout.fragment_sleepnormal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();

        // The round trip through "yyyy.MM.dd" drops the time of day, so currentDate and today are
        // midnight values; the equality test in getSleepBeatListByHttp and the one-day bound in
        // onClick depend on that.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("shuimian_xiaoshi"));
        tv2.setText(StringDao.getString("shuimian_fenzhong"));
        tv3.setText(StringDao.getString("home_shichang"));
        tv4.setText(StringDao.getString("qinyou_shenshui"));
        tv5.setText(StringDao.getString("qinyou_qianshui"));
        tv6.setText(StringDao.getString("qinyou_qingxing"));
        tv7.setText(StringDao.getString("shuimian_tip1"));
        tv8.setText(StringDao.getString("shuimian_tip2"));
        tv9.setText(StringDao.getString("shuimian_tip8"));
        tv10.setText(StringDao.getString("shuimian_tip3"));
        tv11.setText(StringDao.getString("shuimian_tip9"));
        tv12.setText(StringDao.getString("shuimian_tip4"));
        tv13.setText(StringDao.getString("shuimian_tip10"));
        tv14.setText(StringDao.getString("shuimian_tip5"));
        tv15.setText(StringDao.getString("shuimian_tip11"));
        tv16.setText(StringDao.getString("shuimian_tip6"));
        tv17.setText(StringDao.getString("shuimian_tip12"));
        tv18.setText(StringDao.getString("shuimian_tip7"));
        tv19.setText(StringDao.getString("shuimian_tip13"));
        tv20.setText(StringDao.getString("tip_1022_1"));
        // type must already be set by setData here; the indicator is enabled for the interactive
        // chart and only switched off briefly while sharing.
        initChart(type, mSleepBarNormalChart, true);
    }

    @Override
    protected void loadData() {
        // getIndex runs before the fetch and, for weeks, fills monday and sunday, which the fetch
        // reads as its bounds.
        getSleepBeatListByHttp(true, getIndex());
    }

    @Override
    protected void initListener() {
        mSleepBarNormalChart.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last://上一周期
            case R.id.iv_right://下一周期
                // Each branch proposes a shifted date and ignores the click if it lands one whole
                // day or more after today: from today, next week gives +7 days and is refused,
                // while from one week back it returns exactly to today (difference 0) and is
                // accepted.
                switch (type) {
                    case "week"://周
                        long time = DateSupport.addDay(currentDate.getTime(), view.getId() == R.id.iv_last ? -7 : 7);
                        if (time - today >= 86400000L) {
                            return;
                        }
                        currentDate = new Date(time);
                        int week = CommonUtil.getWeek(currentDate);
                        // Recomputes the week bounds from the new date: if getWeek returns 3,
                        // monday is two days earlier and sunday six days after monday.
                        monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                        sunday = DateSupport.addDay(monday, 6);
                        break;
                    case "month"://月
                        long time2 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -1 : 1);
                        if (time2 - today >= 86400000L) {
                            return;
                        }
                        currentDate = new Date(time2);
                        break;
                    case "year"://年
                        long time3 = DateSupport.addMonth(currentDate.getTime(), view.getId() == R.id.iv_last ? -12 : 12);
                        if (time3 - today >= 86400000L) {
                            return;
                        }
                        currentDate = new Date(time3);
                        break;
                }
                // Index -1 refetches without moving the chart selection.
                getSleepBeatListByHttp(true, -1);
                break;
        }
    }

    @Override
    public void onSelect(int index, float value) {
        // Writes the label for the tapped slot: monday plus index days for weeks, the index-th day
        // after the first of currentDate's month, or the index-th month of its year followed by a
        // daily-average caption.
        switch (type) {
            case "week"://周
                long timeW = DateSupport.addDay(monday, index);
                tvTime.setText(DateSupport.toString(timeW, "yyyy.MM.dd") + " " + CommonUtil.getWeekStr(CommonUtil.getWeek(new Date(timeW)), context));
                break;
            case "month"://月
                long timeM = DateSupport.addDay(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime(), index);
                tvTime.setText(DateSupport.toString(timeM, "yyyy.MM.dd"));
                break;
            case "year"://年
                long timeY = DateSupport.addMonth(DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime(), index);
                tvTime.setText(DateSupport.toString(timeY, "yyyy.MM ") + StringDao.getString("shuimian_rijun"));
                break;
        }

        List<BaseChartModel> list = mSleepBarNormalChart.getChartData();
        // A tap beyond the loaded data, for example when the response held fewer slots, shows
        // placeholders instead of indexing past the list.
        if (index >= list.size()) {
            tvSelectHour.setText("--");
            tvSelectMin.setText("--");
            return;
        }
        float value1;
        // Each of the three handled types sums only the third and second chart values; the
        // three-value sum is reached only for some other type.
        if (type.equals("week") || type.equals("month") || type.equals("year")) {
            value1 = list.get(index).getY3() + list.get(index).getY2();
        } else {
            value1 = list.get(index).getY3() + list.get(index).getY2() + list.get(index).getY();
        }
        // The minutes are turned into milliseconds (450 minutes gives 27,000,000) and formatted as
        // HH:mm so the split yields hour and minute texts; a result of 00:00 is treated as no
        // data.
        String time = CommonUtil.toString(new Date((long) (value1 * 60 * 1000)), "HH:mm");
        String[] t = time.split(":");
        if (t[0].equals("00") && t[1].equals("00")) {
            tvSelectHour.setText("--");
            tvSelectMin.setText("--");
        } else {
            tvSelectHour.setText(t[0]);
            tvSelectMin.setText(t[1]);
        }
    }

    /**
     * Picks the slot to pre-select for currentDate: in weeks getWeek minus one, in months the day
     * of month minus one (the 15th gives 14), in years the month minus one. The week branch also
     * refreshes monday and sunday as a side effect, which getSleepBeatListByHttp relies on.
     */
    private int getIndex() {//默认选中position
        int index = 0;
        switch (type) {
            case "week"://周
                index = CommonUtil.getWeek(currentDate) - 1;
                int week = CommonUtil.getWeek(currentDate);
                monday = DateSupport.addDay(currentDate.getTime(), -week + 1);
                sunday = DateSupport.addDay(monday, 6);
                break;
            case "month"://月
                index = Integer.valueOf(DateSupport.toString(currentDate, "dd")) - 1;
                break;
            case "year"://年
                index = Integer.valueOf(DateSupport.toString(currentDate, "MM")) - 1;
                break;
        }
        return index;
    }

    /**
     * Static and independent of fragment state, taking the chart as a parameter; the axis values
     * passed here match the ones showChartData passes on every refresh.
     */
    public static void initChart(String type, SleepBarNormalChart sleepBarNormalChart, boolean drawIndicator) {
        sleepBarNormalChart.setDrawIndicator(drawIndicator);
        sleepBarNormalChart.initView(type, null, new float[]{0f, 2f, 4f, 6f, 8f, 10f, 12f});
        sleepBarNormalChart.setBgIndicatorId(R.mipmap.bg_indicator_text_blue, 40, 27);
        sleepBarNormalChart.setBaseColor(R.color.color_6f7cff);
    }

    /**
     * Splits the flat sleep array into consecutive triples, one bar per slot: 7 for weeks, the day
     * count of date's month for months, and 12 otherwise. Slot i reads entries 3i, 3i+1 and 3i+2,
     * so slot 2 uses 6, 7 and 8; the array must hold at least three entries per slot.
     */
    public static void showChartData(String type, int[] sleep, Date date, SleepBarNormalChart sleepBarNormalChart) {
        List<BaseChartModel> data = new ArrayList<>();
        switch (type) {
            case "week":
                for (int i = 0; i < 7; i++) {
                    data.add(new BaseChartModel(i, sleep[i * 3], i, sleep[i * 3 + 1], i, sleep[i * 3 + 2]));
                }
                break;
            case "month":
                int year = Integer.valueOf(DateSupport.toString(date, "yyyy"));
                int month = Integer.valueOf(DateSupport.toString(date, "MM"));
                int max = DateSupport.getDaysOfMonth(year, month);
                for (int i = 0; i < max; i++) {
                    data.add(new BaseChartModel(i, sleep[i * 3], i, sleep[i * 3 + 1], i, sleep[i * 3 + 2]));
                }
                break;
            default:
                for (int i = 0; i < 12; i++) {
                    data.add(new BaseChartModel(i, sleep[i * 3], i, sleep[i * 3 + 1], i, sleep[i * 3 + 2]));
                }
                break;
        }
        sleepBarNormalChart.setDataAndRefresh(new float[]{0f, 2f, 4f, 6f, 8f, 10f, 12f}, data);
    }

    /**
     * 分享
     */
    public void share() {
        // Sharing needs a logged-in user, whose avatar and nickname go on the share card; without
        // one it shows a toast and opens LoginActivity.
        UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        LoadingDialog.showLoading(context);
        // The selection indicator is hidden so it does not appear in the saved image, and is
        // turned back on right after the capture.
        mSleepBarNormalChart.setDrawIndicator(false);
        // The runnable, handed to ThreadSupport together with 2000, saves the chart view to a
        // timestamp-named JPEG and builds ShareChartInfo from the texts currently on screen.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String path = ImageUtils.viewSaveToImage(mSleepBarNormalChart, System.currentTimeMillis() + ".jpg");
                mSleepBarNormalChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_sleep_top);
                shareChartInfo.setBgBottom(R.mipmap.share_sleep_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("home_shuimian"));
                // Values pair the selected bar's hour and minute texts with their unit captions,
                // so the card repeats whatever onSelect last showed.
                shareChartInfo.setValues(new String[]{tvSelectHour.getText().toString(), StringDao.getString("shuimian_xiaoshi"), tvSelectMin.getText().toString(), StringDao.getString("shuimian_fenzhong")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(path);
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_ff00ff, R.drawable.shape_round_9131f0, R.drawable.shape_round_bb55ff, R.drawable.shape_round_ff7777});
                // Menus alternate caption and value: average duration, then the deep, shallow and
                // sober percentages, in the same order as the four round shapes in setMenuImages.
                shareChartInfo.setMenus(new String[]{StringDao.getString("qinyou_rijunshichang"), tvDurationHour.getText().toString() + StringDao.getString("shuimian_xiaoshi") + tvDurationMin.getText().toString() + StringDao.getString("shuimian_fenzhong")
                        , StringDao.getString("qinyou_rijunshenshui"), tvDeep.getText().toString()
                        , StringDao.getString("qinyou_rijunqianshui"), tvShallow.getText().toString()
                        , StringDao.getString("qinyou_rijunqingxing"), tvSober.getText().toString()});
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", shareChartInfo);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000);
    }

    public void refreshChart() {
        // Drops every cached period so the current one is requested again; false keeps the loading
        // dialog hidden, and the default index reselects the slot for currentDate.
        cache.clear();
        getSleepBeatListByHttp(false, getIndex());
    }

    private void getSleepBeatListByHttp(boolean b, int index) {
        // The next arrow is hidden only when currentDate is exactly today's midnight; other dates
        // still show it, and onClick then enforces the bound.
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        switch (type) {
            case "week"://周
                // Weeks reuse monday and sunday computed earlier by getIndex or onClick.
                beginTime = monday;
                endTime = sunday;
                tvDay.setText(String.format("%s-%s", DateSupport.toString(beginTime, "yyyy.MM.dd"), DateSupport.toString(sunday, "yyyy.MM.dd")));
                break;
            case "month"://月
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.MM.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 1);//应该是下个月的1号0分0秒
                tvDay.setText(DateSupport.toString(currentDate, "yyyy.MM"));
                break;
            case "year"://年
                beginTime = DateSupport.String2Data(DateSupport.toString(currentDate, "yyyy.01.01"), "yyyy.MM.dd").getTime();
                endTime = DateSupport.addMonth(beginTime, 12);//应该是明年1月的1号0分0秒
                tvDay.setText(String.format("%s-%s", DateSupport.toString(currentDate, "yyyy.01"), DateSupport.toString(currentDate, "yyyy.12")));
                break;
        }

        // A cache hit dismisses any dialog and redraws synchronously without a request.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            LoadingDialog.dismissLoading();
            showSportData(TempBiz.sleepInfo2ints(cache.get(beginTime + "_" + endTime), type, beginTime), index);
            return;
        }
        if (b) {
            LoadingDialog.showLoading(context);
        }
        // The bounds are copied so the callback can tell which period it answers; the request
        // sends them in seconds.
        final long reqBegin = beginTime;
        final long reqEnd = endTime;
        new HealthNet().getSleepList(mac, 0, type, reqBegin / 1000, reqEnd / 1000, new HealthNet.OnGetSleepListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(HomeFeatureSleepInfo info) {
                // The response is cached under the period it was requested for even when it is
                // stale, but only drawn if beginTime and endTime still match; otherwise a newer
                // fetch owns the screen and the dialog.
                cache.put(reqBegin + "_" + reqEnd, info);
                if (reqBegin != beginTime || reqEnd != endTime) {
                    return;
                }
                LoadingDialog.dismissLoading();
                // TempBiz flattens the info into the int layout that showSportData and
                // showChartData read, using type and reqBegin to place the slots.
                int[] sleep = TempBiz.sleepInfo2ints(info, type, reqBegin);
                showSportData(sleep, index);
            }
        });
    }

    private void showSportData(int[] sleep, int index) {
        showChartData(type, sleep, currentDate, mSleepBarNormalChart);
        // Index -1 skips setIndex and onSelect, so the chart selection and the selected-time texts
        // are not updated.
        if (index != -1) {
            mSleepBarNormalChart.setIndex(index);
            onSelect(index, 0);
        }
        // Past the slot triples, the last four entries of sleep hold the total duration followed
        // by deep, shallow and sober percentages; a zero percentage shows as "--".
        SleepActivity.setTimeTip(sleep[sleep.length - 4], tvDurationHour, tvDurationHourTip, tvDurationMin);
        tvDeep.setText(sleep[sleep.length - 3] == 0 ? "--" : sleep[sleep.length - 3] + "%");
        tvShallow.setText(sleep[sleep.length - 2] == 0 ? "--" : sleep[sleep.length - 2] + "%");
        tvSober.setText(sleep[sleep.length - 1] == 0 ? "--" : sleep[sleep.length - 1] + "%");
    }

    /**
     * Must be called before initViews; the same MAC is sent with every sleep request, and
     * deviceModel is looked up from DeviceDao by it.
     */
    public void setData(String type, String mac) {
        this.type = type;
        this.mac = mac;
        deviceModel = DeviceDao.getDevice(this.mac);
    }

}
