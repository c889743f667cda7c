/*
 * Callback that receives the updated menstrual record data list.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import java.util.ArrayList

interface ICheckNumberChangeCallBack {

    fun numberChage(dataList: ArrayList<MenstrualRecordShowDataModel>)

}
