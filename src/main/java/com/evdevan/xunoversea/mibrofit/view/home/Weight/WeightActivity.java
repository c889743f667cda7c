/*
 * Shows the user's latest weight, BMI, previous weight and change, and hosts one chart fragment
 * per time range (day, week, month, year) under a selector. Figures arrive only through
 * LastWeightEvent on the main thread, so the activity registers with EventBus in initData and
 * unregisters in onDestroy. Tapping edit opens SetWeightActivity with request code 10001. A
 * successful result uploads the new weight, saves it locally, reloads the day fragment and posts
 * RefreshHomeEvent. Sharing first checks storage permissions, which are requested under 10002, and
 * then delegates to the fragment for the current range.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import android.Manifest;
import android.content.Intent;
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
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.LastWeightEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.User.SetWeightActivity;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleRingProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.TimeSelectView;

import java.util.Date;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体重
 */
public class WeightActivity extends BaseFragmentActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleRingProgressBar mCircleProgressBar;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_valueUnit)
    TextView tvValueUnit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_lastValue)
    TextView tvLastValue;
    @BindView(R.id.tv_changeValue)
    TextView tvChangeValue;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Fragment cache indexed by position - 1, so index 0 is day, 1 week, 2 month and 3 year;
     * select() fills each slot on first use and later reuses the same instance.
     */
    private WeightNormalFragment[] fragments;
    /**
     * Selected range from 1 to 4, defaulting to 1 (day); share() reads fragments[position - 1], so
     * values outside 1..4 would index out of bounds.
     */
    private int position = 1;

    @Override
    protected void initData(Bundle mBundle) {
        // 注册事件
        EventBus.getDefault().register(this);
        // Fills the @BindView fields through WeightActivity_ViewBinding, which throws if any of
        // the listed ids is missing from the layout.
        ButterKnife.bind(this);
        // Only the array is allocated here; the fragments themselves are created lazily in
        // select(), which first runs from onResume.
        fragments = new WeightNormalFragment[4];
        timingNoShare();
    }

    // 分享按钮只在固定时间点之后显示
    public void timingNoShare(){
        // Milliseconds since the epoch from the device clock, so a device clock set earlier keeps
        // the share menu hidden.
        long time = new Date().getTime();
            if (time > 1608739200000L) {
                mTopBar.isShowMenu(true);
            } else {
                mTopBar.isShowMenu(false);
            }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initViews(Bundle mBundle) {
        // Draws the layout under the status bar; statusBar is a transparent spacer sized to the
        // system status bar height so the content below it is not covered.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        // Explode enter transitions need API 21; finishAfterTransition in onClickBack plays the
        // matching exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }
        mTopBar.setTitle(StringDao.getString("home_tizhong"));
        tvTitle.setText(StringDao.getString("xinlv_zuijinyici"));
        tvEdit.setText(StringDao.getString("tizhong_gengxintizhong"));
        tv1.setText(StringDao.getString("weight_shangyici"));
        tv2.setText(StringDao.getString("tizhong_bencibianhua"));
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
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the unconverted weight from the last LastWeightEvent; the text
                // cannot be read back because it may have been converted and shows "--.-" when
                // there is no value.
                float oldValue = 0;
                if (tvValue.getTag() != null) {
                    oldValue = (float) tvValue.getTag();
                }
                // A missing or zero weight is sent as -1, so the editor gets one value meaning no
                // current weight.
                if (oldValue == 0) {
                    oldValue = -1;
                }
                Bundle mBundle_ = new Bundle();
                mBundle_.putFloat("weight", oldValue);
                // Request code 10001 must match the case in onActivityResult, which is where the
                // chosen weight is handled.
                JumpUtil.go(activity, SetWeightActivity.class, mBundle_, 10001);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the current range's fragment is created or reattached and the
        // day fragment exists before any later result callback uses fragments[0].
        select();
    }

    /**
     * 监听最新体重数据改变通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepLastEvent(LastWeightEvent event) {
        // Zero means no reading and shows "--.-"; otherwise the value goes through Kilo2Lb and is
        // formatted to one decimal place.
        tvValue.setText(event.getNowWeight() == 0 ? "--.-" :
                String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(event.getNowWeight())));
        // Keeps the raw value for the edit button, which needs it as a number rather than as
        // display text.
        tvValue.setTag(event.getNowWeight());
        // Unit 1 selects the string key "tizhong_gongjin"; any other value selects "lb".
        tvValueUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "tizhong_gongjin" : "lb"));
        // Progress scales the raw weight against 120, truncated to an int: 60 gives 60 * 100 / 120
        // = 50, and values above 120 give more than 100.
        int degree = (int) (event.getNowWeight() * 100 / 120f);
        mCircleProgressBar.setProgress(degree);

        // BMI is shown unformatted and without unit conversion, with zero again meaning no value.
        tvBmi.setText(event.getNowBMI() == 0 ? "--.-" : String.valueOf(event.getNowBMI()));
        tvLastValue.setText(event.getLastWeight() == 0 ? "--.-" :
                String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(event.getLastWeight())));
        // The change also shows "--.-" when it is exactly zero, so no change cannot be told apart
        // from no data.
        tvChangeValue.setText(event.getWeightChange() == 0 ? "--.-" :
                String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(event.getWeightChange())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor returns no usable data, so only RESULT_OK is processed.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001:
                // A missing extra reads as 0f, which is still uploaded as the new weight.
                float result = data.getFloatExtra("result", 0f);
                updataByUserInfo(result);
                break;
        }
    }

    private void updataByUserInfo(float result) {
        // The loading dialog stays up until one of the upload callbacks dismisses it.
        LoadingDialog.showLoading(context);
        UserModel userModel = UserDao.getUser();
        // The stored user is changed in memory before the upload, but it is written back through
        // UserDao only after the server accepts it.
        userModel.setWeight(result);
        UserNet net = new UserNet();
        // The whole user model is sent as its toString() text.
        net.upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                UserDao.editUser(userModel);
                // Only the day fragment is flagged and reloaded over HTTP after an update; the
                // week, month and year fragments keep their loaded data.
                fragments[0].setIsNeed(1);
                fragments[0].getWeightBeatListByHttp(true, fragments[0].getIndex(),false);
                // Tells other screens, such as the home page, to refresh with the new weight.
                EventBus.getDefault().post(new RefreshHomeEvent());
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // On failure the local user record is not saved, and the server's message is shown
                // as a toast.
                Talk.showToast(msg);
            }
        });
    }

    /**
     * Creates each range fragment once with its range key ("day", "week", "month" or "year") and
     * passes it to selectFragment with the current position.
     */
    private void select() {
        switch (position) {
            case 1:
                if (fragments[0] == null) {
                    fragments[0] = new WeightNormalFragment();
                    fragments[0].setData("day");
                }
                selectFragment(R.id.mFrameLayout, fragments[0], position);
                break;
            case 2:
                if (fragments[1] == null) {
                    fragments[1] = new WeightNormalFragment();
                    fragments[1].setData("week");
                }
                selectFragment(R.id.mFrameLayout, fragments[1], position);
                break;
            case 3:
                if (fragments[2] == null) {
                    fragments[2] = new WeightNormalFragment();
                    fragments[2].setData("month");
                }
                selectFragment(R.id.mFrameLayout, fragments[2], position);
                break;
            case 4:
                if (fragments[3] == null) {
                    fragments[3] = new WeightNormalFragment();
                    fragments[3].setData("year");
                }
                selectFragment(R.id.mFrameLayout, fragments[3], position);
                break;
        }
    }

    private void share() {
        // Without both storage permissions a request under 10002 is made and nothing is shared
        // now; onRequestPermissionsResult calls share() again once they are granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // The slot can still be null if no fragment has been created for this range, in which case
        // nothing is shared.
        WeightNormalFragment fragment_ = fragments[position - 1];
        if (fragment_ == null) {
            return;
        }
        fragment_.share();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array (a dismissed request) counts as denied, so share() does not ask
        // again in a loop.
        boolean hasAll = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasAll = false;
                break;
            }
        }
        // Denied or dismissed requests show the permissions tip dialog instead of retrying.
        if (!hasAll) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        if (requestCode == 10002) {
            share();
        }
    }

    @Override
    protected void onDestroy() {
        // The unregister pairs with the register in initData; without it EventBus would keep this
        // destroyed activity and keep delivering events to its released views.
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
    }
}
