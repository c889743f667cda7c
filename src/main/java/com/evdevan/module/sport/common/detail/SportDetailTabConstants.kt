/*
 * Int ids for sport detail tabs, running 10001 to 10009, which does not overlap the chart codes 1
 * to 9.
 */
package com.evdevan.module.sport.common.detail

object SportDetailTabConstants {
    const val TAB_TRACE = 10001
    const val TAB_SUBSECTION = 10002
    const val TAB_SPEED = 10003
    const val TAB_CHART = 10004
    const val TAB_DETAILED = 10005
    const val TAB_SUB_ITEM = 10006
    const val TAB_BATTING = 10007
    const val TAB_TABLE = 10008
    const val TAB_PADEL_SCORE = 10009
}
