/*
 * Empty open base class; the oxygen and pressure info classes extend it.
 */
package com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures

open class HomeSecondShowModel()
