/*
 * Tells a finished pay flow's listener whether it was a purchase or a restore.
 */
package com.evdevan.module.member.utils.pay.session

enum class MemberPayFlowType {
    PURCHASE,
    RESTORE,
}
