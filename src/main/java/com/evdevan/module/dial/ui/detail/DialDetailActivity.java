/*
 * Shows one watch-face dial for a given device and runs its download, install, switch, delete,
 * trial, purchase and collect actions. Nearly all of these go through one install button, with a
 * few side buttons for the rest. loadData fetches the dial and a list of similar dials. Each fetch
 * result and each EventBus event (download, install progress, switch or delete result, Bluetooth
 * loss) updates the shared dialModel, and showDialView then redraws the buttons from it. An
 * install goes from the click to a download when the file is missing, then to DialPushManager,
 * with a 30-second timer that fails the install if no progress arrives. A dialModel progress of -1
 * means idle; 0 to 100 means a transfer is running.
 */
package com.evdevan.module.dial.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.model.DownloadFileModel;
import com.evdevan.module.dial.net.DialNet;
import com.evdevan.module.dial.ui.dialog.DialCommonTipDialog;
import com.evdevan.module.dial.ui.market.MarketListAdapter;
import com.evdevan.module.dial.ui.pay.DialPayTypeActivity;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.module.dial.utils.DialPayUtils;
import com.evdevan.module.dial.utils.DownLoadFileListBiz;
import com.evdevan.module.dial.utils.push.CustomDialPushManager;
import com.evdevan.module.dial.utils.push.DialPushManager;
import com.evdevan.module.dial.widget.ExpandableTextView;
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SwitchDialEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ExtUtilsKt;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.view.pop.DialogLargePicPop;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus in initData and unregistered in onDestroy. dialModel stays null until
 * the first details fetch succeeds, and the handlers that null-check it return early until then.
 */
public class DialDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DialDetailActivity";
    /**
     * Id of the dial on screen. Tapping a similar dial in the grid replaces it, and loadData then
     * refetches everything for the new id.
     */
    private String dialId;
    XunTitleView mTopBar;
    ImageView ivImage;
    TextView tvDialName;
    TextView tvLabel1;
    TextView tvLabel2;
    TextView tvLabel3;
    TextView tvTipTitle;
    TextView tvTipDesc;
    ProgressBar mProgressBar;
    Button btnInstall;
    ImageView btnDelete;
    Button btnDialTrial;
    ImageView btnCollect;
    LabelsView labelsView;
    View viewLine;
    ExpandableTextView tvDialDesc;

    ImageView ivBorder;
    RecyclerView rvDataList;
    TextView tvSim;
    ConstraintLayout llInfo;
    TextView tvDialDescTip;
    BlurView blurView;
    ConstraintLayout container;
    TextView tvSecondTitle;
    NestedScrollView nest;

    private MarketListAdapter marketListAdapter = null;
    /**
     * Backing list for the similar-dials grid. It is handed to the adapter once and refilled by
     * the similarity callback.
     */
    private List<DialModel> allDialList = new ArrayList<>();

    private DialModel dialModel;

    /**
     * Device address read from the intent. It is used to look up the stored device records and is
     * sent with every request and route.
     */
    private String mac;
    /**
     * Set when the payment screen opens. onResume then reloads, and the success callback uses the
     * refreshed payStatus to continue the flow before clearing the flag.
     */
    private boolean isInPay;
    /**
     * Looked up once in initData and used for pushes and reports. The details callback does its
     * own local lookup, which shadows this field.
     */
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    /**
     * Last operation reported: 1 after a download succeeds, 2 after an install succeeds, 3 after a
     * delete succeeds. The timeout only logs it.
     */
    private int operateType = 1;
    private CommonTipDialog commonTipDialog;
    /**
     * Millisecond timestamps around an install. Their difference in whole seconds goes to
     * installTimePoint.
     */
    private long installStartTime;
    private long installEndTime;
    /**
     * True once the timeout timer has been cancelled, so setProgress cancels it only once per
     * install. It is reset to false at every timer.start.
     */
    private boolean timerIsCancel;
    View statusBar;


    /**
     * Install watchdog of 30 seconds with 1-second ticks that only log. If it finishes before
     * setProgress sees progress above 0, or before an install failure cancels it, it clears the
     * push manager's installing flag, tears the push down, shows a failure toast, redraws and
     * re-enables the install button.
     */
    CountDownTimer timer=new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            XunLogUtil.e("【定时器】 s= "+millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            XunLogUtil.e("【定时器】超时结束 operateType = " + operateType );
            DialPushManager.getInstance().installing =false;
            DialPushManager.getInstance().destroy();
            ToastUtils.show(StringDao.getStringId(R.string.watch_dial_update_fail));
            showDialView();
            btnInstall.setEnabled(true);
        }
    };

    /**
     * Adds window flags so this screen shows over the lock screen, turns the display on and keeps
     * it on while the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts this screen with the dial id and device address under the keys "id" and "mac", which
     * initData reads back.
     */
    public static void open(Activity context, String dialId,String mac) {
        Bundle object = new Bundle();
        object.putString("id", dialId);
        object.putString("mac", mac);
        JumpUtil.go(context, DialDetailActivity.class, object);
    }

    @Override
    protected int setLayout() {
        return R.layout.dial_activity_detail;
    }

    /**
     * Binds views, routes clicks to onClick and registers for EventBus, then reads the intent and
     * looks up the device records once from mac. Later code null-checks both records before use.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivImage = findViewById(R.id.iv_image);
        tvDialName = findViewById(R.id.tv_dial_name);
        tvLabel1 = findViewById(R.id.tv_label1);
        tvLabel2 = findViewById(R.id.tv_label2);
        tvLabel3 = findViewById(R.id.tv_label3);
        tvTipTitle = findViewById(R.id.tv_tip_title);
        tvTipDesc = findViewById(R.id.tv_tip_desc);
        mProgressBar = findViewById(R.id.mProgressBar);
        btnInstall = findViewById(R.id.btn_install);
        btnDelete = findViewById(R.id.btn_delete);
        btnCollect = findViewById(R.id.btn_collect);
        btnDialTrial = findViewById(R.id.btn_dial_trial);
        labelsView = findViewById(R.id.labels);
        viewLine = findViewById(R.id.viewLine);
        tvDialDesc = findViewById(R.id.tvDialDesc);
        ivBorder = findViewById(R.id.ivBorder);
        rvDataList = findViewById(R.id.rvDataList);
        tvSim = findViewById(R.id.tvSim);
        llInfo = findViewById(R.id.llInfo);
        tvDialDescTip = findViewById(R.id.tvDialDescTip);
        blurView = findViewById(R.id.blurView);
        container = findViewById(R.id.container);
        tvSecondTitle = findViewById(R.id.tvSecondTitle);
        nest = findViewById(R.id.nest);

        btnInstall.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnDialTrial.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        ivBorder.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        EventBus.getDefault().register(this);

        dialId = getIntent().getStringExtra("id");
        mac = getIntent().getStringExtra("mac");
        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.dial_color_market_main_bg).statusBarDarkFont(false)
                .navigationBarColor(R.color.dial_color_market_main_bg).fitsSystemWindows(true)
                .navigationBarDarkIcon(false)
                .init();
        mTopBar.setTitle("");
        tvSecondTitle.setText(StringDao.getStringId(R.string.tip80));
        tvTipTitle.setText(StringDao.getStringId(R.string.tip78));
        tvTipDesc.setText(StringDao.getStringId(R.string.tip79));
        tvDialDescTip.setText(StringDao.getStringId(R.string.dial_desc_tip));
        tvSim.setText(StringDao.getStringId(R.string.dial_recommend));

        // Defaults used when no device info is stored: screen type -1 and an empty resolution
        // array. Both are passed straight to the grid adapter.
        int screenType = -1;
        int[] resolution = new int[0];
        if (deviceInfoModel != null) {
            screenType = deviceInfoModel.getScreenType();
            resolution = deviceInfoModel.getResolution();
        }

        RecyclerSupport.setGridLayoutManager(activity, rvDataList, 3);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ConvertUtils.dp2px(16), false);
        gridSpaceItemDecoration.setEndFromSize(0);
        rvDataList.addItemDecoration(gridSpaceItemDecoration);

        // Item width is the window width minus 32dp and 18dp, split over 3 columns. For example,
        // 1080 px at 3x density gives (1080 - 96 - 54) / 3 = 310 px.
        int itemWidth = (Get.getWindowWidth(activity) - ConvertUtils.dp2px(32) - ConvertUtils.dp2px(18)) / 3;
        marketListAdapter = new MarketListAdapter(this, allDialList, itemWidth,screenType,resolution);
        rvDataList.setAdapter(marketListAdapter);
        // Tapping a similar dial switches this screen to it in place and refetches. While a push
        // is running, a busy toast is shown instead.
        marketListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //在安装时 退出
            if (DialPushManager.getInstance().installing){
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
                return;

            }
            dialId = String.valueOf(allDialList.get(position).getId());
            loadData();
        });

        //表盘标签背景
        labelsView.setLabelBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dial_shape_bg_label));

        setupBlurView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only reloads after returning from the payment screen, so the purchase state is refreshed
        // before anything continues.
        if (isInPay) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // Sizes the frame and preview views before the requests go out. Re-applying the size on
        // every reload is harmless because it depends only on the screen.
        setDialSmallWidth();

        LoadingDialog.showLoadingNight(this);

        // The details request fills dialModel, the tags, the description and the frame image. The
        // similarity request below only fills the grid.
        new DialNet().getDialdescById(dialId, mac, new DialNet.OnGetDialdescByIdCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // Dismissing the loader and showing the error are delayed 200 ms on the main
                // looper, like the dismissal on the success path.
                new Handler(getMainLooper()).postDelayed(() -> {
                    LoadingDialog.dismissLoading();
                    ToastUtils.show(msg);
                }, 200);
            }

            @Override
            public void onSuccess(DialModel model) {
                //延迟200ms关闭加载框
                new Handler(getMainLooper()).postDelayed(() -> LoadingDialog.dismissLoading(), 200);

                dialModel = model;
                showDialView();
                // After payment, if payStatus is now 1 and a trial was touched (trialStatus not
                // 0): a running trial (1) only notifies the watch with 1. Any other trial status
                // clicks install, which now skips payment because payStatus is no longer 0. The
                // flag is cleared either way.
                if (isInPay) {
                    if (dialModel.getPayStatus() == 1 && dialModel.getTrialStatus() != 0) {
                        if (dialModel.getTrialStatus() == 1) {
                            DataSendManager.trialDialNotice(Long.parseLong(dialModel.getPlatformId()), 1);
                        } else {
                            btnInstall.callOnClick();
                        }
                    }
                    isInPay = false;
                }
                // Null tags and tags with empty names are dropped. If none remain, the tag row and
                // its divider line are hidden.
                if (model!=null) {

                    List<DialModel.TagBean> tags = model.getTags();
                    List<String> tagsList = new ArrayList<>();
                    if (tags != null && !tags.isEmpty()) {
                        for (DialModel.TagBean tag : tags) {
                            if (tag != null) {
                                String tagName = tag.getTagName();
                                if (!TextUtils.isEmpty(tagName)){
                                    tagsList.add(tagName);
                                }
                            }
                        }
                    }
                    if (tagsList.isEmpty()){
                        viewLine.setVisibility(View.GONE);
                        labelsView.setVisibility(View.GONE);
                    } else {
                        viewLine.setVisibility(View.VISIBLE);
                        labelsView.setVisibility(View.VISIBLE);
                    }

                    labelsView.setLabels(tagsList);
                    // The description and its heading show only for a non-empty description;
                    // otherwise both are removed from layout.
                    String describes = model.getDescribed();

                    if (!TextUtils.isEmpty(describes)){
                        tvDialDesc.setText(describes);
                        tvDialDesc.setVisibility(View.VISIBLE);
                        tvDialDescTip.setVisibility(View.VISIBLE);
                    }else {
                        tvDialDesc.setVisibility(View.GONE);
                        tvDialDescTip.setVisibility(View.GONE);
                    }

                }

                // The frame image loads only when the device is still stored and a frame URL was
                // saved in preferences. Otherwise ivBorder keeps its current drawable.
                DeviceModel deviceModel = DeviceDao.getDevice(mac);
                if (deviceModel == null){
                    return;
                }

                String dialFrameImgUrl = PreferencesUtils.getString("dialFrameImgUrl");
                if (StringUtils.isEmpty(dialFrameImgUrl)){
                    return;
                }

                Glide.with(MyBaseApp.getContext()).load(dialFrameImgUrl).into(ivBorder);

            }
        });

        new DialNet().getDialSimilarityById(dialId, mac, new DialNet.OnGetDialdescSimilarityCallBack() {
            @Override
            public void onSuccess(List<DialModel> data) {
                // Cleared first, so a null or empty result empties the grid and hides the
                // "recommend" heading. A failure leaves the previous list untouched.
                allDialList.clear();
                if (data != null && !data.isEmpty()) {
                    allDialList.addAll(data);
                }
                if (!allDialList.isEmpty()) {
                    tvSim.setVisibility(View.VISIBLE);
                } else {
                    tvSim.setVisibility(View.GONE);
                }
                marketListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {}
        });

        // Shows the toolbar title only once the inline second title has scrolled fully out of
        // view, so the title never appears twice.
        nest.setOnScrollChangeListener ((NestedScrollView.OnScrollChangeListener)(v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (ExtUtilsKt.isViewPartiallyVisible(tvSecondTitle)){
                mTopBar.setTitle("");
            }else {
                mTopBar.setTitle(StringDao.getStringId(R.string.tip80));
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: device connected, model loaded, then the tap is logged. Logging
        // comes before the busy check, so taps rejected while a push runs are still counted.
        if (v.getId() == R.id.btn_install) {
            if (!DeviceService.isConnected(true)) {
                connectTipDialog();
                return;
            }
            if (dialModel == null) {
                return;
            }
            installStartTime = System.currentTimeMillis();

            installPoint(dialModel.isCollection() ? 1 : 0);

            if (DialPushManager.getInstance().installing ){
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
                return;
            }

            // An unbought type 2 dial goes to payment. Every other path disables the button until
            // a download, install or switch result re-enables it.
            if (dialModel.getType() == 2 && dialModel.getPayStatus() == 0) {

                payDial();
            } else {
                btnInstall.setEnabled(false);
                // With isSupport(78) and the dial already on the watch (isStep non-zero), only a
                // switch command is sent; onSwitchDialEvent handles the outcome.
                if (DeviceDao.isSupport(78) && dialModel.getIsStep() != 0) {
                    DataSendManager.switchDial(Long.parseLong(dialModel.getPlatformId()));
                } else {
                    // Otherwise a missing file starts a download, and its success event starts the
                    // timer and the push. An existing file is pushed at once, with the timer
                    // started here and the delete button hidden.
                    boolean exist = FileUtils.isExistFile(dialModel.getFilePath());
                    if (!exist) {
                        downLoadDial();
                    } else {
                        btnDelete.setVisibility(View.GONE);
                        installDial();
                        timerIsCancel = false ;
                        timer.start();
                    }
                }
            }
        } else if (v.getId() == R.id.btn_delete) {

            openTipDialog(this, StringDao.getStringId(R.string.dial_delete_confirm),
                    new String[]{StringDao.getStringId(R.string.dialog_quxiao),
                            StringDao.getStringId(R.string.dialog_queding)}, new CommonTipDialog.OnCommonTipDialogCallBack() {
                        @Override
                        public void onSuccess() {
                            // Marks a delete in progress, which onBackPressed checks to block
                            // leaving. The platform id is parsed as a long, so it must be numeric.
                            DialPushManager.getInstance().deleting = true;
                            DataSendManager.removeDial(Long.parseLong(dialModel.getPlatformId()), dialModel.getName());
                            ToastUtils.show(StringDao.getStringId(R.string.dial_delete_ing));
                        }

                        @Override
                        public void onFail() {

                        }
                    });
        } else if (v.getId() == R.id.btn_dial_trial) {
            // Unless a trial is running (trialStatus 1), the file is always downloaded afresh and
            // trialStatus set to 10. The install-success handler treats 10 as a trial install.
            // During a trial, the button opens the end-or-buy dialog instead.
            if (dialModel.getTrialStatus() != 1) {
                btnInstall.setEnabled(false);
                boolean exist = FileUtils.isExistFile(dialModel.getFilePath());
                if (exist) {
                    //安装试用表盘前做一次重新下载
                    FileUtils.deleteFile(dialModel.getFilePath());
                }
                downLoadDial();
                dialModel.setTrialStatus(10);
            } else {
                openTrialEndDialog();
            }
        } else if (v.getId() == R.id.btn_collect) {
            if (!DeviceService.isConnected(true)) {
                connectTipDialog();
                return;
            }
            StatManager.statEvent(this, "dial_detail_collectionbutton");
            if (deviceModel == null) {
                XunLogUtil.e("手表信息为空");
                return;
            }
            // On success the collected flag is flipped locally and the icon redrawn without
            // refetching. A failure only shows the server message.
            DialPayUtils.reportCollectDialState(dialModel, deviceModel, new DialNet.OnCollectDialCallBack() {
                @Override
                public void onFail(int event, String msg) {
                    XunLogUtil.e("DialDetailActivity", " 收藏失败" + event + msg);
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess() {
                    XunLogUtil.e("DialDetailActivity", " 收藏成功");

                    //切换本地收藏状态
                    dialModel.setCollection(!dialModel.isCollection());
                    btnCollect.setImageResource(dialModel.isCollection() ? R.mipmap.dial_icon_collect_1 : R.mipmap.dial_icon_collect_0);
                }
            });
        } else if (v.getId() == R.id.ivBorder||v.getId() == R.id.iv_image) {
            showDialLargePicPop();
        }
    }

    /**
     * isInPay must be set before the payment screen opens, so that onResume on return reloads the
     * dial and resumes the install.
     */
    private void payDial() {
        isInPay = true;
        DialPayTypeActivity.open(activity, mac, dialModel.getId(), dialModel.getDisplayName(),
                String.valueOf(dialModel.getPrice()), dialModel.getPriceType());
    }

    /**
     * Queues the file into the dial cache directory. Progress is set to 0 first, so showDialView
     * immediately draws the download progress state.
     */
    private void downLoadDial() {
        DownloadFileModel downloadFileModel = new DownloadFileModel(
                dialModel.getFileUrl(),
                AppPath.getAppDialCache(),
                dialModel.getFileName(),
                dialModel
        );
        DownLoadFileListBiz.getInstance().download(downloadFileModel);
        dialModel.setProgress(0);
        showDialView();
    }

    /**
     * Starts a push only when neither the standard nor the custom push manager reports one in
     * progress; otherwise it shows the busy toast. Callers start the timeout around this call
     * either way.
     */
    private void installDial() {
        if (!DialPushManager.getInstance().installing && !CustomDialPushManager.getInstance().installing) {
            DialPushManager.getInstance().start(this, deviceModel.getBluetoothName(), mac, dialModel);
        } else {
            ToastUtils.show(StringDao.getStringId(R.string.tip75));
        }
    }

    /**
     * Ignores downloads for other dials by comparing ids. Progress events only update the model.
     * Failure resets to idle, re-enables the button and deletes any partial file. Success resets
     * to idle, marks the dial as not on the watch, reports state 1 and starts the push. Every
     * matching event ends with a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        if (dialModel != null && event.getDialModel().getId() == dialModel.getId()) {
            switch (event.getType()) {
                case "下载进度":
                    dialModel.setProgress(event.getProgress());
                    break;
                case "下载失败":
                    dialModel.setProgress(-1);
                    btnInstall.setEnabled(true);
                    ToastUtils.show(StringDao.getStringId(R.string.deviceupdata_xiazaishibai));
                    boolean exist = FileUtils.isExistFile(dialModel.getFilePath());
                    if (exist) {
                        //删除原有文件
                        FileUtils.deleteFile(dialModel.getFilePath());
                    }
                    break;
                case "下载成功":
                    dialModel.setProgress(-1);
                    dialModel.setIsStep(0);
                    btnInstall.setEnabled(true);
                    operateType = 1;

                    DialPayUtils.reportDialState(dialModel, deviceModel, 1);
                    // The timer starts before the push, so a push that never reports progress
                    // still fails after 30 seconds.
                    timerIsCancel = false;
                    timer.start();
                    installDial();
                    break;
                default:
                    break;
            }
            showDialView();
        }
    }

    /**
     * Logs the install result (1 success, 0 failure) and its duration in whole seconds, truncated
     * by integer division; for example, 12,400 ms becomes 12.
     */
    private void installTimePoint(int result) {
        HashMap<String, Object> other = new HashMap<>();
        other.put("result", String.valueOf(result));
        other.put("duration_time2", String.valueOf((installEndTime - installStartTime) / 1000));
        StatManager.statEvent(MyBaseApp.getContext(), "dial_Installation_loading", other);
    }

    /**
     * Logs each install tap with source 1, the collected flag as 0 or 1, phone brand, watch
     * Bluetooth name (empty when no device info is stored) and Android version.
     */
    private void installPoint(int collection) {
        HashMap<String, Object> other = new HashMap<>();
        other.put("source", "1");
        other.put("collection", String.valueOf(collection));
        other.put("phoneBrand", Build.BRAND);
        other.put("bluetoothName", deviceInfoModel != null ? deviceInfoModel.getBluetoothName() : "");
        other.put("androidVersion", Build.VERSION.RELEASE);
        StatManager.statEvent(MyBaseApp.getContext(), "dial_Installation_button", other);
    }

    /**
     * Logs a successful install with the same phone and watch fields but no duration.
     */
    private void dialInstallResultPoint() {
        HashMap<String, Object> other = new HashMap<>();
        other.put("phoneBrand", Build.BRAND);
        other.put("bluetoothName", deviceInfoModel != null ? deviceInfoModel.getBluetoothName() : "");
        other.put("androidVersion", Build.VERSION.RELEASE);
        StatManager.statEvent(MyBaseApp.getContext(), "dial_installation_success", other);
    }

    /**
     * On disconnect, routes to the main screen with mac while the inherited hasFront flag is set;
     * otherwise closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            if (hasFront) {
                ARouter.getInstance().build("/app/main").withString("mac", mac).navigation();
            } else {
                finish();
            }
        }
    }

    /**
     * Turning Bluetooth off gets the same handling as a disconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event.getType().equals("蓝牙关闭")) {
            if (hasFront) {
                ARouter.getInstance().build("/app/main").withString("mac", mac).navigation();
            } else {
                finish();
            }
        }
    }

    /**
     * Handles only events whose object is a DialModel with this dial's id. Start and progress
     * events draw the progress state. setProgress cancels the timeout at the first progress above
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        if (!(event.getObject() instanceof DialModel)) {
            return;
        }
        if (dialModel == null || dialModel.getId() != ((DialModel) event.getObject()).getId()) {
            return;
        }
        switch (event.getType()) {
            case "开始OTA":
                btnInstall.setEnabled(false);
                setProgress(StringDao.getStringId(R.string.tip75), 0);
                break;
            case "正在OTA":
                setProgress(StringDao.getStringId(R.string.tip75), event.getProgress());
                break;
            // On success the dial counts as on the watch (isStep 1). A trial install (unbought
            // type 2 with trialStatus 10) also tells the watch to start the trial, deletes the
            // file, moves trialStatus to 1 and reports the trial start.
            case "OTA成功":
                dialModel.setProgress(-1);
                dialModel.setIsStep(1);
                //试用表盘安装成功后通知手表开始试用
                if (dialModel.getType() == 2
                        && dialModel.getPayStatus() == 0 && dialModel.getTrialStatus() == 10) {
                    DataSendManager.trialDial(Long.parseLong(dialModel.getPlatformId()));
                    ToastUtils.show(StringDao.getStringId(R.string.dial_trial_success_tip));
                    FileUtils.deleteFile(dialModel.getFilePath());
                    dialModel.setTrialStatus(1);
                    DialPayUtils.reportTrialDialState(dialModel, deviceModel, false);
                }
                showDialView();
                btnInstall.setEnabled(true);
                operateType = 2;
                DialPayUtils.reportDialState(dialModel, deviceModel, 2);
                installEndTime = System.currentTimeMillis();

                installTimePoint(1);
                dialInstallResultPoint();
                break;
            // On failure the file is removed, so the next install tap downloads again. The timer
            // is stopped and marked cancelled, and the reason is shown.
            case "OTA失败":
                dialModel.setProgress(-1);
                showDialView();
                boolean exist = FileUtils.isExistFile(dialModel.getFilePath());
                if (exist) {
                    //删除原有文件
                    FileUtils.deleteFile(dialModel.getFilePath());
                }
                timerIsCancel = true;
                timer.cancel();
                showFailReason(event.getReason());
                btnInstall.setEnabled(true);
                installEndTime = System.currentTimeMillis();

                installTimePoint(0);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchDialEvent(SwitchDialEvent event) {
        // Type 0 is a switch result and type 1 is a delete result. For a switch, 0 records this
        // dial as current, 1 re-enables the install button, and 2 retries as a full install.
        if (event.getType() == 0) {
            switch (event.getResult()) {
                case 0:
                    // Records this dial's platform id as current, so showInstalledInfo draws it as
                    // the active dial with an unclickable button.
                    DialParamsUtils.currentDialId = Long.parseLong(dialModel.getPlatformId());
                    showDialView();

                    break;
                case 1:
                    btnInstall.setEnabled(true);
                    break;
                default:
                    ToastUtils.show(StringDao.getStringId(R.string.watch_dial_update_fail));
                    btnInstall.setEnabled(true);
                    break;
                // Clearing isStep before re-clicking makes the install click skip the switch
                // branch and fall back to a download or a file push.
                case 2:
                    dialModel.setIsStep(0);
                    btnInstall.callOnClick();
                    break;
            }
        } else if (event.getType() == 1) {
            // Delete results 0 and 2 count as success; 1 and any unlisted value count as failure.
            switch (event.getResult()) {
                default:
                case 1:
                    ToastUtils.show(StringDao.getStringId(R.string.dial_delete_error));
                    break;
                case 0:
                case 2:
                    ToastUtils.show(StringDao.getStringId(R.string.dial_delete_success));
                    // Success marks the dial as not on the watch, so the redraw offers install
                    // again, and reports state 3.
                    dialModel.setIsStep(0);
                    showDialView();
                    btnInstall.setEnabled(true);
                    operateType = 3;
                    DialPayUtils.reportDialState(dialModel, deviceModel, 3);
                    break;
            }
        }
    }

    /**
     * Redraws everything from dialModel, which must be non-null. The button follows a precedence:
     * a running transfer (progress not -1) first, then the installed state, then install or buy
     * for types 1 and 2.
     */
    private void showDialView() {
        Glide.with(MyBaseApp.getContext()).load(dialModel.getImgUrl()).into(ivImage);

        tvTipDesc.setText(StringDao.getStringId(dialModel.getType() == 2 ? R.string.dial_pay_desc : R.string.tip79));


        tvDialName.setText(dialModel.getDisplayName());

        if (dialModel.getType() == 2) {
            String s = dialModel.getPriceType() == 1 ?
                    String.format("\uffe5 %.2f", dialModel.getPrice()) :
                    String.format("$ %.2f", dialModel.getPrice());
            tvLabel1.setText(s);
        } else {
            tvLabel1.setText(StringDao.getStringId(R.string.tip82));
        }
        tvLabel2.setText(CommonUtils.Kb2Mb(dialModel.getFileSize()));
        tvLabel3.setText(String.format("%s%s", dialModel.getDownNum(), StringDao.getStringId(R.string.tip88)));
        btnCollect.setVisibility(View.VISIBLE);
        btnCollect.setImageResource(dialModel.isCollection() ? R.mipmap.dial_icon_collect_1 : R.mipmap.dial_icon_collect_0);
        btnDelete.setVisibility(View.GONE);
        btnDialTrial.setVisibility(View.INVISIBLE);

        //-1的时候提示已安装或者安装  0-100的时候是下载
        if (dialModel.getProgress() != -1) { //正在下载
            setProgress(StringDao.getStringId(R.string.tip85), dialModel.getProgress());
            return;
        }
        //已安装的免费表盘或已购买的付费表盘
        if (!DeviceDao.isSupport(78) && dialModel.getIsStep() == 1
                && (dialModel.getType() != 2 || dialModel.getPayStatus() != 0)) {
            showInstalledInfo();
        } else if (DeviceDao.isSupport(78) && dialModel.getIsStep() != 0
                && (dialModel.getType() != 2 || dialModel.getPayStatus() != 0)) {
            showInstalledInfo();
        } else if (dialModel.getType() == 1) {
            mProgressBar.setVisibility(View.GONE);
            btnInstall.setClickable(true);
            btnInstall.setText(StringDao.getStringId(R.string.to_install));
            btnInstall.setTextColor(ContextCompat.getColor(this, R.color.always_white));
            btnInstall.setBackgroundResource(R.drawable.base_shape_button_next_step);
        } else if (dialModel.getType() == 2) {
            mProgressBar.setVisibility(View.GONE);
            btnInstall.setClickable(true);
            //未购买时按钮显示价格
            btnInstall.setText(dialModel.getPayStatus() == 0 ? tvLabel1.getText().toString()
                    : StringDao.getStringId(R.string.to_install));
            btnInstall.setTextColor(ContextCompat.getColor(this, R.color.always_white));
            btnInstall.setBackgroundResource(R.drawable.base_shape_button_next_step);

            //设备支持试用表盘并且未购买的情况才显示试用按钮
            if (deviceInfoModel == null || deviceInfoModel.getProtVersion() < 4
                    || dialModel.getPayStatus() != 0) {
                btnDialTrial.setVisibility(View.INVISIBLE);
            } else {
                if (dialModel.getTrialStatus() == 0) {
                    //未试用，可以安装试用表盘
                    btnDialTrial.setText(StringDao.getStringId(R.string.dial_trial_normal));
                    btnDialTrial.setVisibility(View.VISIBLE);
                } else if (dialModel.getTrialStatus() == 1) {
                    //表示正在试用
                    btnDialTrial.setText(StringDao.getStringId(R.string.dial_trial_end));
                    btnDialTrial.setVisibility(View.VISIBLE);
                } else if (dialModel.getTrialStatus() == 2) {
                    //表示已经停用
                    btnDialTrial.setText(StringDao.getStringId(R.string.dial_trial_normal));
                    btnDialTrial.setVisibility(View.VISIBLE);
                } else {
                    btnDialTrial.setText("");
                    btnDialTrial.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Draws the in-progress button: a visible bar and an unclickable transparent button labelled
     * type, "...", the number and "%". At 100 the label changes to the updating text. The first
     * progress above 0 counts as a live transfer and cancels the timeout once.
     */
    private void setProgress(String type, int progress) {

        if (!timerIsCancel && progress > 0) {
            XunLogUtil.e("【定时器】安装正常，取消定时器");
            timerIsCancel = true;
            timer.cancel();
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setClickable(false);
        btnInstall.setBackgroundResource(R.color.color_transparent);
        btnInstall.setText(type + "..." + progress + "%");
        if (progress == 100) {
            btnInstall.setText(StringDao.getStringId(R.string.watch_dial_update_ing));
        }
        btnInstall.setTextColor(ContextCompat.getColor(this,R.color.always_white));
    }

    /**
     * With isSupport(78), the delete button shows and the install button is greyed and unclickable
     * only when currentDialId, as a decimal string, equals the platform id. For example, 1234
     * matches "1234" but not "01234". Without it, the button is always a disabled installed label.
     */
    private void showInstalledInfo() {
        mProgressBar.setVisibility(View.GONE);
        if (DeviceDao.isSupport(78)) { //支持删除表盘功能的
            btnDelete.setVisibility(View.VISIBLE);
            btnInstall.setClickable(!Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId()));
            btnInstall.setText(StringDao.getStringId(
                    Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId()) ? R.string.tip77 : R.string.set_current_dial));
            if (Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId())) {
                btnInstall.setTextColor(ContextCompat.getColor(this, R.color.dial_color_installed));
            }else {
                btnInstall.setTextColor(ContextCompat.getColor(this, R.color.always_white));
            }
            btnInstall.setBackgroundResource(
                    Long.toString(DialParamsUtils.currentDialId).equals(dialModel.getPlatformId())
                            ? R.drawable.dial_shape_bt_disable
                            : R.drawable.dial_shape_button_confirm_dial);
        }else {
            btnDelete.setVisibility(View.GONE);
            btnInstall.setClickable(false);
            btnInstall.setText(StringDao.getStringId(R.string.tip77));
            btnInstall.setTextColor(ContextCompat.getColor(this, R.color.dial_color_installed));
            btnInstall.setBackgroundResource(R.drawable.dial_shape_bt_disable);
        }
    }

    /**
     * Maps the failure reason to a toast; reasons 6 and 8 share a message. Reason 14 clicks
     * install again instead, which downloads afresh because the file was just deleted, unless the
     * switch branch applies.
     */
    private void showFailReason(int event) {
        switch (event) {
            case 6:
            case 8:
                ToastUtils.show(StringDao.getStringId(R.string.dial_error_08));
                break;
            case 9:
                ToastUtils.show(StringDao.getStringId(R.string.dial_error_09));
                break;
            case 10:
                ToastUtils.show(StringDao.getStringId(R.string.dial_error_0a));

                break;
            case 11:
                ToastUtils.show(StringDao.getStringId(R.string.dial_version_low));
                break;
            case 14:
                btnInstall.callOnClick();
                break;
            default:
                ToastUtils.show(StringDao.getStringId(R.string.watch_dial_update_fail));
                break;
        }

    }

    /**
     * Leaving is blocked while a push or delete is flagged, but only once a dial has loaded.
     * AppOrderEvent(13) is posted after the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (dialModel != null) {
            if (DialPushManager.getInstance().installing) {
                ToastUtils.show(StringDao.getStringId(R.string.tip75));
                return;
            }
            if (DialPushManager.getInstance().deleting) {
                ToastUtils.show(StringDao.getStringId(R.string.dial_delete_ing));
                return;
            }
        }
        super.onBackPressed();

        EventBus.getDefault().post(new AppOrderEvent(13));
    }

    /**
     * Destroys a running push, unregisters from EventBus and cancels the timer, so onFinish cannot
     * run against this closed screen.
     */
    @Override
    protected void onDestroy() {
        if (DialPushManager.getInstance().installing) {
            DialPushManager.getInstance().destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
    }

    /**
     * The prompt replaces "***" with the dial name. onFail ends the trial: it notifies the watch
     * with 0, reports it, sets trialStatus 2 and redraws. onSuccess clicks install, which opens
     * payment for an unbought dial.
     */
    private void openTrialEndDialog() {
        openTipDialog(this, StringDao.getStringId(R.string.dial_trial_ing_tip).replace("***", dialModel.getDisplayName()),
                new String[]{
                        StringDao.getStringId(R.string.dial_trial_end),
                        StringDao.getStringId(R.string.dial_buy_confirm)
                }, new CommonTipDialog.OnCommonTipDialogCallBack() {
                    @Override
                    public void onFail() {
                        DataSendManager.trialDialNotice(Long.parseLong(dialModel.getPlatformId()), 0);
                        DialPayUtils.reportTrialDialState(dialModel, deviceModel, true);
                        dialModel.setTrialStatus(2);
                        showDialView();
                    }

                    @Override
                    public void onSuccess() {
                        btnInstall.callOnClick();
                    }
                });
    }

    /**
     * Keeps at most one dialog: any showing one is dismissed and replaced. The new one is shown
     * only while the activity is not finishing.
     */
    private void openTipDialog(Context context,
                               String content,
                               String[] btnList,
                               CommonTipDialog.OnCommonTipDialogCallBack callBack) {

        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.dismiss();
        }

        commonTipDialog = new DialCommonTipDialog(context, content, btnList);
        commonTipDialog.setCallBack(callBack);
        if (!DialDetailActivity.this.activity.isFinishing() && !commonTipDialog.isShowing()) {
            commonTipDialog.show();
        }
    }

    /**
     * A single-button prompt whose confirm posts AppOrderEvent(8) with arg1 2, then opens the main
     * route.
     */
    private void connectTipDialog() {
        openTipDialog(this, StringDao.getStringId(R.string.connect_devices_dialog),
                new String[]{StringDao.getStringId(R.string.go_to_connect)}, new CommonTipDialog.OnCommonTipDialogCallBack() {
                    @Override
                    public void onSuccess() {
                        AppOrderEvent appOrderEvent = new AppOrderEvent(8);
                        appOrderEvent.setArg1(2);
                        EventBus.getDefault().post(appOrderEvent);
                        ARouter.getInstance().build("/app/main").navigation();
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    //设置小表盘的宽和高
    private void setDialSmallWidth() {
        // The frame is 90% of the shorter screen side and the preview is that size divided by 2.2,
        // centred on the frame; for example, 1080 px gives 972 px and 441 px. New params replace
        // the XML ones, so the frame is re-anchored below tvSecondTitle here.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenSize = screenWidth > screenHeight ? screenHeight : screenWidth;

        int dialSize = (int) (screenSize * 0.9);
        int imageSize = (int) (dialSize / 2.2f);

        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(dialSize, dialSize);
        params1.startToStart = ConstraintSet.PARENT_ID;
        params1.endToEnd = ConstraintSet.PARENT_ID;
        params1.topToBottom = R.id.tvSecondTitle;
        params1.topMargin = ConvertUtils.dp2px(20);
        ivBorder.setLayoutParams(params1);

        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(imageSize, imageSize);
        params2.startToStart = R.id.ivBorder;
        params2.endToEnd = R.id.ivBorder;
        params2.topToTop = R.id.ivBorder;
        params2.bottomToBottom = R.id.ivBorder;
        ivImage.setLayoutParams(params2);
    }

    /**
     * Full-screen popup using the same preview ratio, with the frame 1.2 times the shorter side;
     * for example, 1080 px gives 1296 px and 589 px. The frame loads only when a URL is saved, and
     * tapping the root closes the popup.
     */
    private void showDialLargePicPop() {

        DialogLargePicPop popupWindow = new DialogLargePicPop(this);
        View contentViewLeftPath = LayoutInflater.from(this).inflate(R.layout.dial_layout_large_pic_pop, null);
        ImageView ivInBorder = contentViewLeftPath.findViewById(R.id.ivInBorder);
        ImageView ivInImage = contentViewLeftPath.findViewById(R.id.ivInImage);
        ConstraintLayout clRoot = contentViewLeftPath.findViewById(R.id.clRoot);
        popupWindow.setContentView(contentViewLeftPath);
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        double screenSize = (double) (screenWidth > screenHeight ? screenHeight : screenWidth);

        int dialSize = (int) (screenSize + screenSize * (0.2));
        int imageSize = (int) (dialSize / 2.2f);

        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(dialSize, dialSize);
        params1.startToStart = ConstraintSet.PARENT_ID;
        params1.endToEnd = ConstraintSet.PARENT_ID;
        params1.topToTop = ConstraintSet.PARENT_ID;
        params1.bottomToBottom = ConstraintSet.PARENT_ID;
        ivInBorder.setLayoutParams(params1);

        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(imageSize, imageSize);
        params2.startToStart = R.id.ivInBorder;
        params2.endToEnd = R.id.ivInBorder;
        params2.topToTop = R.id.ivInBorder;
        params2.bottomToBottom = R.id.ivInBorder;
        ivInImage.setLayoutParams(params2);

        String dialFrameImgUrl = PreferencesUtils.getString("dialFrameImgUrl");
        if (!StringUtils.isEmpty(dialFrameImgUrl)) {
            Glide.with(MyBaseApp.getContext()).load(dialFrameImgUrl).into(ivInBorder);
        }

        if (dialModel != null) {
            Glide.with(MyBaseApp.getContext()).load(dialModel.getImgUrl()).into(ivInImage);
        }

        popupWindow.setWidth(ScreenUtils.getScreenWidth());
        popupWindow.setHeight(ScreenUtils.getScreenHeight());
        popupWindow.setBackgroundColor(ContextCompat.getColor(this, R.color.always_black));
        popupWindow.setPopupGravity(Gravity.CENTER);
        popupWindow.showPopupWindow();
        popupWindow.setOutSideDismiss(true);
        clRoot.setOnClickListener(v -> popupWindow.dismiss());

    }

    /**
     * Blurs the activity content behind blurView with radius 8, using the container background to
     * clear each frame. The blur is clipped to the outline of blurView's own background drawable
     * with alpha forced to 1, so that background must be set.
     */
    private void setupBlurView() {
        final ViewGroup rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        final Drawable windowBackground = container.getBackground();

        blurView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(8f);

        blurView.setClipToOutline(true);
        blurView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                blurView.getBackground().getOutline(outline);
                outline.setAlpha(1.0f);
            }
        });
    }
}
