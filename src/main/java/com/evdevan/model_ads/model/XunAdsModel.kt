/*
 * Plain data holders for an ads feature: a config of banners and popups, each with a start and end
 * timestamp and jump fields, plus display limits, in-app messages and a push-token update, all
 * nested in one class with no logic of its own.
 */
package com.evdevan.model_ads.model

class XunAdsModel {

    /**
     * Both lists are nullable, so callers must treat a missing group separately from an empty one.
     */
    data class XunAdsConfigModel(
        val banners: List<XunAdsBannerModel>?,
        val popups: List<XunAdsPopupModel>?,
    )

    data class XunAdsBannerModel(
        val title: String,
        val subtitle: String,
        /*
         * banner位置
         * home:应用首页
         * device:设备首页
         * */
        val position: String,
        val startTs: Long,
        val endTs: Long,
        val jumpType: Int,
        val jumpParams: String,
        val jumpUrl: String,
        val imgUrl: String,
        val sort: Int
    )

    data class XunAdsPopupModel(
        val popupType: Int,
        val title: String,
        val content: String,
        val imgUrl: String,
        val buttonText: String,
        val startTs: Long,
        val endTs: Long,
        val displayRules: String,
        val jumpType: Int,
        val jumpParams: String,
        val jumpUrl: String
    )

    data class XunAdsDisplayRules(
        val maxPerDay: Int,//单日最大展示次数
        val minInterval: Int//最小启动间隔
    )

    data class XunMessageModel(
        val title: String,
        val msgContent: String,
        val sendTime: Long,
        val jumpType: Int,
        val jumpParams: String,
        val jumpUrl: String,
    )

    data class UpdatePushTokenModel(val type: String, val pushToken: String)

    /**
     * Accepted values for XunAdsBannerModel.position, matching the home and device cases listed on
     * that field.
     */
    object XunAdsBannerPosition {
        const val BANNER_POSITION_HOME = "home"
        const val BANNER_POSITION_DEVICE = "device"
    }
}
