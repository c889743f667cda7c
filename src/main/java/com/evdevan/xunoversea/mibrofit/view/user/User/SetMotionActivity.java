/*
 * Lets the user choose a daily step goal from thirty values between 1000 and 30000 on a wheel. It
 * is the last screen of the profile setup. The screen receives area, token, sex, birthday, height
 * and weight through Intent extras. It also receives an optional earlier goal, which sets the
 * starting wheel position. Pressing next does one of two things depending on isInit: it returns
 * the chosen goal to the caller as a result, or it merges every collected value into the stored
 * user and uploads it, then opens the main or login screen.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.ArrayWheelAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Steps screen; BaseActivity calls setLayout, initData, initViews, loadData and initListener, and
 * initData must run first so that position is set before initViews adjusts it.
 */
public class SetMotionActivity extends BaseActivity {


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Wheel labels as strings; entry i is (i + 1) * 1000, so index 0 is "1000" and index 29 is
     * "30000".
     */
    private List<String> mList;

    /**
     * Index into mList of the selected item; it is read on next, so it must stay within 0..29.
     */
    private int position;//选中的位置

    private float weight;
    private int areaId;//地区码
    private String token;
    private int sex;
    private String birthday;
    private int height;
    /**
     * True when the screen runs inside the login setup chain and must upload; false when it only
     * returns a value to the caller.
     */
    private boolean isInit;



    @Override
    protected int setLayout() {
        return R.layout.activity_setmotion;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);

        // With "goalNum" = 8000 this gives 8000 / 1000 - 2 = 6, which initViews raises to 7, the
        // index of "8000".
        if (getIntent().hasExtra("goalNum")) {
            position = getIntent().getIntExtra("goalNum", 1000) / 1000 - 2;
        } else {
            // With no goal passed, initViews turns this into index 8, so the wheel starts on
            // "9000".
            position = 7;
        }

        // These extras are only read by saveUserInfo; in the return-only flow they are loaded but
        // unused.
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
        height = getIntent().getIntExtra("height", 0);
        weight = getIntent().getFloatExtra("weight", 0);
    }

    @Override
    protected void initViews(Bundle bundle) {
        tv1.setText(StringDao.getString("set_yundongmubiao"));
        tv2.setText(StringDao.getString("set_bu"));
        tvTip.setText(StringDao.getString("set_tip3"));
        btnNext.setText(StringDao.getString("set_xiayibu"));

        // Draws the layout under the status bar, then sizes the transparent statusBar view to the
        // bar's height so the content does not sit beneath it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // Thirty fixed goals in steps of 1000, whose index pattern the goalNum arithmetic in
        // initData depends on.
        mList = new ArrayList<>();
        mList.add("1000");
        mList.add("2000");
        mList.add("3000");
        mList.add("4000");
        mList.add("5000");
        mList.add("6000");
        mList.add("7000");
        mList.add("8000");
        mList.add("9000");
        mList.add("10000");
        mList.add("11000");
        mList.add("12000");
        mList.add("13000");
        mList.add("14000");
        mList.add("15000");
        mList.add("16000");
        mList.add("17000");
        mList.add("18000");
        mList.add("19000");
        mList.add("20000");
        mList.add("21000");
        mList.add("22000");
        mList.add("23000");
        mList.add("24000");
        mList.add("25000");
        mList.add("26000");
        mList.add("27000");
        mList.add("28000");
        mList.add("29000");
        mList.add("30000");

        //设置滚轮样式
        mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView.setTextSize(30);
        // Adds back one of the two subtracted in initData, so a goal of N thousand lands on index
        // N - 1.
        position = position+1;
        mWheelView.setCurrentItem(position);
        mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView.setAdapter(new ArrayWheelAdapter(mList));
    }

    @Override
    protected void loadData() {
        // Debug log of the list size, which is always 30 here.
        Log.e("hu0511","数组长度 = " + mList.size() );

    }

    @Override
    protected void initListener() {
        // Records the last index the wheel settled on; if the user never scrolls, position keeps
        // the starting index from initViews.
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return-only flow: sends the selected label, such as "12000", back as a String
                // extra named "result".
                if (!isInit) {//注册流程,返回
                    Intent intent = new Intent();
                    intent.putExtra("result", mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {//登录流程，保存
                    // Setup flow: builds and uploads the full user record instead of returning.
                    saveUserInfo();
                }
            }
        });
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // The loading dialog is dismissed in both the fail and success callbacks, so every upload
        // outcome closes it.
        LoadingDialog.showLoading(context);
        // Starts from the locally stored user and overwrites the profile fields collected across
        // the setup screens.
        UserModel userModel = UserDao.getUser();

        userModel.setAreaId(areaId);
        // Parses the "yyyy-MM-dd" birthday and divides getTime() by 1000, storing the date in
        // seconds rather than milliseconds.
        userModel.setBirthday(DateSupport.String2Data(birthday, "yyyy-MM-dd").getTime()/1000);
        userModel.setGender(sex);
        // The label is converted back to an int, so "9000" becomes the goal 9000.
        userModel.setGoalNum(Float.valueOf(mList.get(position)).intValue());
        userModel.setHeight(height);
        userModel.setWeight(weight);
        // Unit, health type and list type are always sent as fixed values, whatever the user
        // picked earlier.
        userModel.setUnit(1);//写死
        userModel.setHealthType(1);//写死
        userModel.setListType(2);//界面样式，写死

        // The whole model is sent in its toString form; UserNet reports back through onFail or
        // onSuccess.
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {

            @Override
            public void onFail(int code, String text) {
                LoadingDialog.dismissLoading();
                // Shows the server's text for the failure and stays on this screen so the user can
                // try again.
                Talk.showToast(text);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip5"));
                // Goes to the main screen when a login is stored, otherwise to login; goByOnly is
                // used for both targets.
                if (UserDao.hasLogin()) {//已登录去首页
                    JumpUtil.goByOnly(activity, MainActivity.class);
                    // Tells listeners to refresh the user info that was just uploaded.
                    EventBus.getDefault().post(new RefreshUserInfoEvent(2));
                } else {//没有登录去登录
                    JumpUtil.goByOnly(activity, LoginActivity.class);
                }
            }
        });
    }
}
