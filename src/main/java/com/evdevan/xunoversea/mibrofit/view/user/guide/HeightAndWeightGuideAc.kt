/*
 * Collects the user's height and weight from two ruler widgets during setup, uploads them with the
 * rest of the stored user profile, and then leaves the guide. onCreate loads the user from UserDao
 * and wires up the rulers. Scrolling only updates the value labels, while the end of a scroll
 * writes heightValue or weightValue. Both buttons run saveUserInfo, which fills in the model and
 * sends it through UserNet. Only on success does it store the model locally and call
 * completeSetting, which picks MainActivity or LoginActivity by login state and finishes this
 * screen.
 */
package com.evdevan.xunoversea.mibrofit.view.user.guide

import android.os.Bundle
import android.view.View

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.dao.UserDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivityHeightWeightGuideBinding
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel
import com.evdevan.xunoversea.mibrofit.net.UserNet
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.view.MainActivity
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.module.account.widget.RulerView

import kotlin.math.roundToInt

import leo.work.support.Base.Util.JumpUtil

import org.greenrobot.eventbus.EventBus

class HeightAndWeightGuideAc : BaseBindingActivity<ActivityHeightWeightGuideBinding>() {
    /**
     * Title delegate taken from the loading-state view; it is kept only to hide its title
     * container.
     */
    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the toolbar with an empty title and a back icon, and keeps the returned view in
        // the lateinit field, which must be set before the delegate lookup on the next line.
        mLoadingStateView = ToolbarUtils.setToolbar(this, "", R.color.color_f5f6f7, NavIconType.BACK)
        mCustomHeaderViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mCustomHeaderViewDelegate?.cllTitle?.setVisibility(View.GONE)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f5f6f7)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
        // saveUserInfo dereferences this with !!, so a user must already be stored when this
        // screen opens.
        userModel = UserDao.getUser()
        binding.btnGo.setOnClickListener {
            // 保存用户身高和体重
            saveUserInfo()
        }
        // Skip does the same save as Go, so the default or chosen ruler values are uploaded either
        // way.
        binding.btnJump.setOnClickListener {
            // 跳过并保存用户身高和体重
            saveUserInfo()
        }
        binding.rvHeight.setOnChooseResulterListener(object :
            RulerView.OnChooseResulterListener {
            // Called while the ruler moves; it only changes the label, so a value shown here is
            // not saved until onEndResult fires.
            override fun onScrollResult(result: String?) {
                if (result != null) {
                    binding.tvHeightValue.text = "${result}${StringDao.getString("unit_cm")}"
                }
            }

            override fun onEndResult(result: String?) {
                // Only the settled value is kept; if the height ruler is never moved, the saved
                // height stays at the default of 175.
                heightValue = result?.toFloat()!!
            }
        })
        binding.rvWeight.setOnChooseResulterListener(object :
            RulerView.OnChooseResulterListener {
            override fun onScrollResult(result: String?) {
                if (result != null) {
                    binding.tvWeightValue.text = "${result}${StringDao.getString("unit_kg")}"
                }
            }

            override fun onEndResult(result: String?) {
                // Same rule as the height ruler: without a finished scroll the weight stays at the
                // default of 65.
                weightValue = result?.toFloat()!!
            }
        })
        binding.tvHeigthAndWeightTitle.text =  StringDao.getString("register_heigth_weight")
        binding.tvHeigthAndWeightDes.text =  StringDao.getString("register_more_info")
        binding.tvHeightDes.text =  StringDao.getString("set_shengao")
        binding.tvWeightDes.text =  StringDao.getString("set_tizhong")
        binding.btnGo.text =  StringDao.getString("operate_go_on")
        binding.btnJump.text =  StringDao.getString("launcher_tiaoguo")
    }

    private fun saveUserInfo() {
        // The dialog is dismissed in both callbacks below, so each upload path must reach one of
        // them.
        LoadingDialog.showLoading(this)
        userModel!!.unit = 1  // 单位
        // The same three fixed values are also set by SexAndBirthdayGuideAc before its own upload.
        userModel!!.healthType = 1
        userModel!!.listType = 2
        // The ruler value is already in centimetres and is rounded to the nearest whole number
        // before saving.
        userModel!!.height = heightValue.roundToInt()
        // The ruler value is already in kilograms and is passed to MathUtils.parseFloat before
        // saving.
        userModel!!.weight = MathUtils.parseFloat(
            weightValue,
            2,
            1
        )
        // The whole model is sent as its toString() text; the local copy is written only after the
        // server accepts it.
        UserNet().upUserInfo(
            userModel.toString(), object : UserNet.OnUpUserInfoCallBack {
                // On success the changed values are stored through UserDao; completeSetting only
                // chooses the next screen.
                override fun onSuccess() {
                    LoadingDialog.dismissLoading()
                    UserDao.editUser(userModel)
                    completeSetting()
                }

                // On failure the changed values are not stored locally, and the screen stays open
                // for another try.
                override fun onFail(code: Int, msg: String) {
                    LoadingDialog.dismissLoading()
                    ToastUtils.show(msg)
                }
            })
    }

    /**
     * Loaded in onCreate and changed in place by saveUserInfo before each upload.
     */
    private var userModel: UserModel? = null

    /**
     * Assigned in onCreate from ToolbarUtils; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLoadingStateView: LoadingStateView

    private fun completeSetting() {
       // A logged-in user goes straight to the main screen; otherwise the guide leads to login.
       if(UserDao.hasLogin()){
           JumpUtil.goByOnly(this, MainActivity::class.java)
           // Only the logged-in branch posts the refresh event, after starting MainActivity.
           EventBus.getDefault().post(RefreshUserInfoEvent(2))
       }else {
           JumpUtil.goByOnly(this, LoginActivity::class.java)
       }
        // Runs in both branches, so this guide screen is always closed after a successful save.
        finish()
    }

    /**
     * Defaults used when the rulers are never moved; onEndResult overwrites them, e.g. a height
     * ruler stopped at 170.5 is later saved as 171 after rounding.
     */
    private var heightValue: Float = 175f
    private var weightValue: Float = 65f

}
