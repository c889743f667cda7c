/*
 * One table row: a display value plus its list of T cells.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.excel.base

/**
 *@Description 表格内容接口
 */

interface ITableContent<T> {
    val value: String

    val rowList: List<T>

}
