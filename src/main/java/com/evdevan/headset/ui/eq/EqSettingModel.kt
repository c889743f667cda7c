/*
 * Nine integer values, one for each key, named by band label.
 */
package com.evdevan.headset.ui.eq

data class EqSettingModel(
	val key62: Int,
	val key125: Int,
	val key250: Int,
	val key500: Int,
	val key1k: Int,
	val key2k: Int,
	val key4k: Int,
	val key8k: Int,
	val key16k: Int
)
