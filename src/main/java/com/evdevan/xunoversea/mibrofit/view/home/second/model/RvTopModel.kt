/*
 * Holds one labelled value cell's content and look: icon, label, value and unit text, colours, and
 * flags for lines, indicators and special cases. Colour defaults are color resource ids, not ARGB
 * values.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.model

import com.evdevan.xunoversea.mibrofit.R

/**
 * The secondary constructor sets showValue to data+value and showUnit to dataUnit+valueRight. For
 * example, data "72" and dataUnit "bpm" give "72" and "bpm". A non-empty valueRight turns
 * isShowUnit on even when showUnit is false.
 */
data class RvTopModel(
    var iconId:Int = 0,//标签icon
    var labelName:String = "",//标签名称
    var showValue:String,
    var showUnit :String ,
    var showLeftLine:Boolean ? =false, //是否显示左边竖线
    var isShowUnit:Boolean ? = false,
    var backgroundId :Int  ? =0 ,
    var titleColor:Int = R.color.color_666666,
    var valueColor:Int = R.color.black,
    var dealWidthNumber:Boolean = false,
    var isCheck:Boolean = false,
    var unitColor:Int = R.color.color_666666,
    var dealWidthBloodOxygen:Boolean = false,
    var dealWidthWeight:Boolean = false,
    var isShowBottomLine:Boolean = false,
    var isShowBottomIndicator:Boolean = false,
    var labelNameSize:Float = 0f,
    var isShowGrayText:Boolean = false,
    var starShow:Boolean = false
) {
    /** The newer screens' form: a title and its value (data or value) with a unit or note beside it (dataUnit or valueRight). */
    constructor(
        iconId: Int, title: String = "", data: String = "", showUnit: Boolean = false, dataUnit: String = "",
        value: String = "", valueRight: String = "", showTrend: Boolean = false, bold: Boolean = false,
        alignBaseLine: Boolean = false, isNeedSpace: Boolean = false, isTitleGt18: Boolean = false
    ) : this(iconId, title, data + value, dataUnit + valueRight, isShowUnit = showUnit || valueRight != "")
}
