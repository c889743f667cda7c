/*
 * Enumerates training button types, each pairing an Int code with a string label.
 */
package com.evdevan.module.aicoach.bean.ui

/**
 * Codes run from 1 to 7 in declaration order, so each code equals its ordinal plus one.
 */
enum class TrainingButtonType(val code: Int, val label: String) {
    START_PLAN(1, "start_plan"),
    CANCEL_START_PLAN(2, "cancel_start_plan"),
    RECEIVE_ADJUSTMENT(3, "receive_adjustment"),
    CANCEL_ADJUSTMENT(4, "cancel_adjustment"),
    END_PLAN(5, "end_plan"),
    THINK_LATER(6, "think_later"),
    VIEW_DETAILS(7, "view_details");
}
