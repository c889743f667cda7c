/*
 * Lists the four values that a MibroJourneyEvent's type field can hold.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event

enum class MibroJourneyType {
    MIBROJOURNEY_HAND,
    MIBROJOURNEY_AUTO,
    MIBROJOURNEY_DISMISS,
    MIBROJOURNEY_CHECK,
}
