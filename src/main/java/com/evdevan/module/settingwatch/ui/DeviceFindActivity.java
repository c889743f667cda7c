/*
 * Shows a screen that starts and stops a find alert for the device whose mac comes in the intent
 * extras. It uses a watch layout (findType 2) or a headset layout (findType 3) with left and right
 * ear checkboxes. initData reads the extras and loads the DeviceModel, and initViews then picks
 * the layout. The find button sends a start or stop command through DataSendManager.findBand,
 * together with the selected ear position. isFindIng, viewPosition and findType are shared by the
 * click handlers, the EventBus subscribers and onDestroy, and the screen closes itself on a
 * disconnect, a single-ear connection or Bluetooth turning off.
 */
package com.evdevan.module.settingwatch.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ear.EarManager;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFindActivity extends BaseActivity {

    @BindView(R2.id.top_bar)
    XunTitleView mTopBar;
    @BindView(R2.id.iv_find_device)
    ImageView ivFindDevice;
    @BindView(R2.id.tv_device_find_state)
    TextView tvDeviceFindState;
    @BindView(R2.id.btn_find_device)
    Button btnFindDevice;
    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.tv_device_name)
    TextView tvDeviceName;
    private DeviceModel deviceModel;
    /**
     * Key for DeviceDao and EarManager lookups; it stays null when the extras carry no "mac".
     */
    private String mac;
    /**
     * Main-looper handler that runs the 5-second automatic stop; its pending callbacks are cleared
     * in onDestroy.
     */
    private Handler mHandler;
    /**
     * Only flipped on the toggle path of the find button; it is also cleared by event type 82.
     */
    private boolean isFindIng = false;

    @BindView(R2.id.cl_headset)
    ConstraintLayout clHeadset;
    @BindView(R2.id.tv_head_set_desc)
    TextView tvHeadSetDesc;
    @BindView(R2.id.ll_left)
    LinearLayout llLeft;
    @BindView(R2.id.iv_headset_left)
    ImageView ivHeadsetLeft;
    @BindView(R2.id.cb_left)
    CheckBox cbLeft;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.iv_headset_right)
    ImageView ivHeadsetRight;
    @BindView(R2.id.cb_right)
    CheckBox cbRight;
    @BindView(R2.id.iv_headset_left_icon)
    ImageView ivHeadsetLeftIcon;
    @BindView(R2.id.iv_headset_right_icon)
    ImageView ivHeadsetRightIcon;
    @BindView(R2.id.tv_head_set_desc_bottom)
    TextView tvHeadSetDescBottom;
    //findType : 2 表示表 ，3 表示耳机
    private int findType = 2;
    //0 表示左耳，1 表示右耳，2 表示左右两耳都有
    private int viewPosition = 0;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_device_find;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before initViews touches any view. Registering lets the @Subscribe
        // methods receive events until onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("mac")) {
                mac = bundle.getString("mac");
            }

            if (bundle.containsKey("findType")) {
                // Read through getIntExtra rather than the bundle; the default of 2 matches the
                // field initializer.
                findType = getIntent().getIntExtra("findType", 2);
            }
        }
        mHandler = new Handler(Looper.getMainLooper());
        // Can be null when mac is null or unknown, in which case initViews leaves the name and
        // image untouched.
        deviceModel = DeviceDao.getDevice(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        //findType : 2 表示表 ，3 表示耳机
        if (findType == 2) {
            initWatchView();
        } else if (findType == 3) {
            initHeadsetView();
            // Must run before controlClickColor, which reads viewPosition. If the layout starts
            // with neither box checked, viewPosition keeps its initial 0.
            dealwidthViewPosition();
            controlClickColor();
        }

        tvDeviceFindState.setText("");
        btnFindDevice.setText(StringDao.getString("find_device_start"));

        if (deviceModel != null) {
            tvDeviceName.setText(deviceModel.getName());
            // Loaded as a bitmap, so only a still frame shows until startFind reloads it as an
            // animated gif.
            Glide.with(activity).asBitmap().load(R.mipmap.base_gif_find_device_ing).into(ivFindDevice);
        }
    }

    private void initWatchView() {
        mTopBar.setTitle(StringDao.getString("tip93"));
        ivFindDevice.setVisibility(View.VISIBLE);
        clHeadset.setVisibility(View.GONE);
    }

    private void initHeadsetView() {
        //findType : 2 表示表 ，3 表示耳机
        mTopBar.setTitle(StringDao.getString("earphone_setting_find_device"));
        // INVISIBLE keeps the image's space in the layout, while the watch view removes clHeadset
        // with GONE.
        ivFindDevice.setVisibility(View.INVISIBLE);
        clHeadset.setVisibility(View.VISIBLE);
        tvHeadSetDesc.setText(StringDao.getString("earphone_setting_find_device_tip"));
        tvHeadSetDescBottom.setText(StringDao.getString("earphone_setting_find_device_tip2"));

        // Also called from stopFind to put the headset screen back to its idle texts and
        // visibility.
        tvDeviceName.setVisibility(View.INVISIBLE);
        tvDeviceFindState.setVisibility(View.INVISIBLE);
        tvHeadSetDescBottom.setVisibility(View.VISIBLE);
        tvHeadSetDesc.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        btnFindDevice.setOnClickListener(view -> {
            // The command value is chosen from isFindIng before it is toggled: 1 when idle, 0
            // while searching.
            int fi;
            if (!isFindIng) {
                fi = 1;
            } else {
                fi = 0;
            }

            // Sent on every click, before any local state changes.
            DataSendManager.findBand(fi, viewPosition);

            // With DeviceDao.isSupport(99) the button toggles: the first click sends 1, sets
            // isFindIng and shows the stop label, and the second sends 0 and reverts. Otherwise
            // isFindIng stays false, so each click sends 1 and shows the searching state without
            // changing the button text. Each click also posts its own stopFind 5000 ms later.
            if (DeviceDao.isSupport(99)) {
                isFindIng = !isFindIng;
                if (isFindIng) {
                    startFind(true);
                } else {
                    stopFind();
                }
            } else {
                //5s后自动恢复
                startFind(false);
                mHandler.postDelayed(() -> {
                    stopFind();
                }, 5000);
            }
        });

        // The row and the ear image share one handler, so tapping either has the same effect.
        llLeft.setOnClickListener(view -> leftClick());

        ivHeadsetLeft.setOnClickListener(view -> leftClick());


        llRight.setOnClickListener(view -> rightClick());

        ivHeadsetRight.setOnClickListener(view -> rightClick());
    }

    /**
     * Checks left, or unchecks it only while right is checked, so at least one ear always stays
     * selected. Example: left checked, right unchecked, tap left leads to the early return and
     * nothing changes.
     */
    private void leftClick() {
        if (!cbLeft.isChecked()) {
            cbLeft.setChecked(true);
        } else {
            if (!cbRight.isChecked()) {
                return;
            }
            cbLeft.setChecked(false);
        }
        dealwidthViewPosition();
        controlClickColor();
    }

    /**
     * Mirror of leftClick: right can be unchecked only while left is checked.
     */
    private void rightClick() {
        if (!cbRight.isChecked()) {
            cbRight.setChecked(true);
        } else {
            if (!cbLeft.isChecked()) {
                return;
            }
            cbRight.setChecked(false);
        }
        dealwidthViewPosition();
        controlClickColor();
    }

    /**
     * Maps the checkbox pair to 0, 1 or 2. With both unchecked no branch matches and the previous
     * value is kept.
     */
    private void dealwidthViewPosition() {
        if (cbLeft.isChecked() && !cbRight.isChecked()) {
            viewPosition = 0;
        } else if (!cbLeft.isChecked() && cbRight.isChecked()) {
            viewPosition = 1;
        } else if (cbLeft.isChecked() && cbRight.isChecked()) {
            viewPosition = 2;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceOrderEvent(DeviceOrderEvent event) {
        // Only event type 82 is acted on. Clearing isFindIng makes the next button click send 1
        // again.
        if (82 == event.getEventType()) {
            isFindIng = false;
            stopFind();
        }
    }

    private void startFind(boolean sync) {
        // The headset layout animates the earphone gif, and the watch layout animates the device
        // gif.
        Glide.with(activity).asGif().load(findType == 3 ? R.mipmap.base_gif_find_earphone : R.mipmap.base_gif_find_device_ing).into(ivFindDevice);
        // Only the toggle path passes true, because the timed path never shows a stop label.
        if (sync) {
            btnFindDevice.setText(StringDao.getString("find_device_stop"));
        }
        tvDeviceFindState.setText(StringDao.getString("find_device_ing"));

        // In the headset layout the hidden ivFindDevice is shown for the animation, and the bottom
        // tip is hidden.
        if (findType == 3) {
            tvHeadSetDescBottom.setVisibility(View.INVISIBLE);
            ivFindDevice.setVisibility(View.VISIBLE);
            tvHeadSetDesc.setText(StringDao.getString("earphone_setting_find_device_tip3"));
        }
    }

    private void stopFind() {
        // Reloading the same resource as a bitmap freezes the animation on a still frame.
        Glide.with(activity).asBitmap().load(findType == 3 ? R.mipmap.base_gif_find_earphone : R.mipmap.base_gif_find_device_ing).into(ivFindDevice);
        // Restores the idle label, which also covers the timed path where startFind left it
        // unchanged.
        btnFindDevice.setText(StringDao.getString("find_device_start"));
        tvDeviceFindState.setText("");
        if (findType == 3) {
            //恢复耳机初始界面
            initHeadsetView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        // Compares the event's type string exactly against these two values; any other type keeps
        // the screen open.
        if (event.getType().equals("连接断开") ||
                event.getType().equals("单耳连接成功")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Only this exact type string closes the screen.
        if (event.getType().equals("蓝牙关闭")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the toggle path leaves isFindIng true, so only a toggled search gets a stop command
        // here, sent with position -1 instead of viewPosition.
        if (isFindIng) {
            DataSendManager.findBand(0, -1);
            stopFind();
        }

        if (mHandler != null) {
            // Drops pending 5-second stops so they do not run against a destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //控制耳机的显示颜色
    private void controlClickColor() {
        //viewPosition : 0 表示左耳，1 表示右耳，2 表示左右两耳都有
        boolean useWhiteIcon = EarManager.INSTANCE.isUseWhiteIcon(mac);
        //耳机蓝色和白色icon
        int leftImageId = useWhiteIcon?R.mipmap.base_headset_left_white:R.mipmap.base_headset_left_blue;
        int rightImageId = useWhiteIcon?R.mipmap.base_headset_right_white:R.mipmap.base_headset_right_blue;

        // The ear images are the same in all three branches; only the small icons and checkbox
        // backgrounds switch between enable/on2 and disable/off. Example: viewPosition 1 gives the
        // left disable icon and off box, and the right enable icon and on2 box.
        if (viewPosition == 0) {
            //选了左耳
            ivHeadsetLeft.setImageResource(leftImageId);
            ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_enable);
            cbLeft.setBackgroundResource(R.mipmap.base_select_on2);

            //右耳
            ivHeadsetRight.setImageResource(rightImageId);
            ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_disable);
            cbRight.setBackgroundResource(R.mipmap.base_select_off);

        } else if (viewPosition == 1) {
            //选了右耳

            //左耳
            ivHeadsetLeft.setImageResource(leftImageId);
            ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_disable);
            cbLeft.setBackgroundResource(R.mipmap.base_select_off);
            //右耳
            ivHeadsetRight.setImageResource(rightImageId);
            ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_enable);
            cbRight.setBackgroundResource(R.mipmap.base_select_on2);
        } else if (viewPosition == 2) {
            //都点了

            //左耳
            ivHeadsetLeft.setImageResource(leftImageId);
            ivHeadsetLeftIcon.setImageResource(R.mipmap.base_icon_headset_left_enable);
            cbLeft.setBackgroundResource(R.mipmap.base_select_on2);

            //右耳
            ivHeadsetRight.setImageResource(rightImageId);
            ivHeadsetRightIcon.setImageResource(R.mipmap.base_icon_headset_right_enable);
            cbRight.setBackgroundResource(R.mipmap.base_select_on2);
        }
    }
}
