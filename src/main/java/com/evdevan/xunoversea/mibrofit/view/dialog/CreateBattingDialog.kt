/*
 * Builds and saves a sport record from a typed start time and duration, filling the batting
 * figures, calories, heart rate and a 20-second trace with random values. The radio listener
 * stores one of four fixed score JSON strings in padelScoreJson, and the save listener checks it
 * whenever the padel box is checked, so a choice must be made before saving. A successful save
 * writes the BandSportModel, its trace through DeviceTraceAnalyzeUtils and, for padel, a
 * DevicePadelScoreModel for this dialog's mac. It then posts TimeOutEvent, dismisses and calls
 * onSuccess. Cancel only dismisses and calls onFail.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub.DeviceTraceAnalyzeUtils
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao
import com.evdevan.xunoversea.mibrofit.base.dao.DevicePadelScoreDao
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportBattingDataModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DevicePadelScoreModel
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.databinding.AppDialogCreateBattingBinding
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus

/**
 * All views and listeners are built in init, so setCallBack can be called at any time before a
 * button is pressed.
 */
class CreateBattingDialog(context: Context, private val mac: String, title: String) : Dialog(context, R.style.BaseDialog) {

    private val binding: AppDialogCreateBattingBinding = AppDialogCreateBattingBinding.inflate(layoutInflater)
    /**
     * Both calls use a safe call, so no callback is allowed; onFail comes only from the cancel
     * button, not from a touch outside.
     */
    private var callBack: OnCommonDialogCallBack? = null

    /**
     * Empty until a radio button is checked; unchecking the padel box does not reset it, but save
     * writes it only while the box is checked.
     */
    private var padelScoreJson = ""

    interface OnCommonDialogCallBack {

        fun onSuccess()

        fun onFail()
    }

    fun setCallBack(callBack: OnCommonDialogCallBack?) {
        this.callBack = callBack
    }

    /**
     * The content view is set before the listeners are bound to the same binding's views.
     */
    init {
        //点击外部，dialog消失
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
        initViews()
        initListener()
    }

    private fun initViews() {
        binding.etTitleTime.isFocusable = true
        binding.tvCancel.text = "取消"
        binding.tvSave.text = "确定"
    }

    private fun initListener() {
        // removeAll is called with no filter, so stored padel score rows for every mac are
        // cleared, not only this dialog's.
        binding.tvDesx.setOnClickListener {
            DevicePadelScoreDao.instance.removeAll()
        }

        // Only the radio group's visibility changes here; the last chosen JSON stays in
        // padelScoreJson.
        binding.boxPadel.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.radioGroup.visibility = View.VISIBLE
            } else {
                binding.radioGroup.visibility = View.GONE
            }
        }
        binding.tvCancel.setOnClickListener {
            this.dismiss()
            callBack?.onFail()
        }

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = findViewById<RadioButton>(checkedId) ?: return@setOnCheckedChangeListener
            XunLogUtil.e("RadioButton", "选中: ${selectedRadioButton.text}")
            val iIndex = checkedId
            // An id outside the four buttons gives "", which later fails the padel completeness
            // check.
            padelScoreJson = when (iIndex) {
                R.id.radio_one -> {
                    PADEL_JSON_RADIO_ONE
                }
                R.id.radio_two -> {
                    PADEL_JSON_RADIO_TWO
                }
                R.id.radio_three -> {
                    PADEL_JSON_RADIO_THREE
                }

                R.id.radio_four -> {
                    PADEL_JSON_RADIO_FOUR
                }

                else -> {
                    ""
                }
            }
        }
        binding.tvSave.setOnClickListener {
            val time = binding.etTitleTime.text.toString().trim()
            val isPadel = binding.boxPadel.isChecked
            val duration = binding.etTitleSportDuration.text.toString().trim()
            // Checks run cheapest first: empty fields, then length, then parsing, each showing its
            // own toast and stopping the save.
            if (time.isEmpty() || duration.isEmpty() || (isPadel && padelScoreJson.isEmpty())) {
                ToastUtils.show("数据输入不完整")
                return@setOnClickListener
            }
            // 14 is the length of the "yyyyMMddHHmmss" pattern, so the text must hold exactly
            // fourteen characters.
            if (time.length != 14) {
                ToastUtils.show("时间格式输入不正确")
                return@setOnClickListener
            }
            // toIntOrNull also accepts zero or negative text, which passes here and yields an
            // empty trace later.
            if (DateSupport.String2Data(time, "yyyyMMddHHmmss") == null || duration.toIntOrNull() == null) {
                ToastUtils.show("数据格式输入不正确")
                return@setOnClickListener
            }

            // nextInt(10, 31) excludes the upper bound, so each of the eight values lies in
            // 10..30; the forehand values below lie in 1..9.
            val battingData = mutableListOf<Int>()
            for (i in 1..8) {
                battingData.add(Random.nextInt(10, 31))
            }
            val forehandData = mutableListOf<Int>()
            for (i in 1..8) {
                forehandData.add(Random.nextInt(1, 10))
            }

            // The chosen type also picks the speed branch in speedForTraceSportType; 178 and 21
            // share the same 0.5 to 1.4 range.
            val type = if (binding.boxPadel.isChecked) {
                178
            } else {
                21
            }
            // The eight batting values and eight forehand values fill fixed argument positions,
            // with zeros and null in the others.
            val battingDataModel =
                SportBattingDataModel(
                    0,
                    battingData[0],
                    battingData[1],
                    battingData[2],
                    battingData[3],
                    battingData[4],
                    battingData[5],
                    battingData[6],
                    battingData[7],
                    0,
                    0,
                    forehandData[0],
                    forehandData[1],
                    forehandData[2],
                    forehandData[3],
                    forehandData[4],
                    forehandData[5],
                    forehandData[6],
                    forehandData[7],
                    0,
                    null
                )
            // The time is parsed again here and passed in milliseconds; the mac comes from
            // preferences, not from the constructor's mac.
            val sportModel = BandSportModel(
                PreferencesUtils.getString("last_connection_device_mac"),
                type,
                DateSupport.String2Data(binding.etTitleTime.text.toString().trim(), "yyyyMMddHHmmss").time
            )

            sportModel.battingData = GsonUtils.toJson(battingDataModel)
            // Duration is read as whole seconds. Text that is not an integer is refused above.
            val trackTimeSecond = duration.toInt()
            sportModel.exerciseTimeSecond = trackTimeSecond
            // kcal is drawn from 40..99 and avgHeartRate from 20..29, since the upper bounds are
            // exclusive.
            val calory = Random.nextInt(40, 100)
            sportModel.kcal = calory
            val avgHeartRate = Random.nextInt(20, 30)
            sportModel.avgHeartRate = avgHeartRate
            // The trace is built and handed over before BandSportDao.save, using the same model
            // and the validated duration.
            createOnTimeData(sportModel, duration.toInt(), type, Random)

            BandSportDao.save(sportModel)


            if (binding.boxPadel.isChecked) {
                val model = DevicePadelScoreModel()
                // Stored in seconds: the parsed millisecond time divided by 1000.
                model.createTime = DateSupport.String2Data(time, "yyyyMMddHHmmss").time / 1000
                model.padelInfo = padelScoreJson
                model.isUpToService = false
                model.mac = mac
                DevicePadelScoreDao.instance.save(model)
            }



            // Posted only after every save above has run, with the dialog's mac.
            EventBus.getDefault().post(TimeOutEvent(mac))

            this.dismiss()
            callBack?.onSuccess()

        }

    }

    /**
     * Builds one row per 20 seconds that lies strictly below duration, then passes the joined text
     * and the model to traceDataSave. For duration 65 the rows are at 20, 40 and 60; at 20, rate
     * is 20/65 ≈ 0.3077, so the second and third fields are 121.3077 and 31.3077. A duration of 20
     * or less gives an empty string.
     */
    private fun createOnTimeData(bandSportModel: BandSportModel, duration: Int, sportType: Int, random: Random) {
        val builder = StringBuilder()
        // until excludes duration itself, so a duration of 60 produces rows at 20 and 40 only.
        for (second in 20 until duration step 20) {
            val key = second * 1.0
            val rate = key / duration
            // nextInt(120) gives 0..119, so steps and vo2 fall in 60..179, heart rate in 100..219
            // and distance in 0..999.
            val steps = random.nextInt(120) + 60
            val heartRate = random.nextInt(120) + 100
            val vo2 = random.nextInt(120) + 60
            val speed = random.speedForTraceSportType(sportType)
            val distance = random.nextInt(1000)
            // Each row holds sixteen comma-separated fields, with several left empty and the
            // thirteenth fixed at 0, and ends with ";".
            builder.append(second).append(",")
                .append(121 + rate).append(",")
                .append(31 + rate).append(",")
                .append(steps).append(",,")
                .append(heartRate).append(",")
                .append(vo2).append(",")
                .append(speed).append(",")
                .append(distance).append(",,,,0,,,")
                .append(";")
        }
        DeviceTraceAnalyzeUtils.getInstance().traceDataSave(bandSportModel, builder.toString())
    }

    /**
     * Runs on every show, stretching the window to full width and anchoring it to the bottom.
     */
    override fun onStart() {
        super.onStart()
        val win = this.window
        if (win != null) {
            val lp: ViewGroup.LayoutParams = win.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            (lp as WindowManager.LayoutParams).gravity = Gravity.BOTTOM
            win.attributes = lp
        }

    }

    private companion object {
        @Deprecated("")
        const val PADEL_JSON_RADIO_FOUR = "{\"matchMode\":0,\"scoringEnabled\":1,\"setRule\":0,\"gamesPerSet\":7,\"totalSets\":1,\"setsData\":[{\"setNo\":1,\"myScore\":6,\"oppScore\":4,\"games\":[\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,0;1,0;1,0\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,0;1,1;1,1;1,1\",\"1,1;1,0;1,1;1,0;1,0;1,1;1,1;1,1\"]}]}"

        @Deprecated("")
        const val PADEL_JSON_RADIO_TWO = "{\"matchMode\":1,\"pointsPerGame\":7,\"setsData\":[{\"setNo\":1,\"myScore\":6,\"oppScore\":3,\"games\":[\"1,0;1,0;1,1;1,1;1,1;0,1;0,0;0,0;0,1;0,1;1,0;1,0;1,1\"]}]}"

        @Deprecated("")
        const val PADEL_JSON_RADIO_ONE = "{\"matchMode\":0,\"scoringEnabled\":1,\"setRule\":1,\"gamesPerSet\":6,\"totalSets\":3,\"setsData\":[{\"setNo\":1,\"myScore\":6,\"oppScore\":3,\"games\":[\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,0;1,0;1,0\",\"0,0;0,1;0,0;0,1;0,0;0,0\"]},{\"setNo\":2,\"myScore\":6,\"oppScore\":7,\"games\":[\"0,0;1,1;1,1;0,0;1,1;0,1\",\"1,1;1,0;1,0;1,1;1,0;1,0\",\"0,1;0,1;0,0;0,0;0,1;0,0;1,1;0,1\",\"1,0;1,0;1,1;1,1;1,0;1,1;0,0;0,0\",\"0,0;0,1;1,0;0,1;0,0;1,1;1,1;1,1\",\"0,1;1,0;1,1;1,0;0,1;0,0;0,0;0,0\",\"1,1;1,0;1,1;0,1;0,0;0,1\",\"1,0;1,1;1,0;0,0;0,1;0,0\",\"1,0;1,1;1,0;0,1;0,0;0,0\",\"1,1;0,0;1,1;0,0;1,1;0,1\",\"0,0;1,1;0,1;1,0;0,1;1,0;0,1;1,0;0,1;1,1\",\"1,1;0,0;1,0;0,1;1,0;0,1;1,0;0,1;1,1;0,0;1,1;0,0;1,0;0,0\",\"0,1;1,0;0,0;1,1;0,1;1,0;0,0;1,0;0,1;1,1;0,0;1,1;0,1;1,0;0,1;1,1\"]},{\"setNo\":3,\"myScore\":6,\"oppScore\":3,\"games\":[\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,0;1,0;1,0\",\"0,0;0,1;0,0;0,1;0,0;0,0\"]}]}"

        @Deprecated("")
        const val PADEL_JSON_RADIO_THREE = "{\"matchMode\":0,\"scoringEnabled\":1,\"setRule\":0,\"gamesPerSet\":6,\"totalSets\":1,\"setsData\":[{\"setNo\":1,\"myScore\":6,\"oppScore\":4,\"games\":[\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,1\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,1;1,0;1,0;1,0\",\"0,0;0,1;0,0;0,1;0,0;0,0\",\"1,1;1,0;1,1;1,0;1,0;1,1;1,1;1,1\"]}]}"
    }
}
