/*
 * Bundles trial limits into one Serializable value; trialDay defaults to 0.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device

import java.io.Serializable

data class TrialInfoBean(
    val trialEndTime:Long,
    val conversationsLimit:Int,
    val trialDay:Int=0
) : Serializable
