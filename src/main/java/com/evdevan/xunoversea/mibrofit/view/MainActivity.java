/*
 * Hosts the three bottom tabs and swaps a lazily created home, device or mine fragment into one
 * frame layout. Setup registers for EventBus, phone-state listening and a broadcast receiver, and
 * it starts a self-rescheduling loop that keeps the notification listener service alive. Only on a
 * fresh start does it also request permissions and possibly fetch handshake keys, the device list
 * and ad parameters. Weather runs in steps. onWeatherEvent stores the requested type and passes
 * its guards, then either starts a location request tagged "获取天气要用" or asks for weather at the
 * last known coordinates. A tagged location result or error finishes the request. A token failure
 * logs the user out and opens login, and two back presses within 2 s go to the home screen.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.Receiver.MainFctReceiver;
import com.evdevan.xunoversea.mibrofit.Receiver.PhoneStateUtil;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.app.UserBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.LocationError;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.menstrual.MenstrualModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.service.XunNotificationListenerService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.QWeatherSyncUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;
import com.evdevan.module.common.system.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.view.ads.XunAdsUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.device.DeviceFragment;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.home.HomeFragment;
import com.evdevan.xunoversea.mibrofit.view.user.MineFragment;
import com.evdevan.xunoversea.mibrofit.view.user.User.RegisterActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.SafeActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.UserInfoActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity {

    /** Step total counted by the phone, read by StartSportActivity when steps come from the phone. */
    public static int mStepSumByPhone;

    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    /**
     * Static, so it is shared by every instance; it is true only during the 2000 ms window after a
     * first back press.
     */
    private static boolean isExit = false;
    /**
     * Loaded in initData; onLocationEvent ignores locations while this is still null.
     */
    private AppConfig appConfig;
    private CommonTipDialog commonTipDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * Only 1, 2 and 3 select a tab; it starts at 1, and onResume reapplies whatever value was last
     * chosen.
     */
    private int position = 1;//当前Fragment
    private HomeFragment homeFragment;
    private DeviceFragment deviceFragment;
    private MineFragment mineFragment;

    private final String TAG="MainActivity";

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Matched by the unregister in onDestroy; the @Subscribe methods below receive nothing
        // until this runs.
        EventBus.getDefault().register(this);
        LeoSupport.fullScreen(activity,true);
        MyApp.restoreDeviceService(MyApp.getContext());
        //注册通话状态监听
        PhoneStateUtil.getInstance().listen();
        //注册相关广播
        registerMainFctReceiver();
        // This first call also starts the repeating check, since every branch of
        // startNotificationListenerService posts itself again.
        startNotificationListenerService();
        //初始化数据
        appConfig=AppConfigDao.getConfig();
        //申请权限
        dealPermAndTip(savedInstanceState);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTab1.setText(StringDao.getString("main_shouye"));
        tvTab2.setText(StringDao.getString("main_device"));
        tvTab3.setText(StringDao.getString("main_wode"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        getUserInfo();//获取个人信息
        getMenstrualInfo();//获取女性健康数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        select();
    }

    /**
     * 设置权限相关
     */
    private void dealPermAndTip(Bundle savedInstanceState) {


        //页面恢复重建时，不走以下流程
        if(savedInstanceState != null){
            // A recreated activity skips the permission prompt and the silent server requests, so
            // they are not repeated after a configuration change.
            return;
        }
        //1.权限申请情况
        reqAppPermission();

        //2.条件判断是否静默请求握手/设备列表/广告
        if(CommonUtil.checkReqDataFromServer(activity,"sp_key_req_data_from_server_timestamp")){
            new DeviceNet().getHandShakeKeys(context);
            new DeviceNet().getDeviceList(context,null);//获取设备列表
            XunAdsUtils.getInstance().getAdParams(context);
        }


    }

    @OnClick({ R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_tab1:
                // Tapping the tab already shown still calls select, which reattaches the same
                // cached fragment.
                position = 1;
                select();
                break;
            case R.id.ll_tab2:
                position = 2;
                select();
                break;
            case R.id.ll_tab3:
                position = 3;
                select();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when logged out. On success it posts a refresh event. It then opens
     * SafeActivity if the bind prompt flag is unset and no account is bound. Otherwise, if the
     * guide check passes, info 1 opens UserInfoActivity and info 2 opens RegisterActivity; any
     * other value opens nothing. A failure is ignored.
     */
    private void getUserInfo(){
        if(!UserDao.hasLogin()){
            return;
        }
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onSuccess(UserModel userModel) {
                EventBus.getDefault().post(new RefreshUserInfoEvent(2));

                if(!PreferencesUtils.getBoolean(context,"sp_key_bind_account_prompt_already",false) && Is.isEmpty(UserDao.getBind())){
                    JumpUtil.go(activity, SafeActivity.class);
                }else{
                    if(CommonUtil.checkReqDataFromServer(activity,"sp_key_guide_set_userinfo_timestamp")){
                        if(userModel.getInfo()==1){
                            UserInfoActivity.open(activity,userModel.getAreaId(),"修改个人信息");
                        }else if(userModel.getInfo()==2){
                            RegisterActivity.open(activity,"绑定三方账号");
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    private void getMenstrualInfo(){
        if(!UserDao.hasLogin()){
            return;
        }

        // Sends the current time in milliseconds; both callbacks are empty, so the result is not
        // used in this class.
        new UserNet().getMenstrualData(new Date().getTime(), new UserNet.OnGetMenstrualDataCallBack() {
            @Override
            public void onSuccess(MenstrualModel menstrualModel) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     *底部按钮
     */
    private void select() {
        // Images and text colors are set for all three tabs on every call, so only the selected
        // one shows the active style.
        ivTab1.setImageResource(position == 1 ? R.mipmap.ic_main_home_show : R.mipmap.ic_main_home_hide);
        ivTab2.setImageResource(position == 2 ? R.mipmap.ic_main_device_show  : R.mipmap.ic_main_device_hide);
        ivTab3.setImageResource(position == 3 ? R.mipmap.ic_main_mine_show : R.mipmap.ic_main_mine_hide);
        tvTab1.setTextColor(getResources().getColor(position ==1?R.color.color_txt_black:R.color.color_txt_black_30));
        tvTab2.setTextColor(getResources().getColor(position ==2?R.color.color_txt_black:R.color.color_txt_black_30));
        tvTab3.setTextColor(getResources().getColor(position ==3?R.color.color_txt_black:R.color.color_txt_black_30));
        // Each fragment is built once and reused, so switching tabs keeps its instance; the device
        // fragment receives "2" as its position string.
        switch (position) {
            case 1:
                if(homeFragment==null) homeFragment=new HomeFragment();
                selectFragment(R.id.mFrameLayout, homeFragment, position);
                break;
            case 2:
                if(deviceFragment==null) deviceFragment=DeviceFragment.newInstance(mFragmentManager, String.valueOf(position) );
                selectFragment(R.id.mFrameLayout, deviceFragment, position);
                break;
            case 3:
                if(mineFragment==null) mineFragment=new MineFragment();
                selectFragment(R.id.mFrameLayout, mineFragment, position);
                break;
            default:
                break;
        }
    }

    /**
     * Held in a field because the location result arrives later in onLocationEvent or
     * onLocationError, which must send the same weather type.
     */
    private int deviceQequestWeatherType=0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherEvent weatherEvent) {
        deviceQequestWeatherType=weatherEvent.getWeatherType();

        // The guards run in order (device connected, settings found, weather switch on), and the
        // first that fails ends the request with a log line.
        if(!DeviceService.isConnected()){
            XunLogUtil.e(TAG,"天气：没连接设备");
            return;
        }

        DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        if(model == null){
            XunLogUtil.e(TAG,"天气：没发现设置信息");
            return;
        }

        if(!model.isWeatherControl()){
            XunLogUtil.e(TAG,"天气：没有打开开关");
            return;
        }

        // A fresh fix is started only when the app is in the foreground and
        // LocationUtils.isLocation is false. In the background, or while that flag is set, weather
        // is requested at once with the last stored coordinates.
        if(!MyApp.isRunInBackground() && !LocationUtils.isLocation){
            XunLogUtil.e(TAG,"天气：开始定位 地图："+appConfig.getMapType());
            LocationUtils.getInstance("获取天气要用").startLocation();
        } else {
            XunLogUtil.e(TAG,"天气：使用上次定位结果");
            QWeatherSyncUtils.Companion.getQWeatherServer(deviceQequestWeatherType,LocationUtils.getLastLatitude(),LocationUtils.getLastLongitude());
        }

    }



    //登录过期
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenFailEvent(TokenFailEvent tokenFailEvent) {
        // Logout runs before the jump, so the login screen opens with the user already signed out.
        UserBiz.logout();
        JumpUtil.goByOnly(activity, LoginActivity.class);
    }

    //获取位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        if(appConfig==null){
            return;
        }

        // Only results tagged with the same string that onWeatherEvent passed to
        // LocationUtils.getInstance are handled; other tags are left to their own requesters.
        if(!locationEvent.getMapType().equals("获取天气要用")){
            return;
        }
        // Stopped at the first matching fix, so one weather event leads to one weather request.
        LocationUtils.getInstance("获取天气要用").stopLocation();

        XunLogUtil.e(TAG,"天气：请求天气");
        QWeatherSyncUtils.Companion.getQWeatherServer(deviceQequestWeatherType,locationEvent.getLatitude(),locationEvent.getLongitude());
    }

    /**
     * 接收位置结果失败的通知
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationError(LocationError locationError) {
        // On a failed fix it still requests weather, falling back to the last stored coordinates.
        if(locationError.getMapType().equals("获取天气要用")){
            LocationUtils.getInstance("获取天气要用").stopLocation();//停止定位
            QWeatherSyncUtils.Companion.getQWeatherServer(deviceQequestWeatherType,LocationUtils.getLastLatitude(),LocationUtils.getLastLongitude());
        }
    }


    /**
     * 注册页面相关广播Receiver
     */
    private MainFctReceiver mainFctReceiver;
    private void registerMainFctReceiver(){
        // The receiver is created once and kept in a field, because onDestroy needs that same
        // object to unregister it.
        if(mainFctReceiver==null)
            mainFctReceiver=new MainFctReceiver();
        MainFctReceiver.listen(this,mainFctReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is routed to exitBy2Click and super.onKeyDown is never called; false is
        // returned for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * Example: a press at t = 0 sets isExit and shows the tip. A second press at t = 1500 ms opens
     * the home screen without finishing this activity. If there is no second press, the timer
     * clears isExit at t = 2000 ms.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastUtils.show(StringDao.getString("tip7"));
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // Cancels its own Timer after the single run, so the timer thread does not
                    // stay alive.
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(mainFctReceiver!=null)
            MainFctReceiver.unListen(activity,mainFctReceiver);
        // Removes the pending runnable, which ends the notification service loop once the activity
        // is destroyed.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
    }


    /**
     * 检查通知权限代码
     */
    private Handler handler;
    /**
     * Created lazily and only once, so repeated loop iterations post onto the same handler that
     * onDestroy clears.
     */
    private void checkHandler(){
        if(null!=handler) return;
        handler =new Handler();
    }

    private Runnable runnable;
    private void checkRunnable(){
        if(runnable!=null) return;
        // Built only once; each run calls startNotificationListenerService again, which posts this
        // same runnable, so the loop continues until onDestroy.
        runnable=new Runnable() {
            @Override
            public void run() {
                startNotificationListenerService();
            }
        };

    }

    private void startNotificationListenerService(){
        XunLogUtil.e(TAG,"startNotificationListenerService");
        checkHandler();
        checkRunnable();
        XunLogUtil.e(TAG,"isNotificationListenersRunning : "+NotificationsUtils.isNotificationListenersRunning(this));
        XunLogUtil.e(TAG,"XunNotificationListenerService.isCreate : "+XunNotificationListenerService.isCreate);
        // Counts as running only when the system check and the service's own static isCreate flag
        // both hold; then it simply checks again in 20 s.
        if(NotificationsUtils.isNotificationListenersRunning(this)&&XunNotificationListenerService.isCreate){
            XunLogUtil.e(TAG,"已经唤醒成功，不用重新唤醒");
            handler.postDelayed(runnable,1000*20);
        }else{
            // Without listener permission it may show the prompt dialog and retry in 20 s. With
            // permission it disables and then re-enables the service component, keeping the app
            // process alive, and checks again after 5 s.
            if (!NotificationsUtils.isNotificationListenersEnabled(context)) {
                XunLogUtil.e(TAG,"没有通知权限");
                showRequestNotifyTipDialog();
                handler.postDelayed(runnable,1000*20);
            }else{
                XunLogUtil.e(TAG,"开启消息监听服务");
                PackageManager pm = context.getPackageManager();
                pm.setComponentEnabledSetting(new ComponentName(context, XunNotificationListenerService.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(context, XunNotificationListenerService.class),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                handler.postDelayed(runnable,1000*5);
            }
        }

    }

    /**
     * 提示用户开启通知使用权
     */
    private boolean canShowDialog=true;
    private void showRequestNotifyTipDialog(){
        //不在前台
        if(!hasFront){
            XunLogUtil.e(TAG,"showRequestNotifyTipDialog    不在前台");
            return;
        }

        //正在显示
        if(null!=commonTipDialog&&commonTipDialog.isShowing()){
            XunLogUtil.e(TAG,"showRequestNotifyTipDialog    正在显示");
            return;
        }

        DeviceSettingModel settingModel=DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        // The prompt is shown only if the current device's setting exists and has notice control
        // enabled.
        if(null==settingModel||!settingModel.isNoticeControl()){
            XunLogUtil.e(TAG,"showRequestNotifyTipDialog    未开启消息通知功能");
            return;
        }

        if(canShowDialog){
            commonTipDialog = new CommonTipDialog(context,StringDao.getString("tip_21_0419_1"),StringDao.getString("tip_21_0419_2"),new String[]{StringDao.getString("dialog_quxiao"),StringDao.getString("dialog_queding")});
            commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                @Override
                public void onSuccess() {
                    // Confirming opens the request for notification listener access; the next loop
                    // pass then sees the new permission state.
                    NotificationsUtils.requestNotifyListeners(activity);
                }

                @Override
                public void onFail() {
                    canShowDialog=false;

                }
            });
            // Guards against showing a dialog on an activity that is finishing.
            if(!activity.isFinishing())
                if(!commonTipDialog.isShowing())
                    commonTipDialog.show();
        }else{
            XunLogUtil.e(TAG,"showRequestNotifyTipDialog    不需要再提示用户了");
        }

    }

    private void reqAppPermission(){

        // Codes 1 and 2 are always requested; 8 is added from Android 12 (S) and 9 from Android 13
        // (TIRAMISU).
        List<AppPermissionReqModel> appPermissionReqModels=new ArrayList<>();
        appPermissionReqModels.add(new AppPermissionReqModel(1));
        appPermissionReqModels.add(new AppPermissionReqModel(2));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            appPermissionReqModels.add(new AppPermissionReqModel(8));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appPermissionReqModels.add(new AppPermissionReqModel(9));
        }
        //全部授权情况回调此处
        boolean canGps=  PermissionUtils.checkPermission(null,activity,appPermissionReqModels,10001);
        if(canGps){
            PermissionUtils.checkGpsStatus(activity);
        }
    }
}
