/*
 * Carries a third-party sync event type together with an optional configuration string.
 */
package com.evdevan.module.thirdsync.event

data class ThirdSyncEvent(
    var type: ThirdSyncEventType,
    var syncConf: String = ""
)
