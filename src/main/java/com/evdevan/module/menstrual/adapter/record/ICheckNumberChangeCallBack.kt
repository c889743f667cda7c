/*
 * Declares a callback that receives a list of record display models.
 */
package com.evdevan.module.menstrual.adapter.record

import com.evdevan.module.menstrual.model.MenstrualRecordShowDataModel

interface ICheckNumberChangeCallBack {
    fun numberChage(dataList: ArrayList<MenstrualRecordShowDataModel>)
}
