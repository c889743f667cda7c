/*
 * Shows a swipeable pager of birthday blessings read from a JSON "data" intent extra, with a row
 * of indicator dots that follows the selected page. onCreate first wires the click handlers, then
 * loads the list and closes the screen if it is missing or empty. It then sets the content view's
 * bottom margin to the navigation bar height. The thanks button serializes the same list again and
 * routes it to the poster screen before closing. The dots are built once, at most five of them,
 * and each page change resizes them so only the active dot is wide.
 */
package com.evdevan.module.aicoach.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.adapter.AiCoachBirthdayPagerAdapter
import com.evdevan.module.aicoach.bean.net.BirthdayBlessing
import com.evdevan.module.aicoach.databinding.ActivityAiCoachBirthdayWallBinding
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class AiCoachBirthdayWallActivity : BaseBindingActivity<ActivityAiCoachBirthdayWallBinding>() {

    companion object {
        private const val TAG = "AiCoachBirthdayWall"
    }

    private val viewModel by viewModels<AIChatViewModel>()
    private var pagerAdapter: AiCoachBirthdayPagerAdapter? = null

    /**
     * Parsed lazily on first access; a blank extra and a parse failure both give null, which
     * loadData treats as nothing to show.
     */
    private val mBrithDayData: ArrayList<BirthdayBlessing>? by lazy {
        val dataStr = intent.getStringExtra("data")
        if (dataStr.isNullOrBlank()) {
            null
        }else{
            try {
                val type = object : TypeToken<ArrayList<BirthdayBlessing>>() {}.type
                GsonUtils.fromJson(dataStr, type)
            }catch (e: Exception){
                e.printStackTrace()
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadData()
        initToolbar()
    }

    private fun initToolbar(){
        // On each insets pass the content view's bottom margin is set to the navigation bar
        // height, so the layout sits above the bar; the insets are returned as they came, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)){ view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            view.layoutParams.let { (it as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = bottom
                view.requestLayout()
            } }
            insets
        }
    }

    private fun initViews() {
        binding?.ivClose?.setDebouncedClickListener {
            finish()
        }

        binding?.btnThanks?.setDebouncedClickListener {
            // The list is turned back into JSON with the same GsonUtils helper, so the poster
            // screen receives the same format this screen read from its own extra.
            TheRouter.build("/ai/coach/birthday_poster")
                .withString("data",GsonUtils.toJson(mBrithDayData))
                .navigation()
            finish()
        }
    }

    private fun loadData() {
        // finish() does not return from this method, so a non-null empty list still reaches
        // bindPager below, and the log line runs in every case.
        if (mBrithDayData.isNullOrEmpty()){
            finish()
        }
        mBrithDayData?.let {
            bindPager(it)
        }
        XunLogUtil.e("AiCoachBirthdayWallActivity", "mBrithDayData=$mBrithDayData")
    }

    private fun bindPager(coaches: ArrayList<BirthdayBlessing>) {
        val adapter = AiCoachBirthdayPagerAdapter()
        pagerAdapter = adapter
        binding?.viewPager?.adapter = adapter
        // 设置预加载
        binding?.viewPager?.offscreenPageLimit = 2
        // Keeps the dots in step with swipes; coaches.size is captured here, so the indicator
        // count stays tied to the list bound in this call.
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator(position, coaches.size)
            }
        })
        adapter.submit(coaches)
        // The dots are created after the adapter gets its data, and the explicit
        // updateIndicator(0) highlights the first dot without waiting for a page-change event.
        initIndicator(coaches.size)
        updateIndicator(0, coaches.size)
    }

    private fun initIndicator(count: Int) {
        val indicatorGroup = binding?.indicatorGroup ?: return
        indicatorGroup.removeAllViews()
        // At most five dots are shown, so eight blessings still give five dots.
        val actualCount = count.coerceAtMost(5)
        for (i in 0 until actualCount) {
            val dot = View(this)
            dot.setBackgroundResource(R.drawable.ai_selector_birthday_dot)
            dot.isSelected = false
            val params = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dp_8),  // 默认小点宽度
                resources.getDimensionPixelSize(R.dimen.dp_6)   // 默认小点高度
            )
            params.marginStart = resources.getDimensionPixelSize(R.dimen.dp_3)
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.dp_3)
            indicatorGroup.addView(dot, params)
        }
    }

    private fun updateIndicator(position: Int, count: Int) {
        val indicatorGroup = binding?.indicatorGroup ?: return
        // Limits the loop to the dots that exist; with eight pages and five dots, only five
        // children are visited.
        val actualCount = count.coerceAtMost(indicatorGroup.childCount)

        val activeWidth = resources.getDimensionPixelSize(R.dimen.dp_24)   // 选中时长条宽度
        val inactiveWidth = resources.getDimensionPixelSize(R.dimen.dp_8)  // 未选中时宽度
        val inactiveHeight = resources.getDimensionPixelSize(R.dimen.dp_6)  // 统一高度

        for (i in 0 until actualCount) {
            val dot = indicatorGroup.getChildAt(i) ?: continue
            // Positions past the last dot are clamped onto it: with eight pages and five dots,
            // pages 4 through 7 all highlight dot 4.
            val isActive = i == position.coerceAtMost(actualCount - 1)
            dot.isSelected = isActive

            // 动态调整宽度和高度
            dot.layoutParams?.let { params ->
                val lp = params as? LinearLayout.LayoutParams ?: return@let
                val newWidth = if (isActive) activeWidth else inactiveWidth
                // The params are reassigned only when the size actually changes, which avoids a
                // relayout on every page change; the active dot is 24dp by 6dp and the others are
                // 8dp by 6dp.
                if (lp.width != newWidth || lp.height != inactiveHeight) {
                    lp.width = newWidth
                    lp.height = inactiveHeight
                    dot.layoutParams = lp
                }
            }
        }
    }

}
