/*
 * Gson that PlanExeModelManager uses for its JSON round-trip deep copies.
 */
@file:JvmName("PlanExeModelManagerKt")

package com.evdevan.module.sport.train.utils

import com.google.gson.Gson

internal val planExeGson = Gson()
