/*
 * Shows ad banners from a JSON ads config. start parses the config and keeps the banners for the
 * requested position whose time window contains now. If none qualify, it hides the carousel and
 * dismiss icon; otherwise it sorts them and installs an adapter and listeners. A tap passes the
 * item's jump fields to XunJumpUtil, and the dismiss icon hides both views.
 */
package com.evdevan.model_ads.ui.banner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.evdevan.model_ads.model.XunAdsModel
import com.evdevan.model_message.util.XunJumpUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class XunAdsBanner(
    private val activity: Activity,
    private val mBanner: Banner<XunAdsModel.XunAdsBannerModel, XunAdsBannerAdapter>,
    private val ivDismiss: ImageView?
) {

    companion object {
        const val TAG = "XunAdsBanner"
    }

    fun start(adsData: String?, position: String?) {
        val bannerList = arrayListOf<XunAdsModel.XunAdsBannerModel>()
        // Seconds, because startTs and endTs are compared as seconds. Both bounds are inclusive,
        // so a banner whose endTs equals now still shows.
        val currentTs = System.currentTimeMillis() / 1000
        if (!adsData.isNullOrEmpty()) {
            // Malformed JSON makes Gson throw here. A null or empty string skips parsing, which
            // leads to the hidden state.
            val xunAdsConfigModel = Gson().fromJson(adsData, XunAdsModel.XunAdsConfigModel::class.java)
            xunAdsConfigModel.banners?.forEach {
                if (it.position == position && it.startTs <= currentTs && it.endTs >= currentTs) {
                    bannerList.add(it)
                }
            }
        }

        if (bannerList.size == 0) {
            mBanner.visibility = View.GONE
            ivDismiss?.visibility = View.GONE
            return
        } else {
            mBanner.visibility = View.VISIBLE
            ivDismiss?.visibility = View.VISIBLE
        }

        if (bannerList.size > 1) {
            // Sorts ascending by sort. sortBy is stable, so ties keep their config order.
            bannerList.sortBy { it.sort }
        }

        mBanner.setAdapter(XunAdsBannerAdapter(activity, bannerList))
        mBanner.setLoopTime(3000) //自动轮播的时间间隔 ms
            .setIndicator(RectangleIndicator(activity))

        initListener()

    }

    private fun initListener() {
        mBanner.setOnBannerListener { data: XunAdsModel.XunAdsBannerModel, position: Int ->
            //banner点击事件
           XunJumpUtil.jump(activity,data.title,data.jumpType,data.jumpParams,data.jumpUrl)
        }
        // Each start call replaces this click listener.
        ivDismiss?.setOnClickListener {
            mBanner.visibility=View.GONE
            ivDismiss?.visibility=View.GONE
        }
    }


}
