/*
 * Collects the mileage bucket for this step, one of six ranges picked on an arc seek bar, and
 * hands it to the collection flow through getStepData. When the view is created, the starting
 * bucket comes from the host activity's draft, then the saved AI prefill, then bucket 1. Only
 * after that is the seek bar built with that selection. Each seek-bar change updates mMileage,
 * refreshes the range and tip texts from getCountText and notifies the flow. mMileage and
 * mileageUserSet are the state these paths share.
 */
package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.databinding.FragmentAiStep2Binding
import com.evdevan.module.common.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

/**
 * 第二步：里程数信息
 */
class AiCollectionStep2 : Fragment(), AiStepDataProvider {

    companion object {
        /**
         * The step key is stored in the arguments so applySavedDraftOrAiPrefillMileage can look up
         * this step's draft; without the key that method returns early.
         */
        fun newInstance(stepKey: String) =
            AiCollectionStep2().apply {
                arguments = bundleOf("ai_collection_step_key" to stepKey)
            }
    }

    private var _binding: FragmentAiStep2Binding? = null
    private val binding get() = requireNotNull(_binding)
    /**
     * Bucket number from 1 to 6; the seek bar index is this value minus one.
     */
    var mMileage = 1
    /**
     * Gates getStepData, which reports no data while this is false. It stays false only when the
     * arguments key or the AiCollectionDraftHost activity is missing, and then only until the user
     * moves the seek bar.
     */
    private var mileageUserSet = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initArcView, which builds the seek bar selection and texts from
        // mMileage.
        applySavedDraftOrAiPrefillMileage()
        initArcView()
        // Posted so the change notice runs on a later main-thread pass, after the view setup here
        // has finished.
        binding.root.post {
            notifyAiCollectionStepChanged()
        }
    }

    /**
     * 草稿 → AI 预填 → 默认区间「≤50」。
     */
    private fun applySavedDraftOrAiPrefillMileage() {
        val key = requireArguments().getString("ai_collection_step_key") ?: return
        val parent = activity as? AiCollectionDraftHost ?: return
        val msgId = parent.getCollectionMessageId()
        // Bundle.getInt yields 0 for a missing key, so takeIf turns both a missing draft and an
        // out-of-range draft into null, and the prefill is tried instead.
        val draftMileage = parent.peekStepDraft(key)?.getInt("mileage")
            ?.takeIf { it in 1..6 }
        when {
            draftMileage != null -> {
                mMileage = draftMileage
                mileageUserSet = true
            }
            else -> {
                val prefillMileage = AiCollectionPreferences.loadAiPrefillMileage(msgId)
                if (prefillMileage != null && prefillMileage in 1..6) {
                    mMileage = prefillMileage
                    mileageUserSet = true
                }
            }
        }
        // Reached when neither source gave a bucket in 1..6, which makes bucket 1 the default
        // answer.
        if (!mileageUserSet) {
            mMileage = 1
            mileageUserSet = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun initArcView() {
        binding.arcSeekBarView?.setOnCountChangeListener {
            mileageUserSet = true
            mMileage = it
            val textArray = getCountText(it)
            binding.countText?.text = textArray[0]
            binding.runTip?.text = textArray[1]
            notifyAiCollectionStepChanged()
        }
        // Six positions with index mMileage - 1, so bucket 3 selects index 2.
        binding.arcSeekBarView?.setTotalCount(6, false, selectIndex = mMileage - 1)
        binding.arcSeekBarView?.isProgressGradientEnabled = true
        val textArray = getCountText(mMileage)
        val unit = if (UnitConvertUtils.getInstance().unit == 1) { // 公里
            StringDao.getStringId(R.string.unit_gongli)
        } else { // 英里
            StringDao.getStringId(R.string.unit_mile)
        }
        binding.countUnit?.text = unit.uppercase()
        binding.countText?.text = textArray[0]
        binding.runTip?.text = textArray[1]
    }

    /**
     * Returns the range label and the tip text for a bucket. Each bound is the km value passed to
     * Km2Mile, floored to two digits. For example, bucket 3 joins the results for 101 and 150 as
     * "a-b". Bucket 6 shows only its lower bound after ">", and 1 or any other value falls to the
     * "≤" label built from 50.
     */
    fun getCountText(count: Int): Array<String> {
        when (count) {
            6 -> {
                val num1 = UnitConvertUtils.getInstance().Km2Mile(300f).floorTo2Digits()
                return arrayOf("> $num1", StringDao.getStringId(R.string.ai_collect_mileage_6))
            }

            5 -> {
                val num1 = UnitConvertUtils.getInstance().Km2Mile(201f).floorTo2Digits()
                val num2 = UnitConvertUtils.getInstance().Km2Mile(300f).floorTo2Digits()
                return arrayOf("$num1-$num2", StringDao.getStringId(R.string.ai_collect_mileage_5))
            }

            4 -> {
                val num1 = UnitConvertUtils.getInstance().Km2Mile(151f).floorTo2Digits()
                val num2 = UnitConvertUtils.getInstance().Km2Mile(200f).floorTo2Digits()
                return arrayOf("$num1-$num2", StringDao.getStringId(R.string.ai_collect_mileage_4))
            }

            3 -> {
                val num1 = UnitConvertUtils.getInstance().Km2Mile(101f).floorTo2Digits()
                val num2 = UnitConvertUtils.getInstance().Km2Mile(150f).floorTo2Digits()
                return arrayOf("$num1-$num2", StringDao.getStringId(R.string.ai_collect_mileage_3))
            }

            2 -> {
                val num1 = UnitConvertUtils.getInstance().Km2Mile(51f).floorTo2Digits()
                val num2 = UnitConvertUtils.getInstance().Km2Mile(100f).floorTo2Digits()
                return arrayOf("$num1-$num2", StringDao.getStringId(R.string.ai_collect_mileage_2))
            }

            else -> {
                val num1 = UnitConvertUtils.getInstance().Km2Mile(50f).floorTo2Digits()
                return arrayOf("≤ $num1", StringDao.getStringId(R.string.ai_collect_mileage_1))
            }
        }
    }

    /**
     * Reports the bucket only once mileageUserSet is true, otherwise null.
     */
    override fun getStepData(): Any? {
        if (!mileageUserSet) {
            return null
        }
        return mMileage
    }
}
