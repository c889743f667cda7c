/*
 * Shows a summary of the user's latest health readings. Steps, distance and calories come from
 * today's step record, and heart rate, blood oxygen, sleep and weight are read as integers from
 * preferences. initData binds the views, initViews sets the fixed labels, and loadData fills each
 * value label, so loadData needs the binding done first. Each value falls back to "--" when its
 * source is missing or zero. Distance and weight use the unit settings for their number and
 * suffix.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/*我的数据*/
public class MyDataActivity extends BaseActivity {

    @BindView(R.id.mTopBar) XunTitleView mTopBar;
    @BindView(R.id.statusBar) View statusBar;
    @BindView(R.id.tv1) TextView tv1;
    @BindView(R.id.tv2) TextView tv2;
    @BindView(R.id.tv3) TextView tv3;
    @BindView(R.id.tv4) TextView tv4;
    @BindView(R.id.tv7) TextView tv7;
    @BindView(R.id.tv9) TextView tv9;
    @BindView(R.id.tv11) TextView tv11;
    @BindView(R.id.tv12) TextView tv12;

    @BindView(R.id.tv_stepNum) TextView tvStepNum;
    @BindView(R.id.tv_distanceNum) TextView tvDistanceNum;
    @BindView(R.id.tv_caloriesNum) TextView tvCaloriesNum;
    @BindView(R.id.tv_heartRateNum) TextView tvHeartRateNum;
    @BindView(R.id.tv_bloodOxygenNum) TextView tvBloodOxygenNum;
    @BindView(R.id.tv_sleepNum) TextView tvSleepNum;
    @BindView(R.id.tv_weightNum) TextView tvWeightNum;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        mTopBar.setTitle(StringDao.getString("tip_20210326_3"));

        tv1.setText(StringDao.getString("tip_21_0407_1")); //概要
        tv2.setText(StringDao.getString("tip_21_0330_2"));//计步
        tv3.setText(StringDao.getString("tip_21_0417_1"));//我的身体数据
        tv4.setText(StringDao.getString("home_reliang"));
        tv7.setText(StringDao.getString("home_xinlv"));//最近心率
        tv9.setText(StringDao.getString("home_xueyang"));
        tv11.setText(StringDao.getString("home_shuimian"));
        tv12.setText(StringDao.getString("home_tizhong"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Closes the screen through finishAfterTransition, so any exit transition runs
                // first.
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each preference read defaults to 0, which the checks below treat as no reading.
        int heartRate = PreferencesUtils.getInt(this,"nearHeartBeat",0);//最近心率
        int sleepTime = PreferencesUtils.getInt(this,"sleepTimeCount",0);//睡眠时长
        int oxygen = PreferencesUtils.getInt(this,"nearOxygen",0);//血氧
        int weight = PreferencesUtils.getInt(this,"nowWeight",0);//体重

        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();
        UserModel userModel = UserDao.getUser();

        // Steps, distance and calories need both today's step record and the user; if either is
        // null, all three show "--".
        if (deviceStepModel!=null && userModel!=null){
            //步数
            tvStepNum.setText(deviceStepModel.getStepAll()==0?"--":deviceStepModel.getStepAll() + StringDao.getString("qinyou_bu"));
            // getDistanceAll is divided by 1000 into km, so 2500 gives 2.5; only a zero total
            // shows "--".
            float km = deviceStepModel.getDistanceAll() / 1000.0F;
            // The number comes from Km2Mile, formatted by formatFloat, while the suffix is chosen
            // by whether UnitConvertUtils' getUnit() equals 1.
            tvDistanceNum.setText(km==0? "--":MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(km),2,0)
                    + (UnitConvertUtils.getInstance().getUnit()==1?StringDao.getString("unit_gongli"):StringDao.getString("unit_mile")));

            tvCaloriesNum.setText(deviceStepModel.getKacl()==0? "--": deviceStepModel.getKacl() + StringDao.getString("unit_kcal"));
        }else {
            tvStepNum.setText("--");
            tvDistanceNum.setText("--");
            tvCaloriesNum.setText("--");
        }
        //心率
        if (heartRate == 0){
            tvHeartRateNum.setText("--");
        }else {
            tvHeartRateNum.setText( heartRate + StringDao.getString("xinlv_ci_fenzhong"));
        }
        //血氧
        if (oxygen == 0){
            tvBloodOxygenNum.setText("--");
        }else {
            tvBloodOxygenNum.setText(oxygen + "%");
        }
        //睡眠
        if (sleepTime == 0) {
            tvSleepNum.setText("--");
        } else {
            // The value is split by 60: 135 gives h = 2 and m = 15, shown as hours then minutes,
            // while 45 gives h = 0, so only "45" with the minute label is shown.
            int h = sleepTime / 60;
            int m = sleepTime % 60;
            if (h == 0){
                tvSleepNum.setText(m + StringDao.getString("home_fenzhong"));
            }else {
                tvSleepNum.setText(h + StringDao.getString("home_xiaoshi") + m + StringDao.getString("home_fenzhong"));
            }
        }
        //体重
        if (userModel==null || weight == 0) {
            tvWeightNum.setText("--");
        } else {
            if (userModel.getUnit() == 1) {
                // Unit 1 prints the stored integer with "kg", so 70 gives "70kg"; any other unit
                // converts with Kilo2Lb and formats the result before "lb".
                tvWeightNum.setText(String.format("%skg", weight));

            } else {
                tvWeightNum.setText(String.format("%slb", MathUtils.formatFloat(UnitConvertUtils.getInstance().Kilo2Lb(weight), 1, 1)));
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mydata;
    }
}
