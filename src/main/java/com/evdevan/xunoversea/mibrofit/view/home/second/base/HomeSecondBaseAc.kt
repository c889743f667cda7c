/*
 * Abstract activity base for a screen with a centered toolbar, white system bars and a segmented
 * tab strip that hands tab selection to subclasses. onCreate builds the toolbar through
 * ToolbarUtils with two icon buttons and keeps the title delegate it gets back. It then fills the
 * tabs from timeSelectKeys, so those keys must be set before super.onCreate runs. Afterwards,
 * subclasses adjust the header with setTitleText, setTitleButton and setSecondButtonIcon, which
 * all do nothing while the delegate is null, and they react to tab changes in stlTabChage.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivityHomeSecondBaseBinding
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

abstract class HomeSecondBaseAc : BaseBindingActivity<ActivityHomeSecondBaseBinding>() {

    private lateinit var loadingStateView:
            LoadingStateView

    /**
     * Title-bar delegate taken from loadingStateView; it is null until onCreate, and every header
     * setter reaches it through safe calls.
     */
    private var mCustomHeaderViewDelegate:
            Back2RightButtonHeaderViewDelegate? = null

    /**
     * Each key is turned into a tab label through StringDao.getString, and a key's list index
     * equals its tab position.
     */
    public var timeSelectKeys: MutableList<String> = ArrayList()
    public var allFragments: MutableList<Fragment> = ArrayList()
    public var sleepType = -1
    /**
     * Passed as the initial toolbar title and never reassigned here, so the toolbar starts with
     * empty text until setTitleText supplies some.
     */
    private var showTitle = ""
    var healthType = -1

    companion object {
        const val HEALTH_TYPE = "healthType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingStateView = ToolbarUtils.setToolbarCenter(
            this,
            showTitle,
            R.mipmap.icon_sport_history,
            ::onFirstBtnClick,
            R.mipmap.icon_sport_shared,
            ::onSecondBtnClick,
            R.color.white
        )
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(true)
            .init()
        // The nullable cast lets a missing delegate become null, but a delegate of any other type
        // throws ClassCastException.
        mCustomHeaderViewDelegate =
            loadingStateView.getViewDelegate(
                ViewType.TITLE
            ) as Back2RightButtonHeaderViewDelegate?

        initTab()
    }


    /**
     * 设置下方tab的标识
     * 这个方法要在onCreate之前使用
     */
    fun setTimesSelectKeys(timeSelectKeys: MutableList<String>) {
        this.timeSelectKeys = timeSelectKeys
    }


    private fun initTab() {
        // initTab runs inside onCreate, so keys handed to setTimesSelectKeys after that never
        // reach the tab strip.
        if (timeSelectKeys.size > 0) {
            // Labels are stored at their key's index, so with keys [a, b, c], picking the second
            // tab calls stlTabChage(1) for key b.
            val tabDataList = arrayOfNulls<String>(timeSelectKeys.size)
            timeSelectKeys.forEachIndexed { index, key ->
                tabDataList[index] = StringDao.getString(key)
            }

            binding.stlTab.setTabData(tabDataList)
            binding.stlTab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    stlTabChage(position)
                }

                // Tapping the already selected tab does nothing; only a change of tab reaches
                // stlTabChage.
                override fun onTabReselect(position: Int) {

                }
            })
        } else {
            // With no keys the strip gets no tab data, and the toast appears only if the layout
            // leaves the strip visible.
            if (binding.stlTab.visibility == View.VISIBLE)
                ToastUtils.show("请添加SegmentTabLayout控件的Keys")
        }
    }

    fun setTitleText(showText: String) {
        // An empty string is ignored, so the current title text stays.
        if (showText.isEmpty())
            return
        mCustomHeaderViewDelegate?.tvTitle?.text =
            showText
    }

    fun setTitleButton(firstButton: Boolean, secondButton: Boolean) {
        // The first button is visible only when firstButton is true, and both other branches hide
        // it; the second follows secondButton alone, so (false, true) gives first invisible and
        // second visible.
        if (!firstButton && secondButton) {
            mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
        } else if (firstButton) {
            mCustomHeaderViewDelegate?.setBtnFirstVisible(View.VISIBLE)
        } else {
            mCustomHeaderViewDelegate?.setBtnFirstVisible(View.INVISIBLE)
        }
        mCustomHeaderViewDelegate?.setBtnSecondVisible(if (secondButton) View.VISIBLE else View.INVISIBLE)
    }

    fun setSecondButtonIcon(iconId: Int) {
        mCustomHeaderViewDelegate?.btnSecond?.setImageResource(iconId)
    }

    /**
     * Returns null before onCreate has set the delegate, or when the delegate has no second
     * button.
     */
    fun btnSecond(): ImageView? {
        return mCustomHeaderViewDelegate?.btnSecond
    }

    private fun onFirstBtnClick(view: View) {

    }

    /**
     * Open hook for the second toolbar button with an empty default; subclasses override it to act
     * on a tap.
     */
    open fun onSecondBtnClick(view: View) {

    }

    /**
     * Receives the zero-based position of the newly selected tab, which matches the key's index in
     * timeSelectKeys.
     */
    abstract fun stlTabChage(index: Int)


}
