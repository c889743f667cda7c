/*
 * Base activity for health detail screens. onCreate builds a toolbar with a centered title and two
 * right-hand buttons, colors the status and navigation bars, keeps the title delegate and the
 * titleViewRoot scroll view, then fills the segmented tab bar from timeSelectKeys. Picking a tab
 * is passed to the subclass through stlTabChange. Because onCreate reads showTitle and
 * timeSelectKeys, subclasses must set both before calling super.onCreate. The button helpers only
 * act once onCreate has stored the delegate.
 */
package com.evdevan.module.health.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.health.R
import com.evdevan.module.health.databinding.HealthActivityBaseBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

abstract class HomeSecondBaseAc : BaseBindingActivity<HealthActivityBaseBinding>() {
    private lateinit var loadingStateView: LoadingStateView
    private var mCustomHeaderViewDelegate: Back2RightButtonHeaderViewDelegate2? = null

    var titleViewRoot: NestedScrollView? = null

    var timeSelectKeys: List<Int> = arrayListOf()

    // 滑动Fragment
    var allFragments: MutableList<Fragment> = arrayListOf()
    var sleepType = -1
    var showTitle = ""

    var healthType = -1
    var hasDataDate: String = ""

    companion object {
        const val HEALTH_TYPE = "healthType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置标题栏:中间文字和两个右侧按钮
        loadingStateView = ToolbarUtils.setToolbarCenter2(this,showTitle,
            R.mipmap.base_icon_share,
            ::onFirstBtnClick,
            R.mipmap.base_icon_share,
            ::onSecondBtnClick,
            R.color.color_bg_white,
        )

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode()) //非暗黑模式使用深色字体
            .navigationBarColor(R.color.color_bg_white) // 设置底部颜色
            .navigationBarDarkIcon(!isNightMode())
            .fitsSystemWindows(true).init()

        // The cast result is nullable, so every helper below does nothing when no title delegate
        // is present.
        mCustomHeaderViewDelegate = loadingStateView.getViewDelegate(ViewType.TITLE) as Back2RightButtonHeaderViewDelegate2?
        titleViewRoot = loadingStateView.decorView?.findViewById<NestedScrollView>(R.id.titleViewRoot)

        initTab()
    }

    private fun onFirstBtnClick(view: View) {
    }


    open fun onSecondBtnClick(view: View) {
    }

    abstract fun stlTabChange(index: Int)

    //设置标题显示key
    fun setTimesSelectKeys(timeSelectKeys: List<Int>) {
        this.timeSelectKeys = timeSelectKeys
    }

    private fun initTab() {
        // Tabs are built only once, inside onCreate, so keys set afterwards are never shown. With
        // no keys, the toast appears only if the tab bar is visible.
        if (timeSelectKeys.size <= 0) {
            if (binding.stlTab.visibility == View.VISIBLE) {
                ToastUtils.show("请添加SegmentTabLayout控件的Keys")
            }
            return
        }
        val titles =
            timeSelectKeys.map { StringDao.getStringId(it) }.toTypedArray()
        binding.stlTab.setTabData(titles)
        binding.stlTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                stlTabChange(position)
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselect(position: Int) {
            }
        })

    }

    fun setTitleButton(firstButton: Boolean,secondButton: Boolean){
        // The branches amount to this: the first button is visible only when firstButton is true.
        // For example, (false, true) hides the first button and shows the second. INVISIBLE keeps
        // each button's space in the layout.
        if(!firstButton && secondButton){
            mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
        }else{
            if (firstButton){
                mCustomHeaderViewDelegate?.setBtnFirstVisible(View.VISIBLE)
            }else{
                mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
            }
        }
        mCustomHeaderViewDelegate?.setBtnSecondVisible(if(secondButton) View.VISIBLE else View.INVISIBLE)
    }

    fun setSecondButtonIcon(iconId:Int){
        mCustomHeaderViewDelegate?.btnSecond?.setImageResource(iconId)
    }

    fun btnSecond() : ImageView?{
        return mCustomHeaderViewDelegate?.btnSecond
    }
}
