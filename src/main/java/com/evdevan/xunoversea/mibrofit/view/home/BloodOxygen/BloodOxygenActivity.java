/*
 * Shows the blood oxygen screen: the latest reading with a progress ring, a status text and
 * highest, lowest and average values, above a chart area that switches between day, week, month
 * and year. The activity registers on the default EventBus in initData and unregisters in
 * onDestroy. OxygenLastEvent fills the numbers, and RefreshChartEvent tells each chart fragment
 * already created to redraw. The period tabs set position from 1 to 4, and select creates the
 * matching fragment on first use, caching it in fragments at index position minus one. Sharing
 * asks for storage permission first and then delegates to the fragment of the current tab.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OxygenLastEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodOxygenActivity extends BaseFragmentActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_highest)
    TextView tvHighest;
    @BindView(R.id.tv_lowest)
    TextView tvLowest;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    /**
     * Current tab, 1 for day up to 4 for year. Every array access subtracts one, and onResume
     * reselects this tab, so the screen starts on day.
     */
    private int position = 1;
    /**
     * Index 0 always holds a BloodOxygenDayFragment and indices 1 to 3 hold
     * BloodOxygenNormalFragment instances; the casts in the refresh, select and share code rely on
     * this.
     */
    private BaseFragment[] fragments;
    /**
     * Device address read from the intent and passed to each fragment when it is created.
     */
    private String mac;

    @Override
    protected int setLayout() {
        return R.layout.activity_bloodoxygen;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getIntent().getStringExtra("mac");
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Four slots, one per tab, filled lazily by select.
        fragments = new BaseFragment[4];
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("home_xueyang"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvTip.setText(StringDao.getString("home_zhengchang"));

        tv1.setText(StringDao.getString("pilao_zuigao"));
        tv2.setText(StringDao.getString("piilao_pingjun"));
        tv3.setText(StringDao.getString("pilao_zuidi"));

        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        if (Build.VERSION.SDK_INT >= 21) {
            // The explode transition exists only from API 21; the back button uses
            // finishAfterTransition so the exit can animate as well.
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }
    }

    @Override
    protected void loadData() {
        // Posts a BleEvent carrying a command string. The values on screen are filled only when an
        // OxygenLastEvent is received.
        EventBus.getDefault().post(new BleEvent("一键测量"));
    }

    @Override
    protected void initListener() {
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
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOxygenLastEvent(OxygenLastEvent event) {
        // A value of 0 stands for no reading and is shown as "--%"; the same rule applies to
        // highest, lowest and average below. The ring still receives the raw value.
        tvValue.setText(event.getOxygen() == 0 ? "--%" : event.getOxygen() + "%");
        mCircleProgressBar.setProgress(event.getOxygen());
        // Bands are checked from the top: 90 and above, 80 to 89, 70 to 79, and 1 to 69 each pick
        // a different text. For example, 85 selects the xueyang_qingduqueyang text, while 0 or
        // anything below falls through to "--".
        if (event.getOxygen() >= 90) {
            tvTip.setText(StringDao.getString("xueyang_zhengchang"));
        } else if (event.getOxygen() >= 80 && event.getOxygen() < 90) {
            tvTip.setText(StringDao.getString("xueyang_qingduqueyang"));
        } else if (event.getOxygen() >= 70 && event.getOxygen() < 80) {
            tvTip.setText(StringDao.getString("xueyang_zhongduqueyang"));
        } else if (event.getOxygen() > 0 && event.getOxygen() < 70) {
            tvTip.setText(StringDao.getString("xueyang_zhongduque"));
        } else {
            tvTip.setText("--");
        }

        tvHighest.setText(event.getHighest() == 0 ? "--%" : event.getHighest() + "%");
        tvLowest.setText(event.getLowest() == 0 ? "--%" : event.getLowest() + "%");
        tvAvg.setText(event.getAvg() == 0 ? "--%" : event.getAvg() + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only fragments that select has already created are refreshed; tabs never opened stay
        // null and are skipped.
        if (fragments[0] != null) {
            ((BloodOxygenDayFragment) fragments[0]).refreshChart();
        }
        if (fragments[1] != null) {
            ((BloodOxygenNormalFragment) fragments[1]).refreshChart();
        }
        if (fragments[2] != null) {
            ((BloodOxygenNormalFragment) fragments[2]).refreshChart();
        }
        if (fragments[3] != null) {
            ((BloodOxygenNormalFragment) fragments[3]).refreshChart();
        }
    }

    private void select() {
        // Creates the fragment for the current tab on first use, giving the day fragment the mac
        // and the others a period name with the mac, then hands it to selectFragment with the
        // container and position. A position outside 1 to 4 does nothing.
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new BloodOxygenDayFragment();
                    ((BloodOxygenDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new BloodOxygenNormalFragment();
                    ((BloodOxygenNormalFragment) fragments[1]).setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new BloodOxygenNormalFragment();
                    ((BloodOxygenNormalFragment) fragments[2]).setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new BloodOxygenNormalFragment();
                    ((BloodOxygenNormalFragment) fragments[3]).setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        // Without both storage permissions the request is made and share returns.
        // onRequestPermissionsResult calls share again once every permission in request 10001 is
        // granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // No fragment for the current tab means nothing to share, so the call is dropped.
            if (fragments[position - 1] == null) {
                return;
            }
            if (position == 1) {
                ((BloodOxygenDayFragment) fragments[position - 1]).share();
            } else {
                ((BloodOxygenNormalFragment) fragments[position - 1]).share();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows the permission tip and stops. An empty grantResults array counts
        // as denied.
        boolean isAutoGiven = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAutoGiven = false;
                break;
            }
        }

        if (!isAutoGiven) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only request 10001 leads back to share; a grant for any other code ends here.
        if (requestCode == 10001) {
            share();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the default EventBus from holding and calling into a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
