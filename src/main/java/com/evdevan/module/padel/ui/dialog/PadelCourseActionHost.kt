/*
 * Lets the hosting activity supply the action dialog with course actions by id.
 */
package com.evdevan.module.padel.ui.dialog

import com.evdevan.module.padel.bean.PadelCourseAction

interface PadelCourseActionHost {
    fun findCourseAction(actionId: Int): PadelCourseAction?
}
