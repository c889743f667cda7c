/*
 * Reuses SportHeartSettingActivity's behavior inside the binding guide, with a guide layout that
 * adds a title, a description and a next button. The status bar setup replaces the parent's status
 * and title handling. The next button passes the inherited mac on to the wear settings screen and
 * closes this one.
 */
package com.evdevan.module.settingwatch.ui.bind;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.ui.setting.SportHeartSettingActivity;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;

import leo.work.support.Base.Util.JumpUtil;

public class GuideSportSettingActivity extends SportHeartSettingActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R2.id.btn_next)
    Button btnNext;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_guide_sport_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void initViews(Bundle bundle) {
        // super.initViews runs first, so the parent's view setup is done before the guide texts
        // are set.
        super.initViews(bundle);
        tvTitle.setText(StringDao.getStringId(R.string.bind_guide_sport_setting));
        tvTitleDesc.setText(StringDao.getStringId(R.string.bind_guide_sport_setting_desc));
        btnNext.setText(StringDao.getStringId(R.string.registered_xiayibu));
    }

    @Override
    protected void initStatusAndTitle() {
        //设置状态栏、导航栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_bg_white)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_bg_white)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The next handler is added after the parent's listeners; mac is an inherited field, not
        // one declared in this class.
        btnNext.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("mac", mac);
            JumpUtil.go(activity, GuideWearSettingActivity.class, bundle);
            finish();
        });
    }

}
