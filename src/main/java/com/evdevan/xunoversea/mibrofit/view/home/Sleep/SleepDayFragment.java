/*
 * Shows one day's sleep for a device: four duration totals, a circle split into deep, light and
 * awake parts, and a bar chart whose selected bar fills in the stage and clock time. The arrow
 * buttons move currentDate by one day but never past today's midnight. Each move calls
 * getSleepBeatListByHttp, which reuses a per-window cache or asks HealthNet, then draws through
 * showSleepData. The first result, failure or offline attempt is also posted once on EventBus as a
 * SleepLastEvent, gated by isNeed. share() saves the chart as an image and opens the share screen
 * with the texts now on screen.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.Event.SleepLastEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.ShareChartInfo;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareChartActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart;
import com.evdevan.xunoversea.mibrofit.widget.CirclePartitionBar;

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

public class SleepDayFragment extends BaseFragment implements BaseScaleView.OnBaseScaleViewCallBack {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_deep)
    TextView tvDeep;
    @BindView(R.id.tv_shallow)
    TextView tvShallow;
    @BindView(R.id.tv_sober)
    TextView tvSober;

    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_selectHour)
    TextView tvSelectHour;
    @BindView(R.id.tv_selectMin)
    TextView tvSelectMin;

    @BindView(R.id.tv_deep_title)
    TextView tvDeepTitle;
    @BindView(R.id.tv_shallow_title)
    TextView tvShallowTitle;
    @BindView(R.id.tv_sober_title)
    TextView tvSoberTitle;

    @BindView(R.id.sleep_circlepartition)
    CirclePartitionBar mCirclePartitionBar;
    @BindView(R.id.mSleepBarDayChart)
    SleepBarDayChart mSleepBarDayChart;

    /**
     * Midnight of the day the fragment set up its data, in milliseconds; it is the upper bound for
     * forward navigation and for hiding the right arrow.
     */
    private long today;
    /**
     * End of the queried window, always a local midnight; the window covers the 24 hours before
     * it.
     */
    private Date currentDate;
    /**
     * Results keyed by "beginMs_endMs" of their window; only refreshChart empties it, so revisited
     * days are not fetched again.
     */
    private Map<String, HomeFeatureSleepInfo> cache;
    private String mac;
    private DeviceModel deviceModel;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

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

    @Override
    protected int setLayout() {
        return R.layout.fragment_sleepday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        cache = new HashMap<>();

        // Formatting the current time to "yyyy-MM-dd" and parsing it back drops the time of day,
        // leaving local midnight.
        currentDate = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        today = currentDate.getTime();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("shuimian_xiaoshi"));
        tv2.setText(StringDao.getString("shuimian_fenzhong"));
        tvDeepTitle.setText(StringDao.getString("shuimian_shenshui_time"));
        tvShallowTitle.setText(StringDao.getString("shuimian_qianshui_time"));
        tvSoberTitle.setText(StringDao.getString("shuimian_qingxing_time"));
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

        initChart(mSleepBarDayChart, true);
    }

    @Override
    protected void loadData() {
        getSleepBeatListByHttp(true);
    }

    @Override
    protected void initListener() {
        mSleepBarDayChart.setCallBack(this);
    }

    @OnClick({R.id.iv_last, R.id.iv_right})
    public void onClick(View v) {
        // Only the two arrow ids are bound to this handler; any other id falls through without
        // effect.
        switch (v.getId()) {
            case R.id.iv_last:
                // 前一天
                long time = DateSupport.addDay(currentDate.getTime(), -1);
                currentDate = new Date(time);
                getSleepBeatListByHttp(false);
                break;
            case R.id.iv_right:
                long time1 = DateSupport.addDay(currentDate.getTime(), 1);
                // A step forward is refused when it would pass today: with currentDate equal to
                // today, time1 - today is 86400000, so the click is ignored.
                if (time1 - today >= 86400000L) {
                    return;
                }
                currentDate = new Date(time1);
                getSleepBeatListByHttp(false);
                break;
        }
    }

    @Override
    public void onSelect(int index, float y) {
        List<BaseChartModel> data = mSleepBarDayChart.getChartData();
        switch (data.get(index).getOther()) {
            case 1:
                tvTime.setText(StringDao.getString("deep_sleep"));
                break;
            case 2:
                tvTime.setText(StringDao.getString("light_sleep"));
                break;
            case 3:
                tvTime.setText(StringDao.getString("wake"));
                break;
        }
        // x is in minutes
        Date date = new Date((long) (data.get(index).getX() * 60.0f * 1000.0f));
        String[] strs = CommonUtil.toString(date, "HH:mm").split(":");
        tvSelectHour.setText(strs[0]);
        tvSelectMin.setText(strs[1]);
    }


    public void share() {
        // Sharing needs a logged-in user for avatar and nickname; without one the user is sent to
        // the login screen instead.
        final UserModel userModel = UserDao.getUser();
        if (userModel == null) {
            Talk.showToast(StringDao.getString("tip44"));
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        LoadingDialog.showLoading(context);
        // The selection indicator is turned off so the saved image shows only the bars, and is
        // turned back on once the image is written.
        mSleepBarDayChart.setDrawIndicator(false);
        ThreadSupport threadSupport = new ThreadSupport();
        threadSupport.handel(new Runnable() {
            @Override
            public void run() {
                String chartPath = ImageUtils.viewSaveToImage(mSleepBarDayChart, System.currentTimeMillis() + ".jpg");
                mSleepBarDayChart.setDrawIndicator(true);
                LoadingDialog.dismissLoading();
                // 跳转到下个页面
                ShareChartInfo s = new ShareChartInfo();
                s.setBgTop(R.mipmap.share_sleep_top);
                s.setBgBottom(R.mipmap.share_sleep_bottom);
                s.setAvatar(userModel.getAvatar());
                s.setNickName(userModel.getNickname());
                s.setTimeStr(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                s.setTitle(StringDao.getString("home_shuimian"));

                // Hours, hour unit, minutes and minute unit, taken from the currently selected
                // bar's labels.
                s.setValues(new String[]{tvSelectHour.getText().toString(), StringDao.getString("shuimian_xiaoshi"), tvSelectMin.getText().toString(), StringDao.getString("shuimian_fenzhong")
                });
                s.setChartTimeStr(tvDay.getText().toString());
                s.setChartPath(chartPath);

                s.setMenuImages(new int[]{R.drawable.shape_round_ff00ff, R.drawable.shape_round_9131f0, R.drawable.shape_round_bb55ff, R.drawable.shape_round_ff7777});
                // Label and value pairs in the same order as the four menu images: total, deep,
                // light and awake.
                s.setMenus(new String[]{StringDao.getString("qinyou_rijunshichang"), tvAll.getText().toString(), StringDao.getString("qinyou_rijunshenshui"), tvDeep.getText().toString(), StringDao.getString("qinyou_rijunqianshui"), tvShallow.getText().toString(), StringDao.getString("qinyou_rijunqingxing"), tvSober.getText().toString()});

                Bundle bundle = new Bundle();
                bundle.putSerializable("shareChartInfo", s);
                JumpUtil.go(activity, ShareChartActivity.class, bundle);
            }
        }, 2000L);

    }


    /**
     * 1 while the one-time SleepLastEvent is still pending; it is also passed to getSleepList and
     * is reset by refreshChart.
     */
    private int isNeed = 1;

    /**
     * Forces a fresh fetch for the shown day and lets the SleepLastEvent be posted again.
     */
    public void refreshChart() {
        isNeed = 1;
        cache.clear();
        getSleepBeatListByHttp(false);
    }

    /**
     * Updates the date header and arrow, then shows the shown day's window from the cache or from
     * the network; showDialog only controls the loading dialog for a network request.
     */
    private void getSleepBeatListByHttp(boolean showDialog) {
        // 显示日期 显示是前一天的
        ivRight.setVisibility(currentDate.getTime() - today == 0 ? View.INVISIBLE : View.VISIBLE);
        tvDay.setText(DateSupport.toString(currentDate.getTime() - 24 * 60 * 60 * 1000, "yyyy.MM.dd"));

        // Offline, nothing is fetched or redrawn, but a pending SleepLastEvent is still posted
        // with zeros.
        if (!Has.hasNetwork()) {
            if (isNeed == 1) {
                sendSleepLastEvent(null);
            }
            return;
        }

        final long endTime = currentDate.getTime();
        // Times go to the server in seconds: a window ending at midnight in ms is divided by 1000
        // for both ends.
        final long beginTime = DateSupport.addDay(endTime, -1);

        // A cached window is drawn at once and any loading dialog still open is closed.
        if (cache.containsKey(beginTime + "_" + endTime)) {
            showSleepData(cache.get(beginTime + "_" + endTime));
            LoadingDialog.dismissLoading();
            return;
        }
        if (showDialog) {
            LoadingDialog.showLoading(context);
        }

        HealthNet net = new HealthNet();
        net.getSleepList(mac, isNeed, "day", beginTime / 1000, endTime / 1000, new HealthNet.OnGetSleepListCallBack() {

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                if (isNeed == 1) {
                    sendSleepLastEvent(null);
                }
            }

            @Override
            public void onSuccess(HomeFeatureSleepInfo sleepDayModel) {
                // The result is cached even if the user has since moved to another day.
                cache.put(beginTime + "_" + endTime, sleepDayModel);
                if (isNeed == 1) {
                    sendSleepLastEvent(sleepDayModel);
                }
                isNeed = 0;

                // Draws only if the user is still on the day this request was made for, so a late
                // reply cannot overwrite a newer day.
                if (endTime == currentDate.getTime()) {
                    showSleepData(sleepDayModel);
                }
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Each total is the whole sleep count scaled by its share as a percentage.
     */
    private void showSleepData(HomeFeatureSleepInfo sleepDayModel) {
        // A zero begin or end means no recorded sleep. The four totals show 0 and the circle bar
        // is cleared.
        if (sleepDayModel.getBeginTime() == 0 || sleepDayModel.getEndTime() == 0) {
            SleepActivity.setTimeWithUnit(0.0f, tvAll);
            SleepActivity.setTimeWithUnit(0.0f, tvDeep);
            SleepActivity.setTimeWithUnit(0.0f, tvShallow);
            SleepActivity.setTimeWithUnit(0.0f, tvSober);
            mCirclePartitionBar.setPartition(0, 0, 0);
        } else {
            // For example, a count of 480 with a deep share of 20 shows 480 × 20 / 100 = 96 for
            // deep.
            SleepActivity.setTimeWithUnit(sleepDayModel.getSleepTimeCount(), tvAll);

            // 深睡
            SleepActivity.setTimeWithUnit(sleepDayModel.getSleepTimeCount() * sleepDayModel.getDeepSleepShare() / 100f, tvDeep);
            // Shallow is total times the light share. For example, 480 × 50 / 100 = 240.
            SleepActivity.setTimeWithUnit(sleepDayModel.getSleepTimeCount() * sleepDayModel.getLightSleepShare() / 100f, tvShallow);

            // 清醒
            SleepActivity.setTimeWithUnit(sleepDayModel.getSleepTimeCount() * sleepDayModel.getAwakeShare() / 100f, tvSober);

            // The circle gets the products without dividing by 100; only their ratios matter for
            // the split, for example 9600, 24000 and 14400 for shares of 20, 50 and 30.
            mCirclePartitionBar.setPartition(sleepDayModel.getSleepTimeCount() * sleepDayModel.getDeepSleepShare(), sleepDayModel.getSleepTimeCount() * sleepDayModel.getLightSleepShare(), sleepDayModel.getSleepTimeCount() * sleepDayModel.getAwakeShare());
        }
    }

    private void showSportData(SleepDayModel model) {
        showChartData(model, mSleepBarDayChart);
    }

    /**
     * Posts the summary at most once per isNeed cycle because it clears isNeed; a null model posts
     * zeros without begin and end times.
     */
    private void sendSleepLastEvent(HomeFeatureSleepInfo sleepDayModel) {
        isNeed = 0;
        if (sleepDayModel != null) {
            EventBus.getDefault().post(new SleepLastEvent(sleepDayModel.getSleepTimeCount(), sleepDayModel.getDeepSleepShare(), sleepDayModel.getLightSleepShare(), sleepDayModel.getAwakeShare(), sleepDayModel.getBeginTime(), sleepDayModel.getEndTime()));
        } else {
            EventBus.getDefault().post(new SleepLastEvent(0, 0.0f, 0.0f, 0.0f));
        }
    }

    /**
     * The mac is sent with each sleep request, so it must be set before data loads.
     */
    public void setMac(String mac) {
        this.mac = mac;
        deviceModel = DeviceDao.getDevice(this.mac);
    }

    public static void initChart(SleepBarDayChart mSleepBarDayChart, boolean drawIndicator) {
        // 初始化图表
        mSleepBarDayChart.setDrawIndicator(drawIndicator);
        mSleepBarDayChart.setBaseColor(R.color.color_bb00ff);
    }

    /**
     * Draws a SleepDayModel on the given chart; a zero duration or null list gives an empty chart.
     */
    public static void showChartData(SleepDayModel model, SleepBarDayChart mSleepBarDayChart) {

        List<BaseChartModel> baseChartModelList;
        if (model.getDuration() == 0 || model.getBaseChartModelList() == null) {
            baseChartModelList = new ArrayList<>();
        } else {
            baseChartModelList = model.getBaseChartModelList();
        }

        for (BaseChartModel baseChartModel : baseChartModelList) {
            // Each bar's y is its x raised to at least 10: x = 4 gives y = 10, x = 25 gives y =
            // 25.
            baseChartModel.setY((baseChartModel.getX() < 10.0f) ? 10.0f : baseChartModel.getX());
        }

        // Start and end stamps are in seconds and are multiplied by 1000 before formatting as
        // "HH:mm"; a zero stamp shows an empty label.
        mSleepBarDayChart.setData(baseChartModelList, model.getStartSleepTimestamp() == 0 ? "" : DateSupport.toString(model.getStartSleepTimestamp() * 1000, "HH:mm"), model.getEndSleepTimestamp() == 0 ? "" : DateSupport.toString(model.getEndSleepTimestamp() * 1000, "HH:mm"));
    }


}
