/*
 * Converts step selections to and from Bundles so that a step's choice can be stored as a draft
 * and read back later. Each writer uses fixed string keys. Each reader shown first checks that its
 * key is present and returns null when it is missing, so an empty or unrelated Bundle gives no
 * selection.
 */
@file:JvmName("AiCollectionDraftHostKt")

package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import androidx.core.os.bundleOf

const val ARG_STEP_KEY = "ai_collection_step_key"

fun AiCollectionStep1.Step1Selection.toDraftBundle(): Bundle =
    bundleOf(
        "groupId" to groupId,
        "childKey" to childKey,
    ).apply {
        // nextId is written only when it is non-null, so reading a draft without it gives a null
        // nextId.
        nextId?.let { putString("nextId", it) }
    }

fun Bundle.toStep1SelectionOrNull(): AiCollectionStep1.Step1Selection? {
    // Both keys must be present, because getLong would otherwise return 0 and look like a real
    // group.
    if (!containsKey("groupId") || !containsKey("childKey")) {
        return null
    }
    return AiCollectionStep1.Step1Selection(
        groupId = getLong("groupId"),
        childKey = getString("childKey").orEmpty(),
        nextId = getString("nextId"),
    )
}

fun Step3Selection.toDraftBundle(): Bundle =
    bundleOf(
        "kmIndex" to kmIndex,
        "hour" to hour,
        "minute" to minute,
        "second" to second,
    )

fun Bundle.toStep3SelectionOrNull(): Step3Selection? {
    // Only kmIndex is checked, so a missing hour, minute or second is read as 0.
    if (!containsKey("kmIndex")) {
        return null
    }
    return Step3Selection(
        kmIndex = getInt("kmIndex"),
        hour = getInt("hour"),
        minute = getInt("minute"),
        second = getInt("second"),
    )
}

fun AiCollectionStep5.Step5SelectedDate.toDraftBundle(): Bundle =
    bundleOf(
        "epoch" to epochSeconds,
    )

fun Step4WeekdaySelection.toDraftBundle(): Bundle =
    bundleOf("days" to calendarDays.toIntArray())

fun Bundle.toStep4WeekdaySelectionOrNull(): Step4WeekdaySelection? {
    val arr = getIntArray("days") ?: return null
    // An empty day array counts as no selection, in the same way as a missing array.
    if (arr.isEmpty()) {
        return null
    }
    return Step4WeekdaySelection(arr.toSet())
}
