/*
 * Carries the title, content and syncId of a clicked sport-list entry.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event

class SportListClickEvent (val title:String, val content:String, val syncId:String) {
}
