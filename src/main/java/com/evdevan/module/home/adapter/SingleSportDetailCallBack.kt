/*
 * Handles the reply to a sport-detail request and closes the loading dialog in both cases. On
 * success it opens SportRecordDetailActivity with the sport name and the detail fields of last. It
 * then saves last.syncId as the last read record and posts AppOrderEvent(11) on the default
 * EventBus. On failure it shows the returned message as a toast.
 */
package com.evdevan.module.home.adapter

import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel
import android.app.Activity
import android.os.Bundle
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.net.SportNet
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

class SingleSportDetailCallBack(
    private val sportTypeName: String,
    private val last: HomeFeaturesBundleV2.Last,
    private val activity: Activity
) : SportNet.OnGetSportDetailCallBack {

    override fun onSuccess(bean: SportResultModel?) {
        LoadingDialog.dismissLoading()
        val bundle = Bundle()
        bundle.putString("showTitle", sportTypeName)
        bundle.putInt("detailType", last.detailType)
        bundle.putBoolean("haveDetail", last.detail)
        bundle.putInt("movementType", last.movementType)
        bundle.putString("syncId", last.syncId)
        JumpUtil.go(activity, SportRecordDetailActivity::class.java, bundle)
        // 记录最近阅读的运动记录
        PreferencesUtils.putString(activity, "sp_key_sport_record_last_read_id", last.syncId)
        EventBus.getDefault().post(AppOrderEvent(11))
    }

    override fun onFail(code: Int, msg: String) {
        LoadingDialog.dismissLoading()
        ToastUtils.show(msg)
    }
}
