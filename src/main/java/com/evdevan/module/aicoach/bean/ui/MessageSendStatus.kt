/*
 * Lists the three states a message send can be in.
 */
package com.evdevan.module.aicoach.bean.ui

enum class MessageSendStatus {
    SENDING,
    SUCCESS,
    FAILED
}
