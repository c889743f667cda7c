/*
 * Shows one day of body-temperature readings for a device and lets the user step between days.
 * Data flows from loadData or the arrow clicks into getTemperatureBeatListByHttp, which serves a
 * day from the cache or requests it through HealthNet, then into showTemperatureData. That method
 * draws the readings with showChartData and moves the BaseScaleView indicator, whose touches come
 * back through onSelect. setMac must be called before loading, because mac is sent with every
 * request. The isNeed flag makes sure a TemperatureLastEvent is posted once per load cycle, either
 * from the first response or from locally stored data when the fetch fails.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Temperature;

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
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.TemperatureLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTemperatureInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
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
 * Implements the scale view callback so that touches on mBaseScaleView are reported to onSelect,
 * which then shows the reading nearest the touched time.
 */
public class TemperatureDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {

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
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.mBaseScaleView)
    BaseScaleView mBaseScaleView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.mLineChart)
    LineChart mLineChartt;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;

    /**
     * Device identifier passed to getTemperatureList; it stays null until setMac is called.
     */
    private String mac;
    private DeviceModel deviceModel;

    /**
     * Midnight of the day being shown; the arrow buttons move it one day at a time.
     */
    private Date currentDate;
    /**
     * Midnight of the day the fragment was created, used as the upper bound for forward navigation
     * and to hide the right arrow.
     */
    private long today;

    /**
     * Data for currentDate that is currently drawn; onSelect searches its list for the nearest
     * reading.
     */
    private HomeFeatureTemperatureInfo temperatureInfo;

    /**
     * Equals 1 until the first result or failure has been reported through
     * sendTemperatureLastEvent, and is also sent as a request parameter; refreshChart sets it back
     * to 1.
     */
    private int isNeed = 1;
    /**
     * Responses keyed by "begin_end" millisecond strings of a day window, so revisiting a day
     * needs no new request until refreshChart clears it.
     */
    private Map<String, HomeFeatureTemperatureInfo> cache;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the annotated view fields; initLineChart below and every later method depend on
        // them being set.
        ButterKnife.bind(this,view);

        cache = new HashMap<>();

        // Formatting and parsing with "yyyy-MM-dd" drops the time of day, so 14:35 becomes 00:00
        // of the same date; this keeps day arithmetic, cache keys and the comparison with today
        // aligned to whole days.
        currentDate = DateSupport.String2Data(DateSupport.toString(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd");
        today = currentDate.getTime();

        // Attaches an empty LineData, so later calls to showChartData take the branch that reuses
        // the existing chart data.
        initLineChart(context,mLineChartt);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tv1.setText(StringDao.getString("tiwen_zuigaotiwen"));
        tv2.setText(StringDao.getString("tiwen_pingjuntiwen"));
        tv3.setText(StringDao.getString("tiwen_zuiditiwen"));
        tv4.setText(StringDao.getString("tiwen_tiwencankaozhi"));
        // The legend uses the Celsius boundaries 36.0, 37.3, 38.0 and 39.0, converted through
        // UnitConvertUtils. Unit code 0 appends ℃ and any other code appends ℉, and each row reads
        // lower bound ≤ label < upper bound.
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
        // The scale runs in "day" mode with labels from 41 down to 35.
        mBaseScaleView.initView("day",null,new float[]{41.0f,40.0f,39.0f,38.0f,37.0f,36.0f,35.0f});
        mBaseScaleView.setBaseColor(R.color.color_ffbb00);
        mBaseScaleView.setLimitIndicatorX(false);
    }

    @Override
    protected void loadData() {
        // Only this first load shows the loading dialog; navigation and refresh load without it.
        getTemperatureBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mBaseScaleView.setCallBack(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_temperatureday;
    }

    @OnClick({R.id.iv_last,R.id.iv_right})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_last:
                // Going back has no lower limit.
                long ld = DateSupport.addDay(currentDate.getTime(),-1);
                currentDate = new Date(ld);
                getTemperatureBeatListByHttp(false);
                break;
            case R.id.iv_right:
                long rd = DateSupport.addDay(currentDate.getTime(),1);
                // rd is the next midnight; if it is a full day or more past today, the step is
                // ignored. For example, when viewing today, rd - today = 86 400 000, which is at
                // least 86 400 000, so the view stays on today.
                if(rd-today>=1000*60*60*24){
                    break;
                }
                currentDate = new Date(rd);
                getTemperatureBeatListByHttp(false);
                break;
        }
    }

    @Override
    public void onSelect(int index, float x) {
        // Maps a pixel x to a minute of the day, because the span from X1 to X2 covers 1440
        // minutes. With X1=100, X2=1540 and x=820, i = 720*1440/1440 = 720, which is 12:00.
        float zero = mBaseScaleView.getX1();
        float count = mBaseScaleView.getX2()-zero;
        int i = (int) ((x-zero)*1440/count);

        float value = 0;
        if(temperatureInfo!=null&&temperatureInfo.getList()!=null&&!temperatureInfo.getList().isEmpty()){
            float distance = -1;
            HomeFeatureTemperatureInfo.ListBean select = null;
            // Linear search for the reading with the smallest minute distance from i; on a tie,
            // the earlier reading is kept.
            for(HomeFeatureTemperatureInfo.ListBean temperatureBean : temperatureInfo.getList()){
                float d = Math.abs(Float.valueOf(temperatureBean.getX())-i);
                if(distance==-1 || d<distance){
                    distance = d;
                    select = temperatureBean;
                }
            }

            int d = Math.abs(Float.valueOf(select.getX()).intValue()-i);
            // Snaps only when the nearest reading is within 120 minutes; otherwise value stays 0,
            // the display shows "--", and the indicator remains where it was touched.
            if(d<=120){
                i = Float.valueOf(select.getX()).intValue();
                value = Float.valueOf(select.getY());
                // Recomputes x from the snapped minute so that the indicator sits exactly on the
                // chosen reading.
                x = zero+(count*((float)i/1440));
                mBaseScaleView.setIndex(x);
            }
        }

        // The minute index is turned into milliseconds and formatted as HH:mm by CommonUtil.
        Date date = new Date(i*60*1000);
        String time = CommonUtil.toString(date,"HH:mm");

        tvTime.setText(time);

        String dw = UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉";
        // A value of 0 means no reading was selected, so "--" is shown in place of a number.
        tvValue.setText((value==0?"--":String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(value)))+dw);
    }

    /**
     *刷新
     */
    public void refreshChart() {
        // Resetting isNeed makes the next result post a TemperatureLastEvent again, and clearing
        // the cache forces the current day to be fetched rather than served from memory.
        isNeed = 1;

        cache.clear();

        getTemperatureBeatListByHttp(false);
    }

    /**
     * 获取体温列表
     * @param isLoadingShow 是否显示加载框
     */
    private void getTemperatureBeatListByHttp(boolean isLoadingShow) {
        // The right arrow is hidden while today is shown, matching the forward limit in onClick.
        ivRight.setVisibility(currentDate.getTime()-today==0?View.INVISIBLE:View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate,"yyyy.MM.dd"));

        // When offline, nothing is fetched and the chart keeps its previous content; on the first
        // attempt, the last-value event falls back to local records.
        if(! Has.hasNetwork()){
            if(isNeed==1){
                sendTemperatureLastEvent(null);
            }
            return;
        }

        long beginTime = currentDate.getTime();
        // The request window is [midnight, next midnight), and the same pair forms the cache key.
        long endTime = DateSupport.addDay(beginTime,1);
        if(cache.containsKey(beginTime+"_"+endTime)){
            temperatureInfo = cache.get(beginTime+"_"+endTime);
            showTemperatureData();
            // Dismisses any dialog that may still be showing, since cached days return before a
            // new one would be opened.
            LoadingDialog.dismissLoading();
            return;
        }

        if(isLoadingShow)LoadingDialog.showLoading(context);
        HealthNet healthNet = new HealthNet();
        // HealthNet receives the window in seconds, not milliseconds.
        healthNet.getTemperatureList(mac, isNeed, "day", beginTime/1000, endTime/1000, new HealthNet.OnGetTemperatureListCallBack() {

            @Override
            public void onSuccess(HomeFeatureTemperatureInfo temperatureInfo) {
                // The response is cached even if the user has moved to another day in the
                // meantime.
                cache.put(beginTime+"_"+endTime,temperatureInfo);

                if(isNeed==1){
                    sendTemperatureLastEvent(temperatureInfo);
                }
                isNeed = 0;
                // beginTime is captured when the request is sent, so a late response for a day the
                // user has left is cached but not drawn.
                if(beginTime==currentDate.getTime()){
                    TemperatureDayFragment.this.temperatureInfo = temperatureInfo;
                    showTemperatureData();
                }
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // On failure, isNeed is cleared only inside sendTemperatureLastEvent, which runs
                // only if no event has been posted yet.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);

                if(isNeed==1){
                    sendTemperatureLastEvent(null);
                }
            }
        });
    }

    private void showTemperatureData() {
        // showChartData returns the rounded y bounds, which HeartDayFragment.getYaxis turns into
        // the labels for the scale view.
        float[] minMax = showChartData(context,temperatureInfo,mLineChartt);

        mBaseScaleView.setDataAndRefresh(HeartDayFragment.getYaxis(minMax),new ArrayList<>());

        // Day statistics; a value of 0 is shown as "--".
        float hr = temperatureInfo.getTheDayMax();
        float lr = temperatureInfo.getTheDayMin();
        float avg = temperatureInfo.getTheDayAvg();

        String dw = UnitConvertUtils.getInstance().getTemperatureUnit()==0?"℃":"℉";
        tvHighest.setText((hr==0?"--":String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(hr)))+dw);
        tvLowest.setText((lr==0?"--":String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(lr)))+dw);
        tvAvg.setText((avg==0?"--":String.format("%.1f",UnitConvertUtils.getInstance().getTemperature(avg)))+dw);

        // The indicator starts at the current clock time. For example, 09:30 gives 570 minutes, so
        // x = X1 + (X2-X1)*570/1440, and onSelect then snaps it to a reading within two hours.
        String time = DateSupport.toString(System.currentTimeMillis(),"HH:mm");
        String[] as = time.split(":");
        int i = Integer.valueOf(as[0])*60+Integer.valueOf(as[1]);
        float x = mBaseScaleView.getX1();
        x=x+(mBaseScaleView.getX2()-x)*((float)i/1440);

        mBaseScaleView.setIndex(x);
        onSelect(-1,x);
    }

    private void sendTemperatureLastEvent(HomeFeatureTemperatureInfo model){
        // Cleared in both branches, so each load cycle posts exactly one event from here.
        isNeed = 0;

        if(model!=null){
            EventBus.getDefault().post(new TemperatureLastEvent(
                    model.getNearTemperature(),
                    model.getTodayMax(),
                    model.getTodayAvg(),
                    model.getTodayMin()
            ));
        }else{
            // Fallback value: the first non-zero value1 among the local records for this key, in
            // the order the DAO returns them; it stays 0 if there is none, and the other three
            // fields are sent as 0.
            float temperature = 0;
            for(DeviceOtherDataModel bean : DeviceOtherDataDao.getDateListByAll("体温")){
                if(bean.getValue1()!=0){
                    temperature = bean.getValue1();
                    DateSupport.String2Data(DateSupport.toString(new Date(bean.getTimestamp()),"yyyy-MM-dd"),"yyyy-MM-dd");
                    break;
                }
            }

            EventBus.getDefault().post(new TemperatureLastEvent(
                    temperature,
                    0,
                    0,
                    0
            ));
        }
    }

    public void share() {
        // Sharing requires a logged-in user; otherwise a toast is shown and the login screen
        // opens.
        final UserModel userModel = UserDao.getUser();
        if(userModel==null){
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);

        // The indicator is hidden so it does not appear in the captured chart image; it is turned
        // back on right after the capture.
        mBaseScaleView.setDrawIndicator(false);

        // The capture, the indicator restore and the navigation all run in this Runnable, which is
        // passed to ThreadSupport.handel with 2000; the loading dialog stays up until it runs.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                String filePath = ImageUtils.viewSaveToImage(rlChart,System.currentTimeMillis()+".jpg");
                mBaseScaleView.setDrawIndicator(true);
                LoadingDialog.dismissLoading();

                ShareChartInfo shareChartInfo = new ShareChartInfo();
                shareChartInfo.setBgTop(R.mipmap.share_spo_top);
                shareChartInfo.setBgBottom(R.mipmap.share_spo_bottom);

                shareChartInfo.setAvatar(userModel.getAvatar());
                shareChartInfo.setNickName(userModel.getNickname());

                shareChartInfo.setTimeStr(DateSupport.toString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                shareChartInfo.setTitle(StringDao.getString("tiwen"));
                // The headline value is the text of the currently selected reading, paired with an
                // empty string.
                shareChartInfo.setValues(new String[]{
                        tvValue.getText().toString(),
                        ""
                });

                shareChartInfo.setChartTimeStr(tvDay.getText().toString());
                shareChartInfo.setChartPath(filePath);
                // The three colours pair, in order, with the three label/value pairs in setMenus:
                // average, lowest and highest.
                shareChartInfo.setMenuImages(new int[]{
                        R.drawable.shape_round_00bbff,
                        R.drawable.shape_round_00cc00,
                        R.drawable.shape_round_ff8800
                });
                shareChartInfo.setMenus(new String[]{
                        StringDao.getString("tiwen_pingjuntiwen"),
                        tvAvg.getText().toString(),
                        StringDao.getString("tiwen_zuiditiwen"),
                        tvLowest.getText().toString(),
                        StringDao.getString("tiwen_zuigaotiwen"),
                        tvHighest.getText().toString()
                });

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo",shareChartInfo);
                JumpUtil.go(activity,ShareChartActivity.class,bundle);
            }
        },2000);
    }

    /**
     * Must be called before loadData, because mac is sent with each request; the matching
     * DeviceModel is also looked up here.
     */
    public void setMac(String mac){
        this.mac = mac;
        deviceModel = DeviceDao.getDevice(this.mac);
    }


    /**
     * Static so that other screens can reuse it. The x axis runs from 0 to 24 hours to match
     * entries placed at minute/60. Touch, axes and legend are disabled so that BaseScaleView
     * handles all interaction, and zero viewport offsets let the chart fill its view edge to edge.
     */
    public static void initLineChart(Context context, LineChart lineChart){
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        lineChart.getDescription().setEnabled(false);

        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);

        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);

        XAxis x = lineChart.getXAxis();
        x.setEnabled(false);
        x.setAxisMinimum(0);
        x.setAxisMaximum(24);

        YAxis y = lineChart.getAxisLeft();
        y.setEnabled(false);

        lineChart.getAxisRight().setEnabled(false);

        lineChart.getLegend().setEnabled(false);
        lineChart.animateXY(1000, 1000);
        // don't forget to refresh the drawing

        LineData data = new LineData();
        data.setDrawValues(false);
        lineChart.setData(data);
        lineChart.invalidate();
    }



    /**
     * 体温数据
     */
    public static float[] showChartData(Context context, HomeFeatureTemperatureInfo temperatureInfo, LineChart lineChart){
        // Splits the readings into separate line sets wherever two consecutive readings are more
        // than 120 minutes apart, so gaps appear as breaks. It tracks the y minimum and maximum
        // along the way and returns them rounded to tens. The list is used in the order given, so
        // it is expected to be sorted by minute.
        List<LineDataSet> lineDataSets = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();

        float[] minMax = {-1,-1};

        //上一条数据模型
        HomeFeatureTemperatureInfo.ListBean mLastTemperatureBean = null;
        for(HomeFeatureTemperatureInfo.ListBean mTemperatureBean : temperatureInfo.getList()){
            // The minute string is truncated to an int before being converted to hours; for
            // example, "90.7" becomes 90 and then 1.5.
            float a = (float) Float.valueOf(mTemperatureBean.getX()).intValue()/60;
            float b = Float.valueOf(mTemperatureBean.getY());

            if(minMax[0]==-1 || b<minMax[0]){
                minMax[0] = b;
            }

            if(minMax[1]==-1 || b>minMax[1]){
                minMax[1] = b;
            }

            //超过2小时
            if(mLastTemperatureBean!=null && Float.valueOf(mTemperatureBean.getX()).intValue()-Float.valueOf(mLastTemperatureBean.getX()).intValue()>120){
                //entries只有一条数据的时候添加一个点连成线
                if(entries.size()==1){
                    // A segment with one point gets a copy half an hour earlier, so a line can be
                    // drawn instead of an invisible single point.
                    Entry entry = entries.get(0);
                    entries.add(0,new Entry(entry.getX()-0.5f,entry.getY()));
                }

                //创建LineDataSet
                lineDataSets.add(getLineDataSet(context,entries,"Temperature"));
                //重置
                entries = new ArrayList<>();
                // The current reading starts the new segment after the gap.
                entries.add(new Entry(a,b));
            }else{
                entries.add(new Entry(a,b));
            }

            mLastTemperatureBean = mTemperatureBean;
        }

        // With no readings, the y range defaults to 30 through 50.
        if(minMax[0]==-1 && minMax[1]==-1){
            minMax[0] = 30;
            minMax[1] = 50;
        }else{
            //最小值取整10，最大值取整10
            minMax[0] = ((int)(minMax[0]/10))*10;
            // Readings of 36.2 to 37.8 give 30 to 40. Because 1 is added before truncation, a
            // maximum of exactly 40.0 gives 50.
            minMax[1] = ((int)(minMax[1]/10+1))*10;
        }

        // The left axis is hidden, but its range still sets the vertical scaling of the lines.
        lineChart.getAxisLeft().setAxisMinimum(minMax[0]);
        lineChart.getAxisLeft().setAxisMaximum(minMax[1]);

        //循环结束后剩下的归入一个新Set里
        if(!entries.isEmpty()){
            //entries只有一条数据的时候添加一个点连成线
            if(entries.size()==1){
                // Same single-point padding as above, applied to the final segment.
                Entry entry = entries.get(0);
                entries.add(0,new Entry(entry.getX()-0.5f,entry.getY()));
            }
            lineDataSets.add(getLineDataSet(context,entries,"Temperature"));
        }

        // Copied into an array because the LineData constructor takes varargs.
        LineDataSet[] lineDataSetArray = new LineDataSet[lineDataSets.size()];
        for(int i=0,l=lineDataSets.size();i<l;i++){
            lineDataSetArray[i] = lineDataSets.get(i);
        }

        // Reuses the LineData installed by initLineChart, clearing its old sets, so the chart
        // object stays the same; a new LineData is built only if none is attached.
        if(lineChart.getData()!=null){
            lineChart.getData().clearValues();

            for(int i=0;i<lineDataSetArray.length;i++){
                lineChart.getData().addDataSet(lineDataSetArray[i]);
            }

            lineChart.getData().setDrawValues(false);

            lineChart.animateXY(1000, 1000);

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        }else{
            LineData data = new LineData(lineDataSetArray);
            data.setDrawValues(false);
            lineChart.setData(data);
        }

        return minMax;
    }

    /**
     * Styles every segment alike: a horizontal Bézier curve with no point circles, a thin orange
     * line, a gradient fill below it, and no horizontal highlight line.
     */
    public static LineDataSet getLineDataSet(Context context, ArrayList<Entry> values, String label) {
        LineDataSet set = new LineDataSet(values, label);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);

        set.setDrawCircles(false);
        set.setLineWidth(1f);

        set.setDrawFilled(true);

        set.setColor(context.getResources().getColor(R.color.color_ffaa00));

        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ffcc00_ffffff));

        set.setDrawHorizontalHighlightIndicator(false);

        return set;
    }
}
