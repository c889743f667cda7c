/*
 * Hosts the dial market screen: a segment tab bar switches between a recommend fragment at index 0
 * and a mine fragment at index 1. initData binds views, subscribes to EventBus, builds the
 * fragments and tabs, and requests the current dial id. initViews places the title bar under the
 * transparent status bar. The chosen tab index is kept so onResume restores it, and each
 * DialInfoEvent's dial id is stored in DialParamsUtils.
 */
package com.evdevan.module.dial.ui.market

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ConvertUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.evdevan.module.dial.R
import com.evdevan.module.dial.ui.mine.DialMineFragment
import com.evdevan.module.dial.ui.recommend.RecommendFg
import com.evdevan.module.dial.ui.search.DialSearchActivity
import com.evdevan.module.dial.utils.DialParamsUtils
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.DialInfoEvent

import leo.work.support.Base.Activity.BaseFragmentActivity
import leo.work.support.Base.Util.JumpUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 表盘主页
 */
class MarketMainActivity : BaseFragmentActivity() {
    /**
     * Indexed by tab position, so its order must match the tab titles set in initData.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    lateinit var clTitle: ConstraintLayout
    lateinit var ivSearch: ImageView
    lateinit var ivBack: ImageView
    lateinit var stlTab: SegmentTabLayout
    lateinit var viewTop: View

    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews reads clTitle, which initData assigns, so initData must have run by this point
        // or the lateinit access throws.
        initViews(intent.extras)
    }

    /**
     * 填充Activity的layout
     *
     * @return
     */
    override fun setLayout(): Int {
        return R.layout.dial_activity_market_main
    }

    /**
     * 初始化数据
     *
     * @param extras
     */
    override fun initData(extras: Bundle?) {
        clTitle = findViewById(R.id.clTitle)
        ivSearch = findViewById(R.id.ivSearch)
        ivBack = findViewById(R.id.ivBack)
        stlTab = findViewById(R.id.stlTab)
        viewTop = findViewById(R.id.viewTop)
        // Paired with the unregister in onDestroy, so the subscription lasts only as long as this
        // activity.
        EventBus.getDefault().register(this)
        fragments.add(RecommendFg.getInstance())
        fragments.add(DialMineFragment())
        stlTab.setTabData(
            arrayOf(
                StringDao.getStringId(R.string.activity_tuijian), StringDao.getStringId(
                    R.string.main_wode
                )
            )
        )
        stlTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Entering the mine tab calls refreshData only while that fragment reports
                // isLoading; the cast relies on index 1 holding DialMineFragment.
                if (position == 1) {
                    val fragment: DialMineFragment = fragments[1] as DialMineFragment
                    if (fragment.isLoading) {
                        fragment.refreshData()
                    }
                }
                selectDialFragment(position)
            }

            override fun onTabReselect(position: Int) {
            }

        })
        ivBack.setOnClickListener {
            finish()
        }
        ivSearch.setOnClickListener {
            JumpUtil.go(this, DialSearchActivity::class.java)
        }
        DataSendManager.reqCurrentDialId()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored tab so the screen comes back showing the fragment it had when it
        // was left.
        selectDialFragment(position)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 初始化界面
     *
     * @param extras
     */
    override fun initViews(extras: Bundle?) {
        val margin = ConvertUtils.dp2px(12f)
        var params = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // 0 is ConstraintLayout's parent id, so the title is pinned to the parent's top, start and
        // end; width 0 with both side constraints stretches it between the 12dp margins.
        params.topToTop = 0
        params.startToStart = 0
        params.endToEnd = 0
        // The status bar is made transparent below, so its height is added to keep the title from
        // drawing under it.
        params.topMargin = statusBarHeight + ConvertUtils.dp2px(18f)
        params.marginStart = margin
        params.marginEnd = margin
        clTitle.layoutParams = params
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarDarkIcon(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.dial_color_market_main_bg)
            .init()
    }

    private fun selectDialFragment(position: Int) {
        this.position = position
        // The tag is the index as text, "0" or "1", so each tab maps to one fragment in
        // R.id.layout_fragment.
        selectFragment(R.id.layout_fragment, fragments[position], position.toString())
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialInfoEvent(dialInfoEvent: DialInfoEvent?) {
        // Null events are ignored; otherwise the reported id overwrites
        // DialParamsUtils.currentDialId.
        if (dialInfoEvent == null) return
        DialParamsUtils.currentDialId = dialInfoEvent.currentDialId
    }
}
