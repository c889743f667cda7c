/*
 * Dialog callback that, on confirm, marks the feature model hidden through
 * DeviceFeaturesDao.editModel(…, false) and only then posts AppOrderEvent(6), so the event is sent
 * after the hidden flag is written.
 */
package com.evdevan.module.home.ui

import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import org.greenrobot.eventbus.EventBus

/** Confirming hides the menstrual card and rebuilds the home list; cancelling keeps it. */
class MenstrualConfirmCallBack(
    private val model: DeviceFeaturesModel?
) : CommonTipBottomDialog.OnCommonTipDialogCallBack {

    override fun onSuccess() {
        // A null model makes confirming do nothing: no write and no event.
        val m = model ?: return
        DeviceFeaturesDao.editModel(m, false)
        EventBus.getDefault().post(AppOrderEvent(6))
    }

    override fun onFail() {}
}
