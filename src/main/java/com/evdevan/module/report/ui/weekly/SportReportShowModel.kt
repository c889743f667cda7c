package com.evdevan.module.report.ui.weekly

import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
/**
 * Pairs a view type with report data that may be null.
 */
class SportReportShowModel(var itemType: Int, var mData: SportWeekModel?)
