/*
 * Screen for finding the current device. The button sends DataSendManager.findBand, and the
 * on-screen state follows the device's support flag 99. With support it works as a start/stop
 * toggle. Without it, each press shows the finding state for 5 seconds and then resets. The image
 * shows a still frame when idle and the animated GIF while finding.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class DeviceFindActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.iv_find_device)
    ImageView ivFindDevice;
    @BindView(R.id.btn_find_device)
    Button btnFindDevice;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_find_state)
    TextView tvDeviceFindState;


    private DeviceModel deviceModel;
    /**
     * Changed only in the supported branch, so for devices without flag 99 it stays false and
     * every press sends 1.
     */
    private boolean isFindIng = false;//是否正在查找
    /**
     * Holds the 5-second reset posts; onDestroy removes all of them.
     */
    private Handler mHandler;

    @Override
    protected int setLayout() {
        return R.layout.activity_device_find;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mHandler = new Handler();
        // The model is looked up by the current device's mac and may be null, and then the name
        // and image are left empty.
        deviceModel = DeviceDao.getDevice(DeviceService.getCurrentDeviceMac());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(this.getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("tip93"));
        tvDeviceFindState.setText("");
        btnFindDevice.setText(StringDao.getString("find_device_start"));
        if (deviceModel != null) {
            tvDeviceName.setText(deviceModel.getName());
            // asBitmap decodes the GIF as a still image, which is the idle picture; startFind
            // swaps in the animated version.
            Glide.with(activity).asBitmap().load(R.mipmap.gif_find_device_ing).into(ivFindDevice);
        }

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

        btnFindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command goes out before the state is toggled, so it carries 1 to start when
                // not finding and 0 to stop when finding.
                DataSendManager.findBand(!isFindIng ? 1 : 0);
                if (DeviceDao.isSupport(99)) {
                    isFindIng = !isFindIng;
                    if (isFindIng) {
                        startFind(true);
                    } else {
                        stopFind();
                    }
                } else {
                    startFind(false);
                    // Each press posts its own reset, so pressing several times within 5 seconds
                    // causes several stopFind calls.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopFind();
                        }
                    }, 5000);
                }

            }
        });
    }

    /**
     * Only the toggle mode changes the button text to "stop"; timed mode keeps the start text.
     */
    private void startFind(boolean isDuration) {
        Glide.with(activity).asGif().load(R.mipmap.gif_find_device_ing).into(ivFindDevice);
        if (isDuration) {
            btnFindDevice.setText(StringDao.getString("find_device_stop"));
        }
        tvDeviceFindState.setText(StringDao.getString("find_device_ing"));
    }

    /**
     * Restores the idle still image, the start text and an empty status, which matches the state
     * set in initViews.
     */
    private void stopFind() {
        Glide.with(activity).asBitmap().load(R.mipmap.gif_find_device_ing).into(ivFindDevice);
        btnFindDevice.setText(StringDao.getString("find_device_start"));
        tvDeviceFindState.setText("");
    }

    @Override
    protected void onDestroy() {
        // Removing every pending post stops a delayed stopFind from touching views after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
