/*
 * Holds the display settings for one top-row item: icon id, label, value and unit text, divider
 * and bottom-line flags, background, colour resource ids and selection state, all mutable and
 * mostly defaulted. A second constructor takes a larger argument set and maps it onto these
 * fields, working out the unit flag and the check state instead of storing each argument.
 */
package com.evdevan.module.health.model

import com.evdevan.module.health.R

/**
 * The secondary constructor's first argument becomes iconId, a null title, value or unit becomes
 * "", and showLeftLine comes from isTopFirst. isShowUnit is true when isTopFirstShowLine,
 * topUnitCommonShow or a non-empty unit holds; for example showText "72", bottomShowText "bpm" and
 * unitShow false give showValue "72", showUnit "bpm" and isShowUnit true. isCheck is set only when
 * both checkable and check are true. Fields it doesn't pass keep their primary defaults, so the
 * special-handling flags, bottom line and indicator stay false.
 */
data class RvTopModel(
    var iconId: Int = 0,
    var labelName: String = "",
    var showValue: String,
    var showUnit: String,                                                   //单位
    var showLeftLine: Boolean? = false,                                     //左侧分割线
    var isShowUnit: Boolean? = false,                                       //是否显示单位
    var backgroundId: Int? = 0,                                       //背景
    var titleColor: Int = R.color.color_txt_black_60,               //标题颜色
    var valueColor: Int = R.color.color_txt_black,                  //值颜色
    var dealWidthNumber: Boolean = false,                                   //是否特殊处理数据
    var isCheck: Boolean = false,                                           //是否选中
    var unitColor: Int = R.color.color_666666,                                //单位颜色
    var dealWidthBloodOxygen: Boolean = false,                              //特殊处理血氧
    var dealWidthWeight: Boolean = false,
    var isShowBottomLine: Boolean = false,                                  //是否显示底部的横线
    var isShowBottomIndicator: Boolean = false,                                  //是否显示底部指示器
    var labelNameSize: Float = 0F,
    var isShowGrayText: Boolean = false,                                    //是否显示灰色文字
    var showRightLine: Boolean? = false                                    //右侧分割线
) {
    /**
     * The health screens' named form: title with its value (showText or showValue) and unit (bottomShowText or showUnit);
     * the card drawable is bgResId, backgroundId or yiXingSmallImg; the colour ids are titleColorId, valueColorId, unitColor.
     */
    constructor(
        type: Int, title: String? = "", showText: String? = "", bottomShowText: String? = "",
        leftLine: Boolean? = false, unitShow: Boolean? = false, bgResId: Int? = 0,
        showValue: String? = showText, showUnit: String? = bottomShowText,
        isPaddingBottomFirst: Boolean = false, isPaddingBottomSecond: Boolean = false,
        isTopFirst: Boolean = leftLine == true, isTopFirstShowLine: Boolean = unitShow == true,
        ifShowColor: Boolean = false, ifShowLoadingImg: Boolean = false, yiXingSmallImg: Int = bgResId ?: 0,
        backgroundId: Int = yiXingSmallImg, titleColorId: Int = R.color.color_txt_black_60,
        valueColorId: Int = R.color.color_txt_black, unitColor: Int = R.color.color_666666,
        checkable: Boolean = false, check: Boolean = false, valueSize: Float = 0F,
        topTextCommonShow: Boolean = false, topUnitCommonShow: Boolean = unitShow == true, topValueCommonShow: Boolean = false,
        isPoint: Boolean = false
    ) : this(
        type, title ?: "", showValue ?: "", showUnit ?: "", isTopFirst, isTopFirstShowLine || topUnitCommonShow || !showUnit.isNullOrEmpty(),
        backgroundId, titleColorId, valueColorId, isCheck = checkable && check, unitColor = unitColor
    )
}
