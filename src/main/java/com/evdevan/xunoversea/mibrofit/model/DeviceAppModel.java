/*
 * Declares an empty model type with no fields or behaviour.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class DeviceAppModel {
}
