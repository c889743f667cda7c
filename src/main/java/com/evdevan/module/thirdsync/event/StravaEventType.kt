/*
 * Enumerates the kinds a StravaEvent can carry; TYPE_REFRESH is its only constant.
 */
package com.evdevan.module.thirdsync.event

enum class StravaEventType {
    TYPE_REFRESH
}
