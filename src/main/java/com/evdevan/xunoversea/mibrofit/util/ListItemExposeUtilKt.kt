/*
 * Exposes one shared Handler bound to the main thread's looper.
 */
@file:JvmName("ListItemExposeUtilKt")

package com.evdevan.xunoversea.mibrofit.util

import android.os.Handler
import android.os.Looper

val mHandler = Handler(Looper.getMainLooper())
