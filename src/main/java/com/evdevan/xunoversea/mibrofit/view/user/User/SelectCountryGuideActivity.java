/*
 * Guide screen that asks the user to choose a country or region before login. Tapping the selector
 * opens SelectCountryActivity with request code 10001, and onActivityResult stores the returned
 * areaId and areaName and shows the name. Confirm refuses to proceed until areaId is positive,
 * then saves both values to preferences and opens LoginActivity.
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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * @ClassName SelectCountryGuideActivity
 * @Description 选择国家引导页面
 */
public class SelectCountryGuideActivity extends BaseActivity {
    private static final String TAG = "SelectCountryGuideActivity";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_select_country_title)
    TextView tvSelectCountryTitle;
    @BindView(R.id.tv_select_country_desc)
    TextView tvSelectCountryDesc;
    @BindView(R.id.tv_select_country_desc2)
    TextView tvSelectCountryDesc2;
    @BindView(R.id.ll_select_country)
    LinearLayout llSelectCountry;
    @BindView(R.id.tv_select_country)
    TextView tvSelectCountry;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Stays 0 until a result arrives; 0 is also the fallback when the extra is missing, and the
     * confirm check rejects it.
     */
    private int areaId;
    private String areaName;

    @Override
    protected int setLayout() {
        return R.layout.activity_select_country_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(this.activity));
        tvSelectCountryTitle.setText(StringDao.getString("select_country_guide_title"));
        tvSelectCountryDesc.setText(StringDao.getString("select_country_guide_desc"));
        tvSelectCountryDesc2.setText(StringDao.getString("select_country_guide_desc_2"));
        tvSelectCountry.setHint(StringDao.getString("registered_xuanzeguojiahuodiqu"));
        btnConfirm.setText(StringDao.getString("registered_xiayibu"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        llSelectCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10001 must match the check in onActivityResult, or the choice is
                // never read.
                SelectCountryActivity.open(activity,10001);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks confirmation with a toast while no area is chosen, for example areaId 0
                // before any pick or after a result without the extra.
                if(areaId<=0){
                    ToastUtils.show(StringDao.getString("register_choose_area"));
                    return;
                }
                // Both values are saved only on confirm, so picking a country and leaving without
                // confirming stores nothing.
                PreferencesUtils.putInt("sp_key_user_area_id",areaId);
                PreferencesUtils.putString("sp_key_user_area_name",areaName);
                JumpUtil.go(SelectCountryGuideActivity.this, LoginActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10001){
            // When the picker closes without setResult, data is null and the previous choice is
            // kept.
            if(data!=null){
                areaId = data.getIntExtra("areaId",0);
                areaName = data.getStringExtra("areaName");
                tvSelectCountry.setText(areaName);
            }
        }
    }
}
