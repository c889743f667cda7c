package com.evdevan.module.home.ui

import android.os.Bundle
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel
import com.evdevan.xunoversea.mibrofit.base.view.dialog.HomeItemEditDialog
import leo.work.support.Base.Util.JumpUtil
import org.greenrobot.eventbus.EventBus

/**
 * Choices of the long-press menu of a home card. Hiding the menstrual card (type 34) asks for a
 * confirmation first; any other card is hidden at once and the home list rebuilt (order event 6,
 * as after customizing). Adjust opens the customize page for the card's device.
 */
class HomeItemEditCallBack(
    private val model: DeviceFeaturesModel,
    private val fragment: HomeFragment
) : HomeItemEditDialog.OnHomeItemEditCallBack {

    override fun onHide() {
        if (model.featuresType == 34) {
            fragment.showConfirmMenstrualDialog(model)
            return
        }
        DeviceFeaturesDao.editModel(model, false)
        EventBus.getDefault().post(AppOrderEvent(6))
    }

    override fun onAdjust() {
        val bundle = Bundle()
        bundle.putString("mac", model.mac)
        JumpUtil.go(fragment.activity, CustomizeHomeActivity::class.java, bundle)
    }

    override fun onFail() {}
}
