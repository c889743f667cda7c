/*
 * Wraps a weekly sport record with an item type that a multi-type list adapter uses to choose a
 * row layout.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel

class SportReportShowModel(private var type: Int, var mData: SportWeekModel?) :
    MultiItemEntity {
    override fun getItemType() = type
}
