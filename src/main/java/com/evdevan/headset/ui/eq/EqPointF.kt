/*
 * Mutable point whose flag marks it as skipped in size comparisons.
 */
package com.evdevan.headset.ui.eq

data class EqPointF(var x:Float,
                    var y:Float,
                    /**
                     * 是否忽略比较大小
                     */
                    var ignoreCmp:Boolean = false)
