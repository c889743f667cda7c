/*
 * Lets a host push the long-image range, meaning show all or only the selected codes, into a
 * fragment.
 */
package com.evdevan.module.sport.share

interface LongImageFilterAware {
    fun setLongImageFilter(displayAll: Boolean, codes: Set<String>)
}
