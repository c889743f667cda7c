/*
 * Runs a three-page onboarding flow: a start page, a coach picker and a basic-profile form. Each
 * page is driven by its own handle object and shown by toggling the visibility of its layout root
 * inside one shared binding. mBasePartHandle tracks the handle of the page in front, and the title
 * bar's back button asks it which page to return to. The coach list loads asynchronously on create
 * and reaches the coach page whether that page is built before or after the list arrives.
 * Submitting the form sends the chosen coach and the profile to the view model, and on success the
 * activity stores the coach and opens the chat screen.
 */
package com.evdevan.module.aicoach.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.therouter.TheRouter
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.bean.net.AiCoachUpdateResponse
import com.evdevan.module.aicoach.databinding.ActivityBasicAiGuideBinding
import com.evdevan.module.aicoach.ui.price.BasePartHandle
import com.evdevan.module.aicoach.ui.price.PartBasicHandle
import com.evdevan.module.aicoach.ui.price.PartCoachHandle
import com.evdevan.module.aicoach.ui.price.PartStartHandle
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.gson.GsonUtils
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView

class AiBasicGuideActivity : BaseBindingActivity<ActivityBasicAiGuideBinding>() {

    private val mViewModel: AIChatViewModel by viewModels()
    /**
     * Each page handle stays null until its page is first opened; after that it is reused, and
     * later visits only change visibility through the show functions.
     */
    private var mPartOneHandle: PartStartHandle? = null
    private var mPartCoachHandle: PartCoachHandle? = null
    private var mPartBasicHandle: PartBasicHandle? = null
    /**
     * Reassigned on every page switch so that the back button delegates to the visible page.
     */
    private var mBasePartHandle: BasePartHandle<ActivityBasicAiGuideBinding>? = null
    /**
     * Coach chosen on the coach page; the form's submit reads its id and name and persists it
     * after a successful update.
     */
    private var mAiCoachListResponse: AiCoachListResponse? = null
    private var aiCoachList: ArrayList<AiCoachListResponse>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar()
        initListener()
        initView()
        loadData()
    }


    private fun loadData() {
        mViewModel.aiCoachList {
            aiCoachList = it
            // The coach page may already be built without the list; it gets it now.
            mPartCoachHandle?.updateCoachList(it)
        }
    }

    private fun initListener() {

        binding?.mTopBar?.setCallBack(object : XunTitleView.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                // onBack returns a Float naming the page to go back to: 2f leads to the start page
                // and 3f to the coach page. Any other value, including null when no handle is set,
                // does nothing.
                when (mBasePartHandle?.onBack()) {
                    2f -> {
                        showStart()
                    }

                    3f -> {
                        showCoach()
                    }

                    else -> {

                    }
                }

            }

            override fun onRightClick() {}
        })

        // Closes the guide without sending anything.
        binding?.tvExit?.setOnClickListener {
            finish()
        }

    }

    /**
     * 设置设备状态栏高度 避免导航栏和状态栏遮挡
     */
    private fun initToolbar() {
        //操作栏的高度 非导航栏 是导航栏上面的那一栏区域
        binding?.bar?.statusBar?.apply {
            LeoSupport.setParams(
                this,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Get.getStatusBarHeight(this@AiBasicGuideActivity)
            )
        }
        //设置状态栏和导航栏
        initStatusNavigationBar(
            this@AiBasicGuideActivity,
            R.color.color_transparent,
            R.color.color_transparent,
            false,
            true,
            false,
            true,
            false,
        )
        //按导航栏高度设置内容区域底部边距

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom navigation-bar inset becomes a margin, so content is not drawn under
            // the navigation bar; the insets are returned unconsumed.
            val bottomInset = systemBarsInsets.bottom
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = bottomInset
                view.requestLayout()
            }
            insets
        }
    }


    private fun initView() {

        mPartOneHandle = PartStartHandle()
        mBasePartHandle = mPartOneHandle
        changePartOne()
    }

    /**
     * 切换part1
     */
    private fun changePartOne() {
        binding?.partStart?.root?.show()
        mBasePartHandle = mPartOneHandle
        // The start page's continue callback builds the coach page the first time and only reshows
        // it on later visits.
        mPartOneHandle?.initView(this, binding) {
            if (mPartCoachHandle == null) {
                initPartCoach()
            } else {
                showCoach()
            }
        }
    }

    /**
     * 显示开启页面
     */
    private fun showStart() {
        mBasePartHandle = mPartOneHandle
        // The start page shows no top bar or exit button; the coach page makes them visible again.
        binding?.mTopBar.hide()
        binding?.tvExit.hide()
        binding?.partCoach?.root?.hide()
        binding?.partStart?.root?.show()
    }


    /**
     * 初始化part2
     */
    private fun initPartCoach() {
        binding?.mTopBar.show()
        binding?.tvExit.show()
        binding?.partCoach?.root?.show()
        mPartCoachHandle = PartCoachHandle()
        mBasePartHandle = mPartCoachHandle
        // Passes whatever loadData's callback has stored so far; aiCoachList stays null until that
        // callback runs, which then hands the list to this page.
        mPartCoachHandle?.initView(this, binding, aiCoachList) {
            // The choice is stored before moving on because the form's submit depends on it.
            mAiCoachListResponse = it
            if (mPartBasicHandle == null) {
                initPartBasic()
            } else {
                showBasic()
            }
        }
    }

    /**
     * 显示part2
     */
    private fun showCoach() {
        mBasePartHandle = mPartCoachHandle
        binding?.mTopBar.show()
        binding?.tvExit.show()
        // The basic page is hidden here too, because going back from it lands on this page.
        binding?.partBasic?.root?.hide()
        binding?.partStart?.root?.hide()
        binding?.partCoach?.root?.show()
    }

    /**
     * 初始化part3
     */
    private fun initPartBasic() {
        binding?.partBasic?.root?.show()
        mPartBasicHandle = PartBasicHandle()
        mBasePartHandle = mPartBasicHandle

        mPartBasicHandle?.initView(this, binding) {

            // coachId falls back to 1 when no coach was kept. The timestamp is in whole seconds,
            // for example 1700000000123 ms becomes 1700000000.
            val response = AiCoachUpdateResponse(
                it.birthday, mAiCoachListResponse?.coachId ?: 1,
                System.currentTimeMillis() / 1000,
                it.gender,
                it.height,
                it.weight
            )
            // The coach name is sent only when both the coach and its name are non-null.
            mAiCoachListResponse?.coachName?.let { name -> mViewModel.preferences(name) }
            // A false result leaves the user on the form with nothing saved.
            mViewModel.updateCoach(response) { result ->
                if (result) {
                    mAiCoachListResponse?.let {it->
                        AiDataUtil.saveCoachInfo(GsonUtils.toJson(it))
                    }

                    TheRouter.build("/ai/chat").navigation()
                    // Finishing removes the guide from the back stack, so back from chat does not
                    // return here.
                    finish()
                }
            }
        }
    }

    /**
     * 显示part3
     */
    private fun showBasic() {
        mBasePartHandle = mPartBasicHandle
        // The top bar and exit button stay as the coach page left them.
        binding?.partCoach?.root?.hide()
        binding?.partBasic?.root?.show()
    }

}
