/*
 * Shows a static guide screen of localized texts: a title, a description, two operating steps and
 * a tip, each fetched from StringDao and set once in initViews. The status bar spacer is made
 * transparent and sized to the system status bar height, so the content starts below the bar in
 * full-screen mode. The only interaction is the title bar's left button, which closes the screen;
 * its right button does nothing.
 */
package com.evdevan.module.settingwatch.ui.nfc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class NFCGuideActivity extends BaseActivity {

    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;

    @BindView(R2.id.tv_nfc_guide_title)
    TextView tvNfcGuideTitle;
    @BindView(R2.id.tv_nfc_guide_desc)
    TextView tvNfcGuideDesc;
    @BindView(R2.id.tv_nfc_guide_operate)
    TextView tvNfcGuideOperateTitle;
    @BindView(R2.id.tv_nfc_guide_operate_step1)
    TextView tvNfcGuideOperateStep1;
    @BindView(R2.id.tv_nfc_guide_operate_step2)
    TextView tvNfcGuideOperateStep2;
    @BindView(R2.id.tv_nfc_guide_tip)
    TextView tvNfcGuideTip;

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_nfc_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The annotated view fields stay null until this bind runs, so any code touching them must
        // run after initData.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.nfc_title));

        // fullScreen lets the layout extend under the status bar, so the spacer view below is
        // sized to the status bar height to keep the title bar clear of it.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_transparent));
        LeoSupport.setParams(statusBar,-1, Get.getStatusBarHeight(activity));

        tvNfcGuideTitle.setText(StringDao.getStringId(R.string.nfc_guide_title));
        tvNfcGuideDesc.setText(StringDao.getStringId(R.string.nfc_guide_title_desc));
        tvNfcGuideOperateTitle.setText(StringDao.getStringId(R.string.nfc_guide_operate_title));
        tvNfcGuideOperateStep1.setText(StringDao.getStringId(R.string.nfc_guide_operate_step1));
        tvNfcGuideOperateStep2.setText(StringDao.getStringId(R.string.nfc_guide_operate_step2));
        tvNfcGuideTip.setText(StringDao.getStringId(R.string.nfc_guide_tip));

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
    }
}
