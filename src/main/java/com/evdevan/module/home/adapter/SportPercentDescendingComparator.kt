/*
 * Sorts SportPercentModel values by percent, largest first, by swapping the compareValues
 * operands.
 */
package com.evdevan.module.home.adapter

class SportPercentDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as HomeSportVPAdapter.SportPercentModel).percent, (o1 as HomeSportVPAdapter.SportPercentModel).percent)
    }
}
