/*
 * Bare splash screen that asks XunAdsUtils to show the app-open ad as soon as its views are set
 * up; the ad flow finishes it, and a tap on the background image closes it early.
 */
package com.evdevan.xunoversea.mibrofit.view.ads;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Base.Activity.BaseActivity;

public class XunSplashAdsActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    protected int setLayout() {
        return R.layout.activity_ads_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills ivBg, which initListener dereferences.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        XunAdsUtils.getInstance().openAd(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
