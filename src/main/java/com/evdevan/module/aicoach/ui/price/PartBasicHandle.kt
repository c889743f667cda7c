/*
 * Drives the basic-profile step of a guide screen. It fills the gender, birthday, height and
 * weight fields from the stored user model, opens picker dialogs to edit them, and hands the model
 * to a callback when the config button is clicked. initView must be called first: it keeps the
 * activity and bindings, then initData fills the fields and wires their click listeners, and
 * initConfig wires the confirm button. Every picker reports through setUserInfoDialogCallBack,
 * which writes the chosen value into the lazily loaded userModel and updates the field's text.
 * startAnimation shows the part and chains slide and fade animations, with the top bar disabled
 * while they are set up.
 */
package com.evdevan.module.aicoach.ui.price

import android.app.Activity
import com.evdevan.module.aicoach.databinding.ActivityBasicAiGuideBinding
import com.evdevan.module.aicoach.databinding.ItemAiGuidePartBasicBinding
import com.evdevan.module.common.anim.AnimationHelper
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.view.WheelViewUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.Calendar
import kotlin.math.roundToInt

class PartBasicHandle : BasePartHandle<ActivityBasicAiGuideBinding>() {
    /**
     * Receives the edited userModel when the config button is clicked; if it is null, the click
     * only updates the model.
     */
    private var mBlock:((UserModel)->Unit)? = null
    private var mBinding: ItemAiGuidePartBasicBinding? = null
    private var mBaseBinding:ActivityBasicAiGuideBinding? = null
    private var mContext: Activity? = null
    /**
     * Loaded from UserDao on first access; initData, every picker and the config click all read
     * and write this one instance, so edits accumulate until mBlock receives it.
     */
    private val userModel by lazy { UserDao.getUser() }
    /**
     * Shared by all three pickers; type selects the field: 2 is birthday, 3 is height, 4 is
     * weight, and any other type is ignored.
     */
    var setUserInfoDialogCallBack: SetUserInfoDialog.OnSetUserInfoDialogCallBack =
        object : SetUserInfoDialog.OnSetUserInfoDialogCallBack {
            override fun onSelect(type: Int, value: String, value2: String?, value3: String?) {
                when (type) {
                    2 -> {
                        // Joins the picked year, month and day, e.g. 1990, 5 and 3 give
                        // "1990/5/3", which matches the "yyyy/M/d" pattern used to parse it back
                        // below.
                        val strValue = value+"/"+value2+"/"+value3
                        XunLogUtil.e("value =" + strValue)
                        mBinding?.userBirthday?.text = strValue
                        val birthday = mBinding?.userBirthday?.text?.toString()
                        val date = DateSupport.String2Data(
                            birthday,
                            "yyyy/M/d"
                        )
                        // Stored as seconds, so the millisecond time is divided by 1000; initData
                        // and setBirthdayListener multiply by 1000 to read it back.
                        userModel.setBirthday(date.time / 1000)
                    }

                    3 -> {
                        val height = value.toFloatOrNull() ?: 0f
                        // The picked number is passed through inch2CM and the rounded result is
                        // stored, while the label shows the picked number itself followed by
                        // cmUnit.
                        var heightCM = UnitConvertUtils.getInstance().inch2CM(height).roundToInt()
                        mBinding?.userHeight?.text = height.roundToInt().toString() + UnitHelper.cmUnit
                        userModel.setHeight(heightCM)
                    }

                    4 -> {
                        // value2 carries the fraction chosen on the second wheel, shaped like ".5"
                        // by setWeightListener, so "65" and ".5" give 65.5; toFloat throws
                        // NumberFormatException if the joined text is not a number.
                        val str = value + value2
                        val f = str.toFloat()
                        // The stored weight goes through lb2Kilo and MathUtils.parseFloat, while
                        // the label is formatted from the picked number f.
                        var weight = UnitConvertUtils.getInstance().lb2Kilo(f)
                        weight = MathUtils.parseFloat(weight, 2, 1)
                        mBinding?.userWeight?.text = MathUtils.formatFloat(f, 1, 1) + UnitHelper.kgUnit
                        userModel.setWeight(weight)
                    }
                }
            }
        }
    /**
     * Must run before the other methods: it keeps the activity and bindings, then fills the fields
     * and wires the listeners; with a null binding, every view call becomes a no-op.
     */
    fun initView(context: Activity,binding: ActivityBasicAiGuideBinding?,block:((UserModel)->Unit)?=null){
        mContext = context
        mBaseBinding = binding
        mBinding = binding?.partBasic
        mBlock = block
        initData()
        initConfig()
    }

    fun initConfig(){
        mBinding?.let {
            it.config.setDebouncedClickListener {
                // Gender is written as 1 when the men box is checked and 2 otherwise, and initData
                // maps these codes back to the two boxes.
                val gendler = if (mBinding?.icMen?.isChecked == true) 1 else 2
                userModel.gender = gendler
                onReset()
                mBlock?.invoke(userModel)
            }
        }
    }

    /**
     * Hides this part's root view and returns 3.0f to the caller.
     */
    override fun onBack():Float {
        mBinding?.root.hide()
        return 3.0f
    }

    fun onReset(){
    }

    fun initData(){
        // Maps the stored code to a box: 0 checks neither box, 1 checks men, and any other value
        // checks women.
        val gender = when(userModel.gender){
            0->-1
            1->0
            else->1
        }
        val birthdayLong = userModel.getBirthday()
        // A zero birthday counts as unset and leaves the text empty so the hint shows; otherwise
        // the seconds are turned into milliseconds for formatting.
        val birthday =
            if (birthdayLong == 0L) "" else DateSupport.toString(
                userModel.getBirthday() * 1000,
                "yyyy/M/d"
            )
        val height = userModel.height
       // A zero height or weight likewise gives empty text; stored values are shown after passing
       // through CM2Inch and Kilo2Lb.
       val heightDefault = if (height == 0) "" else UnitConvertUtils.getInstance().CM2Inch(userModel.height.toFloat()).roundToInt().toString()+ UnitHelper.cmUnit
        val weight =   userModel.weight
        val weightDefault = if (weight == 0f) "" else MathUtils.formatFloat(
            UnitConvertUtils.getInstance().Kilo2Lb(
                userModel.weight
            ), 1, 1) + UnitHelper.kgUnit
        when (gender) {
            0 -> {
                mBinding?.icMen?.setChecked(true)
                mBinding?.icWomen?.setChecked(false)
            }
            1 -> {
                mBinding?.icMen?.setChecked(false)
                mBinding?.icWomen?.setChecked(true)
            }
        }

        mBinding?.userBirthday?.setHint(StringDao.getStringId(R.string.please_select)+ StringDao.getStringId(R.string.set_chushengriqi))
        mBinding?.userBirthday?.setText(birthday)
        mBinding?.userHeight?.setHint(StringDao.getStringId(R.string.please_select)+ StringDao.getStringId(R.string.set_shengao))
        mBinding?.userHeight?.setText(heightDefault)
        mBinding?.userWeight?.setHint(StringDao.getStringId(R.string.please_select)+ StringDao.getStringId(R.string.set_tizhong))
        mBinding?.userWeight?.setText(weightDefault)

        mBinding?.let {
            it.userBirthday.setDebouncedClickListener {
                setBirthdayListener()
            }

            it.userHeight.setDebouncedClickListener {
                setHeightListener()
            }

            it.userWeight.setDebouncedClickListener {
                setWeightListener()
            }
        }
    }

    /**
     * Shows the part and disables the top bar, then after 300 ms slides in the top view, fades in
     * the second view, and only then starts the list animations.
     */
    fun startAnimation(){
        mBinding?.root.show()
        mBaseBinding?.mTopBar?.isEnable(false)
        mBinding?.root?.postDelayed({
            AnimationHelper.setSlideInRight(mBinding?.coachTop){
                AnimationHelper.setFadeIn(mBinding?.coachSecond){
                    startListView()
                }
            }
        },300)
    }

    /**
     * Staggers the four rows 50 ms apart and fades in the config button after 500 ms; the top bar
     * is re-enabled as soon as these are scheduled, not when they end.
     */
    private fun startListView(){
        AnimationHelper.setSlideInBottom(mBinding?.sex, startDelay = 50)
        AnimationHelper.setSlideInBottom(mBinding?.userBirthday, startDelay = 100)
        AnimationHelper.setSlideInBottom(mBinding?.userHeight, startDelay = 150)
        AnimationHelper.setSlideInBottom(mBinding?.userWeight, startDelay = 200)
        mBinding?.config?.postDelayed({ AnimationHelper.setFadeIn(mBinding?.config) }, 500)
        mBaseBinding?.mTopBar?.isEnable(true)
    }

    fun setBirthdayListener(){
        val title = StringDao.getStringId(R.string.set_chushengriqi)
        val list = arrayOf("", "", "")
        // Without a stored birthday, the wheels start at today's date.
        val currCalendar = Calendar.getInstance()
        if (userModel.getBirthday()!= 0L) {
            currCalendar.setTimeInMillis(userModel.getBirthday() * 1000)
        }
        // Calendar.MONTH is zero-based, so one is added to give the 1 to 12 values used for the
        // wheel.
        val month = currCalendar[Calendar.MONTH] + 1
        val day = currCalendar[Calendar.DATE]
        val list1 = arrayOf<String?>(
            currCalendar[Calendar.YEAR].toString(),
            "$month",
            "$day"
        )
        val currYear = DateSupport.getYear()
        val currMonth = DateSupport.getMonth()
        // Whether the start date falls in the current year, and then in the current month, decides
        // which month and day lists UserInfoData returns.
        val visibleMonth = currYear == currCalendar[Calendar.YEAR]
        val monthList = UserInfoData.getBirthDayMonthList(visibleMonth)
        val visibleDay = visibleMonth && currMonth == month
        val dayList = UserInfoData.getBirthDayDayList(visibleDay)
        val yearList = UserInfoData.getBirthDayYearList()
        val dialog =
            SetUserInfoDialog.showAndListener(
                mContext,
                2, title, yearList, monthList, dayList,
                list, list1, setUserInfoDialogCallBack
            )
        // When the year changes, the month list is cleared and refilled in place so the list
        // passed to the dialog stays the same object, and the day list is rebuilt after it.
        dialog.setYearCallBack { year ->
            val visibleMonth = currYear == year
            monthList.clear()
            val userInfoData =
                UserInfoData.getBirthDayMonthList(visibleMonth)
            monthList.addAll(userInfoData)
            WheelViewUtils.initWheelView2(
                mContext, dialog.getmWheelView2(),
                monthList, dialog.getmWheelView2().currentItem
            )
            val position = dialog.getmWheelView2().currentItem
            // The old wheel position can be past the end of the new list, so it is clamped to the
            // last index; position 11 in a 5-item list reads index 4.
            val monthValue: String =
                monthList.get(if (position > monthList.size - 1) monthList.size - 1 else position)
            val month = monthValue.toInt()
            val visibleDay = visibleMonth && month == currMonth
            dayList.clear()
            val dayUserInfoData =
                UserInfoData.getBirthDayDayList(visibleDay)
            dayList.addAll(dayUserInfoData)
            WheelViewUtils.initWheelView2(
                mContext, dialog.getmWheelView3(),
                dayList, dialog.getmWheelView3().currentItem
            )
        }
        // A month change rebuilds only the day list, reading the year from the first wheel's
        // position in a fresh year list.
        dialog.setMonthCallBack { month ->
            val position = dialog.getmWheelView1().currentItem
            val yearValue = UserInfoData.getBirthDayYearList()
                .get(position)
            val year = yearValue.toInt()
            val visibleDay =
                currYear == year && currMonth == month
            dayList.clear()
            val userInfoData =
                UserInfoData.getBirthDayDayList(visibleDay)
            dayList.addAll(userInfoData)
            WheelViewUtils.initWheelView2(
                mContext, dialog.getmWheelView3(),
                dayList, dialog.getmWheelView3().currentItem
            )
        }
    }

    fun setHeightListener(){
        val title = StringDao.getStringId(R.string.set_shengao)
        val unit = UnitConvertUtils.getInstance().unit
        // Unit 1 labels the wheel with the cm string; any other unit uses the inch string.
        val resId = if (unit == 1) R.string.unit_cm else R.string.unit_inch
        val list = arrayOf(StringDao.getStringId(resId))
        val height =  userModel.height
        var value = UnitConvertUtils.getInstance().CM2Inch(userModel.height.toFloat()).roundToInt().toString()
        var list1 = arrayOf(value)
        // With no stored height, the start value is 170 passed through CM2Inch and truncated,
        // replacing the value computed above.
        if (height <= 0) {
            val cm2Inch = UnitConvertUtils.getInstance().CM2Inch(170f).toInt()
            val value = cm2Inch.toString()
            list1 = arrayOf(value)
        }
        SetUserInfoDialog.show(
            mContext, 3,
            title, UserInfoData.getHeightList(), null, list, list1, setUserInfoDialogCallBack
        )
    }

    fun setWeightListener(){
        var weight =   userModel.weight
        val title = StringDao.getStringId(R.string.set_tizhong)
        val unit =UnitConvertUtils.getInstance().unit
        val resId = if (unit == 1) R.string.unit_kg else R.string.unit_lb
        // The integer wheel gets an empty label and the fraction wheel gets the unit label.
        val list = arrayOf("", StringDao.getStringId(resId))
        val weight1 = MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(userModel.weight), 1, 1)
        val intValue = weight1.toInt()
        // Splits the value into an integer wheel entry and a ".d" fraction entry, e.g. 143.5 gives
        // "143" and ".5", the shape that case 4 joins back together.
        var list1 = arrayOf(intValue.toString(),String.format(".%s", (10 * weight1 - 10 * intValue).toInt()))
        // With no weight stored, the picker starts at 50 kg converted by Kilo2Lb, with ".0" as the
        // fraction.
        if (weight <= 0) {
            list1 = arrayOf(
                MathUtils.parseFloat(UnitConvertUtils.getInstance().Kilo2Lb(50f), 1, 1).toInt().toString(),
                ".0"
            )
        }
        SetUserInfoDialog.show(
            mContext, 4,
            title, UserInfoData.getWeightList(), UserInfoData.getWeightList2(),
            list, list1, setUserInfoDialogCallBack
        )
    }

}
