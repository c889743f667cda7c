/*
 * Guide screen where a country or area must be picked before going on to login. Tapping the
 * selector row opens SelectCountryActivity for a result, and onActivityResult copies the returned
 * values into fields and the label. Confirm checks areaId and ccode, writes all four values to
 * preferences, then opens LoginActivity and finishes. The fields are filled only from that result,
 * so Confirm rejects a press made before any pick.
 */
package com.evdevan.module.account.ui.area;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * description: 国家引导选择
 */
public class SelectCountryGuideActivity extends BaseActivity {

    private static final String TAG = "SelectCountryGuideActivity";

    View statusBar;
    TextView tvSelectCountryTitle;
    TextView tvSelectCountryDesc;
    TextView tvSelectCountryDesc2;
    LinearLayout llSelectCountry;
    TextView tvSelectCountry;
    Button btnConfirm;

    /**
     * Defaults 0 and null until a pick is returned; Confirm treats both as no choice.
     */
    private int areaId;
    private String areaName;
    private String ccode;

    private String areaNameZh;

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
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_transparent));
        LeoSupport.setParams(statusBar,-1, Get.getStatusBarHeight(activity));

        tvSelectCountryTitle.setText(StringDao.getStringId(R.string.select_country_guide_title));
        tvSelectCountryDesc.setText(StringDao.getStringId(R.string.select_country_guide_desc));
        tvSelectCountryDesc2.setText(StringDao.getStringId(R.string.select_country_guide_desc_2));
        // The hint shows until onActivityResult sets the picked name as text.
        tvSelectCountry.setHint(StringDao.getStringId(R.string.registered_xuanzeguojiahuodiqu));
        btnConfirm.setText(StringDao.getStringId(R.string.registered_xiayibu));
    }

    @Override
    protected void initListener() {
        super.initListener();

        llSelectCountry.setOnClickListener(view -> {
            // 10001 is matched in onActivityResult here; it is separate from
            // SelectCountryActivity's own use of 10001 as a permission request code.
            SelectCountryActivity.open(activity,10001);
        });

        btnConfirm.setOnClickListener(view->{
            // A missing areaId extra reads as 0 and fails this check.
            if(areaId<=0){
                ToastUtils.show(StringDao.getStringId(R.string.register_choose_area));
                return;
            }
            // Also rejects a code carried as the literal text "null".
            if(TextUtils.isEmpty(ccode)||"null".equals(ccode)){
                ToastUtils.show(StringDao.getStringId(R.string.register_choose_area));
                return;
            }
            PreferencesUtils.putInt("sp_key_user_area_id", areaId);
            PreferencesUtils.putString("sp_key_user_area_name", areaName);
            PreferencesUtils.putString("sp_key_user_area_code", ccode);
            PreferencesUtils.putString("sp_key_user_area_name_zh", areaNameZh);

            // finish removes this screen, so going back from login does not return here.
            JumpUtil.go(this, LoginActivity.class);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. SelectCountryActivity sets data only together with RESULT_OK,
        // and leaving it with back gives null data, so an earlier pick is kept.
        if(requestCode==10001&&data!=null){
            areaId = data.getIntExtra("areaId",0);
            areaName = data.getStringExtra("areaName");
            ccode = data.getStringExtra("ccode");
            areaNameZh = data.getStringExtra("areaNameZh");
            tvSelectCountry.setText(areaName);
        }
    }
}
