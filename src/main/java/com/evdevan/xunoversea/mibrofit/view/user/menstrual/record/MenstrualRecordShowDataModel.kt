/*
 * Holds one selectable symptom entry: title, icon resource, code and selection flag.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

data class MenstrualRecordShowDataModel(
    var title: String? = "",
    var iconId: Int? = 0,
     //条目code,如1101、2001
    var code:String,
    var isSelect:Boolean
) {
}
