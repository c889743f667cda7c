/*
 * Plain data holder for one banner: numeric id and type, plus image and link strings.
 */
package com.evdevan.module.dial.ui.market.banner

data class DialBannerModel(val id: Int, val bannerImg: String, val bannerType: Int, val bannerUrl: String)
