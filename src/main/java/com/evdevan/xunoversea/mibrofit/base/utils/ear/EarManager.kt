/*
 * Picks the earbud icon drawables for a device, and tells whether it uses the white icons. The
 * device is found by MAC through DeviceInfoDao, and its SN is matched against the fixed product SN
 * strings. Both methods treat a null MAC, or an SN that matches none of the constants, as the
 * white default.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.ear

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao

object EarManager {
    /**
     * Each constant is matched as a whole string against device.sn, so an SN that differs in any
     * character falls to the else branch.
     */
    private const val PRODUCT_EJ019_WHITE_SN = "EJ019/00000000"
    private const val PRODUCT_EJ020_BLUE_SN = "EJ020/00000000"
    private const val PRODUCT_EJ021_BLACK_SN = "EJ021/00000000"
    private const val PRODUCT_EJ022_WHITE_SN = "EJ022/00000000"
    private const val PRODUCT_EJ023_BLUE_SN = "EJ023/00000000"
    private const val PRODUCT_EJ024_WHITE_SN = "EJ024/00000000"

    // 根据设备SN返回左、右、左禁用、右禁用耳机图标
    fun earLeftRightIcon(mac: String?): List<Int> {
        // Fixed order: left, right, left disabled, right disabled. Callers index by this order.
        // The white 1010 defaults are returned unchanged for a null mac.
        val icons = mutableListOf(
            R.mipmap.base_headset_left_white_1010,
            R.mipmap.base_headset_right_white_1010,
            R.mipmap.base_headset_left_disable_white_1010,
            R.mipmap.base_headset_right_disable_white_1010
        )

        if (null == mac) return icons

        val device = DeviceInfoDao.getDeviceInfoModel(mac)
        // Each branch overwrites all four slots. The EJ019 and else branches repeat the defaults,
        // so an unknown SN still yields the white 1010 set.
        when (device.sn) {
            PRODUCT_EJ019_WHITE_SN -> {
                icons[0] = R.mipmap.base_headset_left_white_1010
                icons[1] = R.mipmap.base_headset_right_white_1010
                icons[2] = R.mipmap.base_headset_left_disable_white_1010
                icons[3] = R.mipmap.base_headset_right_disable_white_1010
            }
            PRODUCT_EJ020_BLUE_SN -> {
                icons[0] = R.mipmap.base_headset_left_blue_1010
                icons[1] = R.mipmap.base_headset_right_blue_1010
                icons[2] = R.mipmap.base_headset_left_disable_blue_1010
                icons[3] = R.mipmap.base_headset_right_disable_blue_1010
            }
            PRODUCT_EJ021_BLACK_SN -> {
                icons[0] = R.mipmap.base_headset_left_black_1011
                icons[1] = R.mipmap.base_headset_right_black_1011
                icons[2] = R.mipmap.base_headset_left_disable_black_1011
                icons[3] = R.mipmap.base_headset_right_disable_black_1011
            }
            PRODUCT_EJ022_WHITE_SN -> {
                icons[0] = R.mipmap.base_headset_left_white_1011
                icons[1] = R.mipmap.base_headset_right_white_1011
                icons[2] = R.mipmap.base_headset_left_disable_white_1011
                icons[3] = R.mipmap.base_headset_right_disable_white_1011
            }
            PRODUCT_EJ023_BLUE_SN -> {
                icons[0] = R.mipmap.base_headset_left_black_1011
                icons[1] = R.mipmap.base_headset_right_black_1011
                icons[2] = R.mipmap.base_headset_left_disable_black_1011
                icons[3] = R.mipmap.base_headset_right_disable_black_1011
            }
            PRODUCT_EJ024_WHITE_SN -> {
                icons[0] = R.mipmap.base_headset_left_white_1011
                icons[1] = R.mipmap.base_headset_right_white_1011
                icons[2] = R.mipmap.base_headset_left_disable_white_1011
                icons[3] = R.mipmap.base_headset_right_disable_white_1011
            }
            else -> {
                icons[0] = R.mipmap.base_headset_left_white_1010
                icons[1] = R.mipmap.base_headset_right_white_1010
                icons[2] = R.mipmap.base_headset_left_disable_white_1010
                icons[3] = R.mipmap.base_headset_right_disable_white_1010
            }
        }
        // The mutable list is handed out as a List, so each call builds a fresh one that callers
        // can't share.
        return icons
    }

    // White earbuds (and any unknown SN, as in earLeftRightIcon) use the white icons; blue and black ones do not.
    fun isUseWhiteIcon(mac: String?): Boolean {
        if (null == mac) return true
        return when (DeviceInfoDao.getDeviceInfoModel(mac).sn) {
            // These are the SNs whose branch in earLeftRightIcon picks blue or black icons. Every
            // other SN maps to a white set there and returns true here.
            PRODUCT_EJ020_BLUE_SN, PRODUCT_EJ021_BLACK_SN, PRODUCT_EJ023_BLUE_SN -> false
            else -> true
        }
    }


}
