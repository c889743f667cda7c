/*
 * Shows the latest blood pressure reading and hosts four chart fragments for day, week, month and
 * year, switched by four tab labels. When data is initialised the activity registers with
 * EventBus, and loadData then posts a BleEvent. Each PressureEvent updates the reading, the
 * progress ring and the tip text. Each RefreshChartEvent asks every fragment created so far to
 * redraw. select creates fragments lazily, keyed on position, and shows them through
 * selectFragment; share forwards to the current position's fragment once storage permissions are
 * granted.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodPressure;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.PressureEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleProgressBar;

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
 * 最近一次的血压
 */

public class BloodPressureActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_shrinkValue)
    TextView tvShrinkValue;
    @BindView(R.id.tv_diastolicValue)
    TextView tvDiastolicValue;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    /**
     * Also the 1-based index into fragments: fragments[position - 1] is the fragment for the
     * current tab, so position must stay within 1..4 for select and share.
     */
    private int position = 1;                       //position分别对应：1：日，2：周，3：月，4：年
    /**
     * Slot 0 only ever holds a BloodPressureDayFragment and slots 1–3 a
     * BloodPressureNormalFragment, which the casts in onRefreshChartEvent and share depend on. A
     * slot stays null until its tab is first selected.
     */
    private BaseFragment[] fragments;        //存放Fragment
    /**
     * Read from the launching intent's "mac" extra and handed to each fragment when it is created;
     * it is null if the extra is absent.
     */
    private String mac;


    @Override
    protected int setLayout() {
        return R.layout.activity_bloodpressure;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getIntent().getStringExtra("mac");
        // Registered here and unregistered in onDestroy; the @Subscribe methods below only receive
        // events between those two calls.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Four slots, one per tab, filled on demand by select.
        fragments = new BaseFragment[4];
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("home_xueya"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tv1.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv2.setText(StringDao.getString("xueya_pingjunshousuoya"));
        tv3.setText(StringDao.getString("qinyou_haomigongzhu"));
        tv4.setText(StringDao.getString("xueya_pingjunshuzhangya"));
        tv5.setText(StringDao.getString("qinyou_haomigongzhu"));
        tvDay.setText(StringDao.getString("pilao_ri"));
        tvWeek.setText(StringDao.getString("pilao_zhou"));
        tvMonth.setText(StringDao.getString("pilao_yue"));
        tvYear.setText(StringDao.getString("pilao_nian"));

        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setEnterTransition(Get.getExplodeAnimation());
    }


    @Override
    protected void loadData() {
        // Posts a BleEvent carrying a fixed command string; any PressureEvent that follows is
        // handled by onPressureEvent on the main thread.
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
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        // Runs onClick for the day tab during setup, which highlights it, sets position to 1 and
        // shows fragment 0.
        tvDay.callOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the fragment for the current position again each time the activity resumes.
        select();
    }

    @Override
    public void onClick(View v) {
        // The clicked tab is coloured color_ff7700 and the other three textBlack. A view id
        // outside the four tabs turns all four black and leaves position unchanged.
        tvDay.setTextColor(getResources().getColor(v.getId() == R.id.tv_day ? R.color.color_ff7700 : R.color.textBlack));
        tvWeek.setTextColor(getResources().getColor(v.getId() == R.id.tv_week ? R.color.color_ff7700 : R.color.textBlack));
        tvMonth.setTextColor(getResources().getColor(v.getId() == R.id.tv_month ? R.color.color_ff7700 : R.color.textBlack));
        tvYear.setTextColor(getResources().getColor(v.getId() == R.id.tv_year ? R.color.color_ff7700 : R.color.textBlack));
        switch (v.getId()) {
            case R.id.tv_day:
                position = 1;
                select();
                break;
            case R.id.tv_week:
                position = 2;
                select();
                break;
            case R.id.tv_month:
                position = 3;
                select();
                break;
            case R.id.tv_year:
                position = 4;
                select();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPressureEvent(PressureEvent event) {
        // A zero in either last value shows "--/--"; otherwise, for example, 120 and 80 give
        // "120/80".
        tvValue.setText(event.getLastSystolicPressure() == 0 || event.getLastDiastolicPressure() == 0 ? "--/--" : String.format("%s/%s", event.getLastSystolicPressure(), event.getLastDiastolicPressure()));
        // Both values are scaled against 220 with integer division. Diastolic 80 gives 8000/220 =
        // 36 and systolic 120 gives 12000/220 = 54, so the call is setProgress(36, 54). Values
        // above 220 give more than 100.
        int plush = event.getLastDiastolicPressure() * 100 / 220;
        int highhurt = event.getLastSystolicPressure() * 100 / 220;
        mCircleProgressBar.setProgress(plush, highhurt);

        // Branches are tried in order. 120/80 matches the first, 150/95 the second and 85/55 the
        // third. 90/60 matches the first rather than the third because the first is checked
        // earlier. A pair in none of the ranges, such as 150/85 or any pair containing zero, shows
        // "----".
        if (event.getLastSystolicPressure()>=90&&event.getLastSystolicPressure()<=139&&event.getLastDiastolicPressure()>=60&&event.getLastDiastolicPressure()<=89){
            tvTip.setText(StringDao.getString("xueya_zhengchangxueya"));
        }else if (event.getLastSystolicPressure()>=140&&event.getLastDiastolicPressure()>=90){
            tvTip.setText(StringDao.getString("xueya_gaoxueya"));
        }else if (event.getLastSystolicPressure()>0&&event.getLastSystolicPressure()<=90&&event.getLastDiastolicPressure()>0&&event.getLastDiastolicPressure()<=60){
            tvTip.setText(StringDao.getString("xueya_dixueya"));
        }else {
            tvTip.setText("----");
        }

        // An average of zero is shown as "--".
        tvShrinkValue.setText(event.getAvgSystolicPressure() == 0 ? "--" : String.valueOf(event.getAvgSystolicPressure()));
        tvDiastolicValue.setText(event.getAvgDiastolicPressure() == 0 ? "--" : String.valueOf(event.getAvgDiastolicPressure()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent event) {
        // Only fragments that already exist are refreshed; the casts rely on the slot layout
        // described on fragments.
        if (fragments[0] != null)
            ((BloodPressureDayFragment) fragments[0]).refreshChart();
        if (fragments[1] != null)
            ((BloodPressureNormalFragment) fragments[1]).refreshChart();
        if (fragments[2] != null)
            ((BloodPressureNormalFragment) fragments[2]).refreshChart();
        if (fragments[3] != null)
            ((BloodPressureNormalFragment) fragments[3]).refreshChart();
    }


    /**
     * Creates the fragment for position on first use and configures it with mac, plus a period
     * string for week, month or year. It then shows the fragment in mFrameLayout. Later calls
     * reuse the same instance, so setMac and setData run once per slot. A position outside 1..4
     * does nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                //为空才需要实例化
                if (fragments[0] == null) {
                    fragments[0] = new BloodPressureDayFragment();
                    ((BloodPressureDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new BloodPressureNormalFragment();
                    ((BloodPressureNormalFragment) fragments[1]).setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new BloodPressureNormalFragment();
                    ((BloodPressureNormalFragment) fragments[2]).setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new BloodPressureNormalFragment();
                    ((BloodPressureNormalFragment) fragments[3]).setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }


    private void share() {
        // Without both storage permissions, share requests them with code 10001 and returns.
        // onRequestPermissionsResult calls share again once they are granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // There is nothing to share if the current tab's fragment has not been created yet.
        if (fragments[position - 1] == null)
            return;
        if (position != 1)
            ((BloodPressureNormalFragment) fragments[position - 1]).share();
        else
            ((BloodPressureDayFragment) fragments[0]).share();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only when there is at least one result. An empty grantResults array
        // therefore counts as denied and shows the permissions tip.
        boolean result = grantResults.length > 0;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        if (!result) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only request 10001, which share issues, leads back to share.
        if (requestCode == 10001)
            share();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
