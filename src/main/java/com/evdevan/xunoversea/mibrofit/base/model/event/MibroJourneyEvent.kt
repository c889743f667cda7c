/*
 * Wraps a single MibroJourneyType value, which can be reassigned after construction, as an event
 * object.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event

data class MibroJourneyEvent(
    var type: MibroJourneyType
)
