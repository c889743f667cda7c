/*
 * Height step of the same profile flow. A wheel lists the values 1 to 280 and starts at the
 * incoming height, or at 170 when none usable is given. When isInit is false, Next opens
 * SetWeightActivity for a result with request code 10001; when that returns RESULT_OK, this screen
 * passes height and weight back to its own caller and closes. When isInit is true, Next sends
 * height plus the flow context (areaId, token, sex, birthday) on to SetWeightActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class SetHeightActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_Tip)
    TextView tvTip;

    private int areaId;
    private String token;
    private boolean isInit;
    private int sex;
    private String birthday;
    /**
     * After any wheel selection, height equals the index plus 1, so it stays within 1 to 280.
     */
    private int height;
    /**
     * The incoming weight, or -1 when absent; it is only passed on in single-edit mode, so the
     * weight step can start from it.
     */
    private float weight;
    /**
     * The wheel's item labels, in order, one per height value.
     */
    private List<String> mList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        height = getIntent().getIntExtra("height", 1);
        weight = getIntent().getFloatExtra("weight", -1);
        // An absent extra reads as 1, and the <= 1 test also catches 0 and negative values, so all
        // of these start the wheel at 170.
        if (height <= 1) {
            height = 170;
        }
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_shengao"));
        tv2.setText(StringDao.getString("set_limi"));
        tvTip.setText(StringDao.getString("set_tip4"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mList = new ArrayList<>();
        // The loop adds the labels "1" to "280", so index i shows the value i + 1; for example,
        // index 169 shows "170".
        for (int i = 1; i < 281; i++) {
            mList.add(String.valueOf(i));
        }
        mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView.setTextSize(30);
        mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView.setAdapter(new ArrayWheelAdapter<>(mList));
        // Converts the value to an index with height - 1, so 170 selects index 169.
        mWheelView.setCurrentItem(height - 1);
    }

    @Override
    protected void initListener() {
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reverses the mapping: index 169 gives a height of 170.
                height = index + 1;
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("height", height);
                // The request code 10001 here is the one onActivityResult matches to relay the
                // weight back.
                if (!isInit) {
                    bundle.putFloat("weight", weight);
                    JumpUtil.go(activity, SetWeightActivity.class, bundle,10001);
                } else {
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    bundle.putString("birthday", birthday);
                    JumpUtil.go(activity,SetWeightActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed weight step leaves this screen open and returns nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10001) {
            Intent mIntent = new Intent();
            mIntent.putExtra("height", height);
            // Weight comes from the weight step's "result" extra, or 0 if it is missing; height is
            // this screen's current selection.
            mIntent.putExtra("weight", data.getFloatExtra("result",0));
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setheight;
    }
}
