/*
 * Pairs a string key k with an integer value v.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

data class KvModel(
    val k: String, val v: Int
)
