/*
 * Open, empty model with a no-argument constructor that other display models can extend.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.model

open class HomeSecondShowModel()
