/*
 * Holds one mutable pairing of a string k with an integer v.
 */
package com.evdevan.xunoversea.mibrofit.view.sport

data class KvalueModel(var k: String, var v: Int)
