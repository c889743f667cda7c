/*
 * Data holder pairing one string k with a list of strings v.
 */
package com.evdevan.module.menstrual.model

data class MenstualRecordChildModel(
    var k: String,
    var v: List<String>
)
