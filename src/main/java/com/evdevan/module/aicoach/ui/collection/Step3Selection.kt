/*
 * Step 3 result: a distance index plus a duration split into hour, minute and second.
 */
package com.evdevan.module.aicoach.ui.collection

/** 第 3 步：用户选择的距离与时间 */
data class Step3Selection(
    val kmIndex: Int,
    val hour: Int,
    val minute: Int,
    val second: Int
) {
    override fun toString(): String = "Step3Selection kmIndex=$kmIndex hour=$hour minute=$minute second=$second"
}
