/*
 * Decides, for a connected watch, whether to offer a firmware update. check stops for a
 * disconnected device or while binding is in progress. running_mode 1 leads to a throttled server
 * query, running_mode 0 (bootloader) jumps straight to the upgrade page, and any other value does
 * nothing. A successful query stores the check time and a per-mac new-version flag, posts an
 * AppOrderEvent and shows GuideOtaDialog, while a failed query stores only the time. Neither path
 * opens UI when the front activity's class name contains DeviceUpdateActivity.
 */
package com.evdevan.module.ota.manager

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.module.ota.model.DeviceUpdateModel
import com.evdevan.module.ota.net.OtaNet
import com.evdevan.module.ota.ui.dialog.GuideOtaDialog
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
object OtaCheckManager {
	const val TAG:String = "CheckOtaManager"

	/**
	 * With a null frontActivity the server query and the stored flags still run, but no prompt or
	 * page is shown.
	 */
	fun check(context: Context?,
			  frontActivity: Activity?,deviceInfoModel: DeviceInfoModel){
		if (!DeviceService.isConnected(deviceInfoModel.mac)) {
			XunLogUtil.e(TAG, "检查固件版本更新:该设备未连接")
			return
		}
		if (MyBaseApp.isBinding) {
			XunLogUtil.e(TAG, "检查固件版本更新:正在绑定手表")
			return
		}
		if (deviceInfoModel.running_mode == 1) {
			checkUpdate(context, frontActivity, deviceInfoModel);
		} else if (deviceInfoModel.running_mode == 0) {
			// BL运行模式，直接去升级页面
			checkRunningMode(frontActivity, deviceInfoModel);
		}
	}

	/**
	 * The check the device page runs by itself when it shows a connected watch: the same rules as
	 * [check] (connected, not binding, at most once in 24 h for the server check). A manual check
	 * ([isManual] true) goes through the same path.
	 */
	fun autoCheck(activity: Activity, deviceInfoModel: DeviceInfoModel, isManual: Boolean) {
		XunLogUtil.e(TAG, "检查固件版本更新:autoCheck manual=$isManual")
		// The activity serves as both the preferences context and the front activity.
		check(activity, activity, deviceInfoModel)
	}

	private fun checkUpdate(context: Context?, frontActivity: Activity?,
							deviceInfoModel: DeviceInfoModel) {
		// The timestamp under this key gates the query. Both callbacks rewrite it, so a failed
		// query is throttled just like a successful one.
		if (!CommonUtils.checkReqDataFromServer(context, "sp_key_ota_data_timestamp")) {
			XunLogUtil.e(TAG, "检查固件版本更新:间隔不足24h")
			return
		}
		XunLogUtil.e(TAG, "检查固件版本更新:开始--App模式")

		//获取新的升级变更信息--------->接口获取
		var deviceUpdateRes = OtaNet()
		deviceUpdateRes.getDeviceUpdate(deviceInfoModel.equipmentType,
			deviceInfoModel.bluetoothName, deviceInfoModel.sn,
			deviceInfoModel.bandVersionCode, deviceInfoModel.otaVersionCode,
			deviceInfoModel.running_mode,object : OtaNet.OnGetDeviceUpdataCallBack {
				override fun onSuccess(model: DeviceUpdateModel) {
					XunLogUtil.e(TAG, "检查固件版本更新:去升级");
					PreferencesUtils.putLong(context, "sp_key_ota_data_timestamp",
						System.currentTimeMillis());
					// The key is suffixed with the mac, so each watch keeps its own new-version
					// flag.
					PreferencesUtils.putBoolean(context, "sp_key_ota_result_have_new_version" + deviceInfoModel.mac, true)
					// Event 25 with arg1 1 is posted before the prompt, whether or not a front
					// activity exists.
					EventBus.getDefault().post(AppOrderEvent(25).apply { arg1 = 1 })

					//弹出升级提示窗口
					if (frontActivity != null) {
						// getLocalClassName is relative to the app package, so the contains test
						// matches the upgrade screen by name.
						val className: String = frontActivity.getLocalClassName()
						//如果当前不在升级页面
						if (!className.contains("DeviceUpdateActivity")) {
							GuideOtaDialog.showGuideUpdateDialog(frontActivity,deviceInfoModel.mac,model);
						}
					}
				}

				override fun onFail(code: Int, msg: String) {
					XunLogUtil.e(TAG, "检查固件版本更新:    code = ${code}    msg = ${msg}");
					PreferencesUtils.putLong(context, "sp_key_ota_data_timestamp",
						System.currentTimeMillis());
				}
			})
	}

	/**
	 * There is no server query or throttle here: a bootloader device is sent to /ota/main with its
	 * mac and otaType 1 on every check.
	 */
	private fun checkRunningMode(frontActivity: Activity?,
								 deviceInfoModel: DeviceInfoModel) {
		XunLogUtil.e(TAG, "检查固件版本更新:开始--BOOTLOADER模式");
		if (frontActivity != null) {
			val className: String = frontActivity.getLocalClassName()
			//如果当前不是在固件更新页面
			if (!className.contains("DeviceUpdateActivity")) {
				//跳转升级页面
				ARouter.getInstance()
					.build("/ota/main")
					.withString("mac", deviceInfoModel.mac)
					.withInt("otaType", 1).navigation()
			}
		}
	}
}
