/*
 * Final check before sync: drops stale sessions, closes loading, and refuses an empty map name
 * with a reset and a toast; otherwise it starts dataSync for that session.
 */
package com.evdevan.offline.ui

import android.text.TextUtils
import com.evdevan.module.offline.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

suspend fun MapSelectActivity.checkRegionName(sessionId: Long) {
    if (!isActiveDataSyncSession(sessionId)) {
        return
    }
    LoadingDialog.dismissLoading()
    // Also true for a null mapName; the state is reset so a new selection can begin.
    if (TextUtils.isEmpty(mapName)) {
        resetDataSyncState()
        ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_name_empt))
        return
    }
    dataSync(sessionId)
}
