package com.evdevan.module.sport.train.recycle

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import leo.work.support.Support.ToolSupport.A2BSupport
import kotlin.math.abs

/**
 * RecyclerView 精确滚动标题缩放监听器
 *
 * 根据 RecyclerView 的第一个可见项（position = 0）的 `top` 偏移量，
 * 精确控制标题文本 TextView 和图标 ImageView 的字号与尺寸变化。
 *
 * **使用示例：**
 * ```kotlin
 * val listener = PreciseTitleScaleScrollListener(
 *     titleTextView = binding.titleTv,
 *     titleImageView = binding.ivOfficialPlanTitle,
 *     tvTitleInitialSize = 26f,
 *     tvTitleMinSize = 20f,
 *     imageInitialSize = dp2px(48f),
 *     imageMinSize = dp2px(36f),
 *     maxScrollDistance = dp2px(100f)
 * )
 * recyclerView.addOnScrollListener(listener)
 * ```
 *
 * @param titleTextView 需要动态调整字号的标题 TextView
 * @param titleImageView 需要动态调整大小的图标 ImageView
 * @param tvTitleInitialSize TextView 的初始字号（单位：sp）
 * @param tvTitleMinSize TextView 的最小目标字号（单位：sp）
 * @param imageInitialSize ImageView 的初始尺寸（单位：px）
 * @param imageMinSize ImageView 的目标最小尺寸（单位：px）
 * @param maxScrollDistance 项顶部消失所需的最大滚动距离（单位：px）
 */
class PreciseTitleScaleScrollListener(
    private val titleTextView: TextView,
    private val titleImageView: ImageView,
    // 使用 sp 单位（在调用方未传入时给出合理默认值）
    private val tvTitleInitialSize: Float = 30f,
    private val tvTitleMinSize: Float = 22f,
    // 使用 dp2px 转为像素（返回 Float），确保单位一致性
    private val imageInitialSize: Float = A2BSupport.dp2px(50f).toFloat(),
    private val imageMinSize: Float = A2BSupport.dp2px(40f).toFloat(),
    // 滑动到完全隐藏需要多少滚动距离
    private val maxScrollDistance: Float = A2BSupport.dp2px(100f).toFloat()
) : RecyclerView.OnScrollListener() {

    /**
     * Runs on every scroll step. With any layout manager other than LinearLayoutManager, the title
     * is left as it is.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // 步骤 1：获取 LinearLayoutManager（适用于典型的垂直列表）
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // 步骤 2：获取当前第一个可见的项位置
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Position 0 is still on screen, so the sizes follow its offset. With the defaults, when
        // abs(top) is half of maxScrollDistance the progress is 0.5, the text is 30 - 8 × 0.5 =
        // 26sp, and the icon goes from 50dp to 45dp. This expects maxScrollDistance to be above
        // zero.
        if (firstVisibleItemPosition == 0) {
            // 关键：仅在监控第一项（position = 0）的可见状态

            // 通过位置获取第一项的 View
            val firstItemView = layoutManager.findViewByPosition(0) ?: return

            // 获取第一项的 top 坐标：负值表示向上滚动的距离
            val top = firstItemView.top

            // 步骤 3：计算缩放系数
            // top 是负数，取 abs(top) 表示已滚动的距离
            // 将进度范围限制在 [0, 1]
            val scrollProgress = (abs(top) / maxScrollDistance).coerceIn(0f, 1f)

            // 步骤 4：计算新的 TextView 字号（从初始值到最小目标值线性插值）
            val newSize = tvTitleInitialSize - (tvTitleInitialSize - tvTitleMinSize) * scrollProgress
            // 字号单位使用 COMPLEX_UNIT_SP
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize)

            // 步骤 5：计算新的 ImageView 尺寸（同样使用像素值插值）
            val newImageSize = imageInitialSize - (imageInitialSize - imageMinSize) * scrollProgress

            // 更新 ImageView 的 LayoutParams 以调整大小
            val layoutParams = titleImageView.layoutParams
            // toInt drops the fraction. Width and height get the same value, so the icon is square
            // whatever its layout size was before.
            layoutParams.width = newImageSize.toInt() // setLayoutParams 需要 int（像素）

            // 更新高度以保持正方形（当初始宽高相同时）
            layoutParams.height = newImageSize.toInt()

            // 应用修改后的布局参数以触发重新布局
            titleImageView.layoutParams = layoutParams
        } else {
            // 如果 position != 0，则始终将标题和图标设为最小值
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvTitleMinSize)
            // Covers position 0 leaving the screen between two callbacks, so a fast fling still
            // ends at the minimum. An empty list reports NO_POSITION and also lands here.
            val layoutParams = titleImageView.layoutParams
            layoutParams.width = imageMinSize.toInt()
            layoutParams.height = imageMinSize.toInt()
            titleImageView.layoutParams = layoutParams
        }
    }
}
