/*
 * Shows one store-rating prompt that either opens feedback or sends the user to an app store, and
 * reports every way the prompt closes. The companion keeps at most one live dialog. A new request
 * drops the previous one, and the dismiss listener clears the reference only while it still points
 * at that dialog. Each button, the back key and a cancel go through pairBuriaPointUpLoadData,
 * which logs a stat event and posts a status for the last stored device mac.
 */
package com.evdevan.module.mesecond.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.module.mesecond.databinding.MsDialogStoreGuideBinding
import com.evdevan.module.mesecond.manager.AppStoreScoreManager
import com.evdevan.module.mesecond.net.UserNet
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class AppStoreScoreDialog : Dialog {
	/**
	 * This is held apart from the dialog's context because the store calls, the Play Services
	 * check and the width sizing all use it; showAppStoreDialog passes the same activity for both.
	 */
	private val activity: Activity;

	companion object{
		const val TAG: String = "AppStoreScoreDialog";

		private var instance: AppStoreScoreDialog? = null
		/**
		 * 单例模式--防止重复弹窗
		 */
		@Synchronized
		fun  showAppStoreDialog(activity: Activity?) {
			instance?.let {
				// The old dialog is not dismissed when its activity is finishing or destroyed, but
				// the reference is still dropped on the next line.
				if (it.isShowing && !it.activity.isFinishing && !it.activity.isDestroyed) {
					it.dismiss()
				}
			}
			instance = null
			instance = AppStoreScoreDialog(activity!!, activity)
			instance?.let {
				// The identity check stops a late dismiss of an older dialog from clearing a newer
				// instance.
				it.setOnDismissListener { _ ->
					if (instance === it) {
						instance = null
					}
				}
				it.show()
			}
		}

		//反馈--提交差评
		const val UP_POPUP_CLICK_TYPE_FEEDBACK:Int = 2;
		//反馈--提交好评
		const val UP_POPUP_CLICK_TYPE_FEEDBACK_HIGH_OPINION:Int = 1;
		//取消---点击窗外
		const val UP_POPUP_CLICK_TYPE_CANCEL_OUTSIDE: Int = 3;
		//取消---返回键
		const val UP_POPUP_CLICK_TYPE_CANCEL_BACK: Int = 4;
	}


	constructor(context: Context, activity: Activity) : super(context) {
		this.activity = activity;
		var viewBinding = MsDialogStoreGuideBinding.inflate(LayoutInflater.from(context));
		setContentView(viewBinding.root);
		with(viewBinding){
			this.tvMainTitle.setText(StringDao.getStringId(R.string.store_guide_like_mibrofit));
			this.tvSubTitle.setText(StringDao.getStringId(R.string.store_guide_your_opinion));
			this.tvCancel.setText(StringDao.getStringId(R.string.store_guide_callback));
			this.tvSuccess.setText(StringDao.getStringId(R.string.store_guide_good_reputation));
		}
		setCancelable(true);
		initListener(viewBinding);
	}

	// 初始化监听器
	private fun initListener(viewBinding: MsDialogStoreGuideBinding) {
		with(viewBinding){
			//底部 取消按钮----反馈
			this.tvCancel.setOnClickListener {
				pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_FEEDBACK);
				ARouter.getInstance().build("/report/feedback_edit").navigation();
				dismiss();
			}

			//底部 确定按钮----提交好评
			this.tvSuccess.setOnClickListener {
				pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_FEEDBACK_HIGH_OPINION);
				// Play Services availability picks the route: the Google review flow when it is
				// available, the mainland store when it is not.
				var available = CommonUtils.isGooglePlayServicesAvailable(activity)
				XunLogUtil.e(TAG, "[商店评分引导]是否支持googlePlay = $available");
				if(available){
					//跳转GP
					AppStoreScoreManager.googleEvaluate(activity);
				}else{
					//跳转大陆地区商店
					AppStoreScoreManager.openMainLandPlay(activity);
				}
				dismiss();
			}
			//返回键点击
			setOnKeyListener { dialog, keyCode, event ->
				if(keyCode == KeyEvent.KEYCODE_BACK){
					// Back is consumed here and the dialog is dismissed rather than cancelled, so
					// the cancel listener does not also report type 3.
					pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_CANCEL_BACK);
					dismiss();

					return@setOnKeyListener true;
				}

				return@setOnKeyListener false;
			}
			//取消公共点击
			setOnCancelListener {
				// Only cancels that get past the key listener reach this point, such as a touch
				// outside. The buttons call dismiss, which does not fire it.
				pairBuriaPointUpLoadData(UP_POPUP_CLICK_TYPE_CANCEL_OUTSIDE);
			}
		}
	}

	/**
	 * 配对打点信息上报
	 * @param type
	 */
	private fun pairBuriaPointUpLoadData(type: Int) {

		//打点上报
		var ex = HashMap<String, Any>()
		//点击事件类型/点击按钮类型: 1好评 2反馈 3弹窗外 4返回键
		ex.put("type3", type.toString());
		//EVENT=score_pop_ups FUNC=商店评分弹窗
		StatManager.statEvent(context,"score_pop_ups",ex);

		// Example: a good rating (1) goes to the stat event as "1" and to the server as status 2.
		// Feedback (2), outside (3) and back (4) all become 3, and any other value is sent
		// unchanged.
		var result:Int = type;

		//上报的弹窗状态：好评为2，反馈及取消为3
		result = when(type){
			//好评
			UP_POPUP_CLICK_TYPE_FEEDBACK_HIGH_OPINION-> 2

			//反馈、弹窗外点击、返回
			UP_POPUP_CLICK_TYPE_FEEDBACK,
			UP_POPUP_CLICK_TYPE_CANCEL_OUTSIDE,
			UP_POPUP_CLICK_TYPE_CANCEL_BACK->3

			else-> type
		}

		//打点结果到服务器
		var mac = PreferencesUtils.getString("last_connection_device_mac");
		UserNet().upPopupStatus(mac,result, null);
	}

	/**
	 * Sizing runs on every show. The dialog is centred at 80% of the screen width, so a 1080 px
	 * screen gives 1080 - 216 = 864.
	 */
	override fun onStart() {
		super.onStart()
		//设置dialog显示位置
		val attributes = window!!.attributes
		//增加属性
		attributes.gravity = Gravity.CENTER
		//根据屏幕宽来设置dialog显示宽
		attributes.width = ScreenUtils.getScreenWidth(activity) - (ScreenUtils.getScreenWidth(activity) * 0.2f).toInt()

		//设置背景透明不影响圆角
		window!!.setBackgroundDrawableResource(android.R.color.transparent)
		// This hands the edited attributes back so the new gravity and width take effect.
		onWindowAttributesChanged(attributes)
	}
}
