/*
 * Shows one calendar day of heart-rate readings for the device set through setMac: a line chart of
 * the raw samples, hourly bars in a BaseScaleView with a draggable indicator, and the day's
 * lowest, average and highest values. Days are fetched from HealthNet through
 * getHeartBeatListByHttp and cached in memory by time range, so paging back and forth reuses
 * earlier answers. The first fetch, or its offline or failed fallback, also posts one
 * HeartLastEvent with the latest reading and the day's summary. Moving the indicator calls
 * onSelect, which snaps to the nearest sample and updates the time and value labels. share
 * captures the chart area as an image and opens the share screen with the values shown at that
 * moment.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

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
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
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
import com.evdevan.xunoversea.mibrofit.model.Event.HeartLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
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
 * Also acts as the scale view's selection callback, registered in initListener.
 */
public class HeartDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack{

    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.mLineChart)
    LineChart mLineChart;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;

    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_highest)
    TextView tvHighest;

    private Unbinder unbinder;

    private String mac;
    /**
     * Sent as a request flag and used as a one-shot switch: while it is 1, the next result or
     * fallback posts a HeartLastEvent, and sendHeatLastEvent or a successful reply sets it to 0;
     * refreshChart sets it back to 1.
     */
    private int isNeed = 1;
    /**
     * Data of the day being drawn; onSelect reads it to snap the indicator to a sample.
     */
    private HomeFeatureHeartbeatInfo heartbeatInfo;
    /**
     * Replies keyed by "begin_end", both as milliseconds, one entry per fetched day.
     */
    private Map<String,HomeFeatureHeartbeatInfo> cache;
    /**
     * Midnight of the day the fragment was created; this is the upper limit for forward paging.
     */
    private long today;
    /**
     * Always a midnight value, because initData truncates it and the arrows move it by whole days.
     */
    private Date currentDate;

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

    private DeviceModel deviceModel;
    
    @Override
    protected int setLayout() {
        return R.layout.fragment_heartday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        this.cache = new HashMap<>();
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the value is local
        // midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd");
        today = currentDate.getTime();
        // Leaves the chart holding an empty LineData, so later showChartData calls update the
        // existing data in place.
        initLineChart(context,mLineChart,true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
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

        // The five marks go from 220 down to 0 bpm; showHeartData later replaces the axis values
        // with ones fitted to the data.
        mBaseScaleView.initView("day",null,new float[]{220f,175f,130f,85f,40f,0f});
        mBaseScaleView.setBaseColor(R.color.color_00bbff);
        mBaseScaleView.setLimitIndicatorX(true);
    }

    @Override
    protected void loadData() {
        getHeartBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_last:
                // There is no lower limit; any earlier day can be requested.
                long last = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(last);
                getHeartBeatListByHttp(false);
                break;
            case R.id.iv_right:
                long next = DateSupport.addDay(currentDate.getTime(), 1);
                // Blocks stepping past today: when the current date is today, next minus today
                // equals one full day (86,400,000 ms), so the method returns early.
                if(next - today >= 24*60*60*1000)return;
                currentDate = new Date(next);
                getHeartBeatListByHttp(false);
                break;
        }
    }

    @Override
    public void onSelect(int position, float x) {
        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        float width = x2 - x1;
        // Maps the pixel position to a minute of the day from 0 to 1439; with x1=100, x2=820 and
        // x=460, curX = 1440*360/720 = 720, which shows as 12:00.
        int curX = (int)((1440 * (x - x1)/width));
        int y = 0;
        if(heartbeatInfo != null && heartbeatInfo.getList() != null && !heartbeatInfo.getList().isEmpty()){
            HomeFeatureHeartbeatInfo.ListBean min = null;
            float minJianLi = -1;
            // Linear scan for the sample whose X (a minute of the day) is closest to curX; the
            // first pass always sets min, because minJianLi starts at -1.
            for (HomeFeatureHeartbeatInfo.ListBean list: heartbeatInfo.getList()){
                float jianLi = Math.abs(Float.valueOf(list.getX()) - curX);
                if(minJianLi == -1 || (jianLi < minJianLi)){
                    min = list;
                    minJianLi = jianLi;
                }
            }
            // Snaps only when the nearest sample lies within 120 minutes; otherwise the raw time
            // is shown and the value shows as "--".
            if(Math.abs(Float.valueOf(min.getX()).intValue() - curX) <= 60 * 2){
                curX = Float.valueOf(min.getX()).intValue();
                y = Integer.parseInt(min.getY());
                // Moves the indicator to the pixel position of the sample it snapped to, using the
                // inverse of the mapping above.
                mBaseScaleView.setIndex((curX/1440f) * width + x1);
            }
        }
        String curTime = CommonUtil.toString(new Date(curX * 60 * 1000),"HH:mm");
        tvTime.setText(curTime);
        tvValue.setText(y == 0 ? "--" : String.valueOf(y));
    }

    public void refreshChart() {
        // Clears every cached day and requests the summary event again, so data that changed on
        // the server replaces the stale entries.
        isNeed = 1;
        cache.clear();
        getHeartBeatListByHttp(false);
    }

    private void getHeartBeatListByHttp(boolean showLoading) {
        // The forward arrow is hidden only while today is shown.
        ivRight.setVisibility(currentDate.getTime() - today != 0 ? View.VISIBLE : View.INVISIBLE);
        tvDay.setText(DateSupport.toString(currentDate,"yyyy.MM.dd"));
        // Offline, nothing is drawn and the previous chart stays; only a pending summary event is
        // sent from local data.
        if (!Has.hasNetwork()) {
            if(isNeed == 1){
                sendHeatLastEvent(null);
            }
            return;
        }

        final long beginTime = currentDate.getTime();
        final long endTime = DateSupport.addDay(beginTime,1);

        // A cache hit redraws at once and also closes any loading dialog left open by an earlier
        // request.
        if(cache.containsKey(beginTime + "_" + endTime)){
            heartbeatInfo = cache.get(beginTime + "_" + endTime);
            showHeartData();
            LoadingDialog.dismissLoading();
            return;
        }

        if(showLoading){
            LoadingDialog.showLoading(context);
        }

        HealthNet healthNet = new HealthNet();
        // The request takes seconds, while the cache key uses milliseconds.
        healthNet.getHeartBeatList(mac, isNeed, "day", beginTime / 1000, endTime / 1000, new HealthNet.OnGetHeartBeatListCallBack() {
            @Override
            public void onSuccess(HomeFeatureHeartbeatInfo info) {
                // Cached before the date check, so a reply for a day the user has already left is
                // still kept for later.
                cache.put(beginTime + "_" + endTime,info);

                if (isNeed == 1) {
                    sendHeatLastEvent(info);
                }
                // Cleared here as well, because sendHeatLastEvent runs only when the flag is still
                // 1.
                isNeed = 0;
                // Only the day currently displayed is drawn; answers for other days stay cached.
                if (currentDate.getTime() != beginTime) return;
                heartbeatInfo = info;
                showHeartData();
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);

                if (isNeed == 1) {
                    sendHeatLastEvent(null);
                }
            }
        });
    }

    private void showHeartData() {
        showChartData(context,heartbeatInfo, mLineChart, true,false);

        int[] ints = TempBiz.heartbeatInfo2ints(heartbeatInfo, "day",0l);
        // The last three elements of the array are left out, so only the per-period values set the
        // range; -1 for both means no values were found.
        int[] smallestBiggest = ChartCommonUtil.getSmallestBiggest(CommonUtil.subInts(ints,0,ints.length - 3));
        if(smallestBiggest[0] == -1 && smallestBiggest[1] == -1){
            smallestBiggest[0] = 0;
            smallestBiggest[1] = 220;
        }else {
            // Widens the range to multiples of ten: lowest 63 and highest 128 give 60 and 130.
            smallestBiggest[0] = smallestBiggest[0]/10 * 10;
            smallestBiggest[1] = (smallestBiggest[1]/10 + 1) * 10;
        }
        List<BaseChartModel> baseChartModels = new ArrayList<>();
        // The first 24 elements feed one bar per hour.
        for (int i = 0; i < 24; i++){
            baseChartModels.add(new BaseChartModel(i,ints[i]));
        }
        // With 60 and 130 the step is 70/5 = 14, so the marks are 60, 74, 88, 102, 116 and 130.
        mBaseScaleView.setDataAndRefresh(getYaxis(smallestBiggest),baseChartModels);

        int todayMax = heartbeatInfo.getTheDayMax();
        int todayMin = heartbeatInfo.getTheDayMin();
        int todayAvg = heartbeatInfo.getTheDayAvg();

        // A summary of 0 is treated as no data and shown as "--".
        tvHighest.setText(todayMax == 0 ? "--" : String.valueOf(todayMax));
        tvLowest.setText(todayMin == 0 ? "--" : String.valueOf(todayMin));
        tvAvg.setText(todayAvg == 0 ? "--" : String.valueOf(todayAvg));

        // The indicator starts at the current clock time even when a past day is shown; at 14:30,
        // curX is 870 and the index sits 60.4% of the way across.
        String[] currTime = DateSupport.toString(System.currentTimeMillis(),"HH:mm").split(":");
        int curX = Integer.valueOf(currTime[0]) * 60 + Integer.valueOf(currTime[1]);

        float x1 = mBaseScaleView.getX1();
        float x2 = mBaseScaleView.getX2();
        float width = x2 - x1;
        float index = x1 + width * (curX/1440f);
        mBaseScaleView.setIndex(index);
        // Runs the selection logic once so the time and value labels match the starting indicator.
        onSelect(-1,index);
    }

    private void sendHeatLastEvent(HomeFeatureHeartbeatInfo heartbeatInfo) {
        // Cleared first, so a single event is posted whichever branch runs.
        isNeed = 0;
        if (heartbeatInfo != null) {
            EventBus.getDefault().post(new HeartLastEvent(heartbeatInfo.getNearHeartBeat(), heartbeatInfo.getTodayMax(),
                    heartbeatInfo.getTodayAvg(), heartbeatInfo.getTodayMin()));
        } else {
            // Offline or failed case: the latest nonzero locally stored reading is used, taken in
            // the order the DAO returns.
            List<DeviceOtherDataModel> models = DeviceOtherDataDao.getDateListByAll("\u5fc3\u7387");
            int lastHeart = 0;
            Date maxDate = null;
            for (DeviceOtherDataModel model : models) {
                if(model.getValue1() != 0.0f){
                    lastHeart = (int) model.getValue1();
                    // The reading's timestamp is truncated to midnight, so the lookup below finds
                    // that day's cached array.
                    maxDate = DateSupport.String2Data(DateSupport.toString(new Date(model.getTimestamp()),"yyyy-MM-dd"), "yyyy-MM-dd");
                    break;
                }
            }

            if(maxDate != null){
                // The cached day array holds max, min and average at 25, 26 and 27; the event
                // takes highest, average, lowest.
                int[] ints = DeviceBiz.getHeartDayCash(context, mac, maxDate.getTime());
                EventBus.getDefault().post(new HeartLastEvent(lastHeart, ints[25], ints[27], ints[26]));
            }else {
                // With no local reading, the event still goes out, with all values 0.
                EventBus.getDefault().post(new HeartLastEvent(lastHeart, 0, 0, 0));
            }
        }
    }

    public void share(){
        final UserModel userModel = UserDao.getUser();
        // Sharing needs a logged-in user for the avatar and nickname; without one, a toast shows
        // and the login screen opens.
        if(userModel == null){
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // Hides the indicator so it is not in the captured image; it is shown again right after
        // the capture.
        mBaseScaleView.setDrawIndicator(false);
        ThreadSupport threadSupport = new ThreadSupport();
        // The work runs after the 2000 passed to handel; the null check covers views that were
        // unbound in the meantime.
        threadSupport.handel(new Runnable() {
            @Override
            public void run() {
                if (rlChart == null) {
                    LoadingDialog.dismissLoading();
                    return;
                }
                String path = ImageUtils.viewSaveToImage(rlChart,System.currentTimeMillis() + ".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_hr_top);
                shareChartInfo.setBgBottom(R.mipmap.share_hr_bottom);
                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());
                String timeStr = DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
                shareChartInfo.setTimeStr(timeStr);

                shareChartInfo.setTitle(StringDao.getString("home_xinlv"));
                // Text is read from the labels as they are now, so the share shows the selected
                // value and the summary of the day on screen, "--" included.
                shareChartInfo.setValues(new String[]{tvValue.getText().toString(),StringDao.getString("xinlv_ci_fenzhong")});
                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(path);
                // The three dot colours are paired in order with the label and value pairs below:
                // average, lowest, highest.
                shareChartInfo.setMenuImages(new int[]{R.drawable.shape_round_00bbff, R.drawable.shape_round_00cc00, R.drawable.shape_round_ff8800});
                shareChartInfo.setMenus(new String[]{StringDao.getString("qinyou_pingjunxinlv"), tvAvg.getText().toString() +
                        StringDao.getString("xinlv_ci_fenzhong"), StringDao.getString("qinyou_zuidixinlv"),
                        tvLowest.getText().toString() + StringDao.getString("xinlv_ci_fenzhong"), StringDao.getString("qinyou_zuigaoxinlv"), tvHighest.getText().toString() + StringDao.getString("xinlv_ci_fenzhong")});

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo",shareChartInfo);
                JumpUtil.go(activity,ShareChartActivity.class,bundle);
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initData; after this the bound view fields are
        // null.
        unbinder.unbind();
    }

    /**
     * Both the network request and the device lookup use this address, so set it before data
     * loads.
     */
    public void setMac(String mac) {
        this.mac = mac;
        deviceModel = DeviceDao.getDevice(this.mac);
    }

    /**
     * Shared setup for a display-only chart: no touch, drag or zoom, hidden axes and legend, no
     * padding, and an X range of 0 to 24 hours.
     */
    public static void initLineChart(Context context,LineChart mLineChart,boolean isAnim) {
        mLineChart.setViewPortOffsets(0, 0, 0, 0);
        mLineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setMaxHighlightDistance(300);
        XAxis x = mLineChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0f);
        x.setAxisMaximum(24);

        YAxis l = mLineChart.getAxisLeft();
        l.setEnabled(false);
        YAxis r = mLineChart.getAxisRight();
        r.setEnabled(false);

        mLineChart.getLegend().setEnabled(false);
        if(isAnim){
            mLineChart.animateXY(1000, 1000);
        }

        // Starts with an empty data object, so showChartData can clear and refill it rather than
        // create a new one.
        LineData data = new LineData(new LineDataSet[0]);
        data.setDrawValues(false);
        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * Splits the samples into separate lines wherever two neighbours are more than 120 minutes
     * apart, fits the left axis to the values and returns that axis range as {min, max}.
     */
    public static float[] showChartData(Context context,HomeFeatureHeartbeatInfo heartbeatInfo, LineChart mLineChart,boolean isAnim,boolean isStroke) {
        List<LineDataSet> lineDataSets = new ArrayList<>();

        ArrayList<Entry> values = new ArrayList<>();
        HomeFeatureHeartbeatInfo.ListBean lastListBean = null;//上一个数据点
        float[] lr = new float[]{-1,-1};
        for (HomeFeatureHeartbeatInfo.ListBean list : heartbeatInfo.getList()) {
            // X arrives as a minute of the day and is divided by 60 to fit the 0 to 24 hour axis;
            // a Y that is not an integer makes parseInt throw.
            float x = Float.valueOf(list.getX()) / 60.0f;
            String yStr = list.getY();
            int y = Integer.parseInt(yStr);

            if(lr[0] == -1 || y < lr[0])lr[0] = y;
            if(lr[1] == -1 || y > lr[1])lr[1] = y;

            //断线 间隔大于2分钟
            if(lastListBean != null && (Float.valueOf(list.getX()).intValue() - Float.valueOf(lastListBean.getX()).intValue() > 60 * 2)){
                // A segment with one point gets a copy half an hour earlier, so it has two points
                // to draw a line between.
                if (values.size() == 1) {
                    Entry entry = values.get(0);
                    values.add(0,new Entry(entry.getX() - 0.5f, entry.getY()));
                }
                LineDataSet lineDataSet1 = getLineDataSet(context,values, "heart",isStroke);
                lineDataSets.add(lineDataSet1);

                values = new ArrayList<>();
                values.add(new Entry(x, y));
            }else {
                values.add(new Entry(x, y));
            }

            lastListBean = list;
        }

        // An empty list yields no line and the default range of 0 to 220.
        if(lr[0] == -1 && lr[1] == -1){
            lr[0] = 0;
            lr[1] = 220;
        }else {
            // Float division, then a cut to int: 63 gives 60 and 128 gives (int)(13.8)*10 = 130.
            lr[0] = (int)(lr[0]/10) * 10;
            lr[1] = (int)(lr[1]/10 + 1) * 10;
        }

        mLineChart.getAxisLeft().setAxisMinimum(lr[0]);
        mLineChart.getAxisLeft().setAxisMaximum(lr[1]);
        // Closes the last open segment, which the loop only closes when a gap follows it.
        if (!values.isEmpty()) {
            if (values.size() == 1) {
                Entry entry = values.get(0);
                values.add(0,new Entry(entry.getX() - 0.5f, entry.getY()));
            }
            LineDataSet lineDataSet1 = getLineDataSet(context,values, "heart",isStroke);
            lineDataSets.add(lineDataSet1);
        }

        //生成LineDataSet
        LineDataSet[] lineDataSet = new LineDataSet[lineDataSets.size()];
        for (int n = 0; n < lineDataSets.size(); n++) {
            lineDataSet[n] = lineDataSets.get(n);
        }

        // Refills the existing LineData, so the chart object and its settings stay in place; the
        // else branch runs only for a chart that has no data.
        if (mLineChart.getData() != null) {
            //清除底层数据
            mLineChart.getData().clearValues();
            for (int n = 0; n < lineDataSet.length; n++) {
                mLineChart.getData().addDataSet(lineDataSet[n]);
            }
            mLineChart.getData().setDrawValues(false);

            if(isAnim){
                mLineChart.animateXY(1000, 1000);
            }
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineData data = new LineData(lineDataSet);
            data.setDrawValues(false);
            mLineChart.setData(data);
        }

        return lr;
    }

    /**
     * Smooth line without point markers; stroke mode draws a plain line, the other mode fills
     * below it with a gradient drawable.
     */
    public static LineDataSet getLineDataSet(Context context,ArrayList<Entry> values, String name,boolean isStroke) {
        LineDataSet lineDataSet = new LineDataSet(values, name);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setCubicIntensity(0.1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(2f);

        if(isStroke){
            lineDataSet.setDrawFilled(false);
            lineDataSet.setColor(context.getResources().getColor(R.color.txt_home_heartrate));
        }else {
            lineDataSet.setDrawFilled(true);
            lineDataSet.setColor(context.getResources().getColor(R.color.color_fe5d04));
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_fe5d04_ffffff));
        }
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        return lineDataSet;
    }

    public static float[] getYaxis(float[] floats) {
        float[] result = new float[6];
        // The step is cut to a whole number, so the top mark can fall below the maximum: 60 to 133
        // gives a step of 14 and a top mark of 130.
        int span = (int) (Math.abs(floats[1] - floats[0])/(float)5);
        for (int i = 0; i < result.length; i++) {
            result[i] = floats[0] + i * span;
        }
        return result;
    }

    /**
     * Same six evenly spaced marks for int bounds; the integer division drops the remainder in the
     * same way.
     */
    public static float[] getYaxis(int[] floats) {
        float[] result = new float[6];
        int span = Math.abs(floats[1] - floats[0])/5;
        for (int i = 0; i < result.length; i++) {
            result[i] = floats[0] + i * span;
        }
        return result;
    }
}
