/*
 * Shows the sleep screen for one device, identified by the "mac" intent extra. A SleepLastEvent
 * from EventBus fills the latest-night summary: hour and minute text, the completion ring, the
 * sleep timeline, and the deep, light and awake durations. Below that, a container shows one of
 * four chart fragments chosen by the day, week, month and year selector. The selected tab is held
 * in position (1 to 4) and maps to fragments[position - 1], and each fragment is created on first
 * selection and then reused. A RefreshChartEvent redraws every fragment created so far, and the
 * top bar menu passes a share request to the current fragment once storage permissions are
 * granted.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshChartEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SleepLastEvent;
import com.evdevan.xunoversea.mibrofit.util.TimeUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.SleepProgressBar;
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

public class SleepActivity extends BaseFragmentActivity {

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
    @BindView(R.id.statusBar)
    View statusBar;//状况栏占位
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;
    @BindView(R.id.mSleepProgressBar)
    SleepProgressBar mSleepProgressBar;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_hourTip)
    TextView tvHourTip;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_aims)
    TextView tvAims;
    @BindView(R.id.tv_params)
    TextView tvParams;
    @BindView(R.id.tv_deep)
    TextView tvDeep;
    @BindView(R.id.tv_shallow)
    TextView tvShallow;
    @BindView(R.id.tv_sober)
    TextView tvSober;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    /**
     * Device identifier read from the intent in initData and passed to each fragment when it is
     * created, so a missing extra reaches the fragments as null.
     */
    private String mac;
    /**
     * Selected tab: 1 is day, 2 week, 3 month and 4 year; it starts on the day view and indexes
     * fragments as position - 1.
     */
    private int position = 1;
    /**
     * Cache of the four tab fragments, filled by select(). Slot 0 holds a SleepDayFragment and
     * slots 1 to 3 hold SleepNormalFragment, and the casts in onRefreshChartEvent and share() rely
     * on that layout.
     */
    private Fragment[] fragments;

    @Override
    protected int setLayout() {
        return R.layout.activity_sleep;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // select() and both event handlers index this array, so it has to be allocated before any
        // of them can run.
        fragments = new Fragment[4];
        mac = getIntent().getStringExtra("mac");
        timingNoShare();
    }

    /**
     * 检查是否可以分享
     */
    public void timingNoShare() {
        // The current time in epoch milliseconds is compared with a fixed constant; the share menu
        // appears only after that moment and stays hidden before it.
        if (new Date().getTime() > 1608739200000l)
            mTopBar.isShowMenu(true);
        else
            mTopBar.isShowMenu(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);//全面屏
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Sizes the placeholder to the status bar height so the screen content starts below the
        // status bar that full-screen mode draws over.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // Window enter transitions need API 21, so older versions open without the explode
        // animation.
        if (android.os.Build.VERSION.SDK_INT >= 21)
            getWindow().setEnterTransition(Get.getExplodeAnimation());

        mTopBar.setTitle(StringDao.getString("shuimian"));
        tv1.setText(StringDao.getString("xinlv_zuijinyici"));
        tvHourTip.setText(StringDao.getString("shuimian_xiaoshi"));
        tv2.setText(StringDao.getString("shuimian_fenzhong"));
        tvAims.setText(StringDao.getString("shuimian_yestoday"));
        tvParams.setText(StringDao.getString("shuimian_wanchengdu"));
        tv3.setText(StringDao.getString("shuimian_shenshui_time"));
        tv4.setText(StringDao.getString("shuimian_qianshui_time"));
        tv5.setText(StringDao.getString("shuimian_qingxing_time"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finishAfterTransition lets the activity transition run in reverse on exit, where
                // the platform supports it, instead of closing at once.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });
        // Each tab callback stores its index and then calls select(), which shows the matching
        // fragment and creates it the first time.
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
        // The current tab is selected again on every resume, so returning to the screen shows the
        // last chosen period; on first start position is 1, the day view.
        select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepLastEvent(SleepLastEvent sleepLastEvent) {
        // A summary counts only when both timestamps are non-zero; otherwise every field is reset
        // to its placeholder.
        if (sleepLastEvent.getStartSleepTime() != 0 && sleepLastEvent.getEndSleepTime() != 0) {
            //去除清醒时间
            int sober = (int) (sleepLastEvent.getSleepTime() * sleepLastEvent.getSoberPercent() / 100f);
            // Example: 480 minutes in total with 10 percent awake gives sober = 48 and buff = 432,
            // which shows as 7 hours and 12 minutes.
            int buff = sleepLastEvent.getSleepTime() - sober;
            setTimeTip(buff, tvHour, tvHourTip, tvMin);
            // Completion is measured against 8 hours (480 minutes) using the full sleep time,
            // awake minutes included, with integer division. For example, 360 minutes gives 75,
            // and anything above 480 is capped at 100.
            int per = sleepLastEvent.getSleepTime() * 100 / (8 * 60);
            if (per > 100) per = 100;
            tvParams.setText(StringDao.getString("shuimian_wanchengdu") + per + "%");
            mCircleProgressBar.setProgress(per);
            // The timestamps are in seconds and are scaled to milliseconds for TimeUtils; the
            // 1000L factor makes the product a long.
            mSleepProgressBar.setTime(TimeUtils.getDatMinutes(sleepLastEvent.getStartSleepTime() * 1000L)
                    , TimeUtils.getDatMinutes(sleepLastEvent.getEndSleepTime() * 1000L));
            // Durations are passed as floats, and setTimeWithUnit truncates them to whole minutes.
            // Example: 480 minutes with 25 percent deep sleep gives 120, shown as 2 hours with no
            // minute part.
            setTimeWithUnit(sleepLastEvent.getSleepTime() * sleepLastEvent.getDeepPercent() / 100f, tvDeep);
            // Light sleep is whatever part of the total is neither deep sleep nor awake time.
            setTimeWithUnit(sleepLastEvent.getSleepTime() - sleepLastEvent.getSleepTime() * sleepLastEvent.getDeepPercent() / 100f - sleepLastEvent.getSleepTime() * sleepLastEvent.getSoberPercent() / 100f, tvShallow);
            setTimeWithUnit(sleepLastEvent.getSleepTime() * sleepLastEvent.getSoberPercent() / 100f, tvSober);
        } else {
            // Zero makes setTimeTip and setTimeWithUnit print "--" instead of numbers.
            setTimeTip(0, tvHour, tvHourTip, tvMin);
            tvParams.setText(StringDao.getString("shuimian_wanchengdu") + "--");
            mCircleProgressBar.setProgress(0);
            mSleepProgressBar.setTime(0, 0);
            setTimeWithUnit(0, tvDeep);
            setTimeWithUnit(0, tvShallow);
            setTimeWithUnit(0, tvSober);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChartEvent(RefreshChartEvent refreshChartEvent) {
        // Only fragments that have already been created are refreshed; a tab never opened is
        // skipped.
        if (fragments[0] != null)
            ((SleepDayFragment) fragments[0]).refreshChart();
        if (fragments[1] != null)
            ((SleepNormalFragment) fragments[1]).refreshChart();
        if (fragments[2] != null)
            ((SleepNormalFragment) fragments[2]).refreshChart();
        if (fragments[3] != null)
            ((SleepNormalFragment) fragments[3]).refreshChart();
    }


    /**
     * On first use, creates the fragment for the current position and configures it before it is
     * first shown: the day fragment gets mac, and the others get their period name plus mac. It
     * then passes the fragment and the container id to selectFragment. A position outside 1 to 4
     * does nothing.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new SleepDayFragment();
                    ((SleepDayFragment) fragments[0]).setMac(mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new SleepNormalFragment();
                    ((SleepNormalFragment) fragments[1]).setData("week", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new SleepNormalFragment();
                    ((SleepNormalFragment) fragments[2]).setData("month", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new SleepNormalFragment();
                    ((SleepNormalFragment) fragments[3]).setData("year", mac);
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Without both storage permissions, this starts a request with code 10001 and returns;
        // onRequestPermissionsResult calls share() again once the request is granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // Nothing is shared when the fragment for the current tab was never created.
        if (fragments[position - 1] == null) return;
        // Slot 0 is the day fragment and the other slots are SleepNormalFragment, so the cast
        // depends on position.
        if (position == 1)
            ((SleepDayFragment) fragments[position - 1]).share();
        else
            ((SleepNormalFragment) fragments[position - 1]).share();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true only when results are present; the loop below clears it at the first result
        // that is not granted.
        boolean bool = grantResults.length > 0;
        {
            // Any denial shows the permission tip. An empty result array counts as denied, so
            // share() does not ask again in a loop.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    bool = false;
                    break;
                }
            }
        }
        if (!bool) {
            CommonTipDialog.showPermissionsTip(context, null);
        } else {
            // Only request code 10001 leads to an action; other granted codes are ignored.
            switch (requestCode) {
                case 10001:
                    share();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Splits minutes into whole hours and leftover minutes across the three views. Zero shows "--"
     * for both numbers and keeps the hour unit visible. Below one hour, the hour number and its
     * unit are hidden. Example: 135 shows 2 and 15, while 45 hides the hour views and shows 45.
     */
    public static void setTimeTip(int minutes, TextView tvHour, TextView tvHourTip, TextView tvMin) {
        if (minutes == 0) {
            tvHour.setVisibility(View.VISIBLE);
            tvHour.setText("--");
            tvHourTip.setVisibility(View.VISIBLE);
            tvMin.setText("--");
        } else {
            int h = minutes / 60;
            if (h == 0) {
                tvHour.setVisibility(View.GONE);
                tvHourTip.setVisibility(View.GONE);
            } else {
                tvHour.setVisibility(View.VISIBLE);
                tvHourTip.setVisibility(View.VISIBLE);
                tvHour.setText(String.valueOf(h));
            }
            tvMin.setText(String.valueOf(minutes % 60));
        }
    }

    /**
     * Builds text from an hours part and a minutes part, each followed by its unit label, and
     * leaves out any part that is zero; exactly 0 shows "--". Example: 65.7 gives h = 1 and m = 5.
     * A non-zero value below one minute, such as 0.5, gives an empty string.
     */
    public static void setTimeWithUnit(float minutes, TextView textView) {
        if (minutes == 0) {
            textView.setText("--");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The cast applies before the division, so the value is first cut to whole minutes and
        // then split.
        int h = (int) minutes / 60;
        if (h != 0)
            stringBuilder.append(h + StringDao.getString("shuimian_xiaoshi"));
        int m = (int) minutes % 60;
        if (m != 0)
            stringBuilder.append(m + StringDao.getString("shuimian_fenzhong"));
        textView.setText(stringBuilder.toString());
    }
}
