/*
 * Sets the spacing around each cell of a RecyclerView grid. Cells in the first row get no top gap,
 * and cells in later rows get a top gap of space. The gap between neighbouring columns is split
 * into halves on each side, with no outer gap on the first and last columns. A fill Paint is built
 * from color and space when the object is created.
 */
package com.evdevan.module.health.widget.decoration

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecycleGridDivider @JvmOverloads constructor(private val space: Int = 1, private val color: Int = Color.BLUE) : RecyclerView.ItemDecoration() {

    private var mPaint: Paint? = null

    //布局管理器的排列方向
    private var mOrientation = 0

    //提供的两种排列方向：0 或 1
    fun setOrientation(orientation: Int) {
        // Only 0 and 1 are accepted; any other value throws before mOrientation is changed.
        when (orientation) {
            0, 1 -> {}
            else -> throw IllegalArgumentException("invalid orientation")
        }
        mOrientation = orientation
    }

    private fun initPaint() {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        //设置画笔颜色
        mPaint!!.color = color
        //设置画笔风格
        mPaint!!.style = Paint.Style.FILL
        //设置线宽度
        mPaint!!.strokeWidth = space.toFloat()
    }

    /**
     * The offsets depend only on the adapter position and the span count, so the recycler must use
     * a GridLayoutManager; without one, the cast or the !! throws.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gridLayoutManager = parent.layoutManager as GridLayoutManager?
        val childCount = parent.childCount //子View总个数
        val spanCount = gridLayoutManager!!.spanCount
        // Integer division rounds down, so an odd space loses a pixel between columns: space 5
        // gives halves of 2, a 4 pixel gap, and space 1 gives no column gap at all.
        val halfSpace = space / 2
        val position = parent.getChildAdapterPosition(view)

        // Worked example with spanCount 3 and space 6: position 4 is not in the first row and 4 %
        // 3 = 1 is a middle column, so it gets (3, 6, 3, 0).
        if (position < spanCount){ //第一行
            // With spanCount 1 every position % 1 is 0, so every cell takes the first-column
            // branch and gets only a right half gap.
            if(position % spanCount== 0){
               outRect.set(0,0,halfSpace,0)
            }else if(position % spanCount == spanCount-1){
                outRect.set(halfSpace,0,0,0)
            }else{
                outRect.set(halfSpace,0,halfSpace,0)
            }
        }else{
            if(position % spanCount== 0){
                outRect.set(0,space,halfSpace,0)
            }else if(position % spanCount == spanCount-1){
                outRect.set(halfSpace,space,0,0)
            }else{
                outRect.set(halfSpace,space,halfSpace,0)
            }
        }
    }

    /**
     * This block sits below the property declarations because Kotlin runs initializers in text
     * order; placed earlier, the null initializer of mPaint would overwrite the Paint.
     */
    init {
        initPaint()
    }
}
