/*
 * Runs a profile screen fragment that shows the logged-in user, routes row taps to other screens,
 * and reacts to EventBus events about user info, new app versions and member payment status.
 * onDataLoad sets things up in a fixed order: register for events, build views, attach listeners,
 * install the scroll handler, sync the theme selector, then fetch data. regetData stores a refresh
 * timestamp that onHiddenChanged checks before fetching again. Scrolling `nest` drives two
 * effects: a throttled shrink of the title and message icon, and a per-event move of the avatar
 * and name along Bezier curves into a collapsed header. That move uses start positions captured by
 * setupHeaderMetricsDeferred, and it waits until headerMetricsReady is set. A badge migration
 * check runs at most once a minute and, on success, opens a medal overlay after a short delay, or
 * on the next show if the fragment is hidden.
 */
package com.evdevan.module.mesecond.ui.mine

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.evdevan.module.common.extend.isViewCompletelyObscuredBy
import leo.work.support.Support.Common.Get
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.member.utils.mine.MemberMineProCardUi
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.adapter.MineBadgePreviewAdapter
import com.evdevan.module.mesecond.adapter.SocialMediaAdapter
import com.evdevan.module.mesecond.databinding.MsFragmentMineBinding
import com.evdevan.module.mesecond.manager.AppUpdateManager
import com.evdevan.module.mesecond.model.socialmedia.SocialMediaBean
import com.evdevan.module.mesecond.net.UserNet
import com.evdevan.module.mesecond.ui.order.MineOrderActivity
import com.evdevan.module.mesecond.viewmodels.MineViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.MemberPaymentStatusUpdatedEvent
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.net.BaseConfigNet
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMemberService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.widget.ThemeModeSelector
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The fragment is its own View.OnClickListener, so one onClick handles every row tap, and every
 * tap first requires a login.
 */
class MineFragment : BaseBindingFragment<MsFragmentMineBinding>(), View.OnClickListener {

    /**
     * The view model is scoped to this fragment, so it survives view recreation but not removal of
     * the fragment.
     */
    private val mViewModel: MineViewModel by viewModels()

    // 坐标系修正变量
    private var statusBarHeight = 0
    /**
     * Scroll distance in px at which the avatar and name animation reaches progress 1.
     * setupHeaderMetricsDeferred sets it and keeps it at least 1, because it is used as a divisor.
     */
    private var triggerDistance = 0f

    // 原始坐标记录 (起点)
    private var headInitialX = 0f
    private var headInitialY = 0f
    /**
     * View x and y of the name, read while translation and scale are reset. The animation later
     * sets translationX and translationY as offsets from these values.
     */
    private var nameInitialX = 0f
    private var nameInitialY = 0f
    /**
     * Holds the value of TextView.textSize, which is in px, so it can be mixed directly with
     * collapsedNameTextSizePx.
     */
    private var nameInitialTextSize = 0f
    /**
     * 14dp converted to px once, when the fragment is built, through the application context. It
     * is later applied with COMPLEX_UNIT_PX.
     */
    private val collapsedNameTextSizePx = XunScreenUtils.dp2px(MyBaseApp.getContext(), 14f)
    
    // 目标状态 (终点)
    private val targetHeadScale = 0.6f     // 目标缩放比例 (60%)

    // 标记参数是否已就绪
    private var headerMetricsReady = false

    // 上次触发历史勋章迁移检查的时间
    private var lastHistoryMigrationElapsedMs = 0L
    
    // 标题和消息按钮的原始大小与最小值（最小值=顶部小图标大小）
    private val tvTitleInitialSize = 30 // TextView最大字体（30sp）
    /**
     * Title sizes are plain sp numbers, applied with COMPLEX_UNIT_SP. The icon sizes below are
     * already px values.
     */
    private val tvTitleMinSize = 22 // TextView最小字体（22sp，避免显示骤减）
    private val ivAppMessageInitialSize = XunScreenUtils.dp2px(MyBaseApp.getContext(), 50f)
    private val ivAppMessageMinSize = XunScreenUtils.dp2px(MyBaseApp.getContext(), 40f) // ImageView最小尺寸（40dp，顶部小图标）
    
    /**
     * The title and icon shrink reaches full progress at this many px. For example, at density 3
     * it is 300px, so scrollY 150 gives progress 0.5.
     */
    private val maxScrollDistance = XunScreenUtils.dp2px(MyBaseApp.getContext(), 100f) // 最大滚动距离（100dp）

    /**
     * Backing list shared with mSocialMediaAdapter. socialMediaData rewrites it, and the item
     * click reads it by adapter position.
     */
    private val mSocialMediaList = mutableListOf<SocialMediaBean>()
    /**
     * Assigned in initViews. initListener registers its click listener, so initListener must run
     * after initViews.
     */
    private lateinit var mSocialMediaAdapter: SocialMediaAdapter

    /**
     * Assigned in initViews. showUserView submits to it, so showUserView must not run before this
     * is set.
     */
    private lateinit var mineBadgePreviewAdapter: MineBadgePreviewAdapter

    // Set when migration succeeded while hidden; the overlay then opens on the next show.
    private var medalOverlayPending = false

    /**
     * Removing the callback before posting keeps at most one pending overlay open, even if several
     * migrations succeed within the delay.
     */
    private fun postMedalOverlay() {
        binding?.root?.removeCallbacks(medalOverlayOpenRunnable)
        binding?.root?.postDelayed(medalOverlayOpenRunnable, MEDAL_OVERLAY_OPEN_DELAY_MS)
    }

    /**
     * Called when the fragment is hidden or its view is destroyed, so a queued overlay open does
     * not fire afterwards.
     */
    private fun cancelMedalOverlay() {
        binding?.root?.removeCallbacks(medalOverlayOpenRunnable)
    }

    /**
     * Throttles the badge migration check with elapsedRealtime, which is monotonic and ignores
     * wall-clock changes. Example: a call at 10s runs; a call at 50s is skipped (40000 < 60000); a
     * call at 71s runs.
     */
    private fun requestHistoryMigrationIfDue() {
        if (!checkFragmentAlive()) return
        if (!UserDao.hasLogin()) return
        val now = SystemClock.elapsedRealtime()
        if (now - lastHistoryMigrationElapsedMs < HISTORY_MIGRATION_MIN_INTERVAL_MS) {
            return
        }
        // The timestamp is stored before the request, so a failed or still-running check also
        // blocks retries for the full interval.
        lastHistoryMigrationElapsedMs = now
        // On success the user info is refetched. The overlay is then posted if the fragment is
        // visible, or flagged pending for onHiddenChanged if it is hidden.
        mViewModel.checkHistoryBadgeMigration(requireContext(), false) { success ->
            if (success && checkFragmentAlive()) {
                getUserInfo()
                if (!isHidden) {
                    postMedalOverlay()
                } else {
                    medalOverlayPending = true
                }
            }
        }
    }

    /**
     * The order matters: initViews creates the adapters that initListener and showUserView use,
     * and setScrollUIEffect can only animate once setupHeaderMetrics, posted from initViews, has
     * marked the metrics ready.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        initData()
        initViews()
        initListener()

        setScrollUIEffect()

        modeInfo()

        regetData()

        //每次进入我的页面，去刷新设置数据
        BaseConfigNet.updateUserSettingData()
    }

    /**
     * Drops any queued overlay open before the view is torn down, so the runnable does not
     * navigate for a view that no longer exists.
     */
    override fun onDestroyView() {
        cancelMedalOverlay()
        super.onDestroyView()
    }

    /**
     * A fragment switched with hide and show still receives onResume while hidden, so the checks
     * run here only when it is visible. onHiddenChanged covers the case where it becomes visible.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            requestHistoryMigrationIfDue()
            refreshMemberPaymentStatus()
        }
    }

    /**
     * Hiding only cancels a queued overlay. Showing first opens any overlay that migration left
     * pending, then runs the throttled checks, and refetches only when
     * CommonUtils.checkSyncDataFromWatch accepts the timestamp that regetData stores under the
     * same key.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            cancelMedalOverlay()
            return
        }
        if (medalOverlayPending) {
            medalOverlayPending = false
            postMedalOverlay()
        }
        requestHistoryMigrationIfDue()
        refreshMemberPaymentStatus()

        if (!CommonUtils.checkSyncDataFromWatch(context, "sp_key_mine_refresh_data_timestamp")){
            XunLogUtil.e(TAG,"【我的页面】 <5分钟 --- 不regetData")
            return
        }
        XunLogUtil.e("【我的页面】刷新数据")
        regetData()

    }

    /**
     * Registration is paired with the unregister in onDestroy.
     */
    private fun initData() {
        EventBus.getDefault().register(this)
    }

    private fun initViews() {

        binding?.statusBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_transparent))
        // The placeholder status bar view is sized to the system status bar height, so the content
        // below starts under it.
        LeoSupport.setParams(binding?.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(requireActivity()))

        //勋章
        binding!!.tvMedal.text = StringDao.getStringId(R.string.xunzhang_xunzhang)

        //我的订单--
        binding!!.viewOrder.setTitle(StringDao.getStringId(R.string.mine_order))
        //运动报告--
        binding!!.viewSportReport.setTitle(StringDao.getStringId(R.string.sport_resports))
        //我的路线
        binding!!.viewTraceRoute.setTitle(StringDao.getStringId(R.string.trace_route_list_title))
        //三方同步--
        binding!!.viewThirdSync.setTitle(StringDao.getStringId(R.string.data_manage_title))
        //功能更新和指南
        binding!!.viewHelp.setTitle(StringDao.getStringId(R.string.help_feedback))
        //检测新版本
        binding!!.viewUpdate.setTitle(StringDao.getStringId(R.string.device_update_app))
        //关于
        binding!!.viewAbout.setTitle(StringDao.getStringId(R.string.setting_guanyu))
        //设置
        binding!!.viewSetting.setTitle(StringDao.getStringId(R.string.mine_general_settings))

        //应用保护
        binding!!.AntiBreakSetting.setTitle(StringDao.getStringId(R.string.keep_alive_app_protect))

        //显示模式
        binding!!.tvModeTitle.text = StringDao.getStringId(R.string.mine_mode_dis)
        //标题
        binding!!.tvTitle.text = StringDao.getStringId(R.string.main_wode)

        binding?.tvTitle?.typeface = TypefaceManager.getInstance().getGilroy()

        //检测新版本
        binding!!.viewUpdate.setRedPointVisible(
            PreferencesUtils.getBoolean(
                requireActivity(),
                "app_new_version"
            )
        )
        //===========================================================================================
        //顶部
        statusBarHeight = Get.getStatusBarHeight(activity)
        // Header height is the status bar plus two sixths of the screen, using integer division
        // first. For example, a screen height of 2400 gives 2400/6*2 = 800, and a status bar of 80
        // makes the header 880px tall.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            (statusBarHeight +
                XunScreenUtils.getScreenHeight(context) / 6 * 2)
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding?.rlTop?.layoutParams = layoutParams

        //社交媒体类型
        mSocialMediaAdapter = SocialMediaAdapter(mSocialMediaList)
        binding?.rvSocialMedia?.adapter = mSocialMediaAdapter

        // Badge taps need a login. A null or non-positive id shows a toast, and any other id opens
        // the detail route with that id.
        mineBadgePreviewAdapter =
            MineBadgePreviewAdapter { badgeId ->
                if (!UserDao.hasLogin()) {
                    gotoLogin()
                    return@MineBadgePreviewAdapter
                }
                val id = badgeId ?: 0
                if (id <= 0) {
                    ToastUtils.show(StringDao.getStringId(R.string.mine_badge_no_detail))
                    return@MineBadgePreviewAdapter
                }
                TheRouter.build("/medal/detail").withInt("badgeId", id).navigation()
            }
        // Three-column grid with nested scrolling turned off, so the outer `nest` view does all
        // the scrolling and its listener sees every move.
        binding?.rvMineBadgePreview?.layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.rvMineBadgePreview?.adapter = mineBadgePreviewAdapter
        binding?.rvMineBadgePreview?.isNestedScrollingEnabled = false

        // Shows the locally stored user first; getUserInfo later replaces it with the server copy.
        showUserView(UserDao.getUser())

        setupHeaderMetrics()
    }

    /**
     * Ignored while the fragment is hidden or not alive. The same event arriving after a show is
     * not replayed here; refreshMemberPaymentStatus requests fresh status instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberPaymentStatusUpdated(event: MemberPaymentStatusUpdatedEvent) {
        if (!checkFragmentAlive() || isHidden) {
            return
        }
        val proCard = binding?.proCard ?: return
        // With hasAiFunction the pro card is bound to two routes and shown, and the crown appears
        // only for userVip 1 or 2. Otherwise the card and crown are hidden.
        if (event.hasAiFunction) {
            MemberMineProCardUi.bind(
                proCard,
                {
                    TheRouter.build("/member/center").navigation(context)
                },
                {
                    TheRouter.build("/member/subscribe")
                        .withString("paywall_source", "member_center")
                        .navigation(requireContext())
                },
            )
            proCard.root.visibility = View.VISIBLE
            binding?.clHead?.setCrownVisible(event.userVip == 1 || event.userVip == 2)
        } else {
            proCard.root.visibility = View.GONE
            binding?.clHead?.setCrownVisible(false)
        }
    }

    private fun initListener() {
        binding!!.ivAppMessage.setOnClickListener(this)
        binding?.AntiBreakSetting?.setOnClickListener(this)
        binding?.llMedalHeader?.setOnClickListener(this)

        binding!!.viewSportReport.setOnClickListener(this)
        binding!!.viewTraceRoute.setOnClickListener(this)
        binding!!.viewHelp.setOnClickListener(this)
        binding!!.viewUpdate.setOnClickListener(this)
        binding!!.viewAbout.setOnClickListener(this)
        binding!!.viewOrder.setOnClickListener(this)
        binding!!.viewThirdSync.setOnClickListener(this)

        binding!!.viewSetting.setOnClickListener(this)
        binding!!.clHead.setOnClickListener(this)

        binding!!.viewNotice.setOnClickListener(this)

        //模式选择
        binding?.themeSelector?.setOnModeChangeListener(object : ThemeModeSelector.OnModeChangeListener {
            // Maps the selector index to the night mode parameter: 0 gives 2, 1 gives 1, anything
            // else gives 0. modeInfo applies the reverse mapping, so calling it afterwards keeps
            // the selector and description in step.
            override fun onModeChanged(mode: Int) {
                when (mode) {
                    0 -> {
                        // 夜晚模式
                        NightModeManager.setNightModeParam(2)
                    }
                    1 -> {
                        // 白天模式
                        NightModeManager.setNightModeParam(1)
                    }
                    else -> {
                        // 自动模式
                        NightModeManager.setNightModeParam(0)
                    }
                }
                NightModeManager.setNightMode()
                modeInfo()
            }
        })
        // 社交媒体点击事件
        mSocialMediaAdapter.setOnItemClickListener { _, _, position ->
            val socialMedia = mSocialMediaList[position]
            // Opens the item's url in whatever app handles ACTION_VIEW. Any exception, such as no
            // app being able to handle the link, is only printed.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(socialMedia.url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 设置滚动时的UI效果
     */
    private fun setScrollUIEffect() {
        // These locals are captured by the listener below, so they keep their values between
        // scroll callbacks for the life of this listener.
        var lastScrollY = 0
        var lastScrollTime = 0L
        // The avatar and name animation runs on every scroll event. The title and icon resize runs
        // only on the throttled path below.
        binding?.nest?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // 驱动头像与名字的位置及字号 (终点：触顶缩小和移动)
            handleAvatarAndNameAnimation(scrollY)

            // 只有当滚动量超过阈值（10像素）且间隔超过16ms时才更新UI
            val now = System.currentTimeMillis()
            // Both conditions must hold. Example: a move from 0 to 8 is skipped; a move from 0 to
            // 15 with 20ms elapsed updates, and 15 then becomes the new reference.
            if (abs(scrollY - lastScrollY) > 10 && (now - lastScrollTime) > 16) {
                lastScrollY = scrollY
                lastScrollTime = now
                // 计算缩放比例 --- 顶部
                val progress = (scrollY / maxScrollDistance.toFloat()).coerceIn(0f, 1f)

                // At or past full progress nothing is applied, so the title and icon keep the size
                // set by the last applied update.
                if (progress >= 1f) {
                    //不在进行修改
                    return@OnScrollChangeListener
                }

                // TextView字号：从原始值缩小到最小值（30→22sp，避免显示骤减）
                val newTextSize = tvTitleInitialSize - (tvTitleInitialSize - tvTitleMinSize) * progress
                // Example at progress 0.5: 30 - 8 * 0.5 = 26sp.
                binding?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTextSize)

                // ImageView尺寸：从原始值缩小到最小值（50→40dp）
                val newIconSize = ivAppMessageInitialSize - (ivAppMessageInitialSize - ivAppMessageMinSize) * progress
                // Example at progress 0.5 on density 3: 150 - 30 * 0.5 = 135px for both width and
                // height.
                binding?.ivAppMessage?.apply {
                    // 获取布局参数并更新尺寸（直接修改layoutParams的width/height）
                    layoutParams.width = newIconSize.toInt()
                    layoutParams.height = newIconSize.toInt()
                    // 通知布局更新（关键，否则尺寸不生效）
                    layoutParams = layoutParams
                }
            }
        })
    }



    /**
     * Clearing the flag pauses the scroll animation until new measurements exist. The post defers
     * measuring until after the pending layout pass.
     */
    private fun setupHeaderMetrics() {
        headerMetricsReady = false
        // 确保布局已经稳定，并先到达初始状态再测量，避免读取到动画中的瞬时坐标/缩放
        binding?.root?.post { setupHeaderMetricsDeferred() }
    }

    /**
     * Bails out when the views are gone or the activity is missing or ending. requireActivity is
     * only reached after the null check on activity.
     */
    private fun setupHeaderMetricsDeferred() {
        if (binding?.clHead == null || binding?.tvName == null || binding?.viewLine == null || activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        // 禁用 TextView 的额外间距问题，确保位置准确
        binding!!.tvName.includeFontPadding = false
        // 重置上下内边距以消除干扰
        if (binding!!.tvName.paddingTop != 0 || binding!!.tvName.paddingBottom != 0) {
            // The same padding reset runs in handleAvatarAndNameAnimation, so measured and
            // animated positions use the same text box.
            binding!!.tvName.setPadding(binding!!.tvName.paddingLeft, 0, binding!!.tvName.paddingRight, 0)
        }
        // 始终在初始状态下测量，避免动画过程中的瞬时坐标
        binding!!.tvName.translationX = 0f
        // Translation and scale are cleared first, because View.x and View.y include translation.
        // Measuring mid-animation would shift every later frame.
        binding!!.tvName.translationY = 0f
        binding!!.tvName.scaleX = 1f
        binding!!.tvName.scaleY = 1f
        binding!!.clHead.translationX = 0f
        binding!!.clHead.translationY = 0f

        // 记录原始位置
        headInitialX = binding!!.clHead.x
        // With translation at zero, these equal the layout positions inside the parent.
        headInitialY = binding!!.clHead.y
        nameInitialX = binding!!.tvName.x
        nameInitialY = binding!!.tvName.y
        
        // 记录原始字体大小
        nameInitialTextSize = binding!!.tvName.textSize

        statusBarHeight = Get.getStatusBarHeight(activity)

        // 触发距离：分割线位置减去状态栏高度与头像尺寸
        val crownSize = resources.getDimensionPixelSize(
            com.evdevan.module.member.R.dimen.member_crown_avatar_image_size,
        )
        // Example: viewLine.y 700, status bar 80 and crown size 120 give a trigger distance of
        // 500px. A layout where the line sits higher is clamped to 1 below.
        triggerDistance = (binding!!.viewLine.y - statusBarHeight) - crownSize

        // 确保triggerDistance不会为负数或0
        if (triggerDistance < 1f) {
            triggerDistance = 1f
        }
        // From here on, scroll events drive the animation with these values.
        headerMetricsReady = true
    }

    /**
     * 重置并重新计算所有动画参数
     * 用于名字布局完成后重新测量，确保位置准确
     */
    private fun resetAndRecalculateMetrics() {
        // 重置所有动画状态
        binding?.tvName?.translationX = 0f
        // The reset and the reset inside setupHeaderMetricsDeferred both leave clHead scale
        // untouched; only translation is cleared for it.
        binding?.tvName?.translationY = 0f
        binding?.tvName?.scaleX = 1f
        binding?.tvName?.scaleY = 1f
        binding?.clHead?.translationX = 0f
        binding?.clHead?.translationY = 0f
        
        // The name's new layout may change its x, y and size, so measurements are taken again
        // after a posted frame.
        setupHeaderMetrics()
    }


    /**
     * 根据滚动距离驱动头像与名字沿贝塞尔曲线移动、缩放，并更新标题背景
     */
    private fun handleAvatarAndNameAnimation(scrollY: Int) {
        // Requires the views and the metrics from setupHeaderMetricsDeferred; before that, scroll
        // events leave the header where it is.
        if (binding?.clHead == null || binding?.tvName == null) {
            return
        }
        if (!headerMetricsReady) {
            return
        }
        // 禁用 TextView 的额外间距问题，确保位置准确
        binding!!.tvName.includeFontPadding = false
        // 重置上下内边距以消除干扰
        if (binding!!.tvName.paddingTop != 0 || binding!!.tvName.paddingBottom != 0) {
            binding!!.tvName.setPadding(binding!!.tvName.paddingLeft, 0, binding!!.tvName.paddingRight, 0)
        }


        // 1. 计算进度 (0.0 -> 1.0)
        if (triggerDistance <= 0f) return
        // Example: scrollY 250 with a trigger distance of 500 gives 0.5; anything at or beyond 500
        // gives 1.
        val progress = (scrollY / triggerDistance).coerceIn(0f, 1f).coerceIn(0f, 1f)

        // --- 目标定位（在目标框内居中，得到 clHead 的 View 坐标目标） ---
        val clHeadTargetViewX = binding!!.viewTarget.x + (binding!!.viewTarget.width - binding!!.clHead.width) / 2f
        // Target placement that centres clHead inside viewTarget, expressed in the same parent
        // coordinates as headInitialX and headInitialY.
        val clHeadTargetViewY = binding!!.viewTarget.y + (binding!!.viewTarget.height - binding!!.clHead.height) / 2f

        // --- 中间锚点 (ControlPoint) ---
        // X 轴：起点与目标的中点
        val midX = (headInitialX + clHeadTargetViewX) / 2f
        // Y 轴：在较高者之上再提起 15dp，形成向上拱起的弧线
        val midY = min(headInitialY, clHeadTargetViewY) - XunScreenUtils.dp2px(context, 15f)

        // --- 二次贝塞尔：P = (1-t)^2 * P0 + 2(1-t)t * P1 + t^2 * P2 ---
        val x = (1 - progress).let { inverse ->
            val startTerm = inverse * inverse * headInitialX
            // A quadratic Bezier from the start, through a control point 15dp above the higher
            // end, to the target. At t = 0.5 the weights are 0.25, 0.5 and 0.25.
            val controlTerm = 2 * inverse * progress * midX
            val endTerm = progress * progress * clHeadTargetViewX
            // Subtracting the start turns the curve point into a translation, which is 0 at t = 0
            // and target minus start at t = 1.
            startTerm + controlTerm + endTerm - headInitialX
        }
        val y = (1 - progress).let { inverse ->
            val startTerm = inverse * inverse * headInitialY
            val controlTerm = 2 * inverse * progress * midY
            val endTerm = progress * progress * clHeadTargetViewY
            startTerm + controlTerm + endTerm - headInitialY
        }

        // --- 头像缩放与位移 ---
        val currentScale = 1f - ((1f - targetHeadScale) * progress)
        // Scale goes from 1 to targetHeadScale; at t = 0.5 it is 1 - 0.4 * 0.5 = 0.8. With the
        // default centre pivot, the shrunken head stays centred on the curve point.
        binding!!.clHead.scaleX = currentScale
        binding!!.clHead.scaleY = currentScale
        binding!!.clHead.translationX = x
        binding!!.clHead.translationY = y

        // =========================== 文字归位逻辑 ===========================

        // 名字与头像之间的间距
        val padding = XunScreenUtils.dp2px(context, 9f)
        // 头像终点中心 y
        val headAvatarFinalCenterY = binding!!.viewTarget.y + (binding!!.viewTarget.height / 2f)

        // 字号：在 nameInitialTextSize 与 collapsedNameTextSizePx 之间插值
        val collapsedTextSize = collapsedNameTextSizePx.toFloat()
        // Linear size interpolation. Example: an initial size of 60px and a collapsed size of 42px
        // give 51px at t = 0.5.
        val currentTextSizePx = nameInitialTextSize + (collapsedTextSize - nameInitialTextSize) * progress

        // 当前字号与初始字号下的文字宽度
        val nameText = binding!!.tvName.text?.toString() ?: ""
        // Copies of the view's paint are measured, so trying other sizes never changes the paint
        // the TextView draws with.
        val currentTextWidth = TextPaint(binding!!.tvName.paint).apply { textSize = currentTextSizePx }.measureText(nameText)
        val initialTextWidth = TextPaint(binding!!.tvName.paint).apply { textSize = nameInitialTextSize }.measureText(nameText)

        // --- 名称起点（文字中心） ---
        val startX = nameInitialX + initialTextWidth / 2f
        // The curve works on text centres. Horizontally the start uses the measured text width,
        // not the view width.
        val startY = nameInitialY + binding!!.tvName.height / 2f

        // 收起后字号下的文字宽度
        val collapsedTextWidth = TextPaint(binding!!.tvName.paint).apply { textSize = collapsedTextSize }
            .measureText(binding?.tvName?.text.toString())

        // isLeft holds the RTL flag, so true means the name ends on the avatar's left.
        val isLeft = isRtlLayout()

        val screenWidth = resources.displayMetrics.widthPixels
        val screenMargin = XunScreenUtils.dp2px(context, 16f)

        // 头像右边界及名字最小起始位置
        val avatarRightX = binding!!.viewTarget.x + binding!!.viewTarget.width
        // In LTR the name never ends closer than 9dp past the avatar's right edge.
        val minNameStartX = avatarRightX + padding
        // 名字与头像之间的实际间隔（RTL 额外加 3dp）
        var nameGap = padding + XunScreenUtils.dp2px(context, 6f)
        if (isLeft) {
            nameGap += XunScreenUtils.dp2px(context, 3f)
        }

        // 头像目标框是否已完成测量
        val avatarX = binding!!.viewTarget.x
        val avatarWidth = binding!!.viewTarget.width
        // A zero x or width means viewTarget has no usable position yet, and the branches below
        // fall back to the screen edges.
        val avatarViewMeasured = avatarX > 0 && avatarWidth > 0

        // --- 名称终点（文字中心） ---
        val endX = (if (isLeft) {
            // RTL puts the text's left edge a gap left of the avatar, at least the margin. LTR
            // puts it a gap right of the avatar. Adding half the width then gives the centre.
            // Example in LTR at density 3: avatarRightX 200 and a 45px gap give 245; a 120px width
            // makes endX 305.
            if (avatarViewMeasured) {
                max(avatarX - collapsedTextWidth - nameGap, screenMargin.toFloat())
            } else {
                max(screenWidth - screenMargin - collapsedTextWidth - nameGap, screenMargin.toFloat())
            }
        } else {
            if (avatarViewMeasured) {
                max(avatarRightX + nameGap, minNameStartX)
            } else {
                max(screenMargin.toFloat(), minNameStartX)
            }
        }) + collapsedTextWidth / 2f
        val endY = headAvatarFinalCenterY

        // --- 三次贝塞尔控制点 ---
        val controlOffsetY = XunScreenUtils.dp2px(context, 80f)
        val controlOffsetX = XunScreenUtils.dp2px(context, 80f)
        val control1X: Float
        val control1Y: Float
        val control2X: Float
        val control2Y: Float
        // The first control point sits 60dp below the start and 80dp to the side. The second sits
        // 60dp beyond the end and 80dp above the higher of the two ends, so the name dips, then
        // rises over into place.
        if (isLeft) {
            control1X = startX - controlOffsetX
            control1Y = XunScreenUtils.dp2px(context, 60f) + startY
            control2X = endX - XunScreenUtils.dp2px(context, 60f)
            control2Y = min(startY, endY) - controlOffsetY
        } else {
            control1X = controlOffsetX + startX
            control1Y = XunScreenUtils.dp2px(context, 60f) + startY
            control2X = endX + XunScreenUtils.dp2px(context, 60f)
            control2Y = min(startY, endY) - controlOffsetY
        }

        // 公式：P = (1-t)^3 * P0 + 3(1-t)^2 t * P1 + 3(1-t)t^2 * P2 + t^3 * P3
        val inverse = 1 - progress
        // Cubic Bernstein weights that always sum to 1. At t = 0.5 they are 0.125, 0.375, 0.375
        // and 0.125.
        val startWeight = inverse * inverse * inverse
        val control1Weight = 3 * inverse * inverse * progress
        val control2Weight = 3 * inverse * progress * progress
        val endWeight = progress * progress * progress

        // Subtracting half the height and half the current width turns the curve's centre point
        // into a top-left position.
        val nameTopY = startWeight * startY + control1Weight * control1Y + control2Weight * control2Y + endWeight * endY -
            binding!!.tvName.height / 2f
        val nameLeftX = startWeight * startX + control1Weight * control1X + control2Weight * control2X + endWeight * endX -
            currentTextWidth / 2f

        // 名字位移（左右限制在屏幕边距内）
        binding!!.tvName.translationX =
            max(screenMargin.toFloat(), min(nameLeftX, screenWidth - currentTextWidth - screenMargin)) - nameInitialX
        binding!!.tvName.translationY = nameTopY - nameInitialY

        // 更新字体大小
        binding!!.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSizePx)

        // 标题过线时显示背景
        val isLineTouch = binding!!.viewLine.isViewCompletelyObscuredBy(binding!!.viewTitleOver)

        // The overlay fades towards black in night mode and towards white otherwise.
        val overColor = if (NightModeManager.isNightModeYes(requireContext())) Color.BLACK else Color.WHITE

        // Alpha rises linearly with scroll. Example: 255 * 250 / 500 = 127.5, truncated to 127; at
        // or past the trigger distance it is fully opaque.
        val alpha = if (scrollY >= triggerDistance) 255 else (255 * scrollY / triggerDistance).toInt().coerceIn(0, 255)
        binding!!.tvOverView.setBackgroundColor(Color.argb(alpha, Color.red(overColor), Color.green(overColor), Color.blue(overColor)))

        // The title strip becomes opaque only once isViewCompletelyObscuredBy reports the line
        // fully covered; otherwise it stays transparent.
        val titleBgColor = if (isLineTouch) R.color.color_mine_title else R.color.color_transparent
        binding!!.viewTitleOver.setBackgroundColor(ContextCompat.getColor(requireContext(), titleBgColor))

    }


    /**
     * Names longer than 20 characters become their first 17 characters plus "...", which is 20 in
     * total. A 25-character name becomes 20 characters; a name of exactly 20 is kept.
     */
    private fun subNickName(nick: String): String {
        return if (!TextUtils.isEmpty(nick) && nick.length > 20) {
            "${nick.substring(0, 17)}..."
        } else {
            nick
        }
    }

    /**
     * requireContext throws when the fragment is detached; in that case the layout is treated as
     * LTR.
     */
    private fun isRtlLayout(): Boolean {
        return try {
            val ctx = requireContext()
            ctx.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        } catch (_: Exception) {
            false
        }
    }


    /**
     * A null user means the logged-out state: the badge row is hidden and cleared, the placeholder
     * name is shown and the default avatar is loaded.
     */
    private fun showUserView(userInfo: UserModel?) {
        if (userInfo == null) {
            binding?.vMineBadgeDivider?.visibility = View.GONE
            binding?.rvMineBadgePreview?.visibility = View.GONE
            mineBadgePreviewAdapter.submit(emptyList())
            binding?.tvName?.text = StringDao.getStringId(R.string.tip6)
            Glide.with(this).load(R.mipmap.base_head_user_default)
                .error(R.mipmap.base_head_user_default)
                .into(binding!!.clHead.avatarView)
            return
        }
        //昵称
        binding!!.tvName.text = subNickName(userInfo.nickname)
        // A one-shot layout listener removes itself first, then measures again once the new name
        // has been laid out, so the animation starts from the name's real position.
        binding?.tvName
            ?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding?.tvName?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    resetAndRecalculateMetrics()
                }
            })

        // A null badge list leaves the previous badge row as it was; an empty list hides it.
        userInfo.getBadgeList()?.let { bindBadgePreview(it) }

        //头像
        if (TextUtils.isEmpty(userInfo.avatar)) { //内容为空
            Glide.with(this).load(R.mipmap.base_head_user_default).into(
                binding!!.clHead.avatarView
            )
        } else {
            // The avatar is loaded as a bitmap so the same image can fill both the avatar and the
            // blurred header background. Clearing leaves the last image in place.
            Glide.with(this)
                .asBitmap()
                .load(userInfo.avatar)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        binding?.clHead?.avatarView?.setImageBitmap(resource)
                        binding?.ivBg?.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        // Also posts a measurement right away, in addition to the layout listener above.
        setupHeaderMetrics()
    }

    /**
     * An empty list only hides the row; the adapter keeps its previous items.
     */
    private fun bindBadgePreview(list: List<BadgeCardModel>) {
        val b = binding ?: return
        if (list.isEmpty()) {
            b.vMineBadgeDivider.visibility = View.GONE
            b.rvMineBadgePreview.visibility = View.GONE
            return
        }
        b.vMineBadgeDivider.visibility = View.VISIBLE
        b.rvMineBadgePreview.visibility = View.VISIBLE
        mineBadgePreviewAdapter.submit(list)
    }

    /**
     * Every handled tap first checks the login and sends logged-out users to the login route.
     */
    override fun onClick(v: View) {
        if (!UserDao.hasLogin()) {
            gotoLogin()
            return
        }
        when (v.id) {
            R.id.iv_app_message -> {
                TheRouter.build("/meSecond/message_center").navigation()
                // Opening the message center switches the icon back to the no-new-message state,
                // without waiting for checkMessageHaveNew.
                binding?.ivAppMessage?.setImageResource(R.mipmap.ms_icon_mine_notice)
            }
            R.id.clHead -> TheRouter.build("/meSecond/user_info").navigation()
            R.id.AntiBreakSetting -> TheRouter.build("/antiBreakConnect/home").navigation()
            R.id.viewNotice -> TheRouter.build("/meSecond/notify_setting").navigation()
            R.id.view_order -> {
                //订单
                JumpUtil.go(activity, MineOrderActivity::class.java)
            }
            R.id.viewSportReport -> {
                //运动报告
                TheRouter.build("/report/home").navigation()
            }
            R.id.tv_gradeCount -> {
                TheRouter.build("/meSecond/user_grade").navigation()
            }
            R.id.ll_medal_header -> {
                TheRouter.build("/medal/home").navigation()
            }
            R.id.view_help -> {
                //帮助
                TheRouter.build("/report/feedback").withInt("type", 0).navigation()
            }
            R.id.view_update -> {
                //检查是否有新版本
                AppUpdateManager.checkApkUpdate(requireActivity(),true,true)
            }
            R.id.view_about -> {
                TheRouter.build("/meSecond/about").navigation()
            }
            R.id.view_third_sync -> {
                TheRouter.build("/data/manage").navigation()
            }
            R.id.viewSetting -> {
                //通用设置
                TheRouter.build("/meSecond/setting").navigation()
            }
            R.id.view_trace_route -> {
                TheRouter.build("/traceroute/list").navigation()
            }
        }
    }


    /**=============================================================
     *      event
     *==============================================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(userEvent: AppOrderEvent) {
        // Type 4 redraws from the locally stored user, type 1 refreshes the update dot from
        // preferences, and any other type is ignored.
        if (userEvent.eventType == 4) { //用户信息改变
            showUserView(UserDao.getUser())
        } else if (userEvent.eventType == 1) { //新版本
            binding!!.viewUpdate.setRedPointVisible(PreferencesUtils.getBoolean(requireActivity(), "app_new_version"))
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied permission shows the tip dialog. An empty result array, as from an
        // interrupted request, leaves isGranted true and shows nothing.
        var isGranted = true
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) { // 权限被拒绝
                isGranted = false
                break
            }
        }
        if (!isGranted) {
            CommonTipBottomDialog.showPermissionsTip(context, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered here, not in onDestroyView, so events keep arriving while there is no view.
        // The handlers guard with binding null checks, and onAppOrderEvent's type 1 branch uses
        // binding!!.
        EventBus.getDefault().unregister(this)
    }


    private fun modeInfo() {
        // 根据当前夜晚模式设置选中状态（0 自动，1 白天，2 夜晚）
        val currentMode = when (NightModeManager.getNightModeParam()) {
            0 -> 2
            2 -> 0
            else -> 1
        }
        binding?.themeSelector?.setSelectedMode(currentMode)

        // 更新描述文本
        binding?.tvModeDesc?.text = when (currentMode) {
            0 -> "${StringDao.getStringId(R.string.night_mode_yes)}"
            1 -> "${StringDao.getStringId(R.string.night_mode_no)}"
            else -> "${StringDao.getStringId(R.string.night_mode_auto)}"
        }
    }

    // 数据获取
    private fun socialMediaData() {
        // The list is cleared first. A non-null result, even an empty one, replaces the cache and
        // is shown. A null result falls back to the cached JSON.
        mViewModel.getSocialMediaData { list ->
            mSocialMediaList.clear()
            if (list != null) {
                val json = Gson().toJson(list)
                PreferencesUtils.putString("sp_key_social_media_cache", json)
                
                // 加入数据并刷新界面
                mSocialMediaList.addAll(list)
                mSocialMediaAdapter.notifyDataSetChanged()
            }
            if (list == null) {
                // 尝试读取缓存
                val cacheJson = PreferencesUtils.getString("sp_key_social_media_cache")
                if (!TextUtils.isEmpty(cacheJson)) {
                    try {
                        // A TypeToken is needed because the generic element type is erased at
                        // runtime; without it Gson would not build SocialMediaBean items.
                        // Malformed JSON is caught and logged.
                        val cacheList = Gson().fromJson<java.util.ArrayList<SocialMediaBean>>(cacheJson, object : TypeToken<java.util.ArrayList<SocialMediaBean>>() {}.type)
                        if (cacheList != null && cacheList.isNotEmpty()) {
                            mSocialMediaList.addAll(cacheList)
                            mSocialMediaAdapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        XunLogUtil.e("解析社交媒体数据失败: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 检测是否有新消息
     */
    private fun checkMessageHaveNew() {
        // The last read time is in seconds. When none is stored it defaults to now, so the first
        // check compares against the current moment. A null result leaves the icon unchanged.
        mViewModel.checkMessageHaveNew(PreferencesUtils.getLong(activity, "sp_key_app_message_read_time",System.currentTimeMillis() / 1000L ), { result ->
            if (result != null) {
                if (result.hasNewMessage) {
                    binding?.ivAppMessage?.setImageResource(R.mipmap.ms_icon_mine_notice_have_new)
                } else {
                    binding?.ivAppMessage?.setImageResource(R.mipmap.ms_icon_mine_notice)
                }

            }
        })
    }


    //前往登录页面
    private fun gotoLogin() {
        // FLAG_ACTIVITY_CLEAR_TASK is passed so the login screen starts in a cleared task.
        TheRouter.build("/account/login").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
    }

    //重新获取数据
    private fun regetData() {
        // The timestamp, in ms, is written before the fetches start, so failed fetches still count
        // as a refresh for onHiddenChanged's check.
        PreferencesUtils.putLong(requireContext(), "sp_key_mine_refresh_data_timestamp", System.currentTimeMillis())

        //-----------------------------------------------------
        //版本信息 检测新版本
        AppUpdateManager.checkApkUpdate(requireActivity(),false,false)
        //检查消息
        checkMessageHaveNew()
        //获取社交媒体
        socialMediaData()
        //获取用户信息
        getUserInfo()
    }

    private fun refreshMemberPaymentStatus() {
        if (!UserDao.hasLogin()) {
            return
        }
        // Skipped for logged-out users. If no IMemberService is registered with TheRouter, the
        // safe call does nothing; the result arrives later through onMemberPaymentStatusUpdated.
        TheRouter.get(IMemberService::class.java)?.refreshPaymentStatus(requireContext())
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // Only a non-null success redraws the user. Failures are ignored, so the locally stored
        // user stays on screen.
        val net = UserNet()
        net.getUserInfo(object : UserNet.OnGetUserInfoCallBack {
            override fun onSuccess(user: UserModel?) {
                user?.let {
                    showUserView(it)
                }
            }
            override fun onFail(code: Int, msg: String) {
            }
        })
    }


    /**
     * Declared as a property so the same instance can be both posted and removed. Fragment
     * liveness is checked again when it runs, because the fragment may have left during the delay.
     */
    private val medalOverlayOpenRunnable = Runnable {
        if (!checkFragmentAlive()) {
            return@Runnable
        }
        TheRouter.build("/medal/overlay_web").navigation()
    }

    companion object {

        private const val TAG = "[MineFragment]"

        /**
         * Delay in ms before the overlay route opens after a successful migration or a show.
         */
        private const val MEDAL_OVERLAY_OPEN_DELAY_MS = 200L

        /**
         * Minimum gap in ms, on the elapsedRealtime clock, between two badge migration checks.
         */
        private const val HISTORY_MIGRATION_MIN_INTERVAL_MS = 60_000L
    }

}
