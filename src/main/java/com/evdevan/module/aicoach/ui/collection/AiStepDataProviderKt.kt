/*
 * Tells the activity, if it is an AiCollectionStepHost, that step validity changed.
 */
@file:JvmName("AiStepDataProviderKt")

package com.evdevan.module.aicoach.ui.collection

import androidx.fragment.app.Fragment

fun Fragment.notifyAiCollectionStepChanged() {
    (activity as? AiCollectionStepHost)?.notifyStepValidatableChanged()
}
