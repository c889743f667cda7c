/*
 * Shows a first-run prompt where the user must choose a country or region before going on to
 * login. Tapping the row opens SelectCountryActivity with request code 10001, and onActivityResult
 * copies the returned extras into the fields and shows the name. The confirm button accepts only a
 * positive areaId and a usable ccode, saves all four values to preferences, then opens
 * LoginActivity and finishes.
 */
package com.evdevan.module.account.ui.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdevan.module.account.R;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SelectCountryGuideActivity extends BaseActivity {

    private static final String TAG = "SelectCountryGuideActivity";
    View statusBar;
    TextView tvSelectCountryTitle, tvSelectCountryDesc,tvSelectCountryDesc2;
    LinearLayout llSelectCountry;
    TextView tvSelectCountry;
    Button btnConfirm;

    /**
     * Stays 0 until a result arrives, and confirm rejects values of 0 or below.
     */
    private int areaId;
    /**
     * ccode may be the literal text "null" as well as empty, and confirm treats both as no
     * selection.
     */
    private String areaName,ccode,areaNameZh;

    @Override
    protected int setLayout() {
        return R.layout.at_activity_select_country_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        tvSelectCountryTitle = findViewById(R.id.tv_select_country_title);
        tvSelectCountryDesc = findViewById(R.id.tv_select_country_desc);
        tvSelectCountryDesc2 = findViewById(R.id.tv_select_country_desc2);
        llSelectCountry = findViewById(R.id.ll_select_country);
        tvSelectCountry = findViewById(R.id.tv_select_country);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, com.evdevan.module.account.R.color.color_transparent));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        tvSelectCountryTitle.setText(StringDao.getString("select_country_guide_title"));
        tvSelectCountryDesc.setText(StringDao.getString("select_country_guide_desc"));
        tvSelectCountryDesc2.setText(StringDao.getString("select_country_guide_desc_2"));
        tvSelectCountry.setHint(StringDao.getString("registered_xuanzeguojiahuodiqu"));
        btnConfirm.setText(StringDao.getString("registered_xiayibu"));

    }

    @Override
    protected void initListener() {
        super.initListener();
        llSelectCountry.setOnClickListener(it -> {
            // The same request code 10001 is checked in onActivityResult.
            SelectCountryActivity.open(activity,10001);

        });

        //确认
        btnConfirm.setOnClickListener(it->{
            if(areaId<=0){
               ToastUtils.show(StringDao.getString("register_choose_area"));
               return;
            }

            // Blocks countries whose code came back missing even when an id is present.
            if(TextUtils.isEmpty(ccode) || "null".equals(ccode)){
                ToastUtils.show(StringDao.getString("register_choose_area"));
                return;
            }
            //保存用户选择的地区
            PreferencesUtils.putInt("sp_key_user_area_id",areaId);
            PreferencesUtils.putString("sp_key_user_area_name",areaName);
            PreferencesUtils.putString("sp_key_user_area_code",ccode);
            //保存中文名称
            PreferencesUtils.putString("sp_key_user_area_name_zh",areaNameZh);

            JumpUtil.go(this,LoginActivity.class);
            // Finishing removes this screen, so going back from login does not show it again.
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned Intent overwrites the fields; a missing
        // areaId extra becomes 0, which confirm then rejects.
        if(requestCode==10001 && data != null){

            areaId = data.getIntExtra("areaId",0);
            areaName = data.getStringExtra("areaName");
            ccode = data.getStringExtra("ccode");
            areaNameZh = data.getStringExtra("areaNameZh");
            tvSelectCountry.setText(areaName);
        }
    }
}
