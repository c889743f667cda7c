/*
 * A single shared Gson instance, visible across the module, that ThirdAppCyManager uses for its
 * copies.
 */
package com.evdevan.module.thirdsync.utils

import com.google.gson.Gson

internal val gson = Gson()
