/*
 * Runs the home screen: a health-ring card, a two-column grid of feature cards and a permission
 * guide banner, refreshed from the connected device and from a server. A pull-down or a
 * RefreshHomeEvent starts a spinner and a device sync through syncData. BleWriteResultEvent
 * replies then extend or end that sync, and the TimeOutEvent that follows uploads the collected
 * data, refetches the server list and stores the new sync time. The Boolean tag on the
 * pull-to-refresh layout is the shared busy flag: startLoading sets it and finishLoading clears
 * it. The scan button runs a chain of permission and Bluetooth checks that resumes through the
 * permission and activity result callbacks.
 */
package com.evdevan.xunoversea.mibrofit.view.home;

import com.evdevan.module.home.ui.CustomizeHomeActivity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.scan.ui.ScanDefinedActivity;
import com.evdevan.xunoversea.mibrofit.Biz.data.HomeDataBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.Biz.up.UpDeviceDataBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunSdCardLog;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.MenstrualConfDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUnitEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.DownHealthDataNet;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.ble.BleUtils;
import com.evdevan.xunoversea.mibrofit.util.chart.HomeFeatureChartUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.thirdsync.GoogleFitSyncUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.HomeItemAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.bind.BindUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordActivity;
import com.evdevan.xunoversea.mibrofit.view.home.healthring.HealthRingActivity;
import com.evdevan.xunoversea.mibrofit.view.home.second.HealthSecondPageAc;
import com.evdevan.xunoversea.mibrofit.view.keep.alive.AppKeepAliveIntroduceAc;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.MenstrualActivity;
import com.evdevan.xunoversea.mibrofit.view.user.menstrual.MenstrualInitActivity;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.health.HealthRingView;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpFromFragmentUtil;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives card taps from HomeItemAdapter through onClickItem, and receives EventBus events on the
 * main thread between initData and onDestroy.
 */
public class HomeFragment extends BaseFragment implements HomeItemAdapter.OnHomeItemAdapterCallBack {

    /**
     * The views bound below are injected by ButterKnife.bind in initData, so they are null before
     * that call.
     */
    @BindView(R.id.layout_health_ring)
    HealthRingView layoutHealthRing;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.tv_health_title)
    TextView tvHealthTitle;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_edit_item)
    TextView tvEditItem;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.layout_permission_setting)
    View layoutPermissionSetting;
    @BindView(R.id.layout_root)
    View layoutRoot;
    @BindView(R.id.tv_permission_title)
    TextView tvPermissionTitle;
    @BindView(R.id.tv_permission_desc)
    TextView tvPermissionDesc;
    @BindView(R.id.tv_permission_ignore)
    TextView tvPermissionIgnore;
    @BindView(R.id.tv_permission_no_tips)
    TextView tvPermissionNoTips;
    @BindView(R.id.tv_permission_setting)
    TextView tvPermissionSetting;


    /**
     * Created once by the first refreshHomeItem call and refilled in place afterwards, so the
     * adapter built with it keeps pointing at the same list object.
     */
    private List<DeviceFeaturesModel> mList;
    private HomeItemAdapter adapter;
    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;
    /**
     * Spins ivLoading while a sync runs; startLoading makes a new one each time and finishLoading
     * cancels and clears it.
     */
    ObjectAnimator mAnimator;
    /**
     * Kept so that a second notice first dismisses the one still on screen.
     */
    private CommonTipDialog appTipDialog;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registration here pairs with the unregister in onDestroy; the @Subscribe handlers below
        // receive nothing before this point.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        // The tag starts as false because onRefreshHomeEvent unboxes it as a boolean, and a null
        // tag would throw there.
        mPullToRefreshLayout.setTag(false);
        // Pull-to-refresh is only offered while a device is connected; onBleConnectResultEvent
        // keeps this in step with later connection changes.
        mPullToRefreshLayout.setCanRefresh(DeviceService.isConnected());
        mPullToRefreshLayout.setCanLoadMore(false);

        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Gives the placeholder view the exact height of the system status bar, so the content
        // below starts under it.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(StringDao.getString("app_name"));
        tvHealthTitle.setText(StringDao.getString("home_title_health_card"));
        tvEditItem.setText(StringDao.getString("home_item_edit"));

        tvPermissionTitle.setText(StringDao.getString("app_permission_guide_title"));
        tvPermissionDesc.setText(StringDao.getString("app_permission_guide_desc"));
        tvPermissionIgnore.setText(StringDao.getString("app_permission_guide_ignore"));
        tvPermissionNoTips.setText(StringDao.getString("app_permission_guide_no_tips"));
        tvPermissionSetting.setText(StringDao.getString("app_permission_guide_setting"));

        // The guide check runs before the grid is built; refreshHomeItem(true) asks HomeDataBiz
        // for the cached feature list.
        showPermissionGuide();
        refreshHomeItem(true);
    }

    @Override
    protected void loadData() {
        // Each server request is gated by its own stored timestamp key; the home-data key is
        // rewritten in onTimeOutEvent after a device sync.
        if (CommonUtil.checkReqDataFromServer(activity, "sp_key_home_data_timestamp")) {
            getHomeFeaturesListByHttp(false);
        }

        if (CommonUtil.checkReqDataFromServer(activity, "sp_key_notice_data_timestamp")) {
            new FunctionNet().messageNotice(new FunctionNet.OnMessageNoticeCallBack() {
                @Override
                public void onFail(int i, String s) {

                }

                @Override
                public void onSuccess(int i, String tip) {
                    // A notice is shown only when its text differs from the last one the user
                    // confirmed. That stored text is written only in the dialog's onSuccess, so a
                    // dismissed-but-unconfirmed notice appears again.
                    if (!PreferencesUtils.getString(activity, "sp_key_notice_data", "").equals(tip)) {
                        showAppTipDialog(tip);
                    }
                    // The timestamp is stored on every successful reply, whether or not a dialog
                    // was shown, so the next check waits for the gate again.
                    PreferencesUtils.putLong(context, "sp_key_notice_data_timestamp", System.currentTimeMillis());
                }

            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no device, any spinner or pending pull state is cleared and no sync is attempted.
        if (!DeviceService.isConnected()) {
            finishLoading();
            return;
        }
        // Posting RefreshHomeEvent lands in this fragment's own onRefreshHomeEvent, which starts
        // the sync unless one is already running.
        if (CommonUtil.checkSyncDataFromWatch(activity, DeviceKeyInfo.getLastRefreshBandTimestampKey(DeviceService.getCurrentDeviceMac()))) {
            EventBus.getDefault().post(new RefreshHomeEvent());
            EventBus.getDefault().post(new WeatherEvent(0));

            // Re-applies the log-to-file setting from preferences each time a sync is triggered
            // from here.
            XunSdCardLog.getInstance().setLogBaseFile(PreferencesUtils.getBoolean(activity, "sp_key_app_log_record", false), AppPath.getAppLogCache());
        }
    }

    /**
     * Time of the last accepted syncData call; calls less than 1000 ms after it are dropped.
     */
    private long lastReqTime;

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Both the pull gesture and RefreshHomeEvent go through the same startLoading then
                // syncData pair.
                startLoading();
                syncData();
            }

            @Override
            public void loadMore() {

            }
        });
    }

    private void startLoading() {
        mPullToRefreshLayout.setTag(true);
        // The pull header is collapsed at once and progress is shown by the rotating ivLoading
        // icon instead; pulling stays disabled until finishLoading.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.setCanRefresh(false);
        ivLoading.setVisibility(View.VISIBLE);
        // One full turn every 500 ms, repeated until finishLoading cancels it.
        mAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 360f);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(500);
        mAnimator.start();
    }

    private void finishLoading() {
        mPullToRefreshLayout.setTag(false);
        mPullToRefreshLayout.finishRefresh();
        // Re-enables pulling without checking the connection; syncData and onBleConnectResultEvent
        // handle the disconnected case.
        mPullToRefreshLayout.setCanRefresh(true);
        ivLoading.setVisibility(View.GONE);
        // The null check covers finishLoading being called when no sync started, for example from
        // onResume or a failed server request.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @OnClick({R.id.layout_health_ring, R.id.layout_edit_item, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_health_ring:
                // Login is checked before the device, so a logged-out user goes to LoginActivity
                // even if a device is stored.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                DeviceModel deviceModel = DeviceDao.getCurrentDevice();
                if (deviceModel == null) {
                    ToastUtils.show(StringDao.getString("tip23"));
                    return;
                }
                HealthRingActivity.open(activity, deviceModel.getMac());
                break;
            case R.id.layout_edit_item:
                // Editing the cards needs a current device, which is passed whole as a
                // Serializable extra.
                DeviceModel deviceModel1 = DeviceDao.getCurrentDevice();
                if (deviceModel1 == null) {
                    ToastUtils.show(StringDao.getString("tip23"));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceModel", deviceModel1);
                JumpUtil.go(activity, CustomizeHomeActivity.class, bundle);
                break;
            case R.id.iv_scan:
                // Each failed check below returns and waits for a callback. Permission requests
                // under code 10004 and the Bluetooth enable request under 10011 come back through
                // onRequestPermissionsResult and onActivityResult, which call ivScan.callOnClick
                // to rerun this chain from the top.
                List<AppPermissionReqModel> permissionList = new ArrayList<>();
                permissionList.add(new AppPermissionReqModel(3));
                permissionList.add(new AppPermissionReqModel(1));

                permissionList.add(new AppPermissionReqModel(2));
                if (!PermissionUtils.checkPermission(this, activity, permissionList, 10004)) {
                    return;
                }

                // On Android 12 and later the list is reused for one more permission request,
                // under the same request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissionList.clear();
                    permissionList.add(new AppPermissionReqModel(8));
                    if (!PermissionUtils.checkPermission(this, activity, permissionList, 10004)) {
                        return;
                    }
                }
                if (!PermissionUtils.checkGpsStatus(activity)) {
                    return;
                }
                if (!BleManager.getInstance().isSupportBle()) {
                    ToastUtils.show(StringDao.getString("tip14"));
                    return;
                }

                if (!BleManager.getInstance().isBlueEnable()) {
                    BleUtils.enableBt(activity, this, 10011);
                    return;
                }
                // A 500 ms delay is added only when the BLE manager still reports connected
                // devices, giving the BleEvent posted next time to act before the scan screen
                // opens.
                int time = 0;

                if (BleManager.getInstance().getAllConnectedDevice() != null && BleManager.getInstance().getAllConnectedDevice().size() != 0) {
                    time = 500;
                }
                // Posts the fixed BleEvent order string before scanning; the loading dialog covers
                // the delay.
                EventBus.getDefault().post(new BleEvent("断开连接设备"));
                LoadingDialog.showLoading(context, StringDao.getString("tip46"));
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        // The flag is set just before the scan screen opens; onActivityResult sets
                        // it back to false for every result except request code 10011.
                        MyApp.iSBinding = true;
                        JumpFromFragmentUtil.go(HomeFragment.this, ScanDefinedActivity.class, 10005);
                    }
                }, time);
                break;
        }
    }

    @Override
    public void onClickItem(DeviceFeaturesModel deviceFeaturesModel, int position) {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        // A card with an empty mac has no device to show data for, so the same no-device toast is
        // used as in onClick.
        if (Is.isEmpty(deviceFeaturesModel.getMac())) {
            ToastUtils.show(StringDao.getString("tip23"));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceFeaturesModel.getMac());
        // Most types open HealthSecondPageAc with the mac and a healthType extra chosen by the
        // feature type.
        switch (deviceFeaturesModel.getFeaturesType()) {
            case 4:
                bundle.putInt("healthType", 2);
                JumpUtil.go(activity, HealthSecondPageAc.class, bundle, false);
                break;
            case 5:
                bundle.putInt("healthType", 1);
                JumpUtil.go(activity, HealthSecondPageAc.class, bundle, false);
                break;
            case 47://步行跑步
                JumpUtil.go(activity, MotionRecordActivity.class, bundle, false);
                break;
            case 49:
                bundle.putInt("healthType", 5);
                JumpUtil.go(activity, HealthSecondPageAc.class, bundle, false);
                break;
            case 83:
                bundle.putInt("healthType", 8);
                JumpUtil.go(activity, HealthSecondPageAc.class, bundle, false);
                break;
            case 46:
                bundle.putInt("healthType", 6);
                JumpUtil.go(activity, HealthSecondPageAc.class, bundle, false);
                break;
            case 34://经期
                // This case ignores the bundle: a stored menstrual configuration leads to the
                // record screen, an empty list to the setup screen.
                if (MenstrualConfDao.getMenstrualConfList().size() > 0) {
                    JumpUtil.go(activity, MenstrualActivity.class, false);
                } else {
                    JumpUtil.go(activity, MenstrualInitActivity.class, false);
                }
                break;
            case 7:
                // This type also adds sleepType 0 alongside its healthType.
                bundle.putInt("sleepType", 0);
                bundle.putInt("healthType", 3);
                JumpUtil.go(activity, HealthSecondPageAc.class, bundle, false);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel event) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Keeps pull-to-refresh enabled only while a device is connected, whatever the event
        // content.
        if (DeviceService.isConnected()) {
            mPullToRefreshLayout.setCanRefresh(true);
        } else {
            mPullToRefreshLayout.setCanRefresh(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        refreshHomeItem(false);
    }

    /**
     * Debounce time for the sleep and trace sync kicked off by the first order below.
     */
    private long lastReqSleepDataTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        // Each order step either ends the sync (type 2) or pushes the TimeOutBiz deadline 5 s
        // further, so the TimeOutEvent only fires after the device has been quiet for that long.
        switch (event.getDeviceOrder()) {
            case "下拉同步时间数据":
                // Type 2 on the first order stops loading and cancels the timeout, so no upload or
                // server refetch follows.
                if (event.getType() == 2) {
                    finishLoading();
                    TimeOutBiz.getInstance().cancel();
                } else {
                    // Replies within 1000 ms of the last one are dropped, so sleep and trace sync
                    // are requested at most once per second; both start from the same
                    // lastSyncTimestamp used for the first request.
                    if (System.currentTimeMillis() - lastReqSleepDataTime < 1000) {
                        return;
                    }
                    lastReqSleepDataTime = System.currentTimeMillis();
                    TimeOutBiz.getInstance().setWake(5 * 1000);
                    DataSendManager.syncSleepData(lastSyncTimestamp);
                    DataSendManager.syncTraceData(lastSyncTimestamp);
                }
                break;
            case "下拉同步睡眠数据":
            case "下拉同步轨迹数据":
                // The sleep and trace orders share this handling: type 2 ends loading, anything
                // else extends the 5 s deadline.
                if (event.getType() == 2) {
                    finishLoading();
                    TimeOutBiz.getInstance().cancel();
                } else {
                    TimeOutBiz.getInstance().setWake(5 * 1000);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(TimeOutEvent event) {
        // Redraws from cached data first so the screen shows what the device sent, before the
        // upload finishes.
        refreshHomeItem(true);
        finishLoading();
        // Uploads data from lastSyncTimestamp onward; only on success is the server list refetched
        // with isSave true, which records syncTimestamp as the new last refresh time.
        new UpDeviceDataBiz().upData(event.getMac(), lastSyncTimestamp, new UpDeviceDataBiz.OnUpDeviceDataBizCallBack() {
            @Override
            public void onSuccess() {
                getHomeFeaturesListByHttp(true);
            }

        });
        // Stamping the home-data key makes loadData skip its own server request until the gate in
        // CommonUtil opens again.
        PreferencesUtils.putLong(context, "sp_key_home_data_timestamp", System.currentTimeMillis());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeEvent(RefreshHomeEvent event) {
        // A true tag means a sync is already running, so repeated events do not restart the
        // spinner or the sync.
        if ((boolean) mPullToRefreshLayout.getTag()) {
            return;
        }
        startLoading();
        syncData();
    }

    /**
     * Set by syncData: one day before the stored last refresh time, or seven days before now when
     * none is stored.
     */
    private long lastSyncTimestamp;//上一次同步的时间戳
    /**
     * Written as each accepted sync starts and saved per device only after a successful upload and
     * refetch.
     */
    private long syncTimestamp;//当前毫秒数

    private void syncData() {
        // A disconnect between the event and this call ends the spinner instead of waiting for a
        // timeout.
        if (!DeviceService.isConnected()) {
            finishLoading();
            return;
        }
        syncTimestamp = System.currentTimeMillis();
        // Example: calls at 10 000 ms and 10 600 ms; the second gives 600 < 1000 and returns,
        // leaving lastReqTime at 10 000.
        if (syncTimestamp - lastReqTime < 1000) {
            return;
        }
        lastReqTime = syncTimestamp;

        String mac = DeviceService.getCurrentDeviceMac();
        // The key is per device mac, so each device keeps its own sync start point; -1 marks no
        // stored value.
        lastSyncTimestamp = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), -1);
        if (lastSyncTimestamp < 0) {
            // Example: with no stored time, a sync at midnight on day 10 asks for data from day 3;
            // with a stored time on day 9 it asks from day 8, so the day before the last sync is
            // fetched again.
            lastSyncTimestamp = DateSupport.addDay(System.currentTimeMillis(), -7);
        } else {
            lastSyncTimestamp = DateSupport.addDay(lastSyncTimestamp, -1);
        }
        XunLogUtil.e("FastBle", "获取：mac = " + mac + "    lastSyncTimestamp = " + lastSyncTimestamp + "     " + DateSupport.toString(lastSyncTimestamp, "yyyy-MM-dd HH:mm:ss"));
        // After a 500 ms delay the first sync request is sent and the TimeOutBiz deadline starts
        // for the current device.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataSendManager.setSyncDataHr(lastSyncTimestamp);
                TimeOutBiz.getInstance().start(DeviceService.getCurrentDeviceMac());
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        refreshHomeItem(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Only type 1 user-info changes redraw the cards and refetch the server list.
        if (event.getType() == 1) {
            refreshHomeItem(false);
            getHomeFeaturesListByHttp(false);
        }
    }

    /**
     * isCache is passed straight to HomeDataBiz to choose which list it builds; the health ring is
     * redrawn on every call.
     */
    private void refreshHomeItem(boolean isCache) {
        HomeFeatureChartUtils.showHealthRingData(context, layoutHealthRing, HomeFeatureChartUtils.getHealthRingType());
        // The first call builds the adapter and a two-column vertical staggered grid; later calls
        // refill the same list object and notify the adapter it was built with.
        if (mList == null) {
            mList = HomeDataBiz.getDeviceFeaturesList(isCache);
            adapter = new HomeItemAdapter(context, mList, this);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            mRecyclerView.setAdapter(adapter);
        } else {
            mList.clear();
            mList.addAll(HomeDataBiz.getDeviceFeaturesList(isCache));
            adapter.notifyDataSetChanged();
        }
        // Pushes health data to Google Fit only when that sync reports it initialised.
        if (GoogleFitSyncUtils.getInstance().init(activity, context, false)) {
            GoogleFitSyncUtils.getInstance().insertHealthData();
        }
    }


    private void getHomeFeaturesListByHttp(boolean isSave) {
        // The server request uses the stored last-connected mac, while the save below uses the mac
        // of the currently connected device.
        String mac = PreferencesUtils.getString("last_connection_device_mac");
        // With no stored mac there is nothing to fetch, so any spinner is stopped here.
        if (Is.isEmpty(mac)) {
            finishLoading();
            return;
        }
        new DownHealthDataNet().getHomeInfoList(mac, new DownHealthDataNet.OnGetHomeInfoListCallBack() {
            @Override
            public void onFail(int errorCode, String userTip) {
                // A failed request only stops loading; the stored sync time is left as it was.
                finishLoading();
            }

            @Override
            public void onSuccess(HomeFeaturesBundle bundle) {
                refreshHomeItem(false);
                // isSave is true only on the path from onTimeOutEvent, so only a finished device
                // sync moves the stored start point of the next sync forward.
                if (isSave) {
                    String mac = DeviceService.getCurrentDeviceMac();
                    PreferencesUtils.putLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), syncTimestamp);
                    XunLogUtil.e("FastBle", "保存：mac = " + mac + "    syncTimestamp = " + syncTimestamp + "     " + DateSupport.toString(syncTimestamp, "yyyy-MM-dd HH:mm:ss"));
                }
                finishLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData; leaving the fragment registered would keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    public void showAppTipDialog(String s) {
        // Only one notice dialog is kept; a newer notice replaces the one on screen.
        if (appTipDialog != null) {
            appTipDialog.dismiss();
        }
        appTipDialog = new CommonTipDialog(activity, StringDao.getString("tip144"), s, new String[]{StringDao.getString("dialog_wozhidaole")});
        appTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Storing the confirmed text makes loadData skip this notice until the server text
                // changes.
                PreferencesUtils.putString(activity, "sp_key_notice_data", s);
            }

            @Override
            public void onFail() {

            }
        });
        // The dialog cannot be cancelled, so it closes only through its button.
        appTipDialog.setCancelable(false);
        appTipDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied result shows the permission tip and stops the scan chain; it is not retried.
        boolean hasPermission = grantResults.length > 0;
        // An empty grantResults array (a dismissed request) counts as denied, so the retry below
        // does not ask again in a loop.
        for (int p : grantResults) {
            if (p != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (!hasPermission) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only scan-chain requests (code 10004) resume by re-clicking the scan button, which runs
        // every check again.
        if (requestCode == 10004) {
            ivScan.callOnClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Bluetooth enable request from the scan chain: OK resumes the chain, cancel
        // shows the permission tip.
        if (requestCode == 10011) {
            if (resultCode == Activity.RESULT_OK) {
                ivScan.callOnClick();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                CommonTipDialog.showPermissionsTip(context, null);
            }
            return;
        }
        // Every result other than 10011 ends binding mode before checking resultCode, so a
        // cancelled scan also clears it.
        MyApp.iSBinding = false;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10005:
                // The scanned text comes in the SCAN_RESULT extra and is handed to BindUtils to
                // parse and bind.
                if (data == null) {
                    return;
                }
                BindUtils.analysisDeviceQr(activity, data.getStringExtra("SCAN_RESULT"));
                break;
            default:
                break;
        }
    }


    private void showPermissionGuide() {
        // A stored value of 1 hides the guide for good; any other value shows it on each initViews
        // call.
        if (PreferencesUtils.getInt(activity, "sp_key_permission_guide_show", 0) == 1) {
            return;
        }
        layoutPermissionSetting.setVisibility(View.VISIBLE);
        tvPermissionIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore hides the banner only for now and sets the root view's alpha back to 1.
                layoutRoot.setAlpha(1);
                layoutPermissionSetting.setVisibility(View.GONE);
            }
        });

        tvPermissionNoTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three buttons chain: Setting runs No-tips, which runs Ignore. So Setting
                // hides the banner, stores the flag and then opens the keep-alive introduction.
                tvPermissionIgnore.callOnClick();
                PreferencesUtils.putInt("sp_key_permission_guide_show", 1);
            }
        });

        tvPermissionSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPermissionNoTips.callOnClick();
                JumpUtil.go(requireActivity(), AppKeepAliveIntroduceAc.class);
            }
        });
    }

    /**
     * Today's steps from the watch (DeviceStepDao) against the user's goal: the count, the goal, the
     * share of it reached (also on the ring), distance in km, kcal and sport minutes.
     */
    public static void showStepViewByWearFit(Context context, TextView tvStep, TextView tvAims, TextView tvParams,
                                             CircleScaleProgressBar mCircleProgressBar, TextView tvDistance, TextView tvKcal, TextView tvTimeLong) {
        UserModel userModel = UserDao.getUser();
        DeviceStepModel stepModel = DeviceStepDao.getCurrentDate();
        // A missing step record or user counts as 0, so the views still show zeros instead of
        // failing.
        int steps = stepModel == null ? 0 : stepModel.getStepAll();
        int goal = userModel == null ? 0 : userModel.getGoalNum();
        // A zero goal gives 0 % instead of dividing by zero; otherwise integer math capped at 100,
        // e.g. 4500 steps with goal 6000 gives 450000 / 6000 = 75.
        int percent = goal == 0 ? 0 : Math.min(100, steps * 100 / goal);
        tvStep.setText(String.valueOf(steps));
        tvAims.setText(StringDao.getString("qinyou_mubiaobushu") + ":" + goal);
        tvParams.setText(percent + "%");
        mCircleProgressBar.setProgress(percent);
        // Two decimals after dividing by 1000, e.g. a stored distance of 3456 shows as "3.46".
        tvDistance.setText(String.format("%.2f", stepModel == null ? 0f : stepModel.getDistanceAll() / 1000f));
        tvKcal.setText(String.valueOf(stepModel == null ? 0 : stepModel.getKacl()));
        // Integer division drops the remainder, e.g. a stored 125 shows as 2.
        tvTimeLong.setText(String.valueOf(stepModel == null ? 0 : stepModel.getSportTimeAll() / 60));
    }
}
