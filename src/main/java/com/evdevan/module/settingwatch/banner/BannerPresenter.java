/*
 * Fills a looping banner with items fetched from the server, and opens an item's link when the
 * item is tapped. start() runs init() first, which attaches an adapter over the shared list. It
 * then runs loadResource(), whose success callback replaces that list's contents and passes the
 * list back to the banner. The adapter and the later setDatas call both use the same list
 * instance.
 */
package com.evdevan.module.settingwatch.banner;

import android.app.Activity;
import android.text.TextUtils;

import com.evdevan.module.common.system.PackageManagerUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerPresenter {

    /**
     * This list is created empty here and handed to the adapter by reference, so the banner has no
     * pages until a load succeeds.
     */
    private final List<DeviceBannerBean> bannerBeanArrayList;
    private final Activity mContext;
    private final Banner<DeviceBannerBean, DeviceBannerAdapter> mBanner;

    public BannerPresenter(Activity context, Banner<DeviceBannerBean, DeviceBannerAdapter> banner) {
        this.mContext = context;
        this.mBanner = banner;
        bannerBeanArrayList = new ArrayList<>();
    }

    public void start() {
        init();
        loadResource();
    }

    private void init() {
        mBanner.setAdapter(new DeviceBannerAdapter(bannerBeanArrayList))
                .setLoopTime(3000)
                .setIndicator(new RectangleIndicator(mContext));
        mBanner.setClickable(true);
        // A tap on an item whose jump URL is null or empty does nothing.
        mBanner.setOnBannerListener((data, position) -> {
            if (data != null) {
                String jumpUrl = data.getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    PackageManagerUtils.openURL(mContext, jumpUrl);
                }
            }
        });
    }

    private void loadResource() {
        DeviceBannerNet bannerNet = new DeviceBannerNet();
        bannerNet.getBannerList(new DeviceBannerNet.OnGetBannerListCallBack() {
            @Override
            public void onSuccess(List<DeviceBannerBean> list) {
                // Clearing the list before adding keeps a repeated start() from doubling the
                // items.
                bannerBeanArrayList.clear();
                bannerBeanArrayList.addAll(list);
                mBanner.setDatas(bannerBeanArrayList);
            }

            // On failure the list keeps whatever it held before, so a failed first load leaves the
            // banner with no pages.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
