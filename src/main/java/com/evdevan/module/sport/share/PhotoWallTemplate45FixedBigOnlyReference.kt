/*
 * Turns a BaseShareActivity into a Function1 that hands each ShareBgModeItem to
 * applyPhotoWallTemplate45FixedBigOnly, so the activity's method can be passed wherever a
 * background-mode callback is expected.
 */
package com.evdevan.module.sport.share

import com.evdevan.module.sport.share.bean.ShareBgModeItem

// =========================================================
// 内部工具 / 辅助类
// =========================================================

private class PhotoWallTemplate45FixedBigOnlyReference(activity: BaseShareActivity) :
    kotlin.jvm.internal.FunctionReferenceImpl(
        1, activity, BaseShareActivity::class.java,
        "applyPhotoWallTemplate45FixedBigOnly",
        "applyPhotoWallTemplate45FixedBigOnly(Lcom/evdevan/module/sport/share/bean/ShareBgModeItem;)V",
        0
    ),
    kotlin.jvm.functions.Function1<ShareBgModeItem, Unit> {
    /**
     * Forwards the item unchanged to the bound activity, which is the constructor's activity, so
     * the cast cannot fail.
     */
    override fun invoke(p0: ShareBgModeItem) {
        (boundReceiver as BaseShareActivity).applyPhotoWallTemplate45FixedBigOnly(p0)
    }
}
