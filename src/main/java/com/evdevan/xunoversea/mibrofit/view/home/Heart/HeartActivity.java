/*
 * Shows the latest reading with its highest, average and lowest values, and hosts four chart
 * fragments for day, week, month and year that a TimeSelectView switches between. Readings arrive
 * as HeartLastEvent on the default EventBus and fill the text views and the circular progress bar.
 * A RefreshChartEvent asks every fragment created so far to redraw. The position field is set by
 * the selector and reused by onResume and share, and it picks one of four lazily created fragments
 * at index position - 1. Sharing needs storage permissions; when they are missing, the permission
 * result callback calls share again once they are granted.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.HeartLastEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartActivity extends BaseFragmentActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    /**
     * Bound to the ll_menu id, so the layout must hold a TimeSelectView under that id.
     */
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;

    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    /**
     * Ranges from 1 to 4 for day, week, month and year, and starts at 1 so the first onResume
     * shows the day fragment. share indexes fragments with position - 1, so the value must stay in
     * this range.
     */
    private int position = 1;

    /**
     * Filled lazily by select. Slot 0 holds a HeartDayFragment and slots 1 to 3 hold
     * HeartNormalFragment instances, and the casts in onRefreshChartEvent and share rely on this
     * layout.
     */
    private BaseFragment[] fragments;
    /**
     * Read from the launching intent's "mac" extra, so it is null if the extra is absent; it is
     * passed on unchanged to each fragment when that fragment is created.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_heart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        // Binding must come before timingNoShare below, because that method uses mTopBar.
        ButterKnife.bind(this);
        // One slot for each position value.
        fragments = new BaseFragment[4];

        mac = getIntent().getStringExtra("mac");

        timingNoShare();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        // The explode enter transition needs API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = Get.getExplodeAnimation();
            getWindow().setEnterTransition(explode);
        }

        mTopBar.setTitle(StringDao.getString("home_xinlv"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));
        tv2.setText(StringDao.getString("xinlv_zuigao"));
        tv3.setText(StringDao.getString("xinlv_pingjun"));
        tv4.setText(StringDao.getString("xinlv_zuidi"));
    }

    @Override
    protected void loadData() {
        // This activity does not handle BleEvent itself; its display changes only through
        // HeartLastEvent.
        EventBus.getDefault().post(new BleEvent("一键测量"));
    }

    /**
     * Shows or hides the top bar menu, and with it the only way to reach share, by comparing the
     * device clock with the fixed millisecond timestamp t. The check runs once, from initData.
     */
    public void timingNoShare() {
        long current = new Date().getTime();
        long t = 1608739200000L;
        // the share menu is only shown after this fixed point in time
        if (current > t) {
            mTopBar.isShowMenu(true);
        } else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    protected void initListener() {
        // Back finishes with the reverse of the enter transition set in initViews; the menu button
        // starts share.
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
        // Each tab sets position before calling select, so share and onResume later act on the
        // same tab.
        timeSelectView.setSelectListener(new TimeSelectView.OnSelectListener() {
            @Override
            public void onDaySelect() {
                position = 1;
                select();
            }

            @Override
            public void onWeekSelect() {
                position = 2;
                select();
            }

            @Override
            public void onMonthSelect() {
                position = 3;
                select();
            }

            @Override
            public void onYearSelect() {
                position = 4;
                select();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling select on every resume re-shows the fragment for the current position, including
        // the first time, when position is 1.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartLastEvent(HeartLastEvent event) {
        // A value of 0 is shown as "--", so 0 is treated as no reading.
        tvValue.setText(event.getLastValue() == 0 ? "--" : String.valueOf(event.getLastValue()));
        // Scales the value to a percentage of 220 using integer division: 110 gives 11000 / 220 =
        // 50, 150 gives 68, and values above 220 give more than 100.
        mCircleProgressBar.setProgress(event.getLastValue() * 100 / 220);
        // The tip is chosen by band: 80 to 109, 110 to 129, 130 to 159, then 160 to 220, where the
        // last two bands share one string. Anything below 80 or above 220, including 0, clears the
        // tip. For example, 125 falls in the second band.
        if (event.getLastValue() >= 80 && event.getLastValue() <= 109) {
            tvTip.setText(StringDao.getString("xinlv_reshenfangsong"));
        } else if (event.getLastValue() >= 110 && event.getLastValue() <= 129) {
            tvTip.setText(StringDao.getString("xinlv_ranshaozhifang"));
        } else if (event.getLastValue() >= 130 && event.getLastValue() <= 159) {
            tvTip.setText(StringDao.getString("xinlv_xinfeiduanlian"));
        } else if (event.getLastValue() >= 160 && event.getLastValue() <= 179) {
            tvTip.setText(StringDao.getString("xinlv_nailiqianghua"));
        } else if (event.getLastValue() >= 180 && event.getLastValue() <= 220) {
            tvTip.setText(StringDao.getString("xinlv_nailiqianghua"));
        } else {
            tvTip.setText("");
        }
        // Highest, lowest and average follow the same rule, showing 0 as "--".
        tvHighest.setText(event.getHighest() == 0 ? "--" : String.valueOf(event.getHighest()));
        tvLowest.setText(event.getLowest() == 0 ? "--" : String.valueOf(event.getLowest()));
        tvAvg.setText(event.getAvg() == 0 ? "--" : String.valueOf(event.getAvg()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only fragments that have already been created are refreshed; the casts follow the slot
        // types that select assigns.
        if (fragments[0] != null) {
            ((HeartDayFragment) fragments[0]).refreshChart();
        }
        if (fragments[1] != null) {
            ((HeartNormalFragment) fragments[1]).refreshChart();
        }
        if (fragments[2] != null) {
            ((HeartNormalFragment) fragments[2]).refreshChart();
        }
        if (fragments[3] != null) {
            ((HeartNormalFragment) fragments[3]).refreshChart();
        }
    }

    /**
     * Creates the fragment for the current position on first use and passes it mac, plus the
     * period string for slots 1 to 3. It then hands the fragment to selectFragment with the
     * container id and position. A position outside 1 to 4 matches no case and does nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new HeartDayFragment();
                    ((HeartDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new HeartNormalFragment();
                    ((HeartNormalFragment) fragments[1]).setData("week",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new HeartNormalFragment();
                    ((HeartNormalFragment) fragments[2]).setData("month",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new HeartNormalFragment();
                    ((HeartNormalFragment) fragments[3]).setData("year",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    /**
     * Without both storage permissions, it requests them under request code 10001 and stops;
     * onRequestPermissionsResult calls back here once they are granted.
     */
    private void share() {
        if (!PermissionsSupport.hasPermissions(context,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // The fragment for the current position may not exist yet, and in that case nothing is
        // shared.
        if (fragments[position - 1] == null) {
            return;
        }
        // Position 1 holds the day fragment type and the other positions hold the normal type, so
        // the cast depends on position.
        if (position != 1) {
            ((HeartNormalFragment) fragments[position - 1]).share();
        } else {
            ((HeartDayFragment) fragments[position - 1]).share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denial blocks sharing. An empty result array (a dismissed request) counts as
        // denied, so share() does not ask again in a loop.
        boolean hasPermissions = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            }
        }
        if (!hasPermissions) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only request code 10001, which share uses, leads anywhere; other codes are ignored after
        // the permission check.
        switch (requestCode) {
            case 10001:
                share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
