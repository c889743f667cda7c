package com.evdevan.module.aicoach.viewmodel

/** Codes of the AI coach back end's replies. */
object HttpConstants {
    /** The request succeeded. */
    const val CODE_SUCCESS = 200
}
