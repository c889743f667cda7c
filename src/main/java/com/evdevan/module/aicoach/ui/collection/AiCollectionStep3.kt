/*
 * Collects a personal-best entry: a distance chosen from five radio buttons and a finishing time
 * on an hour-minute-second wheel, returned as a Step3Selection by getStepData. initView labels the
 * radios, wires the wheel and group listeners, and checks the first distance. The draft, the saved
 * AI prefill or a 0:18:00 default is then applied over that. Each distance change sets mKmIndex,
 * which setPbTime reads to pick the wheel's maximum, and resets the wheel to that distance's
 * starting time. mKmIndex and kmRadioChecked are the state shared by the listener, the restore
 * path and getStepData.
 */
package com.evdevan.module.aicoach.ui.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evdevan.module.aicoach.R
import com.evdevan.module.aicoach.databinding.FragmentAiStep3Binding
import com.evdevan.module.aicoach.widget.ExclusiveRadioGroupLayout
import com.evdevan.module.common.extend.floorTo2Digits
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

/**
 * 第三步：PB成绩信息
 */
class AiCollectionStep3 : Fragment(), AiStepDataProvider {

    companion object {
        fun newInstance(stepKey: String) =
            AiCollectionStep3().apply {
                arguments = bundleOf("ai_collection_step_key" to stepKey)
            }
    }

    private val TAG = "AiCollectionStep3"

    private var _binding: FragmentAiStep3Binding? = null
    private val binding get() = requireNotNull(_binding)
    private var mKmIndex = 1// km index， 1 3km， 2 5km， 3 10km， 4 半马， 5 全马
    /**
     * Tracks whether a distance is currently selected. The group can report NO_ID, and getStepData
     * then returns null.
     */
    private var kmRadioChecked = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the restored selection replaces the default radio and time it
        // sets.
        initView()
        applySavedDraftOrAiPrefillStep3()
        binding.root.post {
            notifyAiCollectionStepChanged()
        }
    }

    /**
     * 草稿 → AI 预填（整段 [Step3Selection]）→ 默认 3km。
     */
    private fun applySavedDraftOrAiPrefillStep3() {
        val key = requireArguments().getString("ai_collection_step_key") ?: return
        val parent = activity as? AiCollectionDraftHost ?: return
        val msgId = parent.getCollectionMessageId()
        val fromDraft = parent.peekStepDraft(key)?.toStep3SelectionOrNull()
        // A draft wins over the prefill; the prefill is read only when the draft is absent or does
        // not convert.
        val effective = fromDraft ?: AiCollectionPreferences.loadAiPrefillStep3Selection(msgId)
        if (effective != null) {
            applyStep3SelectionToUi(effective)
        } else {
            // mKmIndex is still 1 here, so the wheel limit is the first entry of maxPbTime.
            setPbTime(0, 18, 0)
        }
    }

    /**
     * Callers must set mKmIndex before calling, since the limit comes from it. The limit is
     * applied before the time.
     */
    private fun setPbTime(hour: Int, minute: Int, second: Int) {
        val max = maxPbTime(mKmIndex)
        binding.hmsWheel.setMaxTime(max.first, max.second)
        binding.hmsWheel.setTime(hour, minute, second, false, false)
    }

    /**
     * Returns the wheel maximum as (first, second) for each distance index. An unknown index gets
     * the same limit as index 1.
     */
    private fun maxPbTime(kmIndex: Int): Pair<Int, Int> {
        return when (kmIndex) {
            1 -> {
                Pair(0, 45)
            }
            2 -> {
                Pair(1, 15)
            }
            3 -> {
                Pair(2, 30)
            }
            4 -> {
                Pair(5, 17)
            }
            5 -> {
                Pair(10, 33)
            }
            else -> {
                Pair(0, 45)
            }
        }
    }

    private fun applyStep3SelectionToUi(sel: Step3Selection) {
        mKmIndex = sel.kmIndex
        kmRadioChecked = true
        val radioId = when (sel.kmIndex) {
            1 -> R.id.radio_3
            2 -> R.id.radio_5
            3 -> R.id.radio_10
            4 -> R.id.radio_ban
            5 -> R.id.radio_quan
            else -> R.id.radio_3
        }
        // The time is set after the radio is checked. If that check fires the group listener, the
        // listener's default time for the distance is then replaced by the saved one.
        binding.root.findViewById<RadioButton>(radioId)?.isChecked = true
        setPbTime(sel.hour, sel.minute, sel.second)
    }

    private fun initView() {
        // Each label joins the floored number and the unit string with no space between them.
        val distance3 = UnitConvertUtils.getInstance().Km2Mile(3.0f).floorTo2Digits()
        val distance5 = UnitConvertUtils.getInstance().Km2Mile(5.0f).floorTo2Digits()
        val distance10 = UnitConvertUtils.getInstance().Km2Mile(10.0f).floorTo2Digits()
        val unit = if (UnitConvertUtils.getInstance().unit == 1) { // 公里
            StringDao.getStringId(R.string.unit_gongli)
        } else { // 英里
            StringDao.getStringId(R.string.unit_mile)
        }
        binding.radio3.text = "$distance3$unit"
        binding.radio5.text = "$distance5$unit"
        binding.radio10.text = "$distance10$unit"
        binding.radioBan.text = StringDao.getStringId(R.string.home_run_ability_score2)
        binding.radioQuan.text = StringDao.getStringId(R.string.home_run_ability_score3)

        // Any wheel movement notifies the flow again so it can re-read getStepData.
        binding.hmsWheel.onTimeChanged = {
            notifyAiCollectionStepChanged()
        }
        binding.radioGroup.setOnCheckedChangeListener(object :
            ExclusiveRadioGroupLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(group: ExclusiveRadioGroupLayout, checkedId: Int) {
                if (checkedId == View.NO_ID) {
                    kmRadioChecked = false
                    notifyAiCollectionStepChanged()
                    return
                }
                // Each distance resets the wheel to its own starting time, so a time the user
                // entered is lost when the distance changes. An unmatched id keeps the previous
                // mKmIndex.
                kmRadioChecked = true
                if (checkedId == R.id.radio_3) {
                    mKmIndex = 1
                    setPbTime(0, 18, 0)
                } else if (checkedId == R.id.radio_5) {
                    mKmIndex = 2
                    setPbTime(0, 30, 0)
                } else if (checkedId == R.id.radio_10) {
                    mKmIndex = 3
                    setPbTime(1, 5, 0)
                } else if (checkedId == R.id.radio_ban) {
                    mKmIndex = 4
                    setPbTime(2, 15, 0)
                } else if (checkedId == R.id.radio_quan) {
                    mKmIndex = 5
                    setPbTime(4, 30, 0)
                }
                notifyAiCollectionStepChanged()
            }

        })
        // Checked after the listener is attached, so if the group reports the change, the 3km
        // defaults go through the same path as a tap.
        binding.radio3.isChecked = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getStepData(): Any? {
        // Both the flag and the group's own state must show a selection.
        if (!kmRadioChecked || binding.radioGroup.checkedRadioButtonId == View.NO_ID) {
            return null
        }
        // The time is read live from the wheel rather than stored, so it reflects the latest
        // scroll.
        val t = binding.hmsWheel.getTime()
        return Step3Selection(mKmIndex, t.hour, t.minute, t.second)
    }
}
