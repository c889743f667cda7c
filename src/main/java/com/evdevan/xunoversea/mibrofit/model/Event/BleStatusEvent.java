/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

public class BleStatusEvent {
}
