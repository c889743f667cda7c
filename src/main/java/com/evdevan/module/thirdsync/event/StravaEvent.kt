/*
 * Carries one mutable StravaEventType; data-class equality, hashing and copy depend only on it.
 */
package com.evdevan.module.thirdsync.event

data class StravaEvent(
    var type:StravaEventType
)
