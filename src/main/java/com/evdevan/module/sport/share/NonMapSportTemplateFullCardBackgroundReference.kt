/*
 * Wraps a BaseShareActivity as a one-argument function that passes each ShareBgModeItem on to its
 * applyNonMapSportTemplateFullCardBackground method.
 */
package com.evdevan.module.sport.share

import com.evdevan.module.sport.share.bean.ShareBgModeItem

/**
 * The arity 1, the bound activity, and the name and JVM signature strings let Kotlin reflection
 * and equality treat this object as a bound function reference.
 */
private class NonMapSportTemplateFullCardBackgroundReference(activity: BaseShareActivity) :
    kotlin.jvm.internal.FunctionReferenceImpl(
        1, activity, BaseShareActivity::class.java,
        "applyNonMapSportTemplateFullCardBackground",
        "applyNonMapSportTemplateFullCardBackground(Lcom/evdevan/module/sport/share/bean/ShareBgModeItem;)V",
        0
    ),
    kotlin.jvm.functions.Function1<ShareBgModeItem, Unit> {
    /**
     * boundReceiver is the activity given to the constructor, so this cast always succeeds.
     */
    override fun invoke(p0: ShareBgModeItem) {
        (boundReceiver as BaseShareActivity).applyNonMapSportTemplateFullCardBackground(p0)
    }
}
