/*
 * Sorts HomeFeaturesBundleV2.XY values by x converted with toInt, ascending; another type or a
 * null x throws.
 */
package com.evdevan.module.home.adapter

import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2

class RunningAbilityXYComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int{
        return compareValues((o1 as HomeFeaturesBundleV2.XY).x!!.toInt(), (o2 as HomeFeaturesBundleV2.XY).x!!.toInt())
    }
}
