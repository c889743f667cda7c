/*
 * Registration screen where the user picks a height and a weight on two ruler widgets, and the
 * result is uploaded. Scrolling a ruler only updates its label; the value used for saving is
 * stored in heightValue or weightValue when a ruler reports an end result. Both buttons run
 * saveUserInfo, so skipping also uploads the current values. saveUserInfo writes fixed settings
 * and the two values into the user loaded in onCreate and uploads it. Only on success does it save
 * the user locally and move on to the main screen or to login.
 */
package com.evdevan.module.account.ui.guide

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.account.R
import com.evdevan.module.account.databinding.AtActivityHeightWeightGuideBinding
import com.evdevan.module.account.net.AccountNet
import com.evdevan.module.account.ui.login.LoginActivity
import com.evdevan.module.account.widget.RulerView
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewDelegate
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import kotlin.math.roundToInt
import leo.work.support.Base.Util.JumpUtil

/**
 * 注册流程-身高体重
 */
class HeightAndWeightGuideAc : BaseBindingActivity<AtActivityHeightWeightGuideBinding>() {

    /**
     * Loaded once in onCreate and edited in place by saveUserInfo, whose dereferences expect a
     * stored user to exist.
     */
    private var userModel: UserModel? = null
    private var mCustomHeaderViewDelegate: ToolbarViewDelegate? = null
    lateinit var mLoadingStateView: LoadingStateView

    /**
     * Centimetres and kilograms as floats; if a ruler never reports an end result, these starting
     * values are the ones saved.
     */
    private var heightValue = 175f
    private var weightValue = 65f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLoadingStateView = ToolbarUtils.setToolbar(
            this,
            "",
            R.color.color_bg,
            NavIconType.BACK
        )
        // The title delegate is cast to this app's ToolbarViewDelegate so that its title container
        // can be hidden, leaving a toolbar with no title.
        mCustomHeaderViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewDelegate?
        mCustomHeaderViewDelegate?.let {
            it.cllTitle?.let { it.visibility = View.GONE }
        }

        // Dark status-bar icons are used only outside night mode, on the same background colour as
        // the navigation bar.
        ImmersionBar.with(this)
            .statusBarColor(R.color.user_info_bg)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.user_info_bg)
            .fitsSystemWindows(true)
            .init()

        userModel = UserDao.getUser()

        binding.btnGo.setOnClickListener {
            saveUserInfo()
        }
        binding.btnJump.setOnClickListener {
            saveUserInfo()
        }

        binding.rvHeight.setOnChooseResulterListener(object : RulerView.OnChooseResulterListener {
            override fun onEndResult(result: String?) {
                // The ruler's text becomes a float; for example, "172" becomes 172.0, which is
                // later saved as height 172.
                heightValue = result?.toFloat()!!
            }

            override fun onScrollResult(result: String?) {
                result?.let {
                    // The label shows the live scroll value with the localized unit appended,
                    // while heightValue itself changes only when the scroll ends.
                    binding.tvHeightValue.text = it  + StringDao.getStringId(R.string.unit_cm)
                }
            }

        })
        binding.rvWeight.setOnChooseResulterListener(object : RulerView.OnChooseResulterListener {
            override fun onEndResult(result: String?) {
                weightValue = result?.toFloat()!!
            }

            override fun onScrollResult(result: String?) {
                result?.let {
                    binding.tvWeightValue.text = it + StringDao.getStringId(R.string.unit_kg)
                }
            }

        })

        binding.tvHeigthAndWeightTitle.text = StringDao.getStringId(R.string.register_heigth_weight)
        binding.tvHeigthAndWeightDes.text = StringDao.getStringId(R.string.register_more_info)
        binding.tvHeightDes.text = StringDao.getStringId(R.string.set_shengao)
        binding.tvWeightDes.text = StringDao.getStringId(R.string.set_tizhong)
        binding.btnGo.text = StringDao.getStringId(R.string.operate_go_on)
        binding.btnJump.text = StringDao.getStringId(R.string.launcher_tiaoguo)
    }

    private fun saveUserInfo() {
        LoadingDialog.showLoading(this)
        // unit, healthType and listType are overwritten with these fixed values on every save,
        // whatever the stored user held before.
        userModel!!.unit = 1
        userModel!!.healthType = 1
        userModel!!.listType = 2
        // Height is rounded to the nearest whole number, so 172.6 is saved as 173; weight is
        // passed through MathUtils.parseFloat with the arguments 2 and 1, and weightTime records
        // the current time.
        userModel!!.height=heightValue.roundToInt()
        userModel!!.weight= MathUtils.parseFloat(weightValue,2,1)
        userModel!!.weightTime= System.currentTimeMillis()
        // The user goes to the server as its toString() text, and the loading dialog stays up
        // until one of the two callbacks runs.
        AccountNet().upUserInfo(userModel.toString(),object : AccountNet.OnUpUserInfoCallBack {
            override fun onSuccess() {
                LoadingDialog.dismissLoading()
                // The local copy is updated only after the server accepts the change.
                UserDao.editUser(userModel)
                completeSetting()
            }

            // On failure the server message is shown, and the edited fields stay in memory, so a
            // retry sends them again.
            override fun onFail(code: Int, msg: String) {
                LoadingDialog.dismissLoading()
                // On failure the edited user is not saved locally, and the screen stays open so
                // the user can try again.
                ToastUtils.show(msg)
            }
        })
    }

    private fun completeSetting() {
        // A logged-in user goes to the main route through ARouter and anyone else to the login
        // screen; finish() runs in both cases so that back does not return here.
        if (UserDao.hasLogin()){
            ARouter.getInstance().build("/app/main").navigation()
        } else{
            JumpUtil.goByOnly(this,LoginActivity::class.java)
        }
        finish()
    }
}
