/*
 * Shows a step summary screen and lets the user switch among day, week, month and year charts.
 * Each period is a StepNormalFragment, created lazily and cached in a four-slot array. position (1
 * to 4) records the chosen period. select() creates that slot's fragment on first use, passing it
 * the period key, the mac from the launching intent and the latest StepLastEvent, then shows it in
 * the frame layout. EventBus events fan out only to fragments already created. Sharing is
 * delegated to the current fragment once storage permissions are granted.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Step;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.StepLastEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.home.HomeFragment;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepActivity extends BaseFragmentActivity {
    /**
     * Index is position - 1: 0 day, 1 week, 2 month, 3 year. A slot stays null until its period is
     * first selected, so every loop and lookup below checks for null.
     */
    private StepNormalFragment[] fragments;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_aims)
    TextView tvAims;
    @BindView(R.id.tv_params)
    TextView tvParams;
    @BindView(R.id.tv_distanceUnit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_tineLong)
    TextView tvTineLong;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Read from the "mac" intent extra; if the launcher gave none it is null, and it is passed
     * unchanged to each fragment.
     */
    private String mac;

    /**
     * Starts at 1, so the first onResume shows the day view. The listener callbacks only ever set
     * it to 1..4, which keeps position - 1 a valid array index.
     */
    private int position = 1;
    /**
     * Latest event received, so fragments created later still get it through setData; null until
     * the first event arrives.
     */
    private StepLastEvent stepLastEvent = null;

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Allocated here so that select() and both subscriber methods can index it.
        fragments = new StepNormalFragment[4];
        mac = getIntent().getStringExtra("mac");
        timingNoShare();
    }

    /**
     * Evaluated only at setup against the device clock; a screen that stays open past that moment
     * does not change its menu unless this is called again.
     */
    public void timingNoShare() {
        // The share menu is only shown after a fixed point in time
        if (new Date().getTime() > 1608739200000L) {
            mTopBar.isShowMenu(true);
        } else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // In full-screen mode, content draws under the status bar. The statusBar placeholder is
        // therefore made transparent and sized to the status bar height, which keeps the layout
        // below it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Filling of the ring, step, goal, distance, kcal and duration views is delegated to a
        // static helper on HomeFragment.
        HomeFragment.showStepViewByWearFit(context, tvStep, tvAims, tvParams, mCircleProgressBar, tvDistance, tvKcal, tvTineLong);
        mTopBar.setTitle(StringDao.getString("qinyou_jibu"));
        tvTitle.setText(StringDao.getString("home_jinribushu"));
        // Labels are built as "label/unit" from two localized strings.
        tvDistanceUnit.setText(StringDao.getString("home_juli") + "/" + StringDao.getString("unit_gongli"));
        tv1.setText(StringDao.getString("home_reliang") + "/" + StringDao.getString("home_qianka"));
        tv2.setText(StringDao.getString("home_shichang") + "/" + StringDao.getString("home_fenzhong"));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_step;
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finishAfterTransition lets any shared-element return transition play before the
                // activity closes.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
        // Each period button sets position and immediately shows that period; reselecting a period
        // reuses its cached fragment.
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
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running select() on every resume re-shows the period last chosen; the first resume
        // creates the day fragment.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepLastEvent(StepLastEvent event) {
        this.stepLastEvent = event;
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragments[i].setStepLastEvent(stepLastEvent);
                fragments[i].showMaxData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Null slots are skipped, so only periods the user has already opened are refreshed.
        if (fragments[0] != null) {
            fragments[0].refreshChart();
        }

        if (fragments[1] != null) {
            fragments[1].refreshChart();
        }

        if (fragments[2] != null) {
            fragments[2].refreshChart();
        }

        if (fragments[3] != null) {
            fragments[3].refreshChart();
        }
    }

    /**
     * Example: after onWeekSelect, position is 2, so slot 1 is used. On the first visit a fragment
     * keyed "week" is created; later visits reuse it. Values outside 1..4 match no case and show
     * nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new StepNormalFragment();
                    fragments[0].setData("day", mac, stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new StepNormalFragment();
                    fragments[1].setData("week", mac, stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new StepNormalFragment();
                    fragments[2].setData("month", mac, stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new StepNormalFragment();
                    fragments[3].setData("year", mac, stepLastEvent);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        // Without both storage permissions, the request is started under code 10001 and the method
        // returns. onRequestPermissionsResult calls share() again once the permissions are
        // granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // Maps position 1..4 to slots 0..3; the null check covers a slot whose fragment has not
        // been created yet.
        if (fragments[position - 1] == null) {
            return;
        }
        fragments[position - 1].share();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults (a cancelled request) counts as denied, so share() does not ask
        // again in a loop.
        boolean isAllGranted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        // If any permission is denied, a tip dialog is shown and sharing is not retried.
        if (!isAllGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
        } else {
            // Only the share request code re-enters share(); results granted for any other code
            // are ignored here.
            if (requestCode == 10001) {
                share();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
