/*
 * Holds one chat message with the AI assistant as a mutable record. A new instance's timestamp and
 * TAG are read when it is built, so each instance carries the creation time and the user database
 * key current at that moment.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo

data class AIChatMessageEntity(
    var id: Long = 0,
    var conversationId: String = "",
    var content: String = "",
    var isUser: Boolean = false,
    var timestamp: Long = System.currentTimeMillis(),
    var isTyping: Boolean = false,
    var sendStatus: Int = 1,
    var messageId: String = "",
    var type: Int = 1,
    var rating: String? = null,
    var metadataJson: String? = null,
    var opaqueMetadataJson: String? = null,
    var welcomeContent: String? = null,
    var TAG: String = AppInfo.getUserDataBaseKey()
)
