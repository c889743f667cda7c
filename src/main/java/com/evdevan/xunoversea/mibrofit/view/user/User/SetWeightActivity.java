/*
 * Lets the user choose a body weight with two wheels: whole kilograms from 1 to 300, and one
 * decimal digit from .0 to .9. The two labels are joined to form the value. The starting position
 * comes from an optional "weight" extra, with a fallback of 56.0. In the return-only flow, the
 * float goes back as "result". In the setup flow, it is added to the carried fields and sent on to
 * SetMotionActivity, with a back button shown only in that flow.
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

public class SetWeightActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.mWheelView2)
    WheelView mWheelView2;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_next)
    Button btnNext;

    private List<String> mList1;
    private List<String> mList2;

    /**
     * position1 indexes the whole-kilogram list, where index i means i + 1 kg. position2 indexes
     * the tenth digit.
     */
    private int position1, position2;//选中的位置

    private int areaId;//地区码
    private String token;
    private int sex;
    private String birthday;
    private int height;
    private boolean isInit;//true为登录初始化流程，false为注册流程


    @Override
    protected int setLayout() {
        return R.layout.activity_setweight;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
        height = getIntent().getIntExtra("height", 0);
    }

    @Override
    protected void initViews(Bundle bundle) {
        tv1.setText(StringDao.getString("set_tizhong"));
        tvTip.setText(StringDao.getString("set_tip5"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        //公斤
        mList1 = new ArrayList<>();
        // Builds the labels "1" to "300"; index 0 is 1 kg, so the kilogram value is always index +
        // 1.
        for (int i = 1; i < 301; i++) {
            mList1.add(String.valueOf(i));
        }
        mWheelView1.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView1.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView1.setTextSize(40);
        mWheelView1.setCyclic(false);
        mWheelView1.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView1.setAdapter(new ArrayWheelAdapter(mList1));
        //小数点
        mList2 = new ArrayList<>();
        // Labels ".0" to ".9", which are appended directly to the kilogram label on next.
        for (int i = 0; i < 10; i++) {
            mList2.add(String.format(".%s", i));
        }
        mWheelView2.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView2.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView2.setTextSize(40);
        mWheelView2.setCyclic(false);
        mWheelView2.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView2.setAdapter(new ArrayWheelAdapter(mList2));


        // -1 marks an absent extra; any other value starts the wheels there.
        float weight = getIntent().getFloatExtra("weight", -1);
        if (weight != -1){
            // For 65.5 this gives index 64, the "65" label.
            position1 = (int) weight - 1;
            // Takes the first decimal: 65.5 gives 655 - 650 = 5, the ".5" label.
            position2 = (int) (weight * 10 - (int) weight * 10);
        }else{
            // With no earlier weight, the wheel starts at index 55 ("56"), and position2 keeps its
            // default 0, giving 56.0.
            position1 =  55;
        }

        //设置滚轮样式
        mWheelView1.setCurrentItem(position1);
        mWheelView2.setCurrentItem(position2);
        // Only the setup chain gets a back button and its divider; the return-only flow hides
        // both.
        btnLast.setVisibility(isInit?View.VISIBLE:View.GONE);
        line.setVisibility(isInit?View.VISIBLE:View.GONE);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position1 = index;
            }
        });
        mWheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position2 = index;
            }
        });

        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back only closes this screen, so the previous setup screen is shown again
                // with its own state.
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the two labels and parses them, for example "65" + ".5" gives 65.5f.
                float weight = Float.valueOf(String.format("%s%s", mList1.get(position1), mList2.get(position2)));
                // Return-only flow: the caller receives a float under "result".
                if (!isInit) {//返回注册流程
                    Intent intent = new Intent();
                    intent.putExtra("result", weight);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {//继续登录流程
                    // Passes on every value gathered so far, with weight added, because
                    // SetMotionActivity reads them all to build the upload.
                    Bundle bundle = new Bundle();
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    bundle.putString("birthday", birthday);
                    bundle.putInt("height", height);
                    bundle.putFloat("weight", weight);
                    JumpUtil.go(activity, SetMotionActivity.class, bundle);
                }
            }
        });
    }
}
