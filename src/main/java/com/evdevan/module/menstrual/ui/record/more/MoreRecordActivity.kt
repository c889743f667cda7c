/*
 * Lets the user edit a day's body temperature and notes, starting from the date, temperature and
 * remark passed in the launching intent. The temperature is kept internally in Celsius, in
 * temperatureValue, and shown in the user's chosen unit through the conversion helpers at the
 * bottom. The picker dialog offers 35.0 to 40.0 °C in 0.1 steps. On finish, submitRecord
 * normalises the temperature to a one-decimal Celsius string and calls saveMoreRecord on the view
 * model. The success observer returns both values to the caller and closes the screen; the failure
 * observer only shows a toast.
 */
package com.evdevan.module.menstrual.ui.record.more

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evdevan.module.menstrual.databinding.MtlActivityMoreRecordBinding
import com.evdevan.module.menstrual.model.MenstrualRecordViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog
import java.util.Locale
import kotlin.math.round

class MoreRecordActivity: BaseBindingActivity<MtlActivityMoreRecordBinding>() {

    private lateinit var viewModel: MenstrualRecordViewModel
    private var date: Long = 0
    /**
     * Celsius value of the current temperature, or null when none is set; temperature holds the
     * same value formatted for saving and for the result intent.
     */
    private var temperatureValue: Float? = null
    private var temperature: String = ""
    private var remark: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to date 0 and empty strings.
        date = intent?.extras?.getLong("date") ?: 0
        temperature = intent?.extras?.getString("temperature") ?: ""
        remark = intent?.extras?.getString("remark") ?: ""

        val mContext = this@MoreRecordActivity
        ToolbarUtils.setToolbarCenterRightTv2(
            mContext,
            StringDao.getStringId(R.string.menstrual_more_record_title),
            "",
            R.color.color_focus,
            R.color.color_bg_white,
            null
        )
        initStatusNavigationBar(mContext, R.color.color_bg_white, R.color.color_bg_white)

        viewModel = ViewModelProvider(this).get(MenstrualRecordViewModel::class.java)

        // 设置多语言
        binding?.let { binding ->
            binding.tvTemperatureLabel?.let { it.text = StringDao.getStringId(R.string.menstrual_body_temperature) }
            binding.tvNotesLabel?.let { it.text = StringDao.getStringId(R.string.menstrual_notes) }
            binding.etTemperature?.let { it.hint = StringDao.getStringId(R.string.menstrual_record_temp_hint) }
            binding.etNotes?.let { it.hint = StringDao.getStringId(R.string.menstrual_notes_hint) }
            binding.btnFinish?.let { it.text = StringDao.getStringId(R.string.device_wancheng) }
        }

        // 初始化体温和备注
        temperatureValue = temperature.toFloatOrNull()
        // The incoming string is read as Celsius, so "36.5" is shown as "36.5°C" when the unit is
        // Celsius.
        if (temperature.isNotBlank() && temperatureValue != null) {
            binding?.etTemperature?.setText(celsiusToDisplayText(temperatureValue ?: 0f))
        }
        if (remark.isNotBlank()) {
            binding?.etNotes?.setText(remark)
        }
        // The delete and edit buttons appear only when the field holds non-blank text after any
        // prefill.
        val hasTemperature = !binding?.etTemperature?.text?.toString()?.trim().isNullOrEmpty()
        binding?.btnTemperatureDelete?.visibility = if (hasTemperature) View.VISIBLE else View.GONE
        binding?.btnTemperatureEdit?.visibility = if (hasTemperature) View.VISIBLE else View.GONE

        // 体温输入框和编辑按钮点击显示体温对话框，并预选回填当前体温；删除按钮清除体温
        binding?.etTemperature?.setOnClickListener {
            showAddTemperatureDialog()
        }
        binding?.btnTemperatureDelete?.setOnClickListener {
            clearTemperature()
        }
        binding?.btnTemperatureEdit?.setOnClickListener { showAddTemperatureDialog() }

        // 点击完成按钮
        binding?.btnFinish?.setOnClickListener {
            submitRecord()
        }

        // 观察保存结果
        viewModel.saveMoreRecordSuccess.observe(this, Observer { msg ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(msg)
            // The extras carry the values set by submitRecord, with the temperature as Celsius to
            // one decimal or empty.
            val resultIntent = Intent()
            resultIntent.putExtra("temperature", temperature)
            resultIntent.putExtra("remark", remark)
            setResult(RESULT_OK, resultIntent)
            finish()
        })

        viewModel.saveMoreRecordFailed.observe(this, Observer { msg ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(msg)
        })
    }

    /**
     * 显示添加体温对话框
     */
    private fun showAddTemperatureDialog() {
        val title = StringDao.getStringId(R.string.menstrual_add_temperature)
        val unit = unitSuffix()
        // The preselected value is the stored Celsius value if there is one. Failing that, the
        // field text is parsed as a number in the display unit. Failing that, it is parsed again
        // with every character other than digits, sign and dot removed, so "37.2°C" becomes 37.2.
        // If all of these fail, 36.1 is used.
        val celsiusValue = temperatureValue ?: binding?.etTemperature?.text?.toString()?.trim()?.toFloatOrNull()?.let { displayToCelsius(it) }
            ?: binding?.etTemperature?.text?.toString()?.trim()?.replace("[^0-9+\\-.]".toRegex(), "")?.toFloatOrNull()
                ?.let { displayToCelsius(it) } ?: 36.1f
        // Rounds to a tenth and clamps to the list range so the preselection matches an entry; for
        // example 41.26 becomes 413, which is clamped to 400 and gives 40.0.
        val selectedCelsius = (round(celsiusValue * 10f).toInt().coerceIn(350, 400)) / 10f
        val initialValue = selectedCelsius
        // Builds 51 entries, one for each 0.1 °C step from 35.0 to 40.0, each formatted in the
        // display unit.
        val intData = (350..400).map { celsiusToDisplayNumber(it / 10f) }

        SetUserInfoDialog.show(
            this,
            0,
            title,
            intData,
            null,
            arrayOf(unit),
            arrayOf(celsiusToDisplayNumber(initialValue))
        ) { returnValue, inVal, midval, deciVal ->
            val value = inVal?.trim().orEmpty().takeIf { it.isNotEmpty() }
            // A blank result from the dialog is ignored.
            if (value != null) {
                // The picked text is in the display unit and is converted back to Celsius before
                // it is stored. If it does not parse, the state is left unchanged but the buttons
                // are still shown.
                val selectedCelsius = value.toFloatOrNull()?.let { displayToCelsius(it) }
                if (selectedCelsius != null) {
                    temperatureValue = selectedCelsius
                    temperature = formatTemperature(selectedCelsius)
                    binding?.etTemperature?.setText(celsiusToDisplayText(selectedCelsius))
                }
                binding?.btnTemperatureDelete?.visibility = View.VISIBLE
                binding?.btnTemperatureEdit?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 清除体温
     */
    private fun clearTemperature() {
        temperatureValue = null
        temperature = ""
        binding?.etTemperature?.text?.clear()
        // INVISIBLE keeps the buttons' layout space, unlike the GONE used at start.
        binding?.btnTemperatureDelete?.visibility = View.INVISIBLE
        binding?.btnTemperatureEdit?.visibility = View.INVISIBLE
    }

    /**
     * 提交记录
     */
    private fun submitRecord() {
        // 获取体温值
        temperature = temperatureValue?.let { formatTemperature(it) }
            ?: binding?.etTemperature?.text?.toString()?.trim().orEmpty()
                .replace("[^0-9+\\-.]".toRegex(), "")
                .toFloatOrNull()
                ?.let { formatTemperature(displayToCelsius(it)) }
                .orEmpty()
        // 获取备注
        remark = binding?.etNotes?.text?.toString()?.trim() ?: ""

        // temperature is taken from temperatureValue, or else from the stripped field text
        // converted to Celsius, and is left empty when neither parses. The loading dialog is
        // dismissed by the success or failure observer.
        LoadingDialog.showLoading(this)
        viewModel.saveMoreRecord(temperature, remark, date)
    }

    private fun isFahrenheitUnit(): Boolean {
        // The logged-in user's unit takes precedence over the UnitConvertUtils setting; the value
        // 1 means Fahrenheit and any other value means Celsius.
        return (UserDao.getUser()?.temperatureUnit ?: UnitConvertUtils.getInstance().temperatureUnit) == 1
    }

    private fun unitSuffix(): String {
        return if (isFahrenheitUnit()) "°F" else "°C"
    }

    private fun celsiusToDisplayNumber(celsius: Float): String {
        val displayValue = if (isFahrenheitUnit()) {
            UnitConvertUtils.getInstance().getTemperature(celsius)
        } else {
            celsius
        }
        return formatTemperature(displayValue)
    }

    private fun celsiusToDisplayText(celsius: Float): String {
        return "${celsiusToDisplayNumber(celsius)}${unitSuffix()}"
    }

    /**
     * Inverse of the display conversion; for example 98.6 °F gives (98.6 - 32) / 1.8 = 37.0 °C.
     */
    private fun displayToCelsius(displayValue: Float): Float {
        if (!isFahrenheitUnit()) {
            return displayValue
        }
        return (displayValue - 32f) / 1.8f
    }

    private fun formatTemperature(value: Float): String {
        // Locale.ENGLISH keeps a dot as the decimal separator so toFloatOrNull can read the text
        // back; for example 37.04 is formatted as "37.0".
        return String.format(Locale.ENGLISH, "%.1f", value)
    }
}
