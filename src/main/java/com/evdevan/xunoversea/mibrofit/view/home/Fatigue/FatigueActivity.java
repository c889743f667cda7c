/*
 * Shows a fatigue detail screen: on creation it binds views, registers with EventBus and reads the
 * device "mac" extra, then on each resume shows the chart fragment for the chosen day, week, month
 * or year range. Fatigue summary events fill the dial and the highest, average and lowest labels,
 * and chart-refresh events are passed to every range fragment created so far. The top bar's menu
 * button shares the current fragment once storage permissions are granted. The fragments array,
 * indexed by position minus one, is the state that selection, refresh and share all use.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.FatigueLastEvent;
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

/**
 * 疲劳详情界面
 */
public class FatigueActivity extends BaseFragmentActivity {

    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_valueTip)
    TextView tvValueTip;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    // 时间范围
    private BaseFragment[] fragments;
    // 位置，1-天，2-周，3-月，4-年
    private int position = 1;
    /**
     * Device identifier from the launching intent's "mac" extra, or null if the extra is absent;
     * each fragment receives it when it is first created.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_fatigue;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before timingNoShare below, because it reads mTopBar.
        ButterKnife.bind(this);
        // onDestroy undoes this registration; without it neither @Subscribe handler would receive
        // events.
        EventBus.getDefault().register(this);
        // One slot per time range, filled lazily by select(); a range's slot is its position minus
        // one.
        fragments = new BaseFragment[4];
        mac = getIntent().getStringExtra("mac");
        timingNoShare();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Gives the placeholder the status bar's height, because full-screen mode lets content
        // draw under the bar.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Window enter transitions are only available from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }

        mTopBar.setTitle(StringDao.getString("pilao_pilao"));
        tv1.setText(StringDao.getString("xinlv_zuijinyici"));
        tvValueTip.setText(StringDao.getString("pilao_qingsong"));
        tv2.setText(StringDao.getString("pilao_zuigao"));
        tv3.setText(StringDao.getString("piilao_pingjun"));
        tv4.setText(StringDao.getString("pilao_zuidi"));
    }

    /**
     * Shows the top bar's menu (share) button only when the current epoch-millisecond time is past
     * a fixed threshold. It is called from initData, so the button's visibility is set when the
     * screen starts and is not rechecked unless this method runs again.
     */
    public void timingNoShare() {
        // 超过固定时间点后才显示分享按钮
        long i = new Date().getTime();
        if( i > 1608739200000L ) {
            mTopBar.isShowMenu(true);
        }else {
            mTopBar.isShowMenu(false);
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finishAfterTransition plays the enter transition in reverse before the activity
                // closes.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });

        timeSelectView.setSelectListener(new TimeSelectView.OnSelectListener() {
            @Override
            public void onDaySelect() {
                // Each tab stores its range in position before calling select(), so a later
                // share() acts on the fragment being shown.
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
        // Reselecting on every resume shows the last chosen range, which is day on first open.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOxygenLastEvent(FatigueLastEvent event) {
        // A fatigue value of 0 means no reading and is shown as "--", but the dial still receives
        // the raw 0.
        tvValue.setText(event.getFatigue() == 0 ? "--" : String.valueOf(event.getFatigue()));
        mCircleProgressBar.setProgress(event.getFatigue());
        // getFatigueText returns an empty string for 0, so the tip text is cleared when there is
        // no reading.
        tvValueTip.setText(getFatigueText(context, event.getFatigue()));
        tvHighest.setText(event.getHighestFatigue() == 0 ? "--" : String.valueOf(event.getHighestFatigue()));
        tvLowest.setText(event.getLowestFatigue() == 0 ? "--" : String.valueOf(event.getLowestFatigue()));
        tvAvg.setText(event.getAvgFatigue() == 0 ? "--" : String.valueOf(event.getAvgFatigue()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only fragments already created by select() are refreshed; slot 0 holds the day fragment
        // and slots 1–3 hold FatigueNormalFragment, which matches the casts.
        if (fragments[0] != null) {
            ((FatigueDayFragment) fragments[0]).refreshChart();
        }
        if (fragments[1] != null) {
            ((FatigueNormalFragment) fragments[1]).refreshChart();
        }
        if (fragments[2] != null) {
            ((FatigueNormalFragment) fragments[2]).refreshChart();
        }
        if (fragments[3] != null) {
            ((FatigueNormalFragment) fragments[3]).refreshChart();
        }
    }

    /**
     * Creates the fragment for the current position on first use, gives it the mac (plus "week",
     * "month" or "year" for the wider ranges), then passes it to selectFragment with the frame
     * container. Later visits reuse the same instance. For example, position 3 maps to
     * fragments[2], a FatigueNormalFragment set to "month". A position outside 1–4 matches no case
     * and does nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new FatigueDayFragment();
                    ((FatigueDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new FatigueNormalFragment();
                    ((FatigueNormalFragment) fragments[1]).setData("week",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new FatigueNormalFragment();
                    ((FatigueNormalFragment) fragments[2]).setData("month",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new FatigueNormalFragment();
                    ((FatigueNormalFragment) fragments[3]).setData("year",mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        // Without both storage permissions, it requests them with code 10001 and returns;
        // onRequestPermissionsResult calls share() again if they are granted.
        if (!PermissionsSupport.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionsSupport.getPermissions(activity, 10001,
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }

        // Nothing is shared if the fragment for the current range has not been created yet.
        if (fragments[position - 1] == null) {
            return;
        }
        // Only position 1 holds the day fragment; every other position holds a
        // FatigueNormalFragment.
        if (position != 1) {
            ((FatigueNormalFragment) fragments[position - 1]).share();
        } else {
            ((FatigueDayFragment) fragments[position - 1]).share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        // An empty grantResults (a dismissed request) counts as denied, so share() does not ask
        // again in a loop.
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        // Any denial shows the permissions tip, whatever the request code.
        if (!granted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only the storage request made by share() is retried, and share() checks the permissions
        // again before sharing.
        if (requestCode == 10001) {
            share();
        }
    }

    /**
     * Maps a fatigue score to a label using the inclusive bands 1–29, 30–59, 60–79 and 80–100. For
     * example, 65 falls in the third band and returns the "pilao_zhongdeng" string. Values of 0,
     * negatives and values above 100 match no band and return "".
     */
    public static String getFatigueText(Context context, int data) {
        String result = "";
        if (data >= 1 && data <= 29) {
            result = StringDao.getString("pilao_qingsong");
        } else if (data >= 30 && data <= 59) {
            result = StringDao.getString("home_zhengchang");
        } else if (data >= 60 && data <= 79) {
            result = StringDao.getString("pilao_zhongdeng");
        } else if (data >= 80 && data <= 100) {
            result = StringDao.getString("pilao_piangao");
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
