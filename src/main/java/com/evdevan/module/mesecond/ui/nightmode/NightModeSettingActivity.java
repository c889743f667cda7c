/*
 * Lets the user force the day look, force the night look, or follow the system, stored as an int
 * param in NightModeManager. Each of the two option rows forces its own look. The auto switch
 * toggles between following the system and pinning whichever look is showing now. Every user
 * change ends in checkViewState(false), which applies the mode through
 * NightModeManager.setNightMode and then redraws the switch and both selection marks. The first
 * call from initData passes true, so opening the screen only shows the stored state and does not
 * apply it.
 */
package com.evdevan.module.mesecond.ui.nightmode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 夜间模式
 */
public class NightModeSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = NightModeSettingActivity.class.getSimpleName();
    View statusBar;
    XunTitleView2 mTopBar;
    ImageView ivNightNo;
    TextView tvNightNo;
    ImageView ivNightNoSelect;
    ConstraintLayout layoutNightNo;
    ImageView ivNightYes;
    TextView tvNightYes;
    ImageView ivNightYesSelect;
    ConstraintLayout layoutNightYes;
    FunctionSwitchView fsvNightAuto;


    @Override
    protected int setLayout() {
        return R.layout.ms_activity_night_mode_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivNightNo = findViewById(R.id.iv_night_no);
        tvNightNo = findViewById(R.id.tv_night_no);
        ivNightNoSelect = findViewById(R.id.iv_night_no_select);
        layoutNightNo = findViewById(R.id.layout_night_no);
        ivNightYes = findViewById(R.id.iv_night_yes);
        tvNightYes = findViewById(R.id.tv_night_yes);
        ivNightYesSelect = findViewById(R.id.iv_night_yes_select);
        layoutNightYes = findViewById(R.id.layout_night_yes);
        fsvNightAuto = findViewById(R.id.fsv_night_auto);
        // Shows the stored state without calling setNightMode.
        checkViewState(true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));


        mTopBar.setTitle(StringDao.getStringId(R.string.night_mode_title));
        tvNightNo.setText(StringDao.getStringId(R.string.night_mode_no));
        tvNightYes.setText(StringDao.getStringId(R.string.night_mode_yes));
        fsvNightAuto.setFctName(StringDao.getStringId(R.string.night_mode_auto));

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // 1 = forced day, 2 = forced night, anything else = follow system
        fsvNightAuto.setSwitchListener(view -> {
            int nightModeParam = NightModeManager.getNightModeParam();
            // A forced mode turns auto back on by resetting the param to 0.
            if (nightModeParam == 2 || nightModeParam == 1) {
                NightModeManager.setNightModeParam(0);
            } else {
                // Turning auto off pins the current look. For example, if the system is dark now
                // the param becomes 2, so the screen does not visibly change.
                if (NightModeManager.isNightModeYes(activity)) {
                    NightModeManager.setNightModeParam(2);
                } else {
                    NightModeManager.setNightModeParam(1);
                }
            }
            checkViewState(false);
        });

        // All four views in each row get this listener, and onClick accepts any of their four ids,
        // so a tap anywhere on the row counts.
        layoutNightNo.setOnClickListener(this);
        tvNightNo.setOnClickListener(this);
        ivNightNoSelect.setOnClickListener(this);
        ivNightNo.setOnClickListener(this);

        layoutNightYes.setOnClickListener(this);
        tvNightYes.setOnClickListener(this);
        ivNightYesSelect.setOnClickListener(this);
        ivNightYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_night_no
                || id == R.id.iv_night_no
                || id == R.id.iv_night_no_select
                || id == R.id.tv_night_no) {
            // Choosing day acts only when night is showing. If day is already showing, even under
            // follow-system, the tap returns with no change and auto stays on.
            if (NightModeManager.isNightModeYes(activity)) {
                NightModeManager.setNightModeParam(1);
            } else {
                return;
            }
            checkViewState(false);
        } else if (id == R.id.layout_night_yes
                || id == R.id.iv_night_yes
                || id == R.id.iv_night_yes_select
                || id == R.id.tv_night_yes) {
            // Mirrors the day branch: choosing night returns unchanged if night already shows, and
            // otherwise forces night.
            if (NightModeManager.isNightModeYes(activity)) {
                return;
            } else {
                NightModeManager.setNightModeParam(2);
            }
            checkViewState(false);
        }
    }

    private void checkViewState(boolean isInit) {
        // Holds the param the caller has just stored. Only user changes (isInit false) apply it
        // with setNightMode.
        int nightModeParam = NightModeManager.getNightModeParam();
        if (!isInit) {
            NightModeManager.setNightMode();
        }
        // In a forced mode the switch is off and the marks follow the param. With 1, day is marked
        // and night unmarked.
        if (nightModeParam == 2 || nightModeParam == 1) {
            fsvNightAuto.setFctOnOff(false);
            ivNightNoSelect.setImageResource(nightModeParam == 2 ? R.mipmap.base_select_off : R.mipmap.base_select_on2);
            ivNightYesSelect.setImageResource(nightModeParam == 2 ? R.mipmap.base_select_on2 : R.mipmap.base_select_off);
        } else {
            // When following the system the switch is on, and the marks follow isNightModeYes,
            // which reports whether night is showing right now.
            fsvNightAuto.setFctOnOff(true);
            ivNightNoSelect.setImageResource(NightModeManager.isNightModeYes(activity) ? R.mipmap.base_select_off : R.mipmap.base_select_on2);
            ivNightYesSelect.setImageResource(NightModeManager.isNightModeYes(activity) ? R.mipmap.base_select_on2 : R.mipmap.base_select_off);
        }
    }
}
