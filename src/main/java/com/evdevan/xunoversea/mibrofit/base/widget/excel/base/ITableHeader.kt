/*
 * A table header: its title, whether it sorts, and its sort type and id.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.excel.base

/**
 *@Description 表格头接口
 */
interface ITableHeader {
    fun needSort():Boolean
    fun sortType(): Int
    fun sortId(): Int
    val headerTitle: String

}
