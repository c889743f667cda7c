/*
 * Shared Gson that CourseDeepCopyManager uses for its JSON round-trip copies.
 */
@file:JvmName("CourseDeepCopyManagerKt")

package com.evdevan.module.sport.train.utils

import com.google.gson.Gson

internal val gson = Gson()
