/*
 * Holds the flattened series entries and, for each category, the index in items where its entries
 * begin.
 */
package com.evdevan.module.medal.ui.home.mapper

data class FlatSeriesResult(
    val items: List<FlatSeriesItem>,
    val categoryStartOffsets: IntArray,
)
