/*
 * Shows a bottom-sheet dialog with an AI-proposed training plan adjustment, which reaches the
 * fragment as JSON in its arguments. The companion's show finds the foreground activity, skips if
 * a fragment with the same tag is already added, and serializes the response into the arguments.
 * The fragment parses it lazily and fills the rationale text, the avatar and the adjustment list.
 * Both buttons send a confirmation flag through the view model, and a successful accept also syncs
 * to the watch before dismissing. Back presses are absorbed, and after the first layout the list
 * height is capped so the card fits the screen.
 */
package com.evdevan.module.aicoach.ui.pop

import com.evdevan.xunoversea.mibrofit.base.view.dialog.SheetConfig
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.evdevan.module.aicoach.adapter.AIPlanAdjustAdapter
import com.evdevan.module.aicoach.bean.net.AdjustContext
import com.evdevan.module.aicoach.bean.net.AiPlanAdjustResponse
import com.evdevan.module.aicoach.bean.net.AiSaveAdjustRequest
import com.evdevan.module.aicoach.databinding.FragmentSportChangeBinding
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.gson.GsonUtils
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.app.ActivityLifecycleUtils
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISportTrainService
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * AI 教练训练计划调整弹窗
 */
class SportChangeInfoFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val COURSE_INFO_FRAGMENT_TAG = "SportChangeInfoFragment"
        const val ARGUMENTS_JSON = "course_json"
        private const val DEBUG_MOCK_LIST_SIZE = 20

        /**
         * Does nothing unless the foreground activity is an AppCompatActivity; the data travels as
         * a JSON string so it survives in the fragment's argument bundle.
         */
        fun show(data : AiPlanAdjustResponse?) {
            var manager = ActivityLifecycleUtils.getInstance().frontDeskActivity
            XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "触发跳转 activity=$manager")
            if (manager is AppCompatActivity) {
                // Calling show on a destroyed FragmentManager throws, so the call is abandoned
                // instead.
                if (manager.supportFragmentManager.isDestroyed) return
                val current = manager.supportFragmentManager.findFragmentByTag(
                    COURSE_INFO_FRAGMENT_TAG
                )
                // Prevents a second copy of the sheet when show is triggered again while one is
                // already attached.
                if (current is SportChangeInfoFragment && current.isAdded) return
                val bundle = Bundle().apply {
                    putString(ARGUMENTS_JSON, GsonUtils.toJson(data))
                }
                SportChangeInfoFragment().apply {
                    arguments = bundle
                }.show(manager.supportFragmentManager, COURSE_INFO_FRAGMENT_TAG)
            }
        }
    }
    override var sheetConfig: SheetConfig = SheetConfig(true, false, false, false, false, false)
    /**
     * A missing, blank or unparsable argument yields null; initView then fills no content, but
     * both buttons still work.
     */
    private val mData: AiPlanAdjustResponse? by lazy {
        arguments?.getString(ARGUMENTS_JSON)?.takeIf { it.isNotBlank() }?.let {
            try {
                GsonUtils.fromJson(it, AiPlanAdjustResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
    private val mViewModel: AIChatViewModel by lazy {
        ViewModelProvider(this)[AIChatViewModel::class.java]
    }
    /**
     * Inflated once on first access, so onCreateView and the later height logic share the same
     * root view.
     */
    private val mBinding: FragmentSportChangeBinding by lazy {
        FragmentSportChangeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LeoSupport.setupSystemBarInsets(mBinding.root, requireActivity(), true)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Returning true consumes only the back key's release, which is the event that would
            // close the dialog; every other key event is passed on.
            setOnKeyListener { _, keyCode, event ->
                // 拦截返回键抬起事件，禁止通过返回键关闭弹窗
                keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // An enabled callback with an empty body takes back dispatches on the dialog, including
        // gestures, and does nothing with them; passing the fragment as owner ties its removal to
        // the fragment's lifecycle.
        val disableGesture = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        }
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(this, disableGesture)
        // The activity-level back press is forwarded to the empty callback, so it also leaves the
        // sheet open while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                disableGesture.handleOnBackPressed()
            }
        })
    }

    private fun initView() {
        mData?.let {
            mBinding.context.text = it.aiRationale
            it.coachAvatar?.let { url ->
                mBinding.bg.loadUrl(url)
            }
            it.list?.let { list ->
                mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                mBinding.recyclerView.adapter = AIPlanAdjustAdapter(list, it.createTime)
                mBinding.recyclerView.itemAnimator = null
            }
        }
        mBinding.cancel.setDebouncedClickListener {
            // Cancel sends 0 and dismisses in the callback regardless of the reported result.
            mViewModel.confirmAdjustment(AiSaveAdjustRequest(0)) {
                dismissAllowingStateLoss()
            }
        }
        mBinding.config.setDebouncedClickListener {
            // Accept sends 1; the watch sync runs only when the callback reports success, and the
            // sheet closes either way.
            mViewModel.confirmAdjustment(AiSaveAdjustRequest(1)) { success ->
                // 调整成功 -> 同步训练计划到手表
                if (success) {
                    syncTrainPlanToWatch()
                }
                dismissAllowingStateLoss()
            }
        }
        limitRecyclerViewMaxHeight()
    }

    /**
     * 同步训练计划到手表
     */
    private fun syncTrainPlanToWatch() {
        // If the router provides no implementation, the sync is skipped silently; init must run
        // before executeTrain.
        val trainService = TheRouter.get(ISportTrainService::class.java) ?: return
        trainService.initExecuteTrainManage()
        trainService.executeTrain()
    }

    /**
     * RecyclerView 根据内容自适应，整体最大高度为屏幕高度减 24dp
     */
    private fun limitRecyclerViewMaxHeight() {
        val root = mBinding.root

        // Measuring needs a real width, so the listener waits for a pre-draw pass after layout has
        // given the root a nonzero width.
        root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (root.width <= 0) return true

                // Removed before any work so the adjustment runs only once, even when the context
                // is gone.
                root.viewTreeObserver.removeOnPreDrawListener(this)
                val ctx = context ?: return true
                // Returning false cancels the current frame so the next draw uses the shrunken
                // list height.
                return adjustRecyclerViewHeight(ctx)
            }
        })
    }

    /**
     * 执行高度调整逻辑
     */
    private fun adjustRecyclerViewHeight(ctx: Context): Boolean {

        val root = mBinding.root
        val rv = mBinding.recyclerView

        val rootW = root.width
        // An exact width with an unspecified height makes root and list report their full content
        // height, not the height the parent allows.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(rootW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val naturalHeight = root.measuredHeight  // 整个卡片自然高度
        val rvNatural = rv.measuredHeight        // RecyclerView 自然高度

        val screenHeight = ctx.resources.displayMetrics.heightPixels
        val maxHeight = screenHeight - XunScreenUtils.dp2px(ctx, 24f)
        if (naturalHeight <= maxHeight || rvNatural <= 0) {
            return true
        }

        // Example with screen height 2400px at density 3: max = 2400 − 72 = 2328; natural height
        // 2600 gives overflow 272, so a 1000px list becomes 728px, above the 180px floor.
        val overflow = naturalHeight - maxHeight
        val newRvHeight = (rvNatural - overflow).coerceAtLeast(XunScreenUtils.dp2px(ctx, 60f))

        // When the 60dp floor is at or above the list's natural height, shrinking would not help,
        // so the layout is left unchanged.
        if (newRvHeight >= rvNatural) return true

        XunLogUtil.e(
            COURSE_INFO_FRAGMENT_TAG,
            "限制 RecyclerView 高度, rvNatural=$rvNatural, newRv=$newRvHeight, overflow=$overflow, screen=$screenHeight"
        )

        rv.layoutParams = rv.layoutParams.apply {
            // The applied height is newRvHeight, so the list never goes below the 60dp floor.
            height = newRvHeight
        }
        return false
    }

    /** 调试用，当前直接返回原列表
     */
    private fun expandListForDebug(origin: List<AdjustContext>?): List<AdjustContext>? {
        return origin
    }
}
