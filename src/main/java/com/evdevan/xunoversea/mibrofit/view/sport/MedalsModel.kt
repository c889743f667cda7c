/*
 * Holds a nullable medal title and timestamp, both mutable and optional.
 */
package com.evdevan.xunoversea.mibrofit.view.sport

data class MedalsModel(var medalTitle: String?="", var timestamp: Long?=0)
