/*
 * Pairs a list item type with optional SportWeekModel data, so a multi-type adapter can pick a
 * layout for each row.
 */
package com.evdevan.module.report.ui.weekly

import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import com.chad.library.adapter.base.entity.MultiItemEntity
class SportReportShowModel(@JvmField var itemType: Int, var mData: SportWeekModel?) : MultiItemEntity {
    override fun getItemType() = itemType
}
