/*
 * A bottom sheet that shows one course. show() serializes the Course to JSON into the fragment
 * arguments, and the fragment lazily parses it back. On view creation it fills the header (blurred
 * background, title, a summary line and the goal). It then groups the course actions into
 * CourseInfoBean entries ordered by action order and hands them to CourseItemAdapter.
 */
package com.evdevan.module.sport.train.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.GsonUtils
import com.evdevan.module.sport.train.adapter.CourseItemAdapter
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.bean.Course
import com.evdevan.module.sport.train.bean.CourseInfoBean
import com.evdevan.module.sport.train.databinding.FragmentCourseInfoBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.extend.loadTopRoundedUrl
import com.evdevan.xunoversea.mibrofit.base.extend.secondToHHmmss
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * 课程信息
 */
class CourseInfoFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val COURSE_INFO_FRAGMENT_TAG = "CourseInfoFragment"
        const val ARGUMENTS_JSON = "course_json"

        /**
         * Show the bottom dialog fragment
         */
        fun show(supportFragmentManager: FragmentManager,course: Course) {
            //If the activity is destroyed, ignore
            if (supportFragmentManager.isDestroyed) return
            //If the dialog is already displayed, ignore
            val fragment = supportFragmentManager.findFragmentByTag(COURSE_INFO_FRAGMENT_TAG)
            // An existing instance found under the same tag that is still added means a sheet is
            // already showing, so a second one is not stacked on top.
            if (fragment is CourseInfoFragment && fragment.isAdded) return
            val args = Bundle()
            // The course travels as a JSON string in the arguments bundle, which Android keeps
            // when it recreates the fragment.
            args.putString(ARGUMENTS_JSON,GsonUtils.toJson(course))
            val mFragment = CourseInfoFragment()
            mFragment.arguments = args
            mFragment.show(supportFragmentManager, COURSE_INFO_FRAGMENT_TAG)
        }

    }

    /**
     * Parsed once on first access. The header and the grouping both use this same object, and
     * handleData removes actions from its list.
     */
    private val mCourse by lazy {
        val json = arguments?.getString(ARGUMENTS_JSON)
        GsonUtils.fromJson(json, Course::class.java)
    }

    private val mBinding by lazy {
        FragmentCourseInfoBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun loadData() {
        if(mCourse == null) return
        initCourseTop(mCourse)
        handleData(mCourse)
    }

    /**
     * 设置头部数据
     */
    private fun initCourseTop(bean: Course?) {
        mBinding.courseTop.apply {
            // The blur samples the header root and clears frames with the background image.
            // Auto-update is off, so the blur is not recomputed on every frame.
            blurView.setupWith(root, RenderScriptBlur(requireContext()))
                .setFrameClearDrawable(courseBg.drawable)
                .setBlurRadius(5f)
                .setBlurAutoUpdate(false)
            bean?.courseBgUrl?.let {
                courseBg.loadTopRoundedUrl(it, 30f)
            }
            courseTitle.text = TypeAcquisitionHelper.getCourseText(bean?.courseId?:0)
            // courseTime is a string of seconds. Non-numeric text becomes null, counts as 0 and
            // adds no duration.
            val duration = bean?.courseTime?.toLongOrNull()
            val durationStr = StringBuffer()
            if ((duration?:0) > 0) {
                durationStr.append(duration?.secondToHHmmss())
            }
            val unit = UnitHelper.getGLUnit()
            // The check uses courseDistance, but the text shows courseDistanceValue followed by
            // the unit. The "  •  " separator is added only when text already precedes it. For
            // example, no duration with both distance and load gives "<value> <unit>  •  <load>
            // TL".
            if ((bean?.courseDistance?:0.0f)> 0) {
                val realDis = bean?.courseDistanceValue
                val distance = "$realDis" + " $unit"
                if (durationStr.isNotEmpty()) {
                    durationStr.append("  •  ")
                }
                durationStr.append(distance)
            }
            if ((bean?.courseLoad?.length?:0) > 0) {
                if (durationStr.isNotEmpty()) {
                    durationStr.append("  •  ")
                }
                durationStr.append((bean?.courseLoad + " TL"))
            }
            courseTimeDis.text = durationStr.toString()
            courseGoal.text = bean?.courseGoal
            close.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Groups the course actions by their combinations (keyed by the smallest
     * order of each group); leftover actions form single-action groups.
     */
    private fun handleData(bean: Course?) {
        val result = ArrayList<BaseIntegrationBean>()
        val finalMap = mutableMapOf<Int, CourseInfoBean>()
        // Each combination string lists action orders. For example, "3,1,2" makes one group and
        // "4" makes a single action.
        bean?.combinationList?.forEach { item ->
            val mBean = CourseInfoBean()
            mBean.repeatTimes = item.repeatTimes
            //多个动作组合
            if (item.combination.contains(",")) {
                val actionOrders = item.combination.split(",")
                actionOrders.forEach { order ->
                    val orderValue = order.toInt()
                    val mAction = bean.actions.firstOrNull { it.order == orderValue }
                    mAction?.let {
                        mBean.data.add(it)
                        // A matched action is removed so that the leftover pass below does not
                        // show it a second time.
                        bean.actions.remove(it)
                    }
                }
                // The group is keyed by its smallest order, so "3,1,2" is keyed 1. It is stored
                // even if none of its orders matched an action.
                val firstKey = actionOrders.map { it.toInt() }.minOrNull() ?: 0
                finalMap[firstKey] = mBean
            } else {
                //单个动作
                val order = item.combination.toInt()
                val mAction = bean.actions.firstOrNull { it.order == order }
                mAction?.let {
                    mBean.data.add(it)
                    bean.actions.remove(it)
                    // A single combination is stored only when its action exists. A later entry
                    // with the same key replaces an earlier one.
                    finalMap[order] = mBean
                }
            }
        }
        // The actions still here belong to no combination and each becomes its own group, keyed by
        // its order.
        bean?.actions?.forEach {
            val mBean = CourseInfoBean()
            mBean.data = arrayListOf(it)
            finalMap[it.order] = mBean
        }
        //按动作顺序排序
        finalMap.toSortedMap().values.forEach {
            result.add(it)
        }
        initRecycleView(result)
    }

    private fun initRecycleView(data: ArrayList<BaseIntegrationBean>) {
        // The adapter's callback closes the sheet.
        val adapter = CourseItemAdapter(requireContext()) { dismiss() }
        mBinding.recycleView.adapter = adapter
        adapter.updateData(data)
    }
}
