/*
 * Lets the user choose a sex on a two-item wheel, where index 0 is code 1 and index 1 is code 2.
 * The initial value comes from the "gender" extra. Pressing next does one of two things depending
 * on isInit. It either returns the code as the "gender" result, or passes area, token, isInit and
 * sex on to the birthday screen in the setup chain. Fields collected here are forwarded by key to
 * later screens, which read them as "sex".
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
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
import com.evdevan.xunoversea.mibrofit.view.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * * 1:男      2:女
 */
public class SetSexActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Always kept equal to wheel index + 1, so the mapping in initViews and the listener must stay
     * in step.
     */
    private int sex;  //男 1 ，女 2
    private int areaId;//地区码
    private String token;
    private boolean isInit;//true为登录初始化流程，false为注册流程

    @Override
    protected int setLayout() {
        return R.layout.activity_setsex;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        // Without a "gender" extra the default 1 selects the first wheel item.
        sex = getIntent().getIntExtra("gender",1);
    }


    @Override
    protected void initViews(Bundle bundle) {
        tv1.setText(StringDao.getString("set_xingbie"));
        tv2.setText(StringDao.getString("set_tip1"));
        btnNext.setText(StringDao.getString("registered_xiayibu"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        List<String> mValues = new ArrayList<>();

        // The order of these two entries fixes the codes: first is 1, second is 2.
        mValues.add("♂ "+StringDao.getString("nan"));
        mValues.add("♀ "+StringDao.getString("nv"));

        mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView.setTextSize(30);
        // Gender 2 gives index 1; a value outside 1..2 would point outside this two-item list.
        mWheelView.setCurrentItem(sex - 1);
        // Turns off wrap-around, so scrolling stops at the ends of the two items.
        mWheelView.setCyclic(false);
        mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView.setAdapter(new ArrayWheelAdapter(mValues));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Converts the wheel index back to the code, so index 1 gives 2.
                sex = index + 1;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return-only flow: the caller receives the code as an int under "gender".
                if (!isInit) {//注册流程返回
                    Intent intent = new Intent();
                    intent.putExtra("gender",sex);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {//登录流程继续下一步
                    // The bundle is passed under the key "sex", which SetBirthdayActivity's
                    // successors and SetMotionActivity read under that name.
                    Bundle bundle = new Bundle();
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    // This screen stays on the back stack, because it is not finished after
                    // opening the birthday screen.
                    JumpUtil.go(activity, SetBirthdayActivity.class, bundle);
                }

            }
        });
    }
}
