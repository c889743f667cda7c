/*
 * Holds one x/y point as two mutable strings, not numbers.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

data class TrXyModel(
    var x: String,
    var y: String
)
