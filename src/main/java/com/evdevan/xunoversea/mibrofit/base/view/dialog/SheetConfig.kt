package com.evdevan.xunoversea.mibrofit.base.view.dialog

/**
 * How a BaseBottomSheetDialogFragment shows: [style] the transparent sheet style with rounded top,
 * [isDraggable], [isExpandedByDefault] (else it opens at its own height), [isFullScreen] / [isFull]
 * (the whole screen height), [handleEnabled] and [nestedScrollEnabled] for sheets that draw a handle or
 * scroll inside, [hasScrim] (dim the page behind).
 */
data class SheetConfig(
    val style: Boolean = true,
    val isDraggable: Boolean = true,
    val isExpandedByDefault: Boolean = true,
    val isFullScreen: Boolean = false,
    val isFull: Boolean = false,
    val handleEnabled: Boolean = true,
    val nestedScrollEnabled: Boolean = false,
    val hasScrim: Boolean = true,
)
