/*
 * Carries whether a contact binding succeeded and whether it created one.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event

class ContactBindingResultEvent (val isSuccess:Boolean,val isCreate:Boolean ) {
}
