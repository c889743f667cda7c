/*
 * Three-value enum naming a km snap goal: none, over max, under min.
 */
package com.evdevan.offline.utils

enum class MapKmSnapGoal {
    NONE,
    OVER_MAX,
    UNDER_MIN
}
