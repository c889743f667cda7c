/*
 * Collects gender and birth date during account setup, uploads them, then opens the height and
 * weight guide. Three wheels hold year, month and day. Their selection listeners rebuild the month
 * and day lists and keep yearPos, monthPos and dayPos inside them, and saveUserInfo reads those
 * positions. The radio group updates sex through onCheckedChanged. Both buttons call saveUserInfo,
 * which sends the updated user model and only stores it locally and navigates once the upload
 * succeeds.
 */
package com.evdevan.module.account.ui.guide

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.account.R
import com.evdevan.module.account.databinding.AtActivitySexBirthdayGuideBinding
import com.evdevan.module.account.net.AccountNet
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.view.WheelViewUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.DateSupport

import org.apache.commons.lang3.StringUtils

class SexAndBirthdayGuideAc :
    BaseBindingActivity<AtActivitySexBirthdayGuideBinding>(),
    RadioGroup.OnCheckedChangeListener {
    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null
    private var userModel: UserModel? = null
    lateinit var mLoadingStateView: LoadingStateView
    /**
     * Gender code sent with the profile: 1 for the man button, 2 for the female button. It stays 1
     * if neither is checked.
     */
    private var sex = 1

    private val yearList = UserInfoData.getBirthDayYearNewList()

    private val monthList = UserInfoData.getBirthDayMonthList(false)

    /**
     * A var because the year and month listeners swap in a rebuilt list. dayPos indexes into
     * whichever list is current.
     */
    private var dayList = UserInfoData.getBirthDayDayList(false)

    /**
     * Start indexes into the wheel lists. The wheels open at these items and saveUserInfo reads
     * them, so each must stay inside its list.
     */
    private var yearPos = 46
    private var monthPos = 0
    private var dayPos = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLoadingStateView = ToolbarUtils.setToolbar(
            this,
            "",
            R.color.color_bg,
            NavIconType.BACK
        )
        // The title area of the toolbar is hidden when the delegate exposes it, leaving only the
        // back icon.
        mCustomHeaderViewDelegate =
            mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        if (mCustomHeaderViewDelegate?.cllTitle != null) {
            mCustomHeaderViewDelegate?.cllTitle?.visibility = View.GONE
        }
        ImmersionBar.with(this)
            .statusBarColor(R.color.user_info_bg)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.user_info_bg)
            .fitsSystemWindows(true)
            .init()
        binding.apply {
            // initData later sets another click listener on btnGo, which replaces this one, so the
            // button ends up saving before it navigates.
            btnGo.setOnClickListener {
                JumpUtil.go(this@SexAndBirthdayGuideAc, HeightAndWeightGuideAc::class.java)

            }
        }
        initData()
    }

    private fun initData() {
        binding.tvHeigthAndWeightTitle.setText(StringDao.getStringId(R.string.register_sex_birthday))
        binding.tvHeigthAndWeightDes.setText(StringDao.getStringId(R.string.register_more_info))
        binding.btnGo.setText(StringDao.getStringId(R.string.operate_go_on))
        binding.btnJump.setText(StringDao.getStringId(R.string.launcher_tiaoguo))

        userModel = UserDao.getUser()

        binding.apply {
            wvViewYear.setItemsVisible(7)
            wvViewMonth.setItemsVisible(7)
            wvViewDay.setItemsVisible(7)
            WheelViewUtils.initWheelView2(this@SexAndBirthdayGuideAc, wvViewYear, yearList, yearPos)
            WheelViewUtils.initWheelView2(this@SexAndBirthdayGuideAc, wvViewMonth, monthList, monthPos)
            WheelViewUtils.initWheelView2(this@SexAndBirthdayGuideAc, wvViewDay, dayList, dayPos)

            btnGo.setOnClickListener {
                saveUserInfo()
            }
            btnJump.setOnClickListener {
                saveUserInfo()
            }

            // Captured once at setup. The listeners compare the picked year and month with these
            // to choose the current-date flag for the rebuilt lists.
            val year = DateSupport.getYear()
            val month = DateSupport.getMonth()
            wvViewYear.setOnItemSelectedListener {
                yearPos = it
                // The flag is true only when the picked year is the current year, so the month
                // list can differ for that year.
                val list = UserInfoData.getBirthDayMonthList(year == Integer.parseInt(yearList[it]))
                WheelViewUtils.initWheelView2(this@SexAndBirthdayGuideAc, wvViewMonth, list, wvViewMonth.currentItem)
                val itPos2: Int
                val item2: Int = wvViewMonth.currentItem
                // The month index is cut to the new list's last index, e.g. item 11 in a 6-item
                // list becomes 5, so list[itPos2] stays in range.
                itPos2 = if (item2 > list.size - 1) list.size - 1 else item2
                val newDayList: MutableList<String> = UserInfoData.getBirthDayDayList(
                    year == Integer.parseInt(yearList[it]) && month == Integer.parseInt(
                        list[itPos2]
                    )
                )
                WheelViewUtils.initWheelView2(this@SexAndBirthdayGuideAc, wvViewDay, newDayList, wvViewDay.currentItem)
                monthPos = itPos2
                dayList = newDayList
                // Keeps dayPos inside the rebuilt day list so the lookup in saveUserInfo stays in
                // range.
                if (dayPos > newDayList.size - 1) dayPos = newDayList.size - 1
            }
            wvViewMonth.setOnItemSelectedListener {
                //year  month   day  三级联动
                val yearPos: Int = wvViewYear.currentItem
                val s = UserInfoData.getBirthDayYearNewList()[yearPos]
                val b = year == Integer.parseInt(s)
                monthPos = it
                dayList = UserInfoData.getBirthDayDayList(b && DateSupport.getMonth() == Integer.parseInt(monthList[it]))
                WheelViewUtils.initWheelView2(this@SexAndBirthdayGuideAc, wvViewDay, dayList, wvViewDay.currentItem)
                if (dayPos > dayList.size - 1) dayPos = dayList.size - 1

            }
            wvViewDay.setOnItemSelectedListener {
                dayPos = it


            }

            rgSex.setOnCheckedChangeListener(this@SexAndBirthdayGuideAc)
        }
    }

    /**
     * Fills in the profile and uploads it. The loading dialog shown here is dismissed in both
     * callbacks.
     */
    private fun saveUserInfo() {
        LoadingDialog.showLoading(this)

        // userModel must be non-null by now, or !! throws.
        userModel!!.unit = 1
        userModel!!.healthType = 1
        userModel!!.listType = 2
        userModel?.gender = sex
        val yearStr = yearList[yearPos]
        // Month and day are left-padded to two digits so the string fits yyyyMMdd, e.g. 1990, 2, 8
        // gives 19900208.
        val monthStr = StringUtils.leftPad(monthList[monthPos], 2, "0")
        // The day wheel lists 1 to 31 whatever the month, so a day past the month's end is cut to
        // its last day, e.g. 31 February 2023 becomes 28 February.
        val lastDay = DateSupport.getDaysOfMonth(yearStr.toInt(), monthList[monthPos].toInt())
        val dayStr = StringUtils.leftPad(minOf(dayList[dayPos].toInt(), lastDay).toString(), 2, "0")
        val date = DateSupport.String2Data(yearStr + monthStr + dayStr, "yyyyMMdd")
        // Date.time is in milliseconds, so dividing by 1000 stores the birthday in seconds.
        val calender = date.time / 1000
        userModel?.birthday = calender

        // The model's string form is what gets sent. The local copy is written only after the
        // server accepts it.
        AccountNet().upUserInfo(userModel.toString(), object : AccountNet.OnUpUserInfoCallBack {

            override fun onFail(code: Int, msg: String) {
                LoadingDialog.dismissLoading()

                ToastUtils.show(msg)
            }

            override fun onSuccess() {
                UserDao.editUser(userModel)
                LoadingDialog.dismissLoading()
                JumpUtil.go(this@SexAndBirthdayGuideAc, HeightAndWeightGuideAc::class.java)

            }

        })
    }

    /**
     * Any other checked id leaves sex unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rbMan) {
            sex = 1
        } else if (checkedId == R.id.rbFemale) {
            sex = 2
        }
    }
}
