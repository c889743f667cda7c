package com.evdevan.module.aicoach.bean.ui

/**
 * An exhaustive when over this enum stops compiling once an entry is added.
 */
enum class MessageType {
    USER,           // User message
    AI_TEXT,        // AI text message
    AI_OTHER,
    WELCOME_CARDS
}
