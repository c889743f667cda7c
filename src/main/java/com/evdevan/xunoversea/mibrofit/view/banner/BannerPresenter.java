/*
 * Drives a banner carousel on an activity. start first sets up the adapter, a five-second
 * auto-loop, the circle indicator and a click handler, and then requests the banner list over the
 * network. The adapter and the network callback share one list object, so a successful response
 * refills that list and hands it back to the banner.
 */
package com.evdevan.xunoversea.mibrofit.view.banner;

import com.evdevan.module.settingwatch.banner.XunBannerBean;

import android.app.Activity;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.ToolSupport.LeoSupport;

public class BannerPresenter {
    private Activity mContext;
    private Banner<XunBannerBean, XunBannerAdapter> mBanner;
    private List<XunBannerBean> bannerBeanArrayList;

    public BannerPresenter(Activity mContext,
                           Banner<XunBannerBean,XunBannerAdapter> banner){
        this.mContext = mContext;
        this.mBanner = banner;

        this.bannerBeanArrayList = new ArrayList<>();
    }

    /**
     * init must run before loadResource so the adapter and the click listener exist before any
     * data arrives.
     */
    public void start(){
        init();
        loadResource();
    }

    private void init(){
        mBanner.setAdapter(new XunBannerAdapter(bannerBeanArrayList))
                .setLoopTime(5000)
                .setIndicator(new XunCircleIndicator(mContext));

        mBanner.setClickable(true);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                XunBannerBean bannerBean = (XunBannerBean) data;
                String url = bannerBean.getJumpUrl();
                // A null or empty jump URL makes the click do nothing.
                if(!TextUtils.isEmpty(url)) {
                    LeoSupport.openURL(mContext, url);
                }
            }
        });
    }

    private void loadResource(){
        FunctionNet functionNet = new FunctionNet();
        functionNet.getBannerList(new FunctionNet.OnGetBannerListCallBack() {
            @Override
            public void onSuccess(List<XunBannerBean> data) {
                // Clearing first means that a repeated successful load replaces the items instead
                // of appending to them.
                bannerBeanArrayList.clear();
                bannerBeanArrayList.addAll(data);

                mBanner.setDatas(bannerBeanArrayList);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }
}
