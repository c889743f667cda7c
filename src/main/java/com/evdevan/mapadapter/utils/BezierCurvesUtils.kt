/*
 * Computes Bezier control points for a smooth curve through a list of XunPoint values. For n
 * points (n ≥ 2) it returns 2n − 2 points in curve order: one after the first point, a
 * before/after pair for each middle point, and one before the last. Entries 2j and 2j+1 are
 * therefore the two controls of the segment from point j to point j+1. Fewer than two points give
 * an empty list.
 */
package com.evdevan.mapadapter.utils

import com.evdevan.mapadapter.bean.XunPoint
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

object BezierCurvesUtils {

    /**
     * 起始点：控制点x = 起始点x + （两点的x距离 * 0.2），控制点y = 起始点y
     * 终点：控制点x = 终点x - （两点的x距离 * 0.2），控制点y = 终点y
     * 中间点：用前后两点的斜率过当前点作直线，在直线上取左右两个控制点
     */
    fun calculateControlPoint(pointList: List<XunPoint>, maxY: Float): List<XunPoint> {
        val controlCoordinatesXY = ArrayList<XunPoint>()

        if (pointList.size <= 1) {
            return controlCoordinatesXY
        }
        // i holds the index of currentPoint so its neighbours can be read, and it advances once
        // per loop pass.
        var i = 0
        for (currentPoint in pointList) {
            if (i == 0) {//如果是起始坐标
                val nextPoint = pointList[i + 1]

                val controlFirstX = currentPoint.x + (nextPoint.x - currentPoint.x) * 0.2f
                val controlFirstY = currentPoint.y
                controlCoordinatesXY.add(XunPoint(controlFirstX, controlFirstY))
            } else if (i == pointList.size - 1) {//如果是终点坐标
                val formerPoint = pointList[i - 1]

                val controlSecondX = currentPoint.x - (currentPoint.x - formerPoint.x) * 0.2f
                val controlSecondY = currentPoint.y
                controlCoordinatesXY.add(XunPoint(controlSecondX, controlSecondY))
            } else {
                val formerPoint = pointList[i - 1]
                val nextPoint = pointList[i + 1]
                //先算斜率和 截距
                val k = BigDecimal((nextPoint.y - formerPoint.y).toString())
                    .divide(
                        (nextPoint.x - formerPoint.x).let {
                            //除数不能为0，得处理不然app直接崩溃
                            if (it == 0f ) BigDecimal("1") else BigDecimal(it.toString())
                        },
                        2,
                        RoundingMode.FLOOR
                    )
                    .toFloat()
                // k is the slope from the previous to the next point, cut to two decimals with
                // FLOOR (−0.333 becomes −0.34). When both neighbours share an x the divisor is 1,
                // so k equals their y difference. b puts the line through the current point:
                // neighbours (0,0),(4,2) around (2,3) give k=0.5, b=2 and controls (1.6,2.8) and
                // (2.4,3.2).
                val b = currentPoint.y - k * currentPoint.x

                //前一个控制点的x = 中间点 - （中间点 - 前一个点） * 0.2
                val vertexFirstX = currentPoint.x - (currentPoint.x - formerPoint.x) * 0.2f
                //        y = kx+b 计算 controlFirstY
                var controlFirstY = (k * vertexFirstX) + b

                // Only values above maxY are replaced, by the midpoint of the two neighbours' y
                // values; no lower bound is checked.
                if (controlFirstY > maxY) {//如果此控制点超出最大高度，就取前后两点Y的中间值
                    controlFirstY = nextPoint.y.coerceAtMost(formerPoint.y) + abs(nextPoint.y - formerPoint.y) / 2
                }
                val firstPoint = XunPoint(vertexFirstX, controlFirstY)
                controlCoordinatesXY.add(firstPoint)

                val vertexSecondX = currentPoint.x + (nextPoint.x - currentPoint.x) * 0.2f
                var controlSecondY = (k * vertexSecondX) + b
                // With maxY=3 the second control (2.4,3.2) from the example becomes (2.4,1).
                if (controlSecondY > maxY) {
                    XunLogUtil.e("超过了nextControlY=$controlSecondY  i=$i" )
                    controlSecondY = nextPoint.y.coerceAtMost(formerPoint.y) + abs(nextPoint.y - formerPoint.y) / 2
                }
                val secondPoint = XunPoint(vertexSecondX, controlSecondY)
                controlCoordinatesXY.add(secondPoint)

            }
            i++
        }
        return controlCoordinatesXY
    }

}
