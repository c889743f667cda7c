/*
 * Hosts three dial tabs (market, mine, customize) for one device whose mac arrives as an intent
 * extra, and swaps the matching fragment into layout_fragment when a tab is selected and on
 * resume. initData builds the fragments and passes them the mac before any is shown, then asks the
 * device for its current dial id. The reply arrives as a DialInfoEvent and is stored in
 * DialParamsUtils. While the static isInstallIng flag is set, the back key is blocked; a
 * disconnect or Bluetooth-off event clears it and leaves the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DialInfoEvent;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘主界面（市场、我的、自定义）
 */
public class DialMainActivity extends BaseFragmentActivity {


    private static final String TAG = "DialMainActivity";
    /**
     * Public and static so other classes can read or set it. It is reset to false in every
     * initData, so a value left from an earlier screen doesn't block back.
     */
    public static boolean isInstallIng   = false;
    @BindView(R.id.statusBar)
    View                statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView        mTopBar;
    @BindView(R.id.stlTab)
    SegmentTabLayout    stlTab;

    private Fragment[]  fragments;
    /**
     * Index of the shown tab, reapplied in onResume; it starts at the market tab.
     */
    private int position = 0;
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_dial_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Matched by the unregister in onDestroy; without it the three @Subscribe handlers never
        // run.
        EventBus.getDefault().register(this);
        isInstallIng = false;
        // Array order must match the tab titles set in initViews, because a tab index is used
        // directly as the array index.
        fragments = new Fragment[3];
        fragments[0] = new DialMarketFragment();
        fragments[1] = new DialMineFragment();
        fragments[2] = new DialCustomizeFragment();

        mac = getIntent().getStringExtra("mac");

        ((DialMarketFragment) fragments[0]).setData(mac);
        ((DialMineFragment)fragments[1]).setData(mac);
        ((DialCustomizeFragment) fragments[2]).setData(mac);


        // Nothing is returned here; the answer comes back through onDialInfoEvent.
        DataSendManager.reqCurrentDialId();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // With full screen enabled, the statusBar view is sized to the status bar height so
        // content starts below it.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        getWindow().setEnterTransition(Get.getExplodeAnimation());

        mTopBar.setTitle(StringDao.getString("device_biaopanshichang"));

        stlTab.setTabData(new String[]{StringDao.getString("dial_market"), StringDao.getString("dial_mine"), StringDao.getString("dial_customize_title")});
        stlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectDialFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selecting on resume shows the last chosen tab, or tab 0 on first start.
        selectDialFragment(position);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * 选择导航
     */
    private void selectDialFragment(int position) {
        this.position = position;
        selectFragment(R.id.layout_fragment, fragments[position], position);
    }

    @Override
    public void onBackPressed() {
        // 正在安装中， 拦截返回键
        if (isInstallIng) {
            ToastUtils.show(StringDao.getString("tip75"));
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // An install can't go on after a disconnect, so the flag is cleared before leaving. When
        // hasFront is true, MainActivity is opened with the same mac; otherwise this activity just
        // finishes.
        if (event.getType().equals("连接断开")) {
            isInstallIng = false;
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Same exit path as a disconnect, taken when Bluetooth is switched off.
        if (event.getType().equals("蓝牙关闭")) {
            isInstallIng = false;
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialInfoEvent(DialInfoEvent event) {
        XunLogUtil.e(TAG, event.toString());
        // These are static fields, so any screen that reads DialParamsUtils later sees the latest
        // reported version and dial id.
        DialParamsUtils.dialVersion = event.getDialVersion();
        DialParamsUtils.currentDialId = event.getCurrentDialId();
    }
}
