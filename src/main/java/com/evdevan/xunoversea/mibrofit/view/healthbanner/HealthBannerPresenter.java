/*
 * Drives the health-tip carousel for one health category: it wires a Banner to a
 * XunHealthBannerAdapter, then fills it from cached JSON and, when needed, from a network fetch.
 * start() must be called once the Banner view exists; init() attaches the adapter before
 * loadResource() pushes data. Both the adapter and setDatas receive the same bannerBeanArrayList,
 * which every load clears and refills. The last fetch time and language are stored in preferences,
 * and together they decide whether a cached list is enough to skip the request.
 */
package com.evdevan.xunoversea.mibrofit.view.healthbanner;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.Get;

public class HealthBannerPresenter {
    /**
     * Used to open the web page and to check isDestroyed() before a late network callback touches
     * the views.
     */
    private Activity mContext;
    private Banner<HealthBannerModel.BannerDetailModel, XunHealthBannerAdapter> mBanner;
    /**
     * 星云健康-banner tip列表
     */
    private List<HealthBannerModel.BannerDetailModel> bannerBeanArrayList;
    /**
     * One of the TYPE_ constants; getData uses it to choose which category list to show.
     */
    private int healthType;

    public static final int TYPE_HEART_RATE = 1;
    public static final int TYPE_BLOOD_OXYGEN = 2;
    public static final int TYPE_SLEEP = 3;
    public static final int TYPE_SPORADIC_NAP = 4;
    public static final int TYPE_METT = 5;
    public static final int TYPE_WEIGHT = 6;
    public static final int TYPE_STEP = 7;
    public static final int TYPE_PRESSURE = 8;
    public static final int TYPE_WOMEN_HEALTH = 9;
    public static final int TYPE_FATIGUE = 10;


    /**
     * The raw Banner is assigned to a generic field without a check, so callers must pass a Banner
     * whose adapter type fits XunHealthBannerAdapter.
     */
    public HealthBannerPresenter(Activity context,
                                 Banner banner, int type) {
        this.mContext = context;
        this.mBanner = banner;
        // Created empty here and passed into the adapter in init(), so the adapter and the later
        // setDatas calls share this one list instance.
        this.bannerBeanArrayList = new ArrayList<>();
        this.healthType = type;
    }

    /**
     * The order matters: loadResource() calls setDatas, which needs the adapter that init() sets.
     */
    public void start() {
        init();
        loadResource();
    }

    private void init() {
        // Slides advance every 5000 ms, and no page indicator is shown.
        mBanner.setAdapter(new XunHealthBannerAdapter(mContext, bannerBeanArrayList))
                .setLoopTime(5000)
                .removeIndicator();
        mBanner.setClickable(true);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // data is the slide at the tapped position, as supplied by the adapter's list.
                HealthBannerModel.BannerDetailModel bannerBean = (HealthBannerModel.BannerDetailModel) data;
                String health_tip = bannerBean.getUrl();
                if (!TextUtils.isEmpty(health_tip)) {
                    WebActivity.openByUrl(mContext, StringDao.getString("health_tip"), health_tip);
                }
            }
        });
    }

    private void loadResource() {
        // Cached JSON is parsed first, so the banner can show slides before or without any network
        // request.
        String bannerListStr = PreferencesUtils.getString("sp_key_health_banner_list");
        if (!TextUtils.isEmpty(bannerListStr)) {
            Gson gson = new Gson();
            Type type = new TypeToken<HealthBannerModel>() {
            }.getType();
            HealthBannerModel healthBannerModel = gson.fromJson(bannerListStr, type);
            // Clearing happens even when the parsed category list is empty, so the shared list
            // never keeps stale slides.
            bannerBeanArrayList.clear();
            List<HealthBannerModel.BannerDetailModel> list = getData(healthBannerModel);
            if (null != list && list.size() > 0) {
                bannerBeanArrayList.addAll(list);
                if (null != mBanner) {
                    mBanner.setDatas(bannerBeanArrayList);
                }
            }
        }

        // The request is skipped only when cached slides exist, the refresh check says no reload
        // is needed, and the saved language code equals the current one. For example, cached
        // slides with a saved "en" under a current "de" still trigger a fetch, and an empty cache
        // always fetches.
        if (0 < bannerBeanArrayList.size()) {
            /*不需要请求也可以显示数据*/

            boolean needReload = CommonUtil.checkReqDataFromServer(mContext, "sp_key_health_tip_timestamp");
            if (!needReload) {
                String tipLocal = PreferencesUtils.getString("sp_key_health_tip_locale");
                String curLocal = Get.getLanguage().getLanguage();
                if (curLocal.equals(tipLocal)) {
                    return;
                }
            }
        }

        // The fetch result replaces the slides in place, and onFail leaves whatever the cache
        // already put on screen.
        new FunctionNet().getHealthBannerList(new FunctionNet.OnGetHealthBannerListCallBack() {
            @Override
            public void onSuccess(HealthBannerModel healthBannerModel) {
                // The callback can arrive after the Activity is gone, and touching its banner then
                // would be unsafe, so it returns early.
                if (mContext.isDestroyed()) {
                    return;
                }
                if (null != bannerBeanArrayList) {
                    bannerBeanArrayList.clear();
                    List<HealthBannerModel.BannerDetailModel> list = getData(healthBannerModel);
                    if (null != list && list.size() > 0) {
                        bannerBeanArrayList.addAll(list);
                        if (null != mBanner) {
                            mBanner.setDatas(bannerBeanArrayList);
                        }
                    }
                    // The timestamp and language are saved even when the fetched category list is
                    // empty, which postpones the next refresh all the same.
                    PreferencesUtils.putLong(mContext, "sp_key_health_tip_timestamp", System.currentTimeMillis());
                    PreferencesUtils.putString(mContext, "sp_key_health_tip_locale", Get.getLanguage().getLanguage());
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    /**
     * Maps healthType to its category list, so TYPE_FATIGUE (10) returns getFatigue() and any code
     * without a case falls back to the heart-rate list. The result can be null, so both callers
     * check null and size.
     */
    private List<HealthBannerModel.BannerDetailModel> getData(HealthBannerModel healthBannerModel) {
        List<HealthBannerModel.BannerDetailModel> list;
        switch (healthType) {
            case TYPE_HEART_RATE:
                list = healthBannerModel.getHeartrate();
                break;
            case TYPE_SLEEP:
                list = healthBannerModel.getSleep();
                break;
            case TYPE_PRESSURE:
                list = healthBannerModel.getPressure();
                break;
            case TYPE_STEP:
                list = healthBannerModel.getStep();
                break;
            case TYPE_WOMEN_HEALTH:
                list = healthBannerModel.getWomenHealth();
                break;
            case TYPE_FATIGUE:
                list = healthBannerModel.getFatigue();
                break;
            case TYPE_WEIGHT:
                list = healthBannerModel.getWeight();
                break;
            case TYPE_METT:
                list = healthBannerModel.getMett();
                break;
            case TYPE_BLOOD_OXYGEN:
                list = healthBannerModel.getOxygen();
                break;
            case TYPE_SPORADIC_NAP:
                list = healthBannerModel.getSporadicNap();
                break;
            default:
                list = healthBannerModel.getHeartrate();
                break;
        }
        return list;
    }
}
