/*
 * Shows a full-screen bottom sheet that plays a plan-generation progress animation and reports the
 * result to a callback. A caller opens it through show, then passes the outcome to setState; the
 * progress view's completion lambda reads that stored outcome. When the outcome is true, a
 * one-time header transition runs before the callback fires and the sheet dismisses. Otherwise the
 * callback fires and the sheet dismisses at once. The callback is cleared after it is invoked, so
 * the code never calls it twice.
 */
package com.evdevan.module.aicoach.ui

import com.evdevan.xunoversea.mibrofit.base.view.dialog.SheetConfig
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.databinding.FragmentProgressBinding
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.common.anim.AnimationHelper
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class PlanCreateProgressFragment : BaseBottomSheetDialogFragment() {

    /**
     * Inflated on first access, and onCreateView returns this same root. Because setState also
     * reads it, the binding is shared with whatever calls into the fragment from outside.
     */
    private val mBinding: FragmentProgressBinding by lazy {
        FragmentProgressBinding.inflate(layoutInflater)
    }
    companion object {
        const val COURSE_INFO_FRAGMENT_TAG = "PlanCreateProgressFragment"
        /**
         * Holds the most recently created instance. It is cleared in onDestroy only while it still
         * points at the instance being destroyed, so an older sheet's teardown cannot wipe a newer
         * sheet's reference.
         */
        private var mFragment: PlanCreateProgressFragment? = null
        fun show(
            activity: AppCompatActivity,
            onBlock: ((isSuccess: Boolean?) -> Unit)
        ): PlanCreateProgressFragment? {
            XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "触发跳转 activity=$activity")
            val fm = activity.supportFragmentManager
            // A null return means nothing was shown and onBlock was not stored, so callers must
            // handle null.
            if (fm.isDestroyed) return null

            // 避免重复显示
            val existing = fm.findFragmentByTag(COURSE_INFO_FRAGMENT_TAG)
            if (existing is PlanCreateProgressFragment && existing.isAdded) {
                // An instance with this tag is already showing, so no second sheet is created and
                // that showing instance is returned instead.
                return existing
            }

            mFragment = PlanCreateProgressFragment()
            mFragment?.onPlanReadyTransitionEnd = onBlock
            mFragment?.show(fm, COURSE_INFO_FRAGMENT_TAG)
            return mFragment
        }
    }
    /**
     * Stays null until setState runs. The completion lambda passes null straight to the callback,
     * treating it the same as a failure.
     */
    private var mIsSuccess: Boolean? = null
    /** 进度动画及过渡动画结束后回调结果 */
    var onPlanReadyTransitionEnd: ((isSuccess: Boolean?) -> Unit)? = null
    /**
     * Keeps the transition, and with it the callback and dismissal, to a single run even if the
     * progress view reports completion more than once.
     */
    private var planReadyTransitionPlayed = false

    override var sheetConfig = SheetConfig(
        isFull = true,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mFragment === this) mFragment = null
    }

    private fun initView() {
        AiDataUtil.getCoachHalfBg()?.let {
            mBinding.iconAva.loadUrl(it)
        }
        //开始播放动画
        mBinding.progressView.startAnimation {
            XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "动画播放完成")
            // Only an exact true takes the transition path; both false and null go to the
            // immediate callback and dismiss.
            if (mIsSuccess == true) {
                playPlanReadyTransition()
            } else {
                onPlanReadyTransitionEnd?.invoke(mIsSuccess)
                onPlanReadyTransitionEnd = null
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The result is stored before the progress view is signalled because the completion lambda in
     * initView reads mIsSuccess.
     */
    fun setState(isSuccess: Boolean) {
        this.mIsSuccess = isSuccess
        if (isSuccess) {
            //动画成功
            mBinding.progressView.onSuccess()
            return
        }
        //动画失败
        mBinding.progressView.onFail()
    }

    /**
     * At density 2.0, 200dp becomes 400px; toInt truncates any fraction.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * 仅在“生成计划成功后”播放：
     * 1) 加载动画渐隐
     * 2) 教练图尺寸过渡到 200dp，同时头部区域向下位移
     * 3) 顶部文案渐隐后切换为开始文案，再渐显
     * 4) 回调结果，关闭弹层
     */
    private fun playPlanReadyTransition() {
        if (planReadyTransitionPlayed) return
        planReadyTransitionPlayed = true

        val b = mBinding
        val headerStage = b.headerStage
        val iconAva = b.iconAva
        val coachTop = b.coachTop
        val progressView = b.progressView

        // 确保首次测量完成后拿到稳定尺寸
        headerStage.post {
            // If the fragment was detached before the posted block runs, nothing animates and the
            // callback is not invoked.
            if (!isAdded) return@post
            val root = b.root

            val targetSize = dpToPx(200f)

            // The header moves to centerY / 2, a quarter of the root height. For example, a 1600px
            // root gives a translationY of 400px.
            val centerY = root.height / 2f

            // The floor of 1px gives the size interpolation a non-zero starting size if the view
            // has not been measured yet.
            val startW = iconAva.width.coerceAtLeast(1)
            val startH = iconAva.height.coerceAtLeast(1)

            // This same LayoutParams object is mutated on every frame and then reassigned so the
            // new size takes effect.
            val lp = iconAva.layoutParams

            val interpolator = FastOutSlowInInterpolator()

            // 加载 UI 先渐隐
            AnimationHelper.setFadeOut(progressView, 420L, true, null)
            // 确保教练图可见
            iconAva.alpha = 1f

            val titleFadeOut =
                ObjectAnimator.ofFloat(coachTop, View.ALPHA, 1f, 0f).apply {
                    duration = 800L
                    this.interpolator = interpolator
                }

            val titleFadeIn =
                ObjectAnimator.ofFloat(coachTop, View.ALPHA, 0f, 1f).apply {
                    duration = 1000L
                    this.interpolator = interpolator
                }

            titleFadeOut.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The text is swapped when the fade-out ends, while alpha is 0, so the change
                    // cannot be seen.
                    coachTop.text = coachTop.context.getString(R.string.ai_coach_start)
                }
            })

            val titleSwitch = AnimatorSet().apply {
                playSequentially(titleFadeOut, titleFadeIn)
            }

            // headerStage 数值动画：缩放 + 向下移动到目标位置
            val translateUp = ObjectAnimator.ofFloat(
                headerStage,
                View.TRANSLATION_Y,
                headerStage.translationY,
                centerY / 2
            ).apply {
                duration = 1700L
                this.interpolator = interpolator
            }

            val sizeAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1700L
                this.interpolator = interpolator
                addUpdateListener { va ->
                    val p = va.animatedValue as Float
                    // Linear interpolation toward targetSize: with startW 300px, targetSize 400px
                    // and p 0.5, the width becomes 350px.
                    lp.width = (startW + (targetSize - startW) * p).toInt()
                    lp.height = (startH + (targetSize - startH) * p).toInt()
                    iconAva.layoutParams = lp
                    headerStage.requestLayout()
                }
            }

            val moveSet = AnimatorSet().apply {
                // The title switch lasts 800 + 1000 = 1800ms, longer than the 1700ms move, so this
                // set ends, and its listener fires, only after about 1800ms.
                playTogether(translateUp, sizeAnim, titleSwitch)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 回调结果，同时关闭本弹层
                        onPlanReadyTransitionEnd?.invoke(mIsSuccess)
                        onPlanReadyTransitionEnd = null
                        dismissAllowingStateLoss()
                    }
                })
            }
            moveSet.start()
        }
    }


}
