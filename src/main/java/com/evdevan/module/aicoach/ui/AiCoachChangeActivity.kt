/*
 * Shows a horizontal carousel of AI coaches and lets the user pick one as their coach. loadData
 * fetches the list through the view model, stores it and builds the carousel, centred on the coach
 * read from AiDataUtil. Each scroll end and the initial post run updateItemsAlpha, which sets
 * mData to the centred coach and refreshes the slogan, action button, hints, labels, portrait
 * alpha and lock badges. Whether a coach is locked depends on the VIP value in dailyPref and on
 * the stored coach. The button then does nothing, opens the subscribe page, or posts
 * AiCoachChangeEvent and finishes; EventBus is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.evdevan.module.aicoach.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.therouter.TheRouter
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.adapter.AiCardAdapter
import com.evdevan.module.aicoach.adapter.holder.AiCoachHolder
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.databinding.ActivityAiChangeBinding
import com.evdevan.module.aicoach.event.AiCoachChangeEvent
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.aicoach.utils.DailyIntPreference
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.gson.GsonUtils
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.MemberPaymentStatusUpdatedEvent
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiCoachChangeActivity : BaseBindingActivity<ActivityAiChangeBinding>() {
    private val TAG = "AIChat/AiCoachChangeActivity"
    private val mViewModel: AIChatViewModel by viewModels()
    /**
     * Stays null until the view model returns a non-empty list, so lookups into it before then
     * yield null.
     */
    private var mAiCoachList: ArrayList<AiCoachListResponse>? = null
    /**
     * The coach centred in the carousel, assigned only in updateItemsAlpha and read by the action
     * button.
     */
    private var mData: AiCoachListResponse? = null
    /**
     * Parsed once, on first use, from the stored JSON. A blank or unparsable value gives null;
     * then no list item matches it, the carousel starts at index 0, and for a non-VIP user every
     * coach counts as locked unless its coachId is also null.
     */
    private val curAiCoach by lazy {
        val coachInfo=AiDataUtil.getCoachInfo()
        if (coachInfo.isNullOrBlank())
            null
        else {
            try { GsonUtils.fromJson(coachInfo, AiCoachListResponse::class.java) }catch (e: Exception){
                e.printStackTrace();null
            }
        }
    }
    private val dailyPref by lazy { DailyIntPreference(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check avoids registering the same instance with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // loadData is asynchronous, so initConfig's listener can fire before mData is set; the
        // checks in that listener make such early clicks do nothing.
        initToolbar()
        loadData()
        initConfig()
    }

    /**
     * A null coach and any non-zero getUserVip value both mean unlocked; otherwise only the stored
     * coach is free. Example: with VIP 0 and a stored coachId of 3, coach 5 is locked and coach 3
     * is not.
     */
    private fun isFreeLockedCoach(bean: AiCoachListResponse?): Boolean {
        val coach = bean ?: return false
        if (dailyPref.getUserVip() != 0) return false
        return curAiCoach?.coachId != coach.coachId
    }

    private fun initToolbar() {
        // The page is full screen under a transparent status bar, so this spacer is sized to the
        // status bar height to keep the title clear of it.
        binding?.bar?.statusBar?.let {
            LeoSupport.setParams(
                it,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Get.getStatusBarHeight(this)
            )
        }
        initStatusNavigationBar(
            this,
            statusBarColor = R.color.color_transparent,
            navigationBarColor = R.color.color_transparent,
            // Dark status bar text; the page draws under the transparent status bar.
            blackStatusBarText = true,
            transparentStatusBar = true,
            fitsSystemWindows = false,
            fullScreen = true
        )
        binding?.mTopBar?.setCallBack(object : XunTitleView.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }
        })

        /* 根据系统底部导航栏 inset 设置页面内容的底部边距 */
        val rootView = findViewById<View>(android.R.id.content)
        // On each inset dispatch the content view's bottom margin is set to the navigation bar
        // height, e.g. a 48px bar gives a 48px margin. Views whose params are not margin params
        // are left unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                lp.bottomMargin = bottomInset
                v.requestLayout()
            }
            // 返回原始 insets
            insets
        }
    }

    private fun loadData(){
        mViewModel.aiCoachList(){
            // A null or empty result leaves the coach section unshown and the carousel never set
            // up.
            if (it.isNullOrEmpty()) return@aiCoachList
            binding?.coach?.root?.show()
            mAiCoachList = it
            setupCoachScrollView()
        }
    }

    private fun setupCoachScrollView() {
        // Captured once here, so the right arrow's bound is the list size at setup time.
        val itemCount = mAiCoachList?.size?:0
        // 设置左右箭头点击事件
        binding?.coach?.iconLeft?.setOnClickListener {
            // The arrows move one item and stop at the ends: left does nothing at index 0, and
            // with 4 coaches right does nothing at index 3.
            val currentPosition = binding?.coach?.disableScroll?.currentItem ?: 0
            if (currentPosition>0){
                val position = currentPosition-1
                binding?.coach?.disableScroll?.smoothScrollToPosition(position)
            }
        }
        binding?.coach?.iconRight?.setOnClickListener {
            val currentPosition = binding?.coach?.disableScroll?.currentItem ?: 0
            if (currentPosition<itemCount-1){
                val position = currentPosition+1
                binding?.coach?.disableScroll?.smoothScrollToPosition(position)
            }
        }

        // Starts on the stored coach's index. If several items match, the last one wins; with no
        // match it stays 0.
        var scrollPosition = 0
        mAiCoachList?.forEachIndexed { index, data ->
            if (curAiCoach?.coachId==data.coachId){
                scrollPosition = index
            }
        }
        val adapter = AiCardAdapter(mAiCoachList){ }

        binding?.coach?.disableScroll?.apply {
            setOrientation(DSVOrientation.HORIZONTAL)
            setAdapter(adapter)
            // The centred card is drawn up to 1.4 times its size and side cards down to 0.8. One
            // off-screen item per side is laid out, and snapping takes 150 ms.
            setItemTransformer(
                ScaleTransformer.Builder()
                    .setMinScale(0.8f)
                    .setMaxScale(1.4f)
                    .build()
            )
            setOffscreenItems(1)
            setItemTransitionTimeMillis(150)
            // 添加滚动状态监听
            addScrollStateChangeListener(object : DiscreteScrollView.ScrollStateChangeListener<AiCoachHolder> {
                // After a snap only the possible direction's arrow is shown. With a single coach,
                // size-1 equals 0, so the first branch runs and shows left while hiding right.
                override fun onScrollEnd(currentItemHolder: AiCoachHolder, adapterPosition: Int) {
                    mAiCoachList?.let {
                        when(adapterPosition){
                            it.size-1 -> {
                                binding?.coach?.iconLeft.show()
                                binding?.coach?.iconRight.hide()
                            }
                            0 ->{
                                binding?.coach?.iconRight.show()
                                binding?.coach?.iconLeft.hide()
                            }
                            else ->{
                                binding?.coach?.iconRight.show()
                                binding?.coach?.iconLeft.show()
                            }
                        }
                    }
                    updateItemsAlpha()
                }

                override fun onScroll(
                    scrollPosition: Float,
                    currentPosition: Int,
                    newPosition: Int,
                    currentHolder: AiCoachHolder?,
                    newCurrent: AiCoachHolder?
                ) {
                    // 边滑边调整透明度，而不只是松手后才更新
                    // scrollPosition 为从 -1 到 1 之间的滑动进度
                    val progress = abs(scrollPosition) // 0..1
                    // Locked coaches stay at 0.1 throughout the drag. An unlocked outgoing
                    // portrait fades from 1 to 0.1 and an incoming one rises from 0.1 to 1; at
                    // progress 0.5 both are 0.55.
                    val currentLocked = isFreeLockedCoach(mAiCoachList?.getOrNull(currentPosition))
                    val newLocked = isFreeLockedCoach(mAiCoachList?.getOrNull(newPosition))
                    currentHolder?.itemView.apply { this?.alpha = 1f }
                    newCurrent?.itemView.apply { this?.alpha = 1f }
                    currentHolder?.setPortraitAlpha(if (currentLocked) 0.1f else 1f - 0.9f * progress)
                    newCurrent?.setPortraitAlpha(if (newLocked) 0.1f else 0.1f + 0.9f * progress)
                }

                override fun onScrollStart(currentItemHolder: AiCoachHolder, adapterPosition: Int) {
                }
            })
            // Sets the arrow state for the starting position, because onScrollEnd has not run yet.
            if (scrollPosition>0)
                binding?.coach?.iconLeft.show()
            if (scrollPosition==(mAiCoachList?.size?:0)-1)
                binding?.coach?.iconRight.hide()
            // Jumps without animation; the post runs updateItemsAlpha after the pending layout, so
            // currentItem and the attached holders reflect the new position.
            scrollToPosition(scrollPosition)
            // 初始设置透明度
            post {
                updateItemsAlpha()
            }
        }
    }

    private fun updateItemsAlpha() {
        val disableScroll = binding?.coach?.disableScroll ?: return
        val currentItem = disableScroll.currentItem
        // The only assignment of mData, so the action button always acts on the last coach
        // refreshed here.
        mData = mAiCoachList?.get(currentItem)
        binding?.coach?.aiCoachSlogan?.text = mData?.shortLabel
        val locked = isFreeLockedCoach(mData)
        // Three button states: the stored coach shows the current label with both hints hidden; a
        // locked coach shows the unlock label and hints; any other coach shows the select label.
        if (curAiCoach?.coachId==mData?.coachId){
            binding?.coach?.config?.apply {
                text = StringDao.getStringId(R.string.ai_coach_change_cur)
                setTextColor(ContextCompat.getColor(context,R.color.color_txt_black))
                background = this@AiCoachChangeActivity.resources.getDrawable(R.drawable.border_ai_coach_change_label)
            }
            binding?.coach?.tvToBeUnlocked.hide()
            binding?.coach?.tvSwitchAfterPlus.hide()
        }else{
            if (locked) {
                binding?.coach?.config?.apply {
                    text = StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.ai_coach_unlock_plus)
                    setTextColor(ContextCompat.getColor(context,R.color.always_white))
                    background = this@AiCoachChangeActivity.resources.getDrawable(R.drawable.ai_button_next_step)
                }
                binding?.coach?.tvToBeUnlocked.show()
                val switchAfterPlus = StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.ai_coach_switch_after_plus)
                if (!switchAfterPlus.isNullOrBlank()) {
                    // The coach name is put into the localized template, or an empty string if the
                    // name is null. The hint is hidden when the template is blank.
                    binding?.coach?.tvSwitchAfterPlus?.text = String.format(switchAfterPlus, mData?.coachName ?: "")
                    binding?.coach?.tvSwitchAfterPlus.show()
                } else binding?.coach?.tvSwitchAfterPlus.hide()
            }else{
                binding?.coach?.config?.apply {
                    text = StringDao.getStringId(R.string.ai_coach_change_selet)
                    setTextColor(ContextCompat.getColor(context,R.color.always_white))
                    background = this@AiCoachChangeActivity.resources.getDrawable(R.drawable.ai_button_next_step)
                }
                binding?.coach?.tvToBeUnlocked.hide()
                binding?.coach?.tvSwitchAfterPlus.hide()
            }
        }
        binding?.coach?.aiLab?.setLabels(mData?.keywordsList)

        // Only attached children are visited, the centred card plus the off-screen ones kept by
        // setOffscreenItems.
        disableScroll.apply {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childHolder = getChildViewHolder(child)
                // A child without a holder gets -1, and an index outside the list gives null data,
                // which isFreeLockedCoach treats as unlocked.
                val position = childHolder?.adapterPosition ?: -1
                val isCurrent = position == currentItem
                val data =
                    if (position in 0 until (mAiCoachList?.size ?: 0)) mAiCoachList?.get(position) else null
                val isLocked = isFreeLockedCoach(data)
                // Locked cards keep a faded portrait, and the lock badge appears only on the
                // centred card. Unlocked cards show a full portrait only when centred and never
                // show the lock.
                if (isLocked) {
                    // 锁定态：头像弱化，当前项显示锁
                    child.alpha = 1f
                    (childHolder as? AiCoachHolder)?.apply {
                        setPortraitAlpha(0.1f)
                        bindLock(isCurrent && true)
                    }
                } else {
                    child.alpha = 1f
                    (childHolder as? AiCoachHolder)?.apply {
                        setPortraitAlpha(if (isCurrent) 1f else 0.1f)
                        bindLock(isCurrent && false)
                    }
                }
            }
        }
    }

    fun initConfig(){
        binding?.coach?.config?.setDebouncedClickListener {
            // Choosing the stored coach again does nothing. Before any data loads, both ids may be
            // null and compare equal, which also ends the click here.
            if (curAiCoach?.coachId==mData?.coachId) return@setDebouncedClickListener
            // A locked coach opens the subscribe page tagged with source coach_change while this
            // screen stays open. A later membership event refreshes the lock state.
            if (isFreeLockedCoach(mData)){
                TheRouter.build("/member/subscribe")
                    .withString("paywall_source", "coach_change")
                    .navigation(this)
            } else{
                // A copy of the centred coach is posted and the screen then closes; if mData is
                // still null, nothing happens.
                val data = mData?.copy()
                if (data!=null){
                    EventBus.getDefault().post(AiCoachChangeEvent(data))
                    finish()
                }
            }
        }
    }

    // 监听会员状态更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberPaymentStatusUpdated(event: MemberPaymentStatusUpdatedEvent) {
        // The 300 ms delayed refresh re-reads the VIP value through isFreeLockedCoach. curAiCoach
        // is not re-read, and the check inside skips the refresh if the activity closed during the
        // delay.
        if (isFinishing || isDestroyed) return
        
        // 延迟 300ms 后刷新
        binding?.coach?.root?.postDelayed({
            if (!isFinishing && !isDestroyed) {
                updateItemsAlpha() // 触发 UI 刷新，重新检查锁定状态
            }
        }, 300)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering membership events to
        // a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
