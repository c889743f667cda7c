/*
 * Intent extra key names, exposed as compile-time companion object constants.
 */
package com.evdevan.xunoversea.mibrofit.base.constant

class IntentParams {

    // Intent 参数键
    companion object {

        const val KEY_FROM_PUSH = "fromPush"

        const val KEY_WORKOUT_ID = "workout_id"

    }
}
