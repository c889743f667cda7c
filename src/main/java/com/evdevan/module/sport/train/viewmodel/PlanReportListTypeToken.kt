/*
 * Gson type token for the generic ArrayList of plan report list responses.
 */
package com.evdevan.module.sport.train.viewmodel

import com.google.gson.reflect.TypeToken
import com.evdevan.module.sport.train.bean.PlanReportListResponse

import java.util.ArrayList

class PlanReportListTypeToken : TypeToken<ArrayList<PlanReportListResponse>>()
