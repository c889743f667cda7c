/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event

class TrainStyleTwoEvent {
}
