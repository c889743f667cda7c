/*
 * Carries no data; an instance signals only through its type.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

public class StoreGuideEvent {
}
