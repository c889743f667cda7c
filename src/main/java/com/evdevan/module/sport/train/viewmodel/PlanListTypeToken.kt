/*
 * Gson type token that captures ArrayList<PlanListResponse> for generic deserialization at
 * runtime.
 */
package com.evdevan.module.sport.train.viewmodel

import com.google.gson.reflect.TypeToken
import com.evdevan.module.sport.train.bean.PlanListResponse

class PlanListTypeToken : TypeToken<ArrayList<PlanListResponse>>()
