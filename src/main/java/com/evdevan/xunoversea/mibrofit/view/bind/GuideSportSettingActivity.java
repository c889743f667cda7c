/*
 * Reuses the sport heart-rate settings screen as a guide step by swapping in a guide layout,
 * hiding the inherited status bar and top bar, and adding a title, a description and a next
 * button. The parent's data, views and listeners are set up first, and this class layers its own
 * changes on top. The next button always leads to the wear-settings step and closes this one.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.device.setting.SportHeartSettingActivity;

import leo.work.support.Base.Util.JumpUtil;

public class GuideSportSettingActivity extends SportHeartSettingActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected int setLayout() {
        return R.layout.activity_guide_sport_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only delegates, so data loading is entirely the parent's.
        super.initData(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // statusBar and mTopBar come from the parent; they are hidden after super.initViews has
        // set them up.
        statusBar.setVisibility(View.GONE);
        mTopBar.setVisibility(View.GONE);

        tvTitle.setText(StringDao.getString("bind_guide_sport_setting"));
        tvTitleDesc.setText(StringDao.getString("bind_guide_sport_setting_desc"));

        btnNext.setText(StringDao.getString("registered_xiayibu"));
    }

    @Override
    protected void initListener() {
        super.initListener();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this step means back navigation skips it.
                JumpUtil.go(activity, GuideWearSettingActivity.class);
                finish();
            }
        });
    }

}
