package com.evdevan.module.aicoach.viewmodel

/** How a message loaded from the server is kept locally: as sent (NORMAL) or as a failed send. */
enum class MessageLocalState {
    NORMAL,
    FAILED
}
