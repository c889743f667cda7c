package com.evdevan.chart.model

/**
 * 类描述：指标类型
 */
object ChartType {
    /**
     * Plain Int codes rather than an enum, so every type needs a distinct value.
     */
    const val TYPE_HEART_RATE = 1   //心率
    const val TYPE_BLOOD_OXYGEN = 2 //血氧
    const val TYPE_SLEEP = 3        //睡眠
    const val TYPE_SPORADIC_NAP = 4 //零星小睡
    const val TYPE_METT = 5         //运动总结
    const val TYPE_WEIGHT = 6       //体重
    const val TYPE_STEP = 7         //步数
    const val TYPE_PRESSURE = 8     //压力
    const val TYPE_WOMEN_HEALTH = 9 //女性健康
    const val TYPE_FATIGUE = 10     // 体力消耗
}
