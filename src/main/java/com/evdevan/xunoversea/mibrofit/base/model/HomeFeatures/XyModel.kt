/*
 * One chart point whose x and y are both required strings.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

data class XyModel(
    var x: String,
    var y: String
)
