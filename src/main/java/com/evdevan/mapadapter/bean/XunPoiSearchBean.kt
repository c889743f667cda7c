/*
 * Holds one point-of-interest search result: a title, an address and two coordinates.
 */
package com.evdevan.mapadapter.bean

data class XunPoiSearchBean(
        val title : String,
        val addr : String,
        val lo : Double,
        val la : Double
)
