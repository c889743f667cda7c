/*
 * Data holder pairing a string k with a list of MenstualRecordChildModel entries v.
 */
package com.evdevan.module.menstrual.model

data class MenstualRecordModel(
    var k: String = "",
    var v: List<MenstualRecordChildModel>
)
