/*
 * Shows one day's health ring and a list of metric rows for a device, with each day downloaded
 * once and cached in memory. The selected day start, beginTime, is shared state: the arrows, the
 * calendar picker and the event handlers change or read it, then call showSwitchTime and
 * reqHealthRingData. reqHealthRingData either serves a cached entry or downloads the day. It
 * stores the result in the in-memory map and the DAO, and draws it only if the user is still on
 * that day. showHealthRing draws the ring, and showHealthRingList rebuilds the rows shared with
 * the adapter, choosing them by healthRingType. Sharing captures the scroll content as an image
 * and opens the share screen.
 */
package com.evdevan.xunoversea.mibrofit.view.home.healthring;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.model.selector.calendarpicker.CalendarPicker;
import com.evdevan.model.selector.dialog.DialogConfig;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondHealthingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureRingInfo;
import com.evdevan.xunoversea.mibrofit.base.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.net.DownHealthDataNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.chart.HomeFeatureChartUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.module.common.image.ImageUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareHomeActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.device.setting.SportGoalSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.health.HealthRingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 健康圆环
 */
public class HealthRingActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.iv_select_day)
    ImageView ivSelectDay;
    @BindView(R.id.layout_health_ring)
    HealthRingView layoutHealthRing;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    /** 今天 */
    private long todayTime;
    /** 查看的时间 */
    private long beginTime;

    /**
     * Value passed in by open, handed to the adapter and sent with every download request.
     */
    private String mac;
    /**
     * Downloaded day data keyed by Long.toString of the day's start millis. Entries are never
     * removed while the activity lives, so revisiting a day skips the network.
     */
    private Map<String , HomeFeatureRingInfo> cache;
    /**
     * Row list owned here and shared with mAdapter. showHealthRingList clears and refills it in
     * place, then notifies the adapter.
     */
    private List<HealthRingModel> mList;
    private HealthRingAdapter mAdapter;

    /**
     * Ring style read once from HomeFeatureChartUtils. It decides both how the ring is drawn and
     * which rows the list holds.
     */
    private int healthRingType;


    /**
     * Starts this screen with the mac stored under the "mac" key, which initData reads back with
     * getStringExtra.
     */
    public static void open(Activity activity, String mac) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mac" , mac);
        JumpUtil.go(activity, HealthRingActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers fire only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // 绑定
        ButterKnife.bind(this);
        this.mac = getIntent().getStringExtra("mac");
        this.cache = new HashMap<>();
        this.mList = new ArrayList<>();
        this.mAdapter = new HealthRingAdapter(this , mac , mList);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Formatting now as yyyy/MM/dd and parsing it back drops the time of day, giving local
        // midnight. Every later beginTime is also a midnight, so equality with todayTime tests "is
        // today".
        this.todayTime = beginTime = DateSupport.String2Data(
                DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime();

        // 健康圆环显示样式
        healthRingType = HomeFeatureChartUtils.getHealthRingType();
        // Shows the DAO's stored copy of today right away. It is not put into cache, so
        // reqHealthRingData still downloads today.
        HomeFeatureRingInfo mModel = HomeSecondHealthingDao.INSTANCE.getHomeSecondHealthingModel(String.valueOf(beginTime));
        if(mModel != null){
            XunLogUtil.e("健康圆环二级有缓存数据mModel=" + mModel);
            showHealthRing(mModel);
            showHealthRingList(mModel);
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // The window is made full screen, so the placeholder status bar view is sized to the real
        // status bar height.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // 标题
        tvTitle.setText(StringDao.getString("health_ring_title"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 当前时间
        showSwitchTime();
        // 加载数据
        reqHealthRingData(true);
    }

    /**
     * Arrow clicks move beginTime by one day. showSwitchTime runs before the request so the arrows
     * and date label update while data loads, and neither arrow shows the loading dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_setting, R.id.iv_last, R.id.iv_next, R.id.iv_select_day, R.id.tv_day})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_last:
                beginTime = DateSupport.addDay(beginTime , -1);
                showSwitchTime();
                reqHealthRingData(false);
                break;
            case R.id.iv_next:
                beginTime = DateSupport.addDay(beginTime , 1);
                showSwitchTime();
                reqHealthRingData(false);
                break;
            case R.id.tv_day:
            case R.id.iv_select_day:
                showSelectDayDialog();
                break;
            case R.id.iv_setting:
                // 目标设置
                JumpUtil.go(activity , SportGoalSettingActivity.class);
                break;
            case R.id.iv_share:
                // 分享
                share();
                break;
        }
    }

    /**
     * Lets the user pick a single day from six months ago up to now, the same lower bound
     * showSwitchTime uses for the back arrow.
     */
    private void showSelectDayDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -6);
        Calendar endCalendar = Calendar.getInstance();
        DialogConfig.setDialogStyle(2); // 设置弹窗风格样式
        CalendarPicker mCalendarPicker = new CalendarPicker(this);
        mCalendarPicker.setSelectType(1);
        mCalendarPicker.setTitle(StringDao.getString("calendar_select_title"));
        ((TextView) mCalendarPicker.getCancelView()).setText(StringDao.getString("date_today_2"));
        mCalendarPicker.setSelectedDate(beginTime); // 设置选中时间
        mCalendarPicker.setRangeDate(calendar.getTime() , endCalendar.getTime());
        mCalendarPicker.setCanceledOnTouchOutside(true); // 外部取消
        // 单选
        mCalendarPicker.setOnSingleDatePickListener(date -> {
            // The picked date is cut to midnight the same way as todayTime, so the cache key and
            // the today checks match.
            beginTime = DateSupport.String2Data(DateSupport.toString(date , "yyyy/MM/dd") , "yyyy/MM/dd").getTime();
            showSwitchTime();
            reqHealthRingData(false);
        });
        mCalendarPicker.show();
    }

    private void showSwitchTime() {
        // Next is hidden only when viewing today, so the arrow cannot step past today.
        ivNext.setVisibility(beginTime - todayTime == 0 ? View.INVISIBLE : View.VISIBLE);
        // Back stays visible while the day is later than six months before today; viewing exactly
        // that date hides it.
        ivLast.setVisibility(beginTime - TimeUtils.addMonth(todayTime , -6) > 0 ? View.VISIBLE : View.INVISIBLE);
        tvDay.setText(DateSupport.toString(beginTime , "MM/dd E"));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_health_ring;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A user info refresh of type 1 only redraws the current day from cache; nothing is
     * downloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        if(event.getType() == 1) {
            loadCacheData();
        }
    }

    /**
     * On timeout, redraws whatever is cached for the current day. If nothing is cached, the screen
     * is left as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(TimeOutEvent event) {
        loadCacheData();
    }

    /**
     * 请求健康圆环数据
     * @param isShowLoading  是否显示加载框
     */
    private void reqHealthRingData(boolean isShowLoading) {
        if(isShowLoading) {
            LoadingDialog.showLoading(context);
        }
        // On a cache hit the loading dialog is dismissed whether or not it was shown, and the day
        // is drawn from memory.
        if (cache.containsKey(Long.toString(beginTime))) {
            LoadingDialog.dismissLoading();
            loadCacheData();
        } else {
            // reqTime fixes the requested day, since beginTime may change before the callback
            // arrives.
            final long reqTime = beginTime;
            final long mMills = DateSupport.addDay(beginTime, 1);
            // Requests the window from the day's start to one day later, both converted from
            // millis to seconds.
            new DownHealthDataNet().getHealthRingData(mac, beginTime / 1000, mMills / 1000, new DownHealthDataNet.OnGetHealthRingDataCallBack() {
                @Override
                public void onFail(int errCode, String msg) {
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(HomeFeatureRingInfo homeFeatureRingInfo) {
                    // The result is cached under the requested day even if the user has moved on,
                    // so returning there needs no download.
                    cache.put(Long.toString(reqTime), homeFeatureRingInfo);
                    LoadingDialog.dismissLoading();
                    // Draws only if the user is still on the requested day; otherwise a late reply
                    // for another day would overwrite the screen.
                    if (reqTime == beginTime) {
                        showHealthRing(homeFeatureRingInfo);
                        showHealthRingList(homeFeatureRingInfo);
                    }
                    // Stamps the info with its day and a fixed key before the DAO stores it under
                    // the day's millis string, the same key initData reads for today.
                    homeFeatureRingInfo.setBeginTime(String.valueOf(reqTime));
                    homeFeatureRingInfo.setKey("mHomeFeatureRingInfo");
                    HomeSecondHealthingDao.INSTANCE.addHomeSecondHealthingModel(homeFeatureRingInfo, String.valueOf(reqTime));
                }
            });
        }
    }

    /**
     * Redraws the current day from memory and does nothing when the day has no entry.
     */
    private void loadCacheData() {
        HomeFeatureRingInfo data = cache.get(Long.toString(beginTime));
        if (data != null) {
            showHealthRing(data);
            showHealthRingList(data);
        }
    }

    /**
     * 显示健康圆环
     * @param mInfo  数据Bean
     */
    private void showHealthRing(HomeFeatureRingInfo mInfo) {
        // For today, or without data, the ring is drawn by the variant that takes no info object;
        // only past days with data use mInfo.
        if(mInfo == null || beginTime == todayTime) {
            HomeFeatureChartUtils.showHealthRingData(context, layoutHealthRing, healthRingType);
        } else {
            HomeFeatureChartUtils.showHealthRingData2(context , layoutHealthRing , mInfo , healthRingType);
        }
    }

    /**
     * 显示健康圆环列表数据
     * @param mInfo  数据Bean
     */
    private void showHealthRingList(HomeFeatureRingInfo mInfo) {
        // Rows are rebuilt from scratch on every call, so their order depends only on
        // healthRingType.
        mList.clear();
        // 是今天并且周一
        if(mInfo != null && (beginTime == todayTime && Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)) {
            DeviceStepModel deviceModel = DeviceStepDao.getCurrentDate();
            mInfo.setThisWeekAvgStep(deviceModel == null ? 0 : deviceModel.getStepAll());
            mInfo.setThisWeekAvgConsume(deviceModel == null ? 0 : deviceModel.getKacl());
            mInfo.setThisWeekAvgSport(deviceModel == null ? 0 : deviceModel.getSportTimeAll() / 60 * 60);
            // Casting before the division keeps the fraction, so 2500 becomes 2.5F.
            mInfo.setThisWeekAvgDistance(deviceModel == null ? 0F : (float) deviceModel.getDistanceAll() / 1000);
        }
        // 是今天
        if(mInfo != null && (beginTime == todayTime)) {
            // Today's active time comes from the local device record rather than from the
            // download.
            DeviceStepModel deviceModel = DeviceStepDao.getCurrentDate();
            mInfo.setThisDayActive(deviceModel == null ? 0 : deviceModel.getActiveTimeAll());
        }

        // 步数总是显示，其余两项由健康圆环样式决定
        HealthRingModel stepModel = new HealthRingModel(0,
                R.mipmap.ic_home_step,
                StringDao.getString("health_ring_step"),
                mInfo == null ? 0.0f : mInfo.getThisWeekAvgStep(),
                mInfo == null ? 0.0f : mInfo.getLastWeekAvgStep(),
                R.color.color_health_ring_step,
                R.color.color_D9DDE6,
                StringDao.getString("set_bu") + "/" + StringDao.getString("assistant_tian"),
                StringDao.getString("health_ring_step_compare"),
                StringDao.getString("health_ring_step_equal"),
                R.mipmap.icon_arrow_right);
        mList.add(stepModel);

        // Rows by type: 1 gives step, calorie, distance; 2 gives step, calorie, sport time; 3
        // gives step, sport time, active time; any other value leaves only the step row.
        if(healthRingType == 1 || healthRingType == 2) {
            // 消耗
            HealthRingModel kcalModel = new HealthRingModel(1,
                    R.mipmap.ic_home_kcal,
                    StringDao.getString("health_ring_calorie"),
                    mInfo == null ? 0.0f : mInfo.getThisWeekAvgConsume(),
                    mInfo == null ? 0.0f : mInfo.getLastWeekAvgConsume(),
                    R.color.color_health_ring_kcal,
                    R.color.color_D9DDE6,
                    StringDao.getString("unit_kcal"),
                    StringDao.getString("health_ring_calorie_compare"),
                    StringDao.getString("health_ring_calorie_equal"),
                    0);
            mList.add(kcalModel);
        } else if(healthRingType == 3) {
            // Sport values are divided by 60 as floats, so 5400 becomes 90.0.
            HealthRingModel sportTimeModel = new HealthRingModel(3,
                    R.mipmap.ic_home_sport_time,
                    StringDao.getString("health_ring_sport_time"),
                    mInfo == null ? 0.0f : ((float) mInfo.getThisWeekAvgSport() / 60),
                    mInfo == null ? 0.0f : (float) mInfo.getLastWeekAvgSport() / 60,
                    R.color.color_health_ring_sport_time,
                    R.color.color_D9DDE6,
                    StringDao.getString("sport_situation_minit"),
                    StringDao.getString("health_ring_sport_time_compare"),
                    StringDao.getString("health_ring_sport_time_equal"),
                    0);
            mList.add(sportTimeModel);
        }

        if(healthRingType == 3) {
            // 第三位：活动时间
            HealthRingModel activeModel = new HealthRingModel(4,
                    R.mipmap.ic_home_active_time,
                    StringDao.getString("health_ring_active_time"),
                    mInfo == null ? 0.0f : mInfo.getThisDayActive(),
                    mInfo == null ? 0.0f : mInfo.getLastDayActive(),
                    R.color.color_health_ring_active_time,
                    R.color.color_D9DDE6,
                    StringDao.getString("sport_summery_time_unit"),
                    StringDao.getString("health_ring_active_time_compare"),
                    StringDao.getString("health_ring_active_time_equal"),
                    R.mipmap.icon_tip);
            mList.add(activeModel);
        } else if(healthRingType == 2) {
            HealthRingModel sportTimeModel = new HealthRingModel(3,
                    R.mipmap.ic_home_sport_time,
                    StringDao.getString("health_ring_sport_time"),
                    mInfo == null ? 0.0f : ((float) mInfo.getThisWeekAvgSport() / 60),
                    mInfo == null ? 0.0f : (float) mInfo.getLastWeekAvgSport() / 60,
                    R.color.color_health_ring_sport_time,
                    R.color.color_D9DDE6,
                    StringDao.getString("sport_situation_minit"),
                    StringDao.getString("health_ring_sport_time_compare"),
                    StringDao.getString("health_ring_sport_time_equal"),
                    0);
            mList.add(sportTimeModel);
        }

        // 是公里还是英里
        if(healthRingType == 1) {
            // Distances pass through Km2Mile and MathUtils.parseFloat with 2 and 0. The label is
            // unit_gongli when getUnit() returns 1, otherwise unit_mile.
            HealthRingModel distanceModel = new HealthRingModel(2,
                    R.mipmap.ic_home_distance,
                    StringDao.getString("health_ring_distance"),
                    mInfo == null ? 0.0f : MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile((mInfo.getThisWeekAvgDistance())) , 2 , 0),
                    mInfo == null ? 0.0f : MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(mInfo.getLastWeekAvgDistance()), 2 , 0),
                    R.color.color_health_ring_distance,
                    R.color.color_D9DDE6,
                    StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "unit_mile"),
                    StringDao.getString("health_ring_distance_compare"),
                    StringDao.getString("health_ring_distance_equal"),
                    0);
            mList.add(distanceModel);
        }

        // A full refresh is used because the whole list was replaced.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 分享
     */
    private void share() {
        // Sharing requires login; otherwise the login screen opens and nothing is captured.
        if(!UserDao.hasLogin()){
            JumpUtil.go(activity , LoginActivity.class);
            return;
        }
        // Captures the scroll view into a bitmap drawn over the given background color.
        Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView , context.getResources().getColor(R.color.color_f5f6f7));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The file is named from the current millis. The saved path, plus the bitmap's width and
        // height, goes to the share screen as one ImageModel.
        String imagePath = ImageUtils.saveBitMap(bitmap , System.currentTimeMillis() + ".jpg");
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentImage" , new ImageModel(imagePath , width , height));
        JumpUtil.go(activity, ShareHomeActivity.class , bundle);
    }

}
