/*
 * Copies a device padel score record into this shape: its createTime narrowed with toInt and its
 * padel info from toPadelInfo.
 */
package com.evdevan.xunoversea.mibrofit.base.model.up

import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DevicePadelScoreModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.PadelInfo

class HttpPadelScoreModel (padelScoreModel:DevicePadelScoreModel){
    var createTime:Int=padelScoreModel.createTime.toInt()
    var padelInfo:PadelInfo?=padelScoreModel.toPadelInfo()
}
