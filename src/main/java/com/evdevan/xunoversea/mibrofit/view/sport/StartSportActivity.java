/*
 * Runs one workout screen: a flip-card countdown, then a live session that counts elapsed time and
 * either steps (indoor run) or location fixes (all other types), and finally uploads a summary
 * record. A Timer thread ticks once a second, advances the shared PathRecordModel while the
 * session runs, and posts messages to a main-thread handler. That handler drives the countdown
 * through startAnimator and then refreshes the clock and broadcasts a SportEvent. EventBus
 * delivers location fixes, heart readings and device-info notices into the same record, which
 * showData and upData read. The handler, timer, EventBus registration and location updates are all
 * torn down when the screen closes.
 */
package com.evdevan.xunoversea.mibrofit.view.sport;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RealTimeEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshSportEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SportEvent;
import com.evdevan.xunoversea.mibrofit.model.PathRecordModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.util.AMap.AMapLocationUtil;
import com.evdevan.xunoversea.mibrofit.util.AMap.MapUtil;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.GoogleMap.GoogleLocationUtil;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SportSettingDialog;
import com.evdevan.xunoversea.mibrofit.view.sport.Map.AMapActivity;
import com.evdevan.xunoversea.mibrofit.view.sport.Map.GoogleMapActivity;
import com.evdevan.xunoversea.mibrofit.view.sport.Map.PathRecordActivity;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//开始运动
public class StartSportActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Caption views whose text comes from StringDao keys in initViews rather than from layout
     * resources.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    /**
     * Three signal bars that showData recolours from the accuracy of the latest location fix.
     */
    @BindView(R.id.gps1)
    View gps1;
    @BindView(R.id.gps2)
    View gps2;
    @BindView(R.id.gps3)
    View gps3;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.btn_end)
    CircleProgressButton btnEnd;
    @BindView(R.id.iv_rolling1)
    ImageView ivRolling1;
    @BindView(R.id.iv_rolling2)
    ImageView ivRolling2;

    /**
     * Loaded once in initData. Its map type string picks the AMap or Google location utilities in
     * every start, stop and map-jump branch, and any other value makes those branches do nothing.
     */
    private UserModel userModel;//用户信息
    private AppConfig config;//用户配置
    private SportSettingDialog sportSettingDialog;//运动设置弹窗
    private CommonTipDialog commonBottomTipDialog;//通用底部提示弹窗
    /**
     * Shared accumulator for the session. The timer thread adds seconds and steps, the event
     * handlers add fixes and heart values, and showData and upData read it back.
     */
    private PathRecordModel recordModel;

    /**
     * One of the SPORT_TYPE_ constants from the launching intent, defaulting to outdoor run.
     * Indoor run is the only type that counts steps instead of using location.
     */
    private int type;//运动方式
    /**
     * Defaults to 0 when the intent lacks it. getStep treats 0 the same as phone steps, because it
     * only tests for SPORT_STEPFROM_WEARFIT.
     */
    private int stepFrom;//步数来源,1手机,2wearfit
    public final static int SPORT_TYPE_INDOORSRUN = 1;//室内跑步，室内
    public final static int SPORT_TYPE_OUTDOORSRUN = 2;//户外跑步，户外
    public final static int SPORT_TYPE_STEP = 3;//徒步
    public final static int SPORT_TYPE_CYCLING = 4;//骑行
    public final static int SPORT_TYPE_CLIMBING = 5;//爬山
    public final static int SPORT_STEPFROM_PHONE  = 1;//手机运动
    public final static int SPORT_STEPFROM_WEARFIT  = 2;//wearfit运动

    /**
     * Set when the countdown finishes, not when the screen opens, and uploaded as the session
     * timestamp.
     */
    private long createTime;

    //属性动画
    private AnimatorSet animatorOut;
    private AnimatorSet animatorIn;
    private Animation animationClose1;
    private Animation animationClose2;
    private Animation animationShow;
    /**
     * Countdown state. The values 3, 2, 1 and 0 mean a flip step is still due, and -1 means the
     * session is live. startAnimator lowers it by one per tick, and the timer reads it to choose
     * between message 1 and message 2.
     */
    private int count = 3;

    private Timer timer;
    /**
     * True between start and pause. The timer only adds a second and settles steps while it is
     * set, so paused time is not counted in the duration.
     */
    private boolean isRuning = false;

    /**
     * Main-thread handler fed by the timer. Message 1 advances the countdown and message 2
     * refreshes the live readout. It is set to null during teardown, and the timer and onDestroy
     * both check for that.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    startAnimator();
                    break;
                case 2:
                    // The elapsed time is kept as a Date and shown in HH:mm:ss form once per tick.
                    tvTime.setText(CommonUtil.toString(recordModel.getCurrentSecondDate(), "HH:mm:ss"));
                    // Indoor runs get no location events to trigger a redraw, so this per-second
                    // tick redraws their numbers.
                    if (type == SPORT_TYPE_INDOORSRUN) {
                        showData();
                    } else {
                        // Accuracy stays 0 until the first fix arrives.
                        float accuracy = 0;
                        if (recordModel.getLocationList() != null && !recordModel.getLocationList().isEmpty()) {
                            accuracy = recordModel.getLocationList().get(recordModel.getLocationList().size() - 1).getAccuracy();
                        }
                        // Total distance is in metres. Dividing by 1000 gives the kilometres
                        // carried by the SportEvent, so 2350 m becomes 2.35.
                        float distance = recordModel.getTotalDistance() / 1000;
                        EventBus.getDefault().post(new SportEvent(distance,tvTime.getText().toString(),accuracy));
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    protected int setLayout() {
        return R.layout.activity_startsport;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userModel = UserDao.getUser();
        config = AppConfigDao.getConfig();
        type = getIntent().getIntExtra("type", SPORT_TYPE_OUTDOORSRUN);
        stepFrom = getIntent().getIntExtra("stepFrom",0);
        // Views must be bound before startTimer, because the first tick at 500 ms reaches
        // startAnimator, which touches the rolling image views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The record is created before startTimer so that the timer thread never sees it as null.
        recordModel = new PathRecordModel();
        initAnimation();
        // Preloading the three countdown images lets the later into() calls in startAnimator show
        // them without waiting for a load.
        Glide.with(context).load(R.mipmap.image_one).preload();
        Glide.with(context).load(R.mipmap.image_two).preload();
        Glide.with(context).load(R.mipmap.image_three).preload();
        // These two animator sets are reused for every countdown step; startAnimator only changes
        // their targets.
        animatorOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.animator_out);
        animatorIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.animator_in);
        startTimer();
        // Turns on the device measurement with 1 as the second argument. onBandInfoEvent repeats
        // this call, and finish() sends it with 0.
        DeviceOrderBiz.setOnceOrRealTimeMeasure(10,1);

    }

    /**
     * Wires the button swap. animationClose1 hides start and end and then brings in pause;
     * animationClose2 hides pause and then brings back start and end. animationShow is the
     * entrance animation in both directions.
     */
    private void initAnimation() {
        animationClose1 = AnimationUtils.loadAnimation(context, R.anim.btn_close);
        animationShow = AnimationUtils.loadAnimation(context, R.anim.btn_show);
        animationClose2 = AnimationUtils.loadAnimation(context, R.anim.btn_close);
        animationClose1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes wait until the close animation ends, so the exit is seen
                // before the replacement button appears.
                ivStart.setVisibility(GONE);
                btnEnd.setVisibility(GONE);
                ivPause.setVisibility(VISIBLE);
                ivPause.startAnimation(animationShow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationClose2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivPause.setVisibility(GONE);
                ivStart.setVisibility(VISIBLE);
                btnEnd.setVisibility(VISIBLE);
                ivStart.startAnimation(animationShow);
                btnEnd.startAnimation(animationShow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("home_qianka"));
        tv2.setText(StringDao.getString("sport_yongshi"));
        tv3.setText(StringDao.getString("sport_fenzhonggongli"));

        // Content is drawn under the status bar, so the statusBar placeholder is made transparent
        // and sized to the bar's height to push the layout below it.
        LeoSupport.fullScreen(activity, false);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Only the title depends on the type here; a type outside the five constants keeps the
        // layout's default title.
        switch (type) {
            case SPORT_TYPE_INDOORSRUN:
                tvTitle.setText(StringDao.getString("sport_shineipao"));
                break;
            case SPORT_TYPE_OUTDOORSRUN:
                tvTitle.setText(StringDao.getString("sport_huwaipao"));
                break;
            case SPORT_TYPE_STEP:
                tvTitle.setText(StringDao.getString("sport_buxing"));
                break;
            case SPORT_TYPE_CYCLING:
                tvTitle.setText(StringDao.getString("sport_qixing"));
                break;
            case SPORT_TYPE_CLIMBING:
                tvTitle.setText(StringDao.getString("sport_pashan"));
                break;
        }
    }

    @Override
    protected void initListener() {
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSportSettingDialog();
            }
        });
        //开始
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStart(true);
            }
        });
        //暂停
        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRuning is cleared first so the timer stops adding seconds and settling steps
                // while the pause animation plays.
                isRuning = false;
                if (type == SPORT_TYPE_INDOORSRUN) {
                    // The flag is true only on pause; the per-second settling in the timer passes
                    // false.
                    recordModel.settleStep(getStep(), true);
                } else {
                    // Outdoor types stop the location utility on pause, and onClickStart starts it
                    // again on resume.
                    stopLocation();
                }
                ivPause.startAnimation(animationClose2);
            }
        });

        btnEnd.setListener(new CircleProgressButton.OnCircleProgressButtonListener() {
            @Override
            public void onClick() {
                // Total distance is in metres, so sessions under 100 m are never uploaded, and the
                // tip dialog's confirm only closes the screen. For example, 85 m shows the dialog
                // and 120 m goes to upData.
                if (recordModel.getTotalDistance() < 100) {
                    showCommonBottomTipDialog();
                } else {
                    upData();
                }
            }
        });
        //进入运动地图
        ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the AMap branch passes the recorded fixes, cast to Serializable for the
                // bundle; the Google map screen opens without extras.
                if (config.getMapType().equals("高德")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) recordModel.getLocationList());
                    JumpUtil.go(activity, AMapActivity.class, bundle);
                } else if (config.getMapType().equals("谷歌")) {
                    JumpUtil.go(activity, GoogleMapActivity.class);
                }
            }
        });
    }


    /**
     * Shared by the start button, which animates the swap, and by the end of the countdown, which
     * swaps at once because the countdown was already the animation. Indoor runs store the current
     * step total as the baseline for later settling; every other type starts location updates.
     */
    private void onClickStart(boolean mAnimation) {
        isRuning = true;
        if (type == SPORT_TYPE_INDOORSRUN) {//记录初始步数
            recordModel.setLastRecordingStep(getStep());
        } else {
            startLocation();
        }
        if (mAnimation) {
            ivStart.startAnimation(animationClose1);
            btnEnd.startAnimation(animationClose1);
        } else {
            ivStart.setVisibility(GONE);
            btnEnd.setVisibility(GONE);
            ivPause.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns a running total, not a session delta: today's band total when the source is the
     * band, otherwise the phone counter kept in MainActivity. The baseline and every later
     * settleStep value come from here, so both use the same source.
     */
    private int getStep(){
        int sumStep = 0;
        if (stepFrom == SPORT_STEPFROM_WEARFIT){
            sumStep = DeviceStepDao.getCurrentDate().getStepAll();
        }else {
            sumStep = MainActivity.mStepSumByPhone;
        }
        return sumStep;
    }

    private void startLocation() {
        if (config.getMapType().equals("高德")) {
            AMapLocationUtil.getInstance("运动轨迹定位").startLocation();
        } else if (config.getMapType().equals("谷歌")) {
            GoogleLocationUtil.getInstance("运动轨迹定位").startLocation();
        }
    }

    private void stopLocation() {
        if (config.getMapType().equals("高德")) {
            AMapLocationUtil.getInstance("运动轨迹定位").stopLocation();
        } else if (config.getMapType().equals("谷歌")) {
            GoogleLocationUtil.getInstance("运动轨迹定位").stopLocation();
        }
    }


    /**
     * Runs on the main thread. Each fix is appended to the record and the readout is redrawn
     * immediately, on top of the timer's once-per-second refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        recordModel.addLocation(locationEvent);
        showData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeEvent(RealTimeEvent realTimeEvent) {
        // Other real-time readings are ignored; only the heart-rate type's Integer payload is kept
        // as the latest heart value.
        if (!realTimeEvent.getType().equals("实时心率")) {
            return;
        }
        recordModel.setLastHeart((Integer) realTimeEvent.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel info) {
        // Sends the measurement setting again whenever a DeviceInfoModel is posted, so it is back
        // in force after the device reports in.
        DeviceOrderBiz.setOnceOrRealTimeMeasure(10,1);//设置定时测量
    }



    @Override
    protected void loadData() {

    }

    private void showData() {
        float distance = recordModel.getTotalDistance() / 1000;
        // Km2Mile converts the value for display, and the label follows getUnit(): unit 1 shows
        // the kilometre string and any other value shows the mile string.
        tvDistance.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(distance)));
        tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
        // A weight of 0 or less falls back to 60 for the kcal estimate. upData uses the same
        // fallback, so the uploaded value matches the screen.
        float weight = userModel.getWeight() > 0 ? userModel.getWeight() : 60;
        tvKcal.setText(String.format("%.2f", MapUtil.getKcal(weight, recordModel.getTotalDistance())));
        // Current speed is in metres per second. For example, 2.5 m/s gives 2.5 * 3600 / 1000 = 9
        // km/h, which passes the 4 km/h cut-off.
        float kmH = recordModel.getCurrentSpeed() * 60 * 60 / 1000;
        if (kmH < 4) {//速度小于4km/h时显示为"---"
            tvSpeed.setText("---");
        } else {
            // Pace is seconds per kilometre, computed as 1000 / speed; at 2.5 m/s that is 400 s,
            // which getSecondText formats.
            tvSpeed.setText(CommonUtil.getSecondText(recordModel.getCurrentSpeed() != 0 ? (int) (1000 / recordModel.getCurrentSpeed()) : 0));
        }
        if (type == SPORT_TYPE_INDOORSRUN) {
        } else {
            // For outdoor types every redraw also posts message 2. A location fix therefore
            // triggers an extra clock refresh and SportEvent on top of the timer's one per second.
            handler.sendEmptyMessage(2);
            if (recordModel.getLocationList() != null && !recordModel.getLocationList().isEmpty()) {
                float accuracy = recordModel.getLocationList().get(recordModel.getLocationList().size() - 1).getAccuracy();
                // The first bar lights at an accuracy above 0, the second below 200 and the third
                // below 100. With no fix yet they keep their current colour.
                gps1.setBackgroundColor(getResources().getColor(accuracy > 0 ? R.color.white : R.color.color_7d868d));
                gps2.setBackgroundColor(getResources().getColor(accuracy > 0 && accuracy < 200 ? R.color.white : R.color.color_7d868d));
                gps3.setBackgroundColor(getResources().getColor(accuracy > 0 && accuracy < 100 ? R.color.white : R.color.color_7d868d));
            }

        }
    }

    /**
     * Cancels any earlier timer so there is only one tick source. The first tick comes after 500
     * ms and then every 1000 ms, on the Timer thread, so view work goes through the handler. The
     * four ticks with count 3 to 0 (about 0.5 s to 3.5 s) drive the countdown, and later ticks
     * drive the live clock.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The field is copied to a local so that teardown setting it to null between the
                // check and the send cannot cause a null dereference.
                Handler h = handler;
                if (h == null) {
                    return;
                }
                if (count == -1) {
                    if (isRuning) {
                        // Runs on the Timer thread, not the main thread. A second is added only
                        // while running, and indoor steps are settled on every such tick.
                        recordModel.addSecond();
                        if (type == SPORT_TYPE_INDOORSRUN) {
                            recordModel.settleStep(getStep(), false);
                        }
                    }
                    // Message 2 is sent even while paused, so the clock and readout keep
                    // refreshing.
                    h.sendEmptyMessage(2);
                } else {
                    h.sendEmptyMessage(1);
                }

            }
        }, 500, 1000);
    }

    /**
     * Each call is one flip: both animator sets are pointed at the two stacked image views, the
     * images for that step are loaded, and both sets start together. The in and out targets swap
     * on every step, so each view alternates between entering and leaving.
     */
    public void startAnimator() {
        if (count == 3) {
            animatorIn.setTarget(ivRolling2);
            animatorOut.setTarget(ivRolling1);
            Glide.with(context).load(R.mipmap.image_three).into(ivRolling1);
            Glide.with(context).load(R.mipmap.image_three).into(ivRolling2);
            // On the first step only the incoming view is visible, so nothing is seen flipping
            // away.
            ivRolling1.setVisibility(INVISIBLE);
            ivRolling2.setVisibility(VISIBLE);
            count = 2;

        } else if (count == 2) {
            animatorIn.setTarget(ivRolling1);
            animatorOut.setTarget(ivRolling2);
            Glide.with(context).load(R.mipmap.image_two).into(ivRolling1);
            Glide.with(context).load(R.mipmap.image_three).into(ivRolling2);
            ivRolling1.setVisibility(VISIBLE);
            ivRolling2.setVisibility(VISIBLE);
            count = 1;
        } else if (count == 1) {
            animatorIn.setTarget(ivRolling2);
            animatorOut.setTarget(ivRolling1);
            Glide.with(context).load(R.mipmap.image_two).into(ivRolling1);
            Glide.with(context).load(R.mipmap.image_one).into(ivRolling2);
            ivRolling1.setVisibility(VISIBLE);
            ivRolling2.setVisibility(VISIBLE);
            count = 0;
        } else if (count == 0) {
            animatorIn.setTarget(ivRolling1);
            animatorOut.setTarget(ivRolling2);
            Glide.with(context).load(R.mipmap.image_three).into(ivRolling1);
            Glide.with(context).load(R.mipmap.image_one).into(ivRolling2);
            ivRolling1.setVisibility(INVISIBLE);
            ivRolling2.setVisibility(VISIBLE);
            count = -1;
            // Last step: the stats appear, and the bottom layout is hidden for indoor runs but
            // shown for the other four types.
            llContent.setVisibility(VISIBLE);
            switch (type) {
                case SPORT_TYPE_INDOORSRUN:
                    llBottom.setVisibility(GONE);
                    break;
                case SPORT_TYPE_OUTDOORSRUN:
                case SPORT_TYPE_STEP:
                case SPORT_TYPE_CYCLING:
                case SPORT_TYPE_CLIMBING:
                    llBottom.setVisibility(VISIBLE);
                    break;
            }

            createTime = System.currentTimeMillis();
            // The buttons swap without animation and step or location tracking begins; showData
            // then fills the readout before the first message 2 arrives.
            onClickStart(false);
            showData();
        }
        // Both sets start after being retargeted, so the outgoing and incoming views move in step.
        animatorIn.start();
        animatorOut.start();
    }


    //显示运动设置弹窗
    public void showSportSettingDialog() {
        // Any earlier dialog is dismissed before a new one is made, so repeated taps leave only
        // one on screen.
        if (sportSettingDialog != null) {
            sportSettingDialog.dismiss();
        }
        sportSettingDialog = new SportSettingDialog(context);
        sportSettingDialog.show();
    }

    //显示通用底部提示弹窗
    public void showCommonBottomTipDialog() {
        // Same dismiss-then-recreate rule as the settings dialog.
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        // Empty title and a single button; its onSuccess closes the screen without uploading
        // anything.
        commonBottomTipDialog = new CommonTipDialog(context, "", StringDao.getString("tip10"), new String[]{StringDao.getString("device_wozhidaole")});
        commonBottomTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();
    }

    private void upData() {
        //上传数据
        LoadingDialog.showLoading(context);
        // Builds one record from the session and uploads it; the loading dialog is dismissed in
        // both callbacks. Fastest and slowest paces below are 1000 / speed in seconds per
        // kilometre, with a speed of 0 kept as 0, so 4 m/s becomes a 250 s pace.
        BandTraceModel model = new BandTraceModel();
        //运动来源2APP
        model.setFromType("2");
        //运动方式
        model.setMovementType(type);
        //地图类型
        model.setMapType(config.getMapType());
        //公里数 (单位：千米)
        model.setDistance(recordModel.getTotalDistance() / 1000);
        //运动时间戳（单位：ms)
        model.setTimestamp(createTime);
        //最快配速
        model.setFastest(CommonUtil.getSecond(recordModel.getFastestSpeed() == 0 ? 0 : (int) (1000 / recordModel.getFastestSpeed())));
        //最慢配速
        model.setSlowest(CommonUtil.getSecond(recordModel.getSlowestSpeed() == 0 ? 0 : (int) (1000 / recordModel.getSlowestSpeed())));
        //运动时长 （单位：s）
        int second = (int) (recordModel.getCurrentSecondDate().getTime() / 1000);
        // The elapsed time held as a Date is turned into whole seconds, so 754 000 ms gives 754.
        // Paused time is excluded because the timer only adds seconds while running.
        model.setMotionDuration(second);
        //消耗卡路里
        float weight = userModel.getWeight() > 0 ? userModel.getWeight() : 60;
        model.setConsumeKcal(MapUtil.getKcal(weight, recordModel.getTotalDistance()));
        //平均速度（单位：km/h）
        model.setAvgSpeed(MapUtil.getAverageSpeed(recordModel.getTotalDistance(), second) * 60 * 60 / 1000);
        //平均配速（单位：秒）
        float averagePace = MapUtil.getAverageSpeed(recordModel.getTotalDistance(), second);
        // The same MapUtil value feeds both fields: it is multiplied by 3600 / 1000 for km/h and
        // inverted as 1000 / value for seconds per kilometre. A value of 0 stays 0 instead of
        // being divided into.
        model.setAvgDistributionSpeed(String.valueOf(averagePace == 0 ? 0 : (int) (1000 / averagePace)));
        //每公里配速：公里编号,配速;
        StringBuilder sb = new StringBuilder();
        // n ends as the number of per-kilometre entries, so the trailing entry is numbered one
        // past them.
        int n = 0;
        if (recordModel.getDistributionSpeedList() == null || recordModel.getDistributionSpeedList().isEmpty()) {
        } else {
            int size = recordModel.getDistributionSpeedList().size();
            // Builds index,pace pairs. For example, the list [300, 320] with an end pace of 150
            // gives 1,300;2,320;3,150. An empty list still produces a single entry numbered 1
            // holding the end pace.
            for (int i = 0; i < size; i++) {
                n = i + 1;
                sb.append(n);
                sb.append(",");
                sb.append(recordModel.getDistributionSpeedList().get(i));
                sb.append(";");
            }
        }
        //最后一段
        sb.append(n + 1);
        sb.append(",");
        sb.append(recordModel.getEndPace());


        model.setDistributionSpeeds(sb.toString());


        // Cycling uploads no step fields. Take 2000 steps over 600 s and 1400 m: the frequency is
        // 2000 * 60 / 600 = 200 per minute and the stride is 1400 * 100 / 2000 = 70 cm. Because
        // outdoor steps are derived from distance / 0.7, their stride always comes out near 70 cm.
        if (type != SPORT_TYPE_CYCLING) {
            //步数
            int stepCount = type == SPORT_TYPE_INDOORSRUN ? recordModel.getStep() : (int) (recordModel.getTotalDistance() / 0.7f);
            // Outdoor types estimate steps as metres / 0.7, so 1400 m gives 2000 steps; only
            // indoor runs upload counted steps.
            model.setStepCount(stepCount);
            //步频
            model.setStepFrequency(second == 0 ? 0 : stepCount * 60 / second);
            recordModel.setEndStep();
            if (recordModel.getStepFrequencyList() == null || recordModel.getStepFrequencyList().isEmpty()) {
            } else {
                // Same index,value format as the pace string but with no trailing separator: [160,
                // 172] gives 1,160;2,172.
                StringBuilder sb2 = new StringBuilder();
                int size = recordModel.getStepFrequencyList().size();
                for (int i = 0; i < size; i++) {
                    sb2.append(i + 1);
                    sb2.append(",");
                    sb2.append(recordModel.getStepFrequencyList().get(i));
                    if (i + 1 != size) {
                        sb2.append(";");
                    }
                }
                model.setStepFrequencys(sb2.toString());
            }
            //平均步幅（单位：厘米）
            model.setAvgStepDistance(stepCount == 0 ? 0 : (int) (recordModel.getTotalDistance() * 100 / stepCount));
        }


        //平均心率
        if (recordModel.getHeartList() == null || recordModel.getHeartList().isEmpty()) {
        } else {
            // Every reading goes into the string, but zeros are left out of the average. For
            // example, [0, 120, 130] gives 1,0;2,120;3,130 and an average of 250 / 2 = 125 by
            // integer division.
            StringBuilder sb3 = new StringBuilder();//心率数组
            int size3 = recordModel.getHeartList().size();
            int sumHeart = 0;
            int size4 = 0;
            for (int i = 0; i < size3; i++) {
                sb3.append(i + 1);
                sb3.append(",");
                sb3.append(recordModel.getHeartList().get(i));
                if (i + 1 != size3) {
                    sb3.append(";");
                }
                if (recordModel.getHeartList().get(i) != 0){
                    size4++;
                    sumHeart += recordModel.getHeartList().get(i);
                }
            }
            // If every reading is 0 the average is 0, so no division by zero occurs.
            int averageHeart = size4==0?0:sumHeart/size4;
            model.setAvgHeartRate(averageHeart);
            model.setHeartRates(sb3.toString());
        }

        //定位
        if (recordModel.getLocationList() == null || recordModel.getLocationList().isEmpty()) {
        } else {
            // Fixes are joined as latitude,longitude pairs separated by semicolons, with no index.
            StringBuilder sb4 = new StringBuilder();
            int size5 = recordModel.getLocationList().size();
            for (int i = 0; i < size5; i++) {
                sb4.append(recordModel.getLocationList().get(i).getLatitude());
                sb4.append(",");
                sb4.append(recordModel.getLocationList().get(i).getLongitude());
                if (i + 1 != size5) {
                    sb4.append(";");
                }
            }
            model.setLocations(sb4.toString());
        }


        // Only climbing uploads the climb, computed as highest minus lowest altitude, together
        // with the indexed altitude list.
        if (type == SPORT_TYPE_CLIMBING) {
            //爬升高度
            model.setAltitude(recordModel.getHighestAltitude() - recordModel.getLowestAltitude());

            if (recordModel.getAltitudeList() == null || recordModel.getAltitudeList().isEmpty()) {
            } else {
                StringBuilder sb5 = new StringBuilder();
                int size6 = recordModel.getAltitudeList().size();
                for (int i = 0; i < size6; i++) {
                    sb5.append(i + 1);
                    sb5.append(",");
                    sb5.append(recordModel.getAltitudeList().get(i));
                    if (i + 1 != size6) {
                        sb5.append(";");
                    }
                }
                model.setAltitudes(sb5.toString());
            }
        }

        // The upload call takes a list, so the single record is wrapped in one.
        List<BandTraceModel> list = new ArrayList<>();
        list.add(model);
        new HealthNet().setIntegrationData(list, new HealthNet.OnSetIntegrationCallBack() {
            @Override
            public void onSuccess(String item) {

                LoadingDialog.dismissLoading();

                // On success the screen closes first. The record screen then opens with the type
                // and the string the callback returns as syncId, and RefreshSportEvent tells
                // subscribers to reload.
                finish();
                Bundle bundle = new Bundle();
                bundle.putInt("movementType", type);
                bundle.putString("syncId", item);
                JumpUtil.go(activity, PathRecordActivity.class, bundle);
                //刷新运动数据
                EventBus.getDefault().post(new RefreshSportEvent());
            }

            @Override
            public void onFail(int code, String error) {
                LoadingDialog.dismissLoading();
                // On failure the screen stays open and the record is kept, so pressing end again
                // retries the upload.
                Talk.showToast(error);
            }
        });

    }


    //拦截返回键，其余按键不处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back never closes this screen. Other keys
        // return false without going to super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @Override
    protected void onDestroy() {
        // finish() clears handler, so a non-null handler means the screen is going away without it.
        if (handler != null) {
            EventBus.getDefault().unregister(this);
            // Dropping queued messages stops a pending tick from touching views after teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
            stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Cleanup runs here when the tip dialog or a successful upload calls finish(); onDestroy covers other exits.
        super.finish();
        // super.finish() runs first. The teardown after it sets handler to null, which the timer
        // and onDestroy check, and cancels the timer so no further ticks run.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (config.getMapType().equals("高德")) {
            AMapLocationUtil.getInstance("运动轨迹定位").stopLocation();
        } else if (config.getMapType().equals("谷歌")) {
            GoogleLocationUtil.getInstance("运动轨迹定位").stopLocation();
        }
        DeviceOrderBiz.setOnceOrRealTimeMeasure(10,0);//关闭定时测量
    }
}
