/*
 * Supplies a wheel with the inclusive range minValue..maxValue as zero-padded strings, e.g. 0..59
 * gives 60 items "00" to "59"; indexOf maps text back to a position, or -1 outside the range.
 */
package com.evdevan.module.aicoach.widget

import com.evdevan.model.selector.news.adapter.WheelAdapter

import java.util.Locale

class TwoDigitWheelAdapter(
    private val minValue: Int,
    val maxValue: Int
) : WheelAdapter<String> {
    override fun getItemsCount(): Int = maxValue - minValue + 1

    override fun getItem(index: Int): String {
        val v = (minValue + index).coerceIn(minValue, maxValue)
        return String.format(Locale.US, "%02d", v)
    }

    override fun indexOf(o: String): Int {
        val v = o.toIntOrNull() ?: return -1
        val idx = v - minValue
        return idx.takeIf { it in 0 until itemsCount } ?: -1
    }
}
