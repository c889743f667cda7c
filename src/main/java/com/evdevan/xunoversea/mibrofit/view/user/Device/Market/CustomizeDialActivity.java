/*
 * Lets the user build a custom dial from a background image, a style and a position, previews it,
 * and pushes it to the device over Bluetooth. initData looks up the device and its screen shape
 * and resolution by the mac extra, asks for speed mode 1 and creates the push helper. loadData
 * fetches the style list, picks defaults and builds three tab fragments. Selections arrive as
 * EventBus events that update the public static state (bgPath, dialStyle, location) and redraw the
 * preview through refreshDial. Install needs a background, a style and a high speed timestamp at
 * least 10 s old; instal then hands the values to ScreensaverPushBiz, whose callbacks drive the
 * button's progress display.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device.Market;

import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.view.device.market.CustomizeDialStyleFragment;

import com.evdevan.xunoversea.mibrofit.view.device.market.CustomizeDialPositionFragment;

import com.evdevan.xunoversea.mibrofit.view.device.market.CustomizeDialBgFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.ScreensaverPushBiz;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DialBgDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the push helper's callback so that onStartPush, onProgress, onFail and onSuccess
 * update the install button; the helper is built with this activity in initData.
 */
public class CustomizeDialActivity extends BaseFragmentActivity implements ScreensaverPushBiz.OnScreensaverPushBizCallBack {

    @BindView(R.id.mTopBar)
    TopBar mTopBar;


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_style_top)
    ImageView ivStyleTop;
    @BindView(R.id.iv_style_center)
    ImageView ivStyleCenter;
    @BindView(R.id.iv_style_bottom)
    ImageView ivStyleBottom;
    @BindView(R.id.btn_install)
    Button btnInstall;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private FragmentPagerAdapter pagerAdapter;

    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Taken from the launching intent's "mac" extra; it keys the device lookups, the background
     * list and the style request.
     */
    private String mac;
    private DeviceModel deviceModel;
    /**
     * Three tab pages in fixed order: background, style, position. refreshDial and the adapter
     * index them by those positions, and the array stays null until loadData succeeds.
     */
    private Fragment[] fragments;

    /**
     * Current selections and screen geometry are static so the static showStyle can read
     * resolution and shapeType; the values outlive the activity and are overwritten on each entry.
     */
    public static DialStyleModel dialStyle;
    /**
     * Position of the style overlay as showStyle maps it: 1 top, 2 center, 3 bottom. loadData
     * resets it to 2.
     */
    public static int location = 2;
    /**
     * Screen shape from the device info: 0 draws the preview round, and 1 and 2 get height-based
     * margins in showStyle.
     */
    public static int shapeType = 0;
    public static DeviceInfoModel deviceInfoModel;
    /**
     * Device width and height in pixels, replaced in initData; refreshDial divides by them.
     */
    public static int[] resolution = new int[]{0, 0};
    public static String bgPath = "";

    private ScreensaverPushBiz screensaverPushBiz;

    /**
     * Set when install was pressed before high speed mode was recorded; the next write result for
     * the high speed order clears it and, on success, repeats the click.
     */
    private boolean hasClickInstall = false;

    /**
     * Created lazily by delayInstal and reused; onDestroy removes the pending runnable.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The flag is cleared again in onBackPressed, not in onDestroy.
        MyApp.isShowCustomizeDialActivity = true;
        ButterKnife.bind(this);
        // Registered before any request below so write and connection results reach this activity;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        this.mac = getIntent().getStringExtra("mac");
        this.deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);

        // Both values come from the same parsed device info. resolution must be set before
        // refreshDial, which divides by its components.
        shapeType = deviceInfoModel.analyzeByte18().getScreenType();
        resolution = deviceInfoModel.analyzeByte18().getResolution();

        // Asks the device for speed mode 1 on entry; onBackPressed switches it back to 0.
        DeviceOrderBiz.switchSpeed(1);
        screensaverPushBiz = new ScreensaverPushBiz(this);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("tip_21_0401_4"));
        tvLabel1.setText(StringDao.getString("tip_1021_1"));
        tvLabel2.setText(StringDao.getString("tip_1021_2"));
        tvLabel3.setText(StringDao.getString("tip_1021_3"));

        initBtnInstall();
    }


    @Override
    protected void loadData() {
        // The loading dialog stays up until either callback dismisses it. On failure no fragments
        // are built, so the pager stays empty.
        LoadingDialog.showLoading(context);
        new BleNet().getCustomizeDialList(String.valueOf(deviceInfoModel.getBandVersionCode())
                , deviceModel.getBluetoothName()
                , deviceModel.getMac(), new BleNet.OnGetCustomizeDialListCallBack() {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        Talk.showToast(errorMessage);
                        LogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onFail");
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<DialStyleModel> dialStyleList) {
                        // Prefer the background marked as selected. Fall back to the first one
                        // only if bgPath is still empty. With an empty list, bgPath stays empty.
                        bgPath = "";
                        List<DialBgModel> dialBgList = DialBgDao.getDialBgList(mac);
                        if (!dialBgList.isEmpty()) {
                            for (DialBgModel dialBgModel : dialBgList) {
                                if (dialBgModel.isSelect()) {
                                    bgPath = dialBgModel.getPath();
                                    break;
                                }
                            }
                            if (Is.isEmpty(bgPath)) {
                                bgPath = dialBgList.get(0).getPath();
                            }
                        }

                        // With an empty style list, dialStyle keeps whatever static value it
                        // already had.
                        if (!dialStyleList.isEmpty()) {
                            dialStyle = dialStyleList.get(0);
                        }

                        // The position is reset to center, and the position list marks entry 2 as
                        // selected, so the tab and the preview agree.
                        location = 2;
                        List<DialPositionModel> dialPositionModelList = new ArrayList<>();
                        dialPositionModelList.add(new DialPositionModel(1, false));
                        dialPositionModelList.add(new DialPositionModel(2, true));
                        dialPositionModelList.add(new DialPositionModel(3, false));

                        // Fragments must exist before refreshDial, which refreshes each of them.
                        initViewPager(dialBgList, dialStyleList, dialPositionModelList);

                        refreshDial();
                        LogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onSuccess");
                        LoadingDialog.dismissLoading();
                    }
                });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        // Only page selection is handled; it recolors the tab labels.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectChange();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The three items switch the pager tab. The install button runs the checks below in order, and
     * each failing check shows a toast and stops.
     */
    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_item2:
                mViewPager.setCurrentItem(1);
                break;

            case R.id.ll_item3:
                mViewPager.setCurrentItem(2);
                break;


            case R.id.btn_install:
                if (Is.isEmpty(bgPath)) {
                    Talk.showToast(StringDao.getString("tip83"));
                    return;
                }
                if (dialStyle == null) {
                    Talk.showToast(StringDao.getString("tip84"));
                    return;
                }
                // Not in high speed mode yet: request it and install once it is confirmed
                if (BizUtils.mHighSpeedModeTimestamp == null) {
                    // The write-result handler reads this flag and, when high speed mode succeeds,
                    // replays this click, which runs every check again from the top.
                    hasClickInstall = true;
                    LoadingDialog.showLoading(context);
                    DeviceOrderBiz.switchSpeed(1);
                    return;
                }
                // This is the time since high speed mode was entered. Within the first 10 s,
                // install is postponed until 10 s have passed. For example, entered 3 s ago
                // means a 7 s wait, and entered 9 s ago means a 1 s wait.
                long useTime = System.currentTimeMillis() - BizUtils.mHighSpeedModeTimestamp;
                if (useTime < 10 * 1000) {
                    LoadingDialog.showLoading(context);
                    delayInstal(10 * 1000 - useTime);
                    return;
                }

                // Reached only when high speed mode was entered at least 10 s ago.
                instal();

                break;
        }
    }

    /**
     * The handler and runnable are made once. Each call posts the same runnable again, and the
     * runnable dismisses the loading dialog before installing.
     */
    private void delayInstal(long time) {
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismissLoading();
                    instal();
                }
            };
        }
        handler.postDelayed(runnable, time);

    }

    /**
     * A background choice arrives as a DialBgModel event; only its path is kept before the preview
     * is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectBgEvent(DialBgModel dialBgModel) {
        bgPath = dialBgModel.getPath();
        refreshDial();
    }

    /**
     * A style choice replaces the whole static dialStyle, which instal later reads for color and
     * font.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectStyleEvent(DialStyleModel dialStyleModel) {
        dialStyle = dialStyleModel;
        refreshDial();
    }

    /**
     * A position choice stores the number that showStyle and the push both use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialPositionModelEvent(DialPositionModel dialPositionModel) {
        location = dialPositionModel.getPosition();
        refreshDial();
    }


    /**
     * Handles write results. Only the high speed order string is acted on here, and every event,
     * matched or not, is then passed on to the push helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "进入高速模式":
                // The loading dialog belongs to a waiting install request, so it is dismissed only
                // then, on success and failure alike.
                if (hasClickInstall) {
                    LoadingDialog.dismissLoading();
                }
                if (event.getType() == 1) {
                    LogUtil.e("DeviceBiz", "进入高速模式成功");
                    if (hasClickInstall) {
                        // Replays the install click, which runs the same checks again, including
                        // the 10 s wait.
                        btnInstall.callOnClick();
                    }
                } else if (event.getType() == 2) {
                    LogUtil.e("DeviceBiz", "进入高速模式失败");
                }
                // Cleared for any result type, so a later high speed result cannot trigger an
                // install.
                hasClickInstall = false;
                break;
        }
        screensaverPushBiz.setEvent(event);

    }

    /**
     * Image answers are only forwarded to the push helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImageAnswerEvent(SendImageAnswerEvent event) {
        screensaverPushBiz.setEvent(event);
    }


    /**
     * On the disconnect type, opens MainActivity with the mac when hasFront is set. Otherwise it
     * leaves through onBackPressed, which is refused while an install is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        switch (event.getType()) {
            case "连接断开"://断开连接
                if (hasFront) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mac", mac);
                    JumpUtil.go(activity, MainActivity.class, bundle);
                } else {
                    onBackPressed();
                }
                break;
        }
    }


    @Override
    public void onStartPush() {
        // The button stays disabled until onFail or onSuccess enables it again.
        btnInstall.setEnabled(false);
        setProgress(StringDao.getString("tip75"), 0);
    }

    @Override
    public void onProgress(int progress) {
        setProgress(StringDao.getString("tip75"), progress);
    }

    @Override
    public void onFail() {
        LogUtil.e("ScreensaverPushBiz", "安装自定义屏保失败");
        LoadingDialog.dismissLoading();
        // A failed install also posts a BleEvent with a fixed command string on the bus before the
        // button is restored.
        EventBus.getDefault().post(new BleEvent("断开连接设备"));
        btnInstall.setEnabled(true);
        initBtnInstall();
    }

    @Override
    public void onSuccess() {
        LogUtil.e("ScreensaverPushBiz", "安装自定义屏保成功");
        LoadingDialog.dismissLoading();
        btnInstall.setEnabled(true);
        initBtnInstall();
    }

    /**
     * Restores the idle button: progress bar hidden, install text, filled background.
     */
    private void initBtnInstall() {
        mProgressBar.setVisibility(View.GONE);

        btnInstall.setText(StringDao.getString("tip56"));
        btnInstall.setTextColor(getResources().getColor(R.color.white));
        btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
    }

    /**
     * With progress 45 the text reads desc followed by "...45%". The button takes the outlined
     * style until initBtnInstall restores it.
     */
    public void setProgress(String desc, int progress) {
        mProgressBar.setVisibility(View.VISIBLE);

        mProgressBar.setProgress(progress);
        btnInstall.setText(desc + "..." + progress + "%");
        btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
        btnInstall.setTextColor(getResources().getColor(R.color.color_00aaff));
    }

    /**
     * Fits the preview into 200 dp on the longer side and keeps the device aspect ratio. For
     * 240x288 with dp2px(200) = 600, height is 600 and width is 600*240/288 = 500; for 240x240
     * both are 600.
     */
    public void refreshDial() {
        int width;
        int height;
        if (resolution[0] >= resolution[1]) {
            width = A2BSupport.dp2px(200);
            height = width * resolution[1] / resolution[0];
        } else {
            height = A2BSupport.dp2px(200);
            width = height * resolution[0] / resolution[1];
        }
        LeoSupport.setParams(ivBg, width, height);

        // The round shape crops the background into a circle; other shapes show it uncropped.
        if (shapeType == 0) {//圆形
            Glide.with(context)
                    .load(bgPath)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivBg);
        } else {
            Glide.with(context)
                    .load(bgPath)
                    .into(ivBg);
        }


        // Without a style or an image URL, an empty string is loaded.
        String styleUrl = "";
        if (dialStyle != null && !Is.isEmpty(dialStyle.getImgUrl())) {
            styleUrl = dialStyle.getImgUrl();
        }

        showStyle(context, width, height, ivStyleTop, ivStyleCenter, ivStyleBottom, styleUrl, location);

        // Needs initViewPager to have run; each page that exists is then told to refresh.
        if (fragments[0] != null) {
            ((CustomizeDialBgFragment) fragments[0]).refresh();
        }

        if (fragments[1] != null) {
            ((CustomizeDialStyleFragment) fragments[1]).refresh();
        }
        if (fragments[2] != null) {
            ((CustomizeDialPositionFragment) fragments[2]).refresh();
        }
    }

    /**
     * Shows only the overlay view for mLocation and hides the others. It loads the style image
     * once as a bitmap to read its aspect ratio, sizes the chosen view, then loads the same URL
     * into it. Being static, it reads the static resolution and shapeType.
     */
    public static void showStyle(Context context, int width, int height, ImageView ivStyleTop, ImageView ivStyleCenter, ImageView ivStyleBottom, String styleUrl, int mLocation) {
        ivStyleTop.setVisibility(mLocation == 1 ? View.VISIBLE : View.INVISIBLE);
        ivStyleCenter.setVisibility(mLocation == 2 ? View.VISIBLE : View.INVISIBLE);
        ivStyleBottom.setVisibility(mLocation == 3 ? View.VISIBLE : View.INVISIBLE);
        // Overlay width by known resolution: half the preview for 240x240, 360x360, 240x288 and
        // 240x283, and two thirds for 80x160 and 135x240. Other resolutions keep -1, which as a
        // layout width means MATCH_PARENT.
        int w = -1;
        if (resolution[0] == 240 && resolution[1] == 240) {
            w = width / 2;
        } else if (resolution[0] == 360 && resolution[1] == 360) {
            w = width / 2;
        } else if (resolution[0] == 80 && resolution[1] == 160) {
            w = width * 2 / 3;
        } else if (resolution[0] == 135 && resolution[1] == 240) {
            w = width * 2 / 3;
        } else if (resolution[0] == 240 && resolution[1] == 288) {
            w = width / 2;
        } else if (resolution[0] == 240 && resolution[1] == 283) {
            w = width / 2;
        }

        int finalW = w;

        Glide.with(context)
                .asBitmap()
                .load(styleUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        RelativeLayout.LayoutParams layoutParams;
                        // A location other than 1 or 2 falls to the bottom view here, though the
                        // visibility above shows that view only for 3.
                        if (mLocation == 1) {
                            layoutParams = (RelativeLayout.LayoutParams) ivStyleTop.getLayoutParams();
                        } else if (mLocation == 2) {
                            layoutParams = (RelativeLayout.LayoutParams) ivStyleCenter.getLayoutParams();
                        } else {
                            layoutParams = (RelativeLayout.LayoutParams) ivStyleBottom.getLayoutParams();
                        }
                        layoutParams.width = finalW;
                        // Height follows the bitmap's ratio. A preview width of 500 gives w = 250,
                        // and a 300x100 bitmap then gives a height of 250*100/300 = 83. With w =
                        // -1 the full preview width is used.
                        layoutParams.height = (finalW > 0 ? finalW : width) * resource.getHeight() / resource.getWidth();

                        // Vertical margins: a sixth of the width for round screens, a twelfth of
                        // the height for shapes 1 and 2, and unchanged for other shapes.
                        if (shapeType == 0) {//圆形
                            layoutParams.setMargins(0, width / 6, 0, width / 6);
                        } else if (shapeType == 1) {
                            layoutParams.setMargins(0, height / 12, 0, height / 12);
                        } else if (shapeType == 2) {
                            layoutParams.setMargins(0, height / 12, 0, height / 12);
                        }

                        // The layout is set before the second Glide load so the image is drawn at
                        // the new size.
                        if (mLocation == 1) {
                            ivStyleTop.setLayoutParams(layoutParams);
                            Glide.with(context)
                                    .load(styleUrl)
                                    .into(ivStyleTop);
                        } else if (mLocation == 2) {
                            ivStyleCenter.setLayoutParams(layoutParams);
                            Glide.with(context)
                                    .load(styleUrl)
                                    .into(ivStyleCenter);
                        } else {
                            ivStyleBottom.setLayoutParams(layoutParams);
                            Glide.with(context)
                                    .load(styleUrl)
                                    .into(ivStyleBottom);
                        }


                    }
                });
    }


    /**
     * Builds the three pages with their data before the adapter is set; the adapter serves them
     * straight from the array.
     */
    private void initViewPager(List<DialBgModel> dialBgList, List<DialStyleModel> dialStyleList, List<DialPositionModel> dialPositionModelList) {
        fragments = new Fragment[3];

        fragments[0] = new CustomizeDialBgFragment();
        ((CustomizeDialBgFragment) fragments[0]).setData(mac, dialBgList);

        fragments[1] = new CustomizeDialStyleFragment();
        ((CustomizeDialStyleFragment) fragments[1]).setData(dialStyleList);

        fragments[2] = new CustomizeDialPositionFragment();
        ((CustomizeDialPositionFragment) fragments[2]).setData(dialPositionModelList);

        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so refreshDial can refresh pages that are not
        // on screen.
        mViewPager.setOffscreenPageLimit(3);
        // Colors the labels for the first page, since no page change event fires for it.
        selectChange();
    }

    /**
     * Highlights the label and shows the underline of the current tab only; the other two labels
     * turn gray and their lines are hidden.
     */
    public void selectChange() {
        int currentItem = mViewPager.getCurrentItem();
        tvLabel1.setTextColor(getResources().getColor(currentItem == 0 ? R.color.color_00bbff : R.color.textGray));
        tvLabel2.setTextColor(getResources().getColor(currentItem == 1 ? R.color.color_00bbff : R.color.textGray));
        tvLabel3.setTextColor(getResources().getColor(currentItem == 2 ? R.color.color_00bbff : R.color.textGray));
        line1.setVisibility(currentItem == 0 ? View.VISIBLE : View.INVISIBLE);
        line2.setVisibility(currentItem == 1 ? View.VISIBLE : View.INVISIBLE);
        line3.setVisibility(currentItem == 2 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Color is a comma-separated "r,g,b" string: "255,128,0" gives red 255, green 128 and blue 0.
     * A null style, a bad number or fewer than three parts throws, the error is logged and no push
     * starts.
     */
    private void instal() {
        try {
            String color = dialStyle.getColor();
            String[] split = color.split(",");
            int red = Integer.valueOf(split[0]);
            int green = Integer.valueOf(split[1]);
            int blue = Integer.valueOf(split[2]);
            screensaverPushBiz.startPush(bgPath, resolution, red, green, blue, dialStyle.getFont(), location);
        } catch (Exception e) {
            LogUtil.e("DialInstall", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while the helper reports an install in progress.
        if (screensaverPushBiz.isInstalling()) {
            Talk.showToast(StringDao.getString("tip75"));
            return;
        }
        MyApp.isShowCustomizeDialActivity = false;
        // Returns the device to speed mode 0, pairing the switch to 1 in initData.
        DeviceOrderBiz.switchSpeed(0);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending delayed install so it cannot run after the activity is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Layout resource for this screen; the views bound above come from it.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_customizedial;
    }
}
