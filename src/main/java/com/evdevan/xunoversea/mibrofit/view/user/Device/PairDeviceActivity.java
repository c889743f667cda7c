/*
 * Shows a device type from a DeviceSysModel passed in the Intent, with a banner of its images, a
 * row of up to three dot indicators, its name and its explanation text. The top-bar menu asks for
 * storage and camera permissions, then opens a QR scanner. The scanned text is turned into a MAC
 * by DeviceBiz and shown as a toast. The link button checks Bluetooth LE support and asks the
 * system to enable Bluetooth when it is off. The activity is subscribed to EventBus from initData
 * until onDestroy, and it opens another activity when a JumpEvent is addressed to it.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.king.zxing.CaptureActivity;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.GlideImageLoader;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceSysModel;
import com.evdevan.xunoversea.mibrofit.model.Event.JumpEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.youth.banner.Banner;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class PairDeviceActivity extends BaseActivity {


    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_link)
    Button btnLink;
    /**
     * Read from the Intent without a null check. Its image list drives both the banner and the
     * indicator count.
     */
    private DeviceSysModel deviceSysModel;


    @Override
    protected int setLayout() {
        return R.layout.activity_pairdevice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroy, and onJumpEvent only
        // receives events while the activity is registered.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        deviceSysModel = (DeviceSysModel) getIntent().getSerializableExtra("deviceSysModel");
        mBanner.setImageLoader(new GlideImageLoader());
        // Sets the banner's auto-play interval to 10000; the images are added on the next line and
        // playback starts in initViews.
        mBanner.setDelayTime(10000);
        mBanner.setImages(deviceSysModel.getList());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        btnLink.setText(StringDao.getString("device_kaishipeidui"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(deviceSysModel.getName());
        tvContent.setText(deviceSysModel.getExplains());
        // Highlights the first dot before the banner starts, because the page listener only fires
        // on later page changes.
        showIndicator(0);
        mBanner.start();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // Both permissions must already be granted before scanning. Otherwise request
                // 10001 is started and onRequestPermissionsResult opens the scanner once they are
                // granted.
                if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)) {
                    PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA);
                } else {
                    gotoScan();
                }
            }
        });

        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A device without Bluetooth LE only sees a toast and nothing more happens.
                if (!BleManager.getInstance().isSupportBle()) {
                    Talk.showToast(StringDao.getString("tip14"));
                    return;
                }
                if (!BleManager.getInstance().isBlueEnable()) {
                    // Result code 10010 is handled in onActivityResult, which taps the button
                    // again when the user agrees.
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 10010);
                }
            }
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as false for an empty result array, so an interrupted request counts as denied.
        // Any single denial also counts as denied.
        boolean isPermitted = grantResults.length > 0;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                isPermitted = false;
                break;
            }
        }

        // The denial tip is shown for any request code, not only for 10001.
        if (!isPermitted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        if (requestCode == 10001) {
            gotoScan();
        }
    }

    private void gotoScan() {
        // Request code 10002 must match the check in onActivityResult that reads the scan result.
        JumpUtil.go(activity, CaptureActivity.class, Integer.valueOf(10002));
    }

    public void showIndicator(int page) {
        // The selected dot is 10dp and drawn in blue, while the others are 8dp and grey. For
        // example, page 1 with three images gives a large blue second dot and two small grey ones.
        // A page above 2 leaves all three dots small and grey.
        int size1 = A2BSupport.dp2px(8);
        int size2 = A2BSupport.dp2px(10);
        // The second and third dots are hidden when there are too few images. With one image, only
        // the first dot is shown.
        indicator2.setVisibility(deviceSysModel.getList().size() >= 2 ? View.VISIBLE : View.GONE);
        indicator3.setVisibility(deviceSysModel.getList().size() >= 3 ? View.VISIBLE : View.GONE);

        LeoSupport.setParams(indicator1, page == 0 ? size2 : size1, page == 0 ? size2 : size1);
        LeoSupport.setParams(indicator2, page == 1 ? size2 : size1, page == 1 ? size2 : size1);
        LeoSupport.setParams(indicator3, page == 2 ? size2 : size1, page == 2 ? size2 : size1);

        indicator1.setBackgroundResource(page == 0 ? R.drawable.shape_round_00bbff : R.drawable.shape_round_cccccc);
        indicator2.setBackgroundResource(page == 1 ? R.drawable.shape_round_00bbff : R.drawable.shape_round_cccccc);
        indicator3.setBackgroundResource(page == 2 ? R.drawable.shape_round_00bbff : R.drawable.shape_round_cccccc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                // Tapping the button again repeats both Bluetooth checks now that Bluetooth is
                // enabled.
                btnLink.callOnClick();
            } else if (resultCode == RESULT_CANCELED) {
                CommonTipDialog.showPermissionsTip(context, null);
            }
        }

        // Every request other than an OK result stops here, including a cancelled scan.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 10002) {
            if (data == null) {
                return;
            }
            // Reads the scanner's "SCAN_RESULT" extra and turns it into a MAC through DeviceBiz.
            String result = data.getStringExtra("SCAN_RESULT");
            String mac = DeviceBiz.getMacByQr(result);
            Talk.showToast(mac);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpEvent(JumpEvent event) {
        // Ignores events addressed to other classes by comparing the event's receiver with this
        // class's fully qualified name.
        if (!event.getReceiveClass().equals(PairDeviceActivity.class.getName())) {
            return;
        }

        JumpUtil.go(activity, event.getmClass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
