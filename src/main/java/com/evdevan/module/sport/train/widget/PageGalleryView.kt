/*
 * Hosts a paging gallery inflated from ItemReportPageGalleryBinding and swaps which adapter feeds
 * it. Report cards go through the shared ReportCardAdapter, while style-one plans and plan courses
 * each install a fresh adapter. setSportUIEffect sizes the pages by padding the inner RecyclerView
 * so neighbouring pages show at the edges. onInterceptTouchEvent decides per gesture whether
 * ancestors may take a vertical scroll.
 */
package com.evdevan.module.sport.train.widget

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import android.view.View
import com.evdevan.module.sport.train.adapter.PlanCourseGalleryAdapter
import com.evdevan.module.sport.train.adapter.ReportCardAdapter
import com.evdevan.module.sport.train.adapter.StyleOneAdapter
import com.evdevan.module.sport.train.bean.PlanCourseGalleryItem
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.bean.ReportListResponse
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.module.sport.train.databinding.ItemReportPageGalleryBinding

import kotlin.math.abs

/**
 * 描述: 报告卡片的画廊式切换
 */
class PageGalleryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which happens inside init.
     */
    private val mAdapter: ReportCardAdapter by lazy { ReportCardAdapter() }
    /**
     * Assigned once in init and never cleared here, so the null-safe calls below only guard
     * construction order.
     */
    private var binding: ItemReportPageGalleryBinding? = null
    private var mData: MutableList<WeekReportListResponse>? = null
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Scaled from ViewConfiguration; a move must exceed this many pixels on an axis before the
     * gesture is treated as a scroll.
     */
    private var touchSlop: Int = 0

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet? = null) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child;
        // setSportUIEffect must run after this because it reads binding.
        binding = ItemReportPageGalleryBinding.inflate(LayoutInflater.from(context), this, true)
        //设置ViewPage的滑动效果
        setSportUIEffect()
        binding?.apply {
            reportViewPage.adapter = mAdapter
        }
    }

    /**
     * ACTION_DOWN always blocks ancestor interception; ACTION_MOVE then keeps or releases that
     * block depending on the dominant axis.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = e.x - initialX
                val deltaY = e.y - initialY

                // With slop 24, moving 30px right and 10px down keeps ancestors blocked, while 5px
                // right and 40px down releases them; equal deltas or moves inside the slop leave
                // the last request unchanged.
                if (abs(deltaX) > abs(deltaY) && abs(deltaX) > touchSlop) {
                    // 水平滑动，交由子View处理
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (abs(deltaY) > abs(deltaX) && abs(deltaY) > touchSlop) {
                    // 垂直滑动，交由父View处理
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Only the ancestors' interception is steered; this view's own decision is left to the
        // superclass.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Unlike reportData, this neither stores the list nor re-attaches mAdapter, so it only shows
     * if mAdapter is still the pager's adapter.
     */
    fun setData(data: List<ReportListResponse>) {
        mAdapter.updateData(data)
        setSportUIEffect()
    }

    /** 报告卡片（周报、计划报告），赋值即刷新 */
    var reportData: List<ReportListResponse>? = null
        set(value) {
            field = value
            // The identity check re-attaches the shared adapter only after styleOneData or
            // setPlanCourseData replaced it.
            binding?.reportViewPage?.let { if (it.adapter !== mAdapter) it.adapter = mAdapter }
            mAdapter.updateData(value)
            setSportUIEffect()
        }

    /** 训练风格一的计划卡片，赋值即换用 StyleOneAdapter 并刷新 */
    var styleOneData: List<TrainStyleResponse.Plan> = listOf()
        set(value) {
            field = value
            // A new StyleOneAdapter is created on every assignment, and the side padding is not
            // recomputed here.
            binding?.reportViewPage?.adapter = StyleOneAdapter().apply { updateData(value) }
        }

    /** 计划课程卡片，点击回调交给 PlanCourseGalleryAdapter */
    fun setPlanCourseData(
        items: List<PlanCourseGalleryItem>?,
        onItemClick: (View, String, String, String?, String, String, Int) -> Unit
    ) {
        binding?.reportViewPage?.adapter = PlanCourseGalleryAdapter(onItemClick).apply { updateData(items) }
    }


    /**
     * Recomputes the side padding from mAdapter's item count, so it is called again after report
     * data changes.
     */
    private fun setSportUIEffect() {
        binding?.let { viewPageBinding ->
            val viewPageImpl = viewPageBinding.reportViewPage
            //获取屏的宽度
            val displayMetrics: DisplayMetrics = viewPageImpl.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // On a 1080px-wide screen the page width is 1036 (1036.8 truncated), leaving 44px
            // padding on each side.
            val mViewPageWidth: Int = (screenWidth * 0.96f).toInt()
            //设置预加载
            viewPageImpl.offscreenPageLimit = 3
            //获取 RecyclerView并设置左右PaddingRelative
            val view = viewPageImpl.getChildAt(0)
            // Relies on the pager's first child being its RecyclerView; any other child makes this
            // cast throw ClassCastException.
            val recyclerView = view as RecyclerView

            // Only a single item gets no side padding. No items or any other count pads both sides
            // with the screen-width remainder.
            val paddingLeft = if (mAdapter.itemCount == 1) 0 else screenWidth - mViewPageWidth
            val paddingRight = if (mAdapter.itemCount == 1) 0 else screenWidth - mViewPageWidth

            // Relative padding, so in right-to-left layouts start and end swap sides.
            recyclerView.setPaddingRelative(paddingLeft, 0, paddingRight, 0)
            // 不按padding裁剪，使左右相邻的页面在边距内可见
            recyclerView.clipToPadding = false
        }
    }
}
