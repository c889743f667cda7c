package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

data class HRVxYModel(
    val X : Int,
    val Y : Int
)
