/*
 * Declares the top-level constant MAXBO with the float value 105.
 */
package com.evdevan.xunoversea.mibrofit.widget

const val MAXBO = 105f
