/*
 * Handles the choice on a bottom tip dialog: on confirm it posts an AppOrderEvent with code 8 and
 * arg1 3 on the default EventBus, then routes to "/app/main"; on cancel it does nothing.
 */
package com.evdevan.offline.ui

import com.therouter.TheRouter
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import org.greenrobot.eventbus.EventBus

class ConnectTipDialogCallback : CommonTipBottomDialog.OnCommonTipDialogCallBack {
    override fun onSuccess() {

        val event = AppOrderEvent(8)
        event.arg1 = 3
        EventBus.getDefault().post(event)
        TheRouter.build("/app/main").navigation()
    }

    override fun onFail() {
    }
}
