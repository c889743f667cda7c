package com.evdevan.module.thirdsync.event

/**
 * Third-party sync targets that an event can ask to refresh.
 */
enum class ThirdSyncEventType {
    TYPE_REFRESH_STRAVA,
    TYPE_REFRESH_HEALTH_CONNECT,
    /** The heart rate sync setting changed; the event carries the new syncConf. */
    TYPE_REFRESH_HEART,

}
