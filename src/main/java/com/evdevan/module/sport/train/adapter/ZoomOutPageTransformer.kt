/*
 * A ViewPager2 page transformer that shifts every page toward the center by 120 px per unit of
 * position and shrinks and fades pages that lie within one page of the center. For example,
 * position 0.5 gives scale 0.925, alpha 0.75 and translationX -60, while position 1 reaches the
 * 0.85 scale and 0.5 alpha floors.
 */
package com.evdevan.module.sport.train.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * 首页上方训练刻度变小
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {


        // 每个页面按位置偏移的水平间距（单位：px），可以根据需要调整大小
        val horizontalMarginPx = -120

        // 获取相邻页面的缩放比例和透明度（可选）
        val minScale = 0.85f // 相邻页面的最小缩放比例
        val minAlpha = 0.5f   // 相邻页面的最小透明度

        // 根据滑动位置（position）计算动画
        when {
            position < -1 -> { // 页面在左侧，已完全滑出屏幕外
                page.translationX = horizontalMarginPx * position
            }

            position <= 1 -> { // 页面在屏幕内或正在进入/离开可视区域
                // 计算缩放比例：当前页（position=0）是1，相邻页（position=-1 or 1）是minScale
                // Math.abs(position) 确保计算的是距离绝对值[0, 1]
                val scaleFactor = max(
                    minScale, 1 - abs(position * 0.15f)
                )
                page.scaleY = scaleFactor
                page.scaleX = scaleFactor

                // （可选）增加透明度变化
                page.alpha = max(
                    minAlpha, 1 - abs(position * 0.5f) // 简单的透明度变化，可以自定义
                )


                // 平移页面以产生视觉错位效果
                page.translationX = horizontalMarginPx * position

            }

            else -> { // position > 1，页面在屏幕右侧，即将进入
                page.translationX = horizontalMarginPx * position
            }
        }
    }
}
