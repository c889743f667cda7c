/*
 * Shows a centred update prompt with the version and change notes from an AppUpdateModel, and
 * reports the user's choice through OnAppUpdateDialogCallBack. The companion dismisses any earlier
 * dialog before building a new one, and its reference is not cleared on dismiss. Each button calls
 * the callback first and then dismisses.
 */
package com.evdevan.module.mesecond.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.evdevan.module.mesecond.databinding.MsDialogAppUpdateBinding
import com.evdevan.module.mesecond.model.UpdateModel.AppUpdateModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils

class AppUpdateDialog : Dialog {
	private val callBack: OnAppUpdateDialogCallBack;

	companion object{
		private var instance: AppUpdateDialog? = null
		/**
		 * 单例模式--防止重复弹窗
		 */
		@Synchronized
		fun  showAppUpdateDialog(activity: Activity?, appUpdateModel : AppUpdateModel?,
								 callBack: OnAppUpdateDialogCallBack?) {
			// dismiss is called on the previous instance whether or not it is still showing.
			instance?.dismiss()
			// A null argument throws NullPointerException here, after the previous dialog has
			// already been dismissed.
			instance = AppUpdateDialog(activity!!, appUpdateModel!!,callBack!!)
			instance?.let {
				it.show()
			}
		}
	}
	/**
	 * onSuccess follows the update button and onFail the cancel button. Closing by the back key or
	 * by touching outside calls neither.
	 */
	interface OnAppUpdateDialogCallBack{
		fun onSuccess()
		fun onFail()
	}

	@SuppressLint("SetTextI18n")
	constructor(context: Context, appUpdateModel : AppUpdateModel, callBack: OnAppUpdateDialogCallBack) : super(context) {
		this.callBack =  callBack;
		var viewBinding = MsDialogAppUpdateBinding.inflate(LayoutInflater.from(context));
		setContentView(viewBinding.root);
		with(viewBinding){
			this.tvTitle.setText(StringDao.getStringId(R.string.device_ota_need_update));
			// Example: versionName 2.1.0 is shown as V2.1.0.
			this.tvAppVersion.setText("V"+appUpdateModel.versionName);
			this.tvDetailTitle.setText(StringDao.getStringId(R.string.order_detail));
			this.tvDetail.setText(appUpdateModel.content);
			this.tvCancel.setText(StringDao.getStringId(R.string.dialog_quxiao));
			this.tvSuccess.setText(StringDao.getStringId(R.string.update_right_now));

		}
		setCancelable(true);
		initListener(viewBinding);
	}

	// 初始化监听器
	private fun initListener(viewBinding: MsDialogAppUpdateBinding) {
		with(viewBinding){
			this.tvCancel.setOnClickListener {
				callBack.onFail();
				dismiss();
			}

			this.tvSuccess.setOnClickListener {
				callBack.onSuccess();
				dismiss();
			}
		}
	}

	override fun onStart() {
		super.onStart()
		//设置dialog显示位置
		val attributes = window!!.attributes
		//增加属性
		attributes.gravity = Gravity.CENTER
		//根据屏幕宽来设置dialog显示宽
		attributes.width = ScreenUtils.getScreenWidth(context) - (ScreenUtils.getScreenWidth(context) * 0.2f).toInt()

		//设置背景透明不影响圆角
		window!!.setBackgroundDrawableResource(android.R.color.transparent)
		onWindowAttributesChanged(attributes)
	}
}
