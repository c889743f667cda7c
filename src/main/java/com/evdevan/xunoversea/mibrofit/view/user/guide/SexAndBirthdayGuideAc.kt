/*
 * Lets the user pick a sex with a radio group and a birthday with three wheels for year, month and
 * day, then uploads them with the stored profile. initData loads the user, fills the wheels from
 * UserInfoData at the current positions, and wires up the buttons and listeners. The wheel
 * listeners keep yearPos, monthPos and dayPos current, and onCheckedChanged keeps sex current.
 * saveUserInfo turns those indexes into a yyyyMMdd date, converts it to epoch seconds and sends
 * the model through UserNet. Only on success is the model stored through UserDao and
 * HeightAndWeightGuideAc opened.
 */
package com.evdevan.xunoversea.mibrofit.view.user.guide

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.dao.UserDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivitySexBirthdayGuideBinding
import com.evdevan.xunoversea.mibrofit.info.UserInfoData
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel
import com.evdevan.xunoversea.mibrofit.net.UserNet
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog

import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.DateSupport

import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.time.DateUtils

/**
 * Acts as its own radio group listener, registered at the end of initData.
 */
class SexAndBirthdayGuideAc : BaseBindingActivity<ActivitySexBirthdayGuideBinding>(),
    RadioGroup.OnCheckedChangeListener {
    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingStateView = ToolbarUtils.setToolbar(this, "", R.color.color_f5f6f7, NavIconType.BACK)
        mCustomHeaderViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mCustomHeaderViewDelegate?.cllTitle?.setVisibility(View.GONE)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        binding.btnGo.setOnClickListener {
            // 进入身高体重页
            JumpUtil.go(this, HeightAndWeightGuideAc::class.java)
        }
        initData()
    }

    /**
     * Wheel contents, read once when the activity is created; their entries are strings that
     * saveUserInfo concatenates and parses with toInt.
     */
    private val yearList = UserInfoData.getBirthDayYearNewList()
    private val monthList = UserInfoData.getBirthDayMonthList(false)
    private val dayList = UserInfoData.getBirthDayDayList()
    /**
     * Starting indexes into the lists above, also used as the initial wheel positions: 41 is the
     * preselected year index, and month and day start at their first entries.
     */
    private var yearPos = 41
    private var monthPos = 0
    private var dayPos = 0
    private var userModel: UserModel? = null

    lateinit var mLoadingStateView: LoadingStateView

    private fun initData() {
        binding.tvHeigthAndWeightTitle.text = StringDao.getString("register_sex_birthday")
        binding.tvHeigthAndWeightDes.text = StringDao.getString("register_more_info")
        binding.btnGo.text = StringDao.getString("operate_go_on")
        binding.btnJump.text = StringDao.getString("launcher_tiaoguo")
        // Must return a stored user, because saveUserInfo dereferences it with !!.
        userModel = UserDao.getUser()
        //设置WheelView显示几条数据
        binding.wvViewYear.setItemsVisible(5)
        binding.wvViewMonth.setItemsVisible(5)
        binding.wvViewDay.setItemsVisible(5)
        // Each wheel opens at its current index, so the positions and the shown items agree before
        // any scroll.
        WheelViewUtils.initWheelView2(this, binding.wvViewYear, yearList, yearPos)
        WheelViewUtils.initWheelView2(this, binding.wvViewMonth, monthList, monthPos)
        WheelViewUtils.initWheelView2(this, binding.wvViewDay, dayList, dayPos)
        binding.btnGo.setOnClickListener {
            // 保存用户性别和生日
            saveUserInfo()
        }
        // Skip saves exactly like Go, so the default sex and birthday are uploaded if nothing is
        // picked.
        binding.btnJump.setOnClickListener {
            // 跳过并保存用户性别和生日
            saveUserInfo()
        }
        // Each listener stores the selected index, not the value; saveUserInfo looks the value up
        // in the matching list later.
        binding.wvViewYear.setOnItemSelectedListener {
            yearPos = it
        }
        binding.wvViewMonth.setOnItemSelectedListener {
            monthPos = it
        }
        binding.wvViewDay.setOnItemSelectedListener {
            dayPos = it
        }
        binding.rgSex.setOnCheckedChangeListener(this)  // 性别选择
    }

    private fun saveUserInfo() {
        LoadingDialog.showLoading(this)
        // These are the same fixed values that HeightAndWeightGuideAc sets before its own upload.
        userModel!!.unit = 1  // 单位
        userModel!!.healthType = 1
        userModel!!.listType = 2
        // Takes the last radio choice, or 1 if none was made.
        userModel?.gender = sex
        val year = yearList[yearPos]
        // Month and day are zero-padded to two digits, so the string always fits the yyyyMMdd
        // pattern parsed below.
        val month = StringUtils.leftPad(monthList[monthPos], 2, "0")
        // The day wheel always lists 1 to 31, so a day past the month's end is cut to its last
        // day, e.g. 31 February 2023 becomes 28 February.
        val lastDay = DateSupport.getDaysOfMonth(year.toInt(), monthList[monthPos].toInt())
        val day = StringUtils.leftPad(minOf(dayList[dayPos].toInt(), lastDay).toString(), 2, "0")
        // E.g. a year of 1990, month 3 and day 7 become 1990, 03 and 07, giving 19900307.
        val birthDayStr = year + month + day
        XunLogUtil.e("birthDayStr=${birthDayStr}")
        // DateUtils.parseDate uses the default time zone. Dividing by 1000 turns milliseconds into
        // seconds.
        val birthDayLong = (DateUtils.parseDate(birthDayStr, "yyyyMMdd")).time / 1000
        XunLogUtil.e("birthLong=${birthDayLong}")
        userModel?.birthday = birthDayLong
        // As in the height screen, the model is sent as its toString() text.
        UserNet().upUserInfo(
            userModel.toString(), object : UserNet.OnUpUserInfoCallBack {
                override fun onSuccess() {
                    // The local copy is written only after the server accepts the upload; on
                    // failure only a toast is shown and the screen stays for another try.
                    UserDao.editUser(userModel)
                    LoadingDialog.dismissLoading()
                    // Opens the height and weight step next.
                    JumpUtil.go(this@SexAndBirthdayGuideAc, HeightAndWeightGuideAc::class.java)
                }

                override fun onFail(code: Int, msg: String) {
                    LoadingDialog.dismissLoading()
                    ToastUtils.show(msg)
                }
            })
    }

    /**
     * 1 for the man button and 2 for the female button, written to gender in saveUserInfo; starts
     * at 1.
     */
    private var sex = 1
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id leaves sex unchanged.
        when (checkedId) {
            R.id.rbMan -> {
                // 男
                sex = 1
                XunLogUtil.e("sex=${1}")
            }
            R.id.rbFemale -> {
                // 女
                sex = 2
                XunLogUtil.e("sex=${2}")
            }
        }
    }
}
