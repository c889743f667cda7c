/*
 * Screen for choosing among a forced "no" night mode, a forced "yes" night mode, and following the
 * system, all stored as one integer through NightModeManager. The value 1 pins the "no" row and 2
 * pins the "yes" row; any other value counts as automatic, which turns the switch on and lets the
 * row icons follow NightModeManager.isNightModeYes. Row clicks and the switch each write the
 * integer and then call checkViewState(false), which applies the mode before redrawing. At start
 * initData only redraws, so no mode is applied.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class NightModeSettingActivity extends BaseActivity {

    private final  static  String TAG = NightModeSettingActivity.class.getSimpleName();

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.tv_night_no)
    TextView tvNightNo;
    @BindView(R.id.iv_night_no_select)
    ImageView ivNightNoSelect;
    @BindView(R.id.layout_night_no)
    ConstraintLayout layoutNightNo;
    @BindView(R.id.tv_night_yes)
    TextView tvNightYes;
    @BindView(R.id.iv_night_yes_select)
    ImageView ivNightYesSelect;
    @BindView(R.id.layout_night_yes)
    ConstraintLayout layoutNightYes;

    @BindView(R.id.fsv_night_auto)
    FunctionSwitchView fsvNightAuto;            //            系统夜间模式自动切换

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come before checkViewState, which writes to the bound switch and icons.
        // Passing true skips applying the stored mode and only redraws from it.
        ButterKnife.bind(this);
        checkViewState(true);
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        // The statusBar placeholder gets the background colour and the status bar's height, so the
        // title bar sits below the system bar.
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        // Every label is read from StringDao by key rather than from layout text.
        mTopBar.setTitle(StringDao.getString("night_mode_title"));
        tvNightNo.setText(StringDao.getString("night_mode_no"));
        tvNightYes.setText(StringDao.getString("night_mode_yes"));
        fsvNightAuto.setFctName(StringDao.getString("night_mode_auto"));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_night_mode_setting;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        fsvNightAuto.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed mode (1 or 2) is switched to automatic by writing 0. From automatic, the
                // mode is pinned to what isNightModeYes reports now, so the look does not change.
                // Example: automatic with a dark system writes 2, and the "yes" row stays marked.
                int nightMode = NightModeManager.getNightModeParam();
                if(nightMode == 1||nightMode == 2)
                    NightModeManager.setNightModeParam(0);
                else{
                    boolean isNightMode = NightModeManager.isNightModeYes(activity);
                    if(isNightMode)
                        NightModeManager.setNightModeParam(2);
                    else
                        NightModeManager.setNightModeParam(1);
                }
                // Applies the new value through setNightMode and then redraws the switch and
                // icons.
                checkViewState(false);
            }
        });
    }

    @OnClick({R.id.iv_night_no, R.id.iv_night_no_select, R.id.tv_night_no, R.id.iv_night_yes, R.id.iv_night_yes_select, R.id.tv_night_yes})
    public void onViewClicked(View view) {

        // A row acts only when it would change what isNightModeYes reports. Tapping "no" while it
        // is already false returns early, even in automatic mode, so such a tap does not leave
        // automatic. Otherwise the mode is pinned to 1 or 2.
        switch (view.getId()) {
            case R.id.iv_night_no:
            case R.id.iv_night_no_select:
            case R.id.tv_night_no:
                if(!NightModeManager.isNightModeYes(activity)) return;
                NightModeManager.setNightModeParam(1);
                checkViewState(false);
                break;

            case R.id.iv_night_yes:
            case R.id.iv_night_yes_select:
            case R.id.tv_night_yes:
                if(NightModeManager.isNightModeYes(activity)) return;
                NightModeManager.setNightModeParam(2);
                checkViewState(false);
                break;
        }
    }

    /**
     * isInit false means the stored value has just changed, so the mode is applied before the
     * views are redrawn.
     */
    private void checkViewState(boolean isInit){
        boolean isAuto =false;
        int nightMode = NightModeManager.getNightModeParam();
        boolean isNightMode = false;
        // Any value other than 1 or 2, including the 0 written by the switch, is treated as
        // automatic.
        if(nightMode != 1&&nightMode != 2)
            isAuto = true;
        if(!isInit)
            NightModeManager.setNightMode();
        if(!isAuto){
            fsvNightAuto.setFctOnOff(false);
            // In fixed mode the icons follow the stored value: 1 marks the "no" row and 2 marks
            // the "yes" row.
            int no_resId = ((nightMode==1)?R.mipmap.select_on2:R.mipmap.select_off);
            ivNightNoSelect.setImageResource(no_resId);
            int yes_resId = ((nightMode==2)?R.mipmap.select_on2:R.mipmap.select_off);
            ivNightYesSelect.setImageResource(yes_resId);
        }else{
            fsvNightAuto.setFctOnOff(true);
            // In automatic mode the icons follow the live result of isNightModeYes. When isInit is
            // false, that result is read after setNightMode has run.
            isNightMode = NightModeManager.isNightModeYes(activity);
            int no_resId = (isNightMode ? R.mipmap.select_off:R.mipmap.select_on2);
            ivNightNoSelect.setImageResource(no_resId);

            int yes_resId = ((isNightMode) ? R.mipmap.select_on2:R.mipmap.select_off);
            ivNightYesSelect.setImageResource(yes_resId);
        }
    }
}
