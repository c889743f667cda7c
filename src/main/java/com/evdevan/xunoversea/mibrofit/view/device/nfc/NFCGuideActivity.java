/*
 * Shows a static guide screen about NFC. The layout comes from activity_nfc_guide, the views are
 * bound, every text is filled from StringDao lookups by key, and the top bar's left button closes
 * the screen. initViews reads the bound fields, so it relies on ButterKnife.bind in initData
 * having run before it.
 */
package com.evdevan.xunoversea.mibrofit.view.device.nfc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class NFCGuideActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_nfc_guide_title)
    TextView tvNfcGuideTitle;
    @BindView(R.id.tv_nfc_guide_desc)
    TextView tvNfcGuideDesc;
    @BindView(R.id.tv_nfc_guide_operate)
    TextView tvNfcGuideOperateTitle;
    @BindView(R.id.tv_nfc_guide_operate_step1)
    TextView tvNfcGuideOperateStep1;
    @BindView(R.id.tv_nfc_guide_operate_step2)
    TextView tvNfcGuideOperateStep2;
    @BindView(R.id.tv_nfc_guide_tip)
    TextView tvNfcGuideTip;

    @Override
    protected int setLayout() {
        return R.layout.activity_nfc_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the @BindView fields through NFCGuideActivity_ViewBinding; any use of those fields
        // before this call would find them null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("nfc_title"));

        // After switching to full screen, the statusBar placeholder is painted white and given
        // full width and the height from Get.getStatusBarHeight, so it fills the strip at the top
        // of the window.
        LeoSupport.fullScreen(this.activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this.activity));

        // Each label is looked up by key at runtime, so the shown text is whatever StringDao holds
        // for that key.
        tvNfcGuideTitle.setText(StringDao.getString("nfc_guide_title"));
        tvNfcGuideDesc.setText(StringDao.getString("nfc_guide_title_desc"));
        tvNfcGuideOperateTitle.setText(StringDao.getString("nfc_guide_operate_title"));
        tvNfcGuideOperateStep1.setText(StringDao.getString("nfc_guide_operate_step1"));
        tvNfcGuideOperateStep2.setText(StringDao.getString("nfc_guide_operate_step2"));
        tvNfcGuideTip.setText(StringDao.getString("nfc_guide_tip"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the left button does anything here; the right-button callback is left empty on this
        // screen.
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                NFCGuideActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
