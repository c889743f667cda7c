/*
 * Gson type token giving the generic list type needed to parse cached report-list JSON.
 */
package com.evdevan.module.sport.train.viewmodel

import com.google.gson.reflect.TypeToken
import com.evdevan.module.sport.train.bean.PlanReportListResponse

import java.util.ArrayList

class PlanReportListCacheTypeToken : TypeToken<ArrayList<PlanReportListResponse>>()
