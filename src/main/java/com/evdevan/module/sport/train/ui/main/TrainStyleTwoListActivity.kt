/*
 * Shows a header card and a list built from a JSON string passed in the intent extras. A style of
 * 3 parses the JSON as PadelCourse items for StyleThreeListAdapter, and any other style parses it
 * as Plan items for StyleTwoListAdapter. onCreate registers for EventBus, makes the bars
 * transparent, sets the shared-element window transitions, fills the header and builds the list,
 * in that order. If parsing fails it shows a toast and finishes. Back presses scroll the list to
 * the top and finish 200 ms later, and a TrainStyleTwoEvent finishes the screen at once.
 */
package com.evdevan.module.sport.train.ui.main

import android.animation.ValueAnimator
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.jwenfeng.library.pulltorefresh.util.DisplayUtil
import com.evdevan.module.common.anim.AnimationHelper
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.StyleThreeListAdapter
import com.evdevan.module.sport.train.adapter.StyleTwoListAdapter
import com.evdevan.module.sport.train.databinding.ActivityStyleTwoInfoBinding
import com.evdevan.module.sport.train.recycle.LinearItemDecoration
import com.evdevan.module.sport.train.ui.report.BaseReportActivity
import com.evdevan.module.sport.train.widget.RoundedHeaderCoordinatorLayout
import com.evdevan.module.sport.train.bean.TrainStyleResponse.PadelCourse
import com.evdevan.module.sport.train.bean.TrainStyleResponse.Plan
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.TrainStyleTwoEvent
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrainStyleTwoListActivity : BaseReportActivity<ActivityStyleTwoInfoBinding, Any>() {

    companion object {
        private const val TAG = "TrainStyleTwoListActivity"
        /**
         * Callers must put their data under these keys, since the lazy properties below read only
         * these names.
         */
        const val EXTRA_JSON = "json"
        const val EXTRA_TRANSITION_NAME = "transitionName"
        const val EXTRA_TITLE = "title"
        const val EXTRA_DESC = "desc"
        const val EXTRA_URL = "url"
        const val EXTRA_STYLE = "style"
    }

    /**
     * Read on first access, and a missing extra becomes an empty string rather than null. A blank
     * value makes createListAdapter return null, which ends the screen.
     */
    private val json: String by lazy {
        intent.getStringExtra(EXTRA_JSON).orEmpty()
    }

    private val transition: String by lazy {
        intent.getStringExtra(EXTRA_TRANSITION_NAME).orEmpty()
    }

    private val overlayTitle: String by lazy {
        intent.getStringExtra(EXTRA_TITLE).orEmpty()
    }

    private val desc: String by lazy {
        intent.getStringExtra(EXTRA_DESC).orEmpty()
    }
    private val url: String by lazy {
        intent.getStringExtra(EXTRA_URL).orEmpty()
    }

    /**
     * Defaults to 2. Only the value 3 picks the PadelCourse branch, so any other number falls
     * through to the Plan list.
     */
    private val listStyle: Int by lazy {
        intent.getIntExtra(EXTRA_STYLE, 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so close events arrive only while the
        // activity exists.
        EventBus.getDefault().register(this)
        initToolbar()
        initWindow()
        initView()
        initRecyclerView()
    }

    private fun initToolbar() {
        initStatusNavigationBar(
            this, R.color.color_transparent, R.color.color_transparent,
            fullScreen = true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化头部View
     */
    private fun initView() {
        binding?.detailCard?.apply {
            // The this@ qualifier is needed because a bare overlayTitle inside apply would resolve
            // to the card's own property.
            overlayTitle = this@TrainStyleTwoListActivity.overlayTitle
            overlayDesc = desc
            setTransitionName(transition)
            loadHeaderImage(url)
        }

        // The callback is enabled and tied to this activity's lifecycle. System back therefore
        // goes through performBackAction instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })
        // The close button goes through the dispatcher, so it takes the same scroll-then-finish
        // path as system back.
        binding?.close?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // 延迟淡入关闭按钮
        binding?.close?.postDelayed({
            // Runs 500 ms after initView, and the view lookup happens at run time. If the binding
            // is gone by then, the helper receives null.
            AnimationHelper.setFadeIn(binding?.close)
        }, 500)

    }

    /**
     * 统一的返回逻辑：RecyclerView 滚动到顶部，之后触发关闭流程。
     */
    private fun performBackAction() {
        // 1. 滚动 RecyclerView 到顶部
        binding?.detailRecyclerView?.scrollToPosition(0)

        // 2. 延迟 200毫秒 执行真正的页面关闭
        binding?.root?.postDelayed({
            // finish runs 200 ms after the scroll request, so the return transition starts with
            // the list at its top. Each back press within that window posts another finish.
            finish()
        }, 200)
    }


    /**
     * 定义 Window 转场动画。
     */
    private fun initWindow() {
        window.apply {
            // 普通转场，使用 Fade() 避免覆盖共享元素的转场行为。
            enterTransition = Fade()
            // 共享元素入场转场
            sharedElementEnterTransition = TransitionSet().apply {
                // The enter set moves, transforms and resizes the shared header over 400 ms.
                // Non-shared views only fade in.
                duration = 400 // 入场动画时长
                interpolator = AccelerateDecelerateInterpolator()
                addTransition(ChangeBounds())
                addTransition(ChangeTransform())
                addTransition(ChangeImageTransform())
            }
        }
        // 【关键：定义共享元素回调动画】
        window.apply {
            sharedElementReturnTransition = TransitionSet().apply {
                // The return set is slower than the enter set, at 600 ms. It also fades out the
                // non-shared views.
                duration = 600 // 回弹时长600ms
                interpolator = AccelerateDecelerateInterpolator()
                addTransition(ChangeBounds())
                addTransition(ChangeTransform())
                addTransition(ChangeImageTransform())
                addTransition(Fade(Fade.OUT)) // 淡出非共享元素
                (this as Transition).addListener(object : Transition.TransitionListener {
                    // The return transition starts from a header with square corners (0) and
                    // rounds them toward 20 dp while the header shrinks back.
                    override fun onTransitionStart(transition: Transition) {
                        // 返回转场开始 → 头部圆角从 0 动画到 20dp
                        binding?.detailCard?.let { card ->
                            changeRadioAnimator(card, 0F, 20F)
                        }
                    }

                    // The other callbacks are left empty, so ending, cancelling or pausing the
                    // transition does not change the corner radius.
                    override fun onTransitionEnd(transition: Transition) {}
                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            }
        }

    }

    private fun initRecyclerView() {
        binding?.detailRecyclerView?.apply {

            // Null means the JSON was blank, failed to parse, or parsed to null.
            val adapter: RecyclerView.Adapter<*>? = createListAdapter()
            if (adapter == null) {
                XunLogUtil.e(TAG, "initRecyclerView: parse json failed, style=$listStyle, jsonLen=${json.length}")
                ToastUtils.show(
                    StringDao.getStringId(com.evdevan.xunoversea.mibrofit.base.R.string.data_load_failed))
                finish()
                return
            }

            layoutManager = LinearLayoutManager(this@TrainStyleTwoListActivity)
            this.adapter = adapter

            // This guard keeps a second call from stacking another 15 dp spacing decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    LinearItemDecoration(
                        XunScreenUtils.dp2px(context, 15f),
                        false
                    )
                )
            }

            // The header card gets the activity lifecycle only after the adapter is set. When
            // parsing fails, the earlier return skips this call.
            binding?.detailCard?.setLifecycle(this@TrainStyleTwoListActivity.lifecycle)
        }
    }

    /**
     * Parse errors are caught and turned into null, so the caller decides how to fail. For
     * example, style 3 with "[]" gives an empty list, not null. That builds a
     * StyleThreeListAdapter with size 0, so an empty list is shown instead of the failure toast.
     */
    private fun createListAdapter(): RecyclerView.Adapter<*>? {
        return if (listStyle == 3) {
            val items: List<PadelCourse>? = if (json.isNotBlank()) {
                try {
                    val type = object : TypeToken<List<PadelCourse>>() {}.type
                    GsonUtils.fromJson<List<PadelCourse>>(json, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            // The parsed list and its size are passed together, so the adapter is built with the
            // full parsed length.
            if (items == null) null else StyleThreeListAdapter(items, items.size)
        } else {
            val items: List<Plan>? = if (json.isNotBlank()) {
                try {
                    val type = object : TypeToken<List<Plan>>() {}.type
                    GsonUtils.fromJson<List<Plan>>(json, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            // This is the same null-or-adapter rule as the style-3 branch, applied to Plan items.
            if (items == null) null else StyleTwoListAdapter(items, items.size)
        }
    }

    private fun changeRadioAnimator(view: RoundedHeaderCoordinatorLayout, startRadio: Float, endRadio: Float) {
        // Both ends are converted from dp to pixels first. For example, 20 dp at density 3 gives
        // 60 px, so the animation runs from 0 to 60 px over 200 ms.
        val startRadioValue: Float = DisplayUtil.dp2Px(view.context, startRadio).toFloat()
        val endRadioValue: Float = DisplayUtil.dp2Px(view.context, endRadio).toFloat()
        val valueAnimator = ValueAnimator.ofFloat(startRadioValue, endRadioValue)
        valueAnimator.duration = 200
        valueAnimator.interpolator = FastOutSlowInInterpolator()
        valueAnimator.addUpdateListener {
            // animatedValue is cast to Float because the animator was created with ofFloat.
            view.setCornerRadius(valueAnimator.animatedValue as Float)
        }
        valueAnimator.start()
    }

    /**
     * 接收到关闭事件，执行关闭流程。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: TrainStyleTwoEvent) {
        // This runs on the main thread because of ThreadMode.MAIN. It finishes at once, skipping
        // the scroll-then-delay path used by back presses.
        XunLogUtil.e(TAG, "接收到关闭事件")
        // 调用 finish() 来关闭当前 Activity
        finish()
    }
}
