/*
 * Stores and loads AI coach chat messages in an ObjectBox box of AIChatMessageEntity rows, and
 * converts between those rows and the UI model AIChatMessage. Each row carries a TAG set from
 * AppInfo.getUserDataBaseKey() when it is written, and most reads, updates and deletes filter on
 * that key, so every key sees only its own rows. Messages are matched by messageId: a save with a
 * known messageId reuses the stored row id, and the two migrate methods rename conversation or
 * message ids after the fact. Enums are stored as ordinals and metadata objects as Gson JSON; both
 * are decoded with fallbacks when read back.
 */
package com.evdevan.module.aicoach.dao

import com.google.gson.Gson
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata
import com.evdevan.module.aicoach.bean.net.AiChatOpaqueMetadata
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.MessageSendStatus
import com.evdevan.module.aicoach.bean.ui.MessageType
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.model.sql.AIChatMessageEntity
import com.evdevan.xunoversea.mibrofit.base.model.sql.AIChatMessageEntity_
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AIChatMessageDao {
    
    companion object {
        /**
         * Created lazily on the first getInstance call. The DAO keeps no fields of its own, so
         * every call works straight against the box.
         */
        private var instance: AIChatMessageDao? = null

        @JvmStatic
        fun getInstance(): AIChatMessageDao {
            if (instance == null) {
                instance = AIChatMessageDao()
            }
            return instance!!
        }
    }
    
    /**
     * Fetches the box from the app's BoxStore on every call rather than caching it.
     */
    private fun getBox(): Box<AIChatMessageEntity> {
        return MyBaseApp.getBoxStore().boxFor(AIChatMessageEntity::class.java)
    }
    
    /**
     * Upserts by messageId. A non-empty messageId that already exists under the current key takes
     * over that row's id and goes to SQLiteUtil.edit; anything else, including an empty messageId,
     * goes to SQLiteUtil.save as a new row. The returned Long is whatever those helpers return.
     */
    fun saveMessage(message: AIChatMessage): Long {
        val entity = message.toAIChatMessageEntity()
        // If messageId already exists, update it instead of creating a new record.
        if (message.messageId.isNotEmpty()) {
            val existing = findMessageByMessageId(message.messageId)
            if (existing != null) {
                entity.id = existing.id
                // Keeps the stored conversationId when the incoming message has a blank one. For
                // example, an echo with conversationId "" must not detach a row already filed
                // under "c1".
                if (message.conversationId.isBlank() && existing.conversationId.isNotBlank()) {
                    entity.conversationId = existing.conversationId
                }
                return SQLiteUtil.edit(entity)
            }
        }
        return SQLiteUtil.save(entity)
    }

    /**
     * Moves every row from oldConversationId to newConversationId and returns how many moved.
     * Blank or equal ids return 0 without touching the box, and so does any exception.
     */
    fun migrateConversationId(oldConversationId: String, newConversationId: String): Int {
        if (oldConversationId.isBlank() || newConversationId.isBlank()) {
            return 0
        }
        if (oldConversationId == newConversationId) {
            return 0
        }
        return try {
            val box = getBox()
            // This match uses conversationId alone and has no TAG condition, so rows written under
            // any key are moved.
            val list = box.query()
                .equal(
                    AIChatMessageEntity_.conversationId,
                    oldConversationId,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .build()
                .find()
            if (list.isEmpty()) {
                return 0
            }
            list.forEach { it.conversationId = newConversationId }
            // A single put of the whole list; the rows keep their ids, so ObjectBox updates them
            // in place instead of inserting.
            box.put(list)
            XunLogUtil.e("AIChatMessageDao", "migrateConversationId: $oldConversationId -> $newConversationId, count=${list.size}")
            list.size
        } catch (e: Exception) {
            XunLogUtil.e("AIChatMessageDao", "migrateConversationId error: ${e.message}")
            0
        }
    }

    /**
     * Renames one message under the current key. It returns 1 when the old row was renamed or
     * dropped, and 0 for blank or equal ids, a missing old row or an exception.
     */
    fun migrateMessageId(oldMessageId: String, newMessageId: String): Int {
        if (oldMessageId.isBlank() || newMessageId.isBlank()) {
            return 0
        }
        if (oldMessageId == newMessageId) {
            return 0
        }
        return try {
            val box = getBox()
            // findFirst returns only one row, so if several rows share oldMessageId, the others
            // keep it.
            val oldEntity = box.query()
                .equal(AIChatMessageEntity_.messageId, oldMessageId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(AIChatMessageEntity_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst()
            if (oldEntity == null) {
                XunLogUtil.e("AIChatMessageDao", "migrateMessageId: old not found, old=$oldMessageId, new=$newMessageId")
                return 0
            }
            val newEntity = box.query()
                .equal(AIChatMessageEntity_.messageId, newMessageId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(AIChatMessageEntity_.TAG, AppInfo.getUserDataBaseKey(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst()
            // The target id already exists, so the old row is deleted instead of renamed. This
            // avoids two rows with the same messageId, and the existing new row stays unchanged.
            if (newEntity != null) {
                box.remove(oldEntity)
                XunLogUtil.e("AIChatMessageDao", "migrateMessageId: new exists, remove old. old=$oldMessageId, new=$newMessageId")
                1
            } else {
                oldEntity.messageId = newMessageId
                box.put(oldEntity)
                XunLogUtil.e("AIChatMessageDao", "migrateMessageId: $oldMessageId -> $newMessageId")
                1
            }
        } catch (e: Exception) {
            XunLogUtil.e("AIChatMessageDao", "migrateMessageId error: ${e.message}")
            0
        }
    }
    
    /**
     * Batch form of saveMessage that runs on Dispatchers.IO and does the same lookup and
     * conversationId carry-over for each message. It writes all rows with one put; an empty list
     * returns before switching dispatchers.
     */
    suspend fun saveMessages(messages: List<AIChatMessage>) {
        if (messages.isEmpty()) return

        withContext(Dispatchers.IO) {
            try {
                val box = getBox()
                val entities = ArrayList<AIChatMessageEntity>(messages.size)
                for (message in messages) {
                    val entity = message.toAIChatMessageEntity()
                    if (message.messageId.isNotEmpty()) {
                        // Looks up only rows already in the store, so two messages in the same
                        // batch with the same new messageId both keep id 0 and are inserted as two
                        // rows.
                        val existing = findMessageByMessageId(message.messageId)
                        if (existing != null) {
                            entity.id = existing.id
                            if (message.conversationId.isBlank() && existing.conversationId.isNotBlank()) {
                                entity.conversationId = existing.conversationId
                            }
                        }
                    }
                    entities.add(entity)
                }
                // ObjectBox inserts entities with id 0 and overwrites those with an existing id.
                box.put(entities)
            } catch (e: Exception) {
                // If the lookup or the batch put throws, every message is saved again one at a
                // time through saveMessage. A failure on one message is logged and skipped, so the
                // rest are still written.
                XunLogUtil.e("AIChatMessageDao", "saveMessages error: ${e.message}")
                // Fallback to per-message save.
                for (message in messages) {
                    try {
                        saveMessage(message)
                    } catch (e: Exception) {
                        XunLogUtil.e("AIChatMessageDao", "fallback save error: ${e.message}")
                    }
                }
            }
        }
    }
    
    /**
     * Convert AIChatMessage to AIChatMessageEntity.
     */
    private fun AIChatMessage.toAIChatMessageEntity(): AIChatMessageEntity {
        // Serialize metadata objects to JSON.
        val metadataJson = this.metadata?.let {
            // A serialization failure gives null, so the row is stored without that metadata
            // instead of the save failing.
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                null
            }
        }
        val opaqueMetadataJson = this.opaqueMetadata?.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                null
            }
        }
        
        // Enums go in as ordinals, so reordering MessageSendStatus or MessageType constants
        // changes the meaning of rows already stored. TAG is read at conversion time, which ties
        // the row to whatever key is current then.
        return AIChatMessageEntity(
            conversationId = this.conversationId,
            content = this.content,
            isUser = this.isUser,
            timestamp = this.timestamp,
            isTyping = this.isTyping,
            sendStatus = this.sendStatus.ordinal, // stored as ordinal
            messageId = this.messageId,
            type = this.type.ordinal, // stored as ordinal
            rating = this.rating,
            metadataJson = metadataJson,
            opaqueMetadataJson = opaqueMetadataJson,
            welcomeContent = this.welcomeContent,
            TAG = AppInfo.getUserDataBaseKey()
        )
    }

    /**
     * Returns the first row with this exact messageId under the current key, or null for an empty
     * id or no match. Every upsert, delete and rating update keyed by messageId goes through here.
     */
    private fun findMessageByMessageId(messageId: String): AIChatMessageEntity? {
        if (messageId.isEmpty()) return null
        return getBox().query()
            .equal(AIChatMessageEntity_.messageId, messageId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(
                AIChatMessageEntity_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .findFirst()
    }
    
    /**
     * Query history messages ordered by time desc.
     * @param conversationId Conversation ID
     * @param beforeTimestamp Upper timestamp bound (exclusive)
     * @param limit Maximum number of messages returned
     * @return List of history messages
     */
    fun getHistoryMessages(
        conversationId: String? = null,
        beforeTimestamp: Long,
        limit: Int = 20
    ): List<AIChatMessage> {
        XunLogUtil.e("AIChatMessageDao", "获取历史消息: conversationId=$conversationId, beforeTimestamp=$beforeTimestamp, limit=$limit")
        
        // With a conversationId, every earlier non-welcome row of that conversation is loaded with
        // no database limit. These rows are merged with the single newest welcome-card row of the
        // key, whatever its conversation or timestamp. The merge is sorted newest first and only
        // then cut to limit. Example: limit 20, 50 older messages and a welcome card newer than
        // all of them give the card plus the 19 newest messages; if the card is older than those
        // 19, it falls outside the cut. Without a conversationId, the result is at most that one
        // welcome card, and beforeTimestamp is ignored.
        val box = getBox()
        
        // With a conversationId, merge earlier messages of the conversation with the latest welcome card.
        val query = if (!conversationId.isNullOrEmpty()) {
            // Query messages of this conversationId with timestamp < beforeTimestamp, excluding welcome cards.
            val normalMessages = box.query()
                .less(AIChatMessageEntity_.timestamp, beforeTimestamp)
                .equal(
                    AIChatMessageEntity_.TAG,
                    AppInfo.getUserDataBaseKey(),
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .equal(AIChatMessageEntity_.conversationId, conversationId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(AIChatMessageEntity_.type, MessageType.WELCOME_CARDS.ordinal.toLong())
                .orderDesc(AIChatMessageEntity_.timestamp)
                .build()
                .find()
            
            // Always include the latest welcome-card message of the current user.
            val welcomeCards = box.query()
                .equal(
                    AIChatMessageEntity_.TAG,
                    AppInfo.getUserDataBaseKey(),
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
            .equal(AIChatMessageEntity_.type, MessageType.WELCOME_CARDS.ordinal.toLong())
                .orderDesc(AIChatMessageEntity_.timestamp)
                .build()
                .find(0, 1) // Only the latest welcome-card entry.
            
            // Merge results and sort by timestamp desc.
            (welcomeCards + normalMessages).sortedByDescending { it.timestamp }
        } else {
            // Without conversationId, return the latest welcome-card entry.
            box.query()
                .equal(
                    AIChatMessageEntity_.TAG,
                    AppInfo.getUserDataBaseKey(),
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .equal(AIChatMessageEntity_.type, MessageType.WELCOME_CARDS.ordinal.toLong())
                .orderDesc(AIChatMessageEntity_.timestamp)
                .build()
                .find(0, 1)
        }
        
        // Apply final limit after merge/filter.
        val allEntities = query.take(limit)
        
        XunLogUtil.e("AIChatMessageDao", "获取到未过滤前${allEntities.size}条历史消息")
        
        // Convert to UI model.
        val messages = allEntities.map { entity ->
            entity.toAIChatMessage()
        }
        
        XunLogUtil.e("AIChatMessageDao", "获取到${messages.size}条历史消息")
        // The branches below only log. When the result is empty, they run extra queries to report
        // what the store holds, and the returned list is not affected.
        if (messages.isNotEmpty()) {
            XunLogUtil.e("AIChatMessageDao", "最早消息时间戳: ${messages.last().timestamp}, 最新消息时间戳: ${messages.first().timestamp}")
            // Log each message for debugging.
            messages.forEachIndexed { index, msg ->
                XunLogUtil.e("AIChatMessageDao", "消息[$index]: conversationId=${msg.conversationId}, isUser=${msg.isUser}, timestamp=${msg.timestamp}, messageId=${msg.messageId}, content=${msg.content.take(30)}...")
            }
        } else {
            // Check total records and whether condition excludes all messages.
            val totalQuery = box.query()
                .equal(
                    AIChatMessageEntity_.TAG,
                    AppInfo.getUserDataBaseKey(),
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
            
            // In the diagnostic branch, rows of the given conversation are counted together with
            // rows whose conversationId is the empty string, and without the timestamp bound.
            if (!conversationId.isNullOrEmpty()) {
                // First check this conversationId alone.
                val withConversationId = box.query()
                    .equal(
                        AIChatMessageEntity_.TAG,
                        AppInfo.getUserDataBaseKey(),
                        QueryBuilder.StringOrder.CASE_SENSITIVE
                    )
                    .equal(AIChatMessageEntity_.conversationId, conversationId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .find()
                
                // Also check messages with empty conversationId.
                val withEmptyConversationId = box.query()
                    .equal(
                        AIChatMessageEntity_.TAG,
                        AppInfo.getUserDataBaseKey(),
                        QueryBuilder.StringOrder.CASE_SENSITIVE
                    )
                    .equal(AIChatMessageEntity_.conversationId, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .find()
                
                val allMessages = (withConversationId + withEmptyConversationId).sortedByDescending { it.timestamp }
                XunLogUtil.e("AIChatMessageDao", "数据库中总共有${allMessages.size}条消息（conversationId=$conversationId 或空）")
                
                if (allMessages.isNotEmpty()) {
                    XunLogUtil.e("AIChatMessageDao", "数据库中最早消息时间戳: ${allMessages.last().timestamp}, 最新消息时间戳: ${allMessages.first().timestamp}")
                    XunLogUtil.e("AIChatMessageDao", "查询条件: conversationId=$conversationId 或空, beforeTimestamp=$beforeTimestamp, 查询不到消息可能是因为时间戳条件不满足")
                }
            } else {
                val allMessages = totalQuery.orderDesc(AIChatMessageEntity_.timestamp)
                    .build()
                    .find()
                XunLogUtil.e("AIChatMessageDao", "数据库中总共有${allMessages.size}条消息（conversationId=$conversationId）")
                
                if (allMessages.isNotEmpty()) {
                    XunLogUtil.e("AIChatMessageDao", "数据库中最早消息时间戳: ${allMessages.last().timestamp}, 最新消息时间戳: ${allMessages.first().timestamp}")
                    XunLogUtil.e("AIChatMessageDao", "查询条件: conversationId=$conversationId, beforeTimestamp=$beforeTimestamp, 查询不到消息可能是因为时间戳条件不满足")
                }
            }
        }
        
        return messages
    }

    /**
     * Returns one conversation in ascending time order, so oldest first. A positive limit keeps
     * the first limit rows. For example, limit 10 over 30 stored rows gives the 10 oldest, not the
     * newest. A limit of 0 or below returns everything.
     */
    fun getMessagesByConversationId(
        conversationId: String,
        limit: Int = 0
    ): List<AIChatMessage> {
        // An empty id returns an empty list without querying the box.
        if (conversationId.isEmpty()) return emptyList()
        XunLogUtil.e("AIChatMessageDao", "根据会话ID获取消息: conversationId=$conversationId, limit=$limit")
        val baseQuery = getBox().query()
            .equal(
                AIChatMessageEntity_.conversationId,
                conversationId,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .equal(
                AIChatMessageEntity_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .order(AIChatMessageEntity_.timestamp)
        val query = if (limit > 0) {
            baseQuery.build()
        } else {
            baseQuery.build()
        }
        // The paging is done by find(offset, limit), not in the built query, which is why both
        // builds above are the same.
        val list = if (limit > 0) query.find(0, limit.toLong()) else query.find()
        val messages = list.map { it.toAIChatMessage() }
        XunLogUtil.e("AIChatMessageDao", "获取到${messages.size}条消息（conversationId=$conversationId）")
        return messages
    }

    /**
     * Loads every row of the current key to collect its conversation ids. No order is set, so the
     * list follows the order the store returns rows in.
     */
    fun getAllConversationIds(): List<String> {
        val list = getBox().query()
            .equal(
                AIChatMessageEntity_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .find()
        // Null and empty ids are dropped, and distinct keeps the first occurrence of each id.
        val ids = list.mapNotNull { it.conversationId }
            .filter { it.isNotEmpty() }
            .distinct()
        XunLogUtil.e("AIChatMessageDao", "获取到${ids.size}个会话ID")
        return ids
    }

    /**
     * Returns every message of the current key, newest first, with no paging.
     */
    fun getAllMessages(): List<AIChatMessage> {
        val list = getBox().query()
            .equal(
                AIChatMessageEntity_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .orderDesc(AIChatMessageEntity_.timestamp)
            .build()
            .find()
        return list.map { it.toAIChatMessage() }
    }

    /**
     * Only a row under the current key can be found here, so a message stored under another key is
     * left in place.
     */
    fun deleteMessageByMessageId(messageId: String) {
        if (messageId.isEmpty()) return
        val entity = findMessageByMessageId(messageId)
        if (entity != null) {
            SQLiteUtil.remove<AIChatMessageEntity>(AIChatMessageEntity::class.java, entity.id)
        }
    }
    
    /**
     * Delete one chat message.
     */
    fun deleteMessage(id: Long) {
        // Removes by database id with no TAG check, unlike the messageId-based delete.
        SQLiteUtil.remove<AIChatMessageEntity>(AIChatMessageEntity::class.java, id)
    }
    
    /**
     * Delete all chat messages of the current user (Clear history).
     */
    fun deleteAllMessages() {
        XunLogUtil.e("UserBiz", "logout 删除所有消息 id=${AppInfo.getUserDataBaseKey()}")
        // Loads all rows of the current key and removes them in one call. Any exception is logged
        // and swallowed, so callers get no sign of failure.
        try {
            val box = getBox()
            val list = box.query()
                .equal(
                    AIChatMessageEntity_.TAG,
                    AppInfo.getUserDataBaseKey(),
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
                .build()
                .find()
            box.remove(list)
        } catch (e: Exception) {
            XunLogUtil.e("UserBiz", "删除所有消息报错 =${e.message}")
        }
    }
    
    /**
     * Convert AIChatMessageEntity to AIChatMessage.
     */
    private fun AIChatMessageEntity.toAIChatMessage(): AIChatMessage {
        // Deserialize metadata objects.
        val metadata = metadataJson?.let {
            // Bad or incompatible JSON gives null metadata instead of failing the whole
            // conversion.
            try {
                Gson().fromJson(it, AiChatMessageMetadata::class.java)
            } catch (e: Exception) {
                null
            }
        }
        val opaqueMetadata = opaqueMetadataJson?.let {
            try {
                Gson().fromJson(it, AiChatOpaqueMetadata::class.java)
            } catch (e: Exception) {
                null
            }
        }
        
        // A user message restored in sending state is treated as failed.
        val dbStatus = MessageSendStatus.values().getOrNull(this.sendStatus) ?: MessageSendStatus.SUCCESS
        // The stored status is decoded by ordinal, and an out-of-range value becomes SUCCESS. A
        // user message still marked SENDING when loaded is returned as FAILED, because a stored
        // row cannot still be in flight. AI messages keep their stored status.
        val finalSendStatus = if (isUser && dbStatus == MessageSendStatus.SENDING) {
            MessageSendStatus.FAILED
        } else {
            dbStatus
        }
        
        // An unknown type ordinal falls back to AI_TEXT, and a null welcomeContent becomes an
        // empty string.
        return AIChatMessage(
            content = this.content,
            isUser = this.isUser,
            welcomeContent = this.welcomeContent ?: "",
            timestamp = this.timestamp,
            isTyping = this.isTyping,
            sendStatus = finalSendStatus,
            messageId = this.messageId,
            type = MessageType.values().getOrNull(this.type) ?: MessageType.AI_TEXT,
            rating = this.rating,
            conversationId = this.conversationId,
            opaqueMetadata = opaqueMetadata,
            metadata = metadata
        )
    }
    
    /**
     * Update message rating.
     */
    fun updateMessageRating(messageId: String, rating: String?) {
        // An empty id or an unknown message does nothing. A null rating is written as null, which
        // clears any rating already stored.
        if (messageId.isEmpty()) return
        val entity = findMessageByMessageId(messageId)
        if (entity != null) {
            entity.rating = rating
            SQLiteUtil.edit(entity)
        }
    }
    
    /**
     * Check if there is more history before timestamp.
     */
    fun hasMoreHistory(
        conversationId: String? = null,
        beforeTimestamp: Long
    ): Boolean {
        // Counts any row of the current key older than beforeTimestamp, welcome-card rows
        // included. Without a conversationId, rows from all conversations count.
        val query = getBox().query()
            .less(AIChatMessageEntity_.timestamp, beforeTimestamp)
            .equal(
                AIChatMessageEntity_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
        
        // QueryBuilder conditions combine with AND, so this narrows the same builder to one
        // conversation.
        if (!conversationId.isNullOrEmpty()) {
            query.equal(AIChatMessageEntity_.conversationId, conversationId, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }
        
        return query.build().count() > 0
    }
    
    /**
     * Delete all messages of a conversation.
     */
    fun deleteMessagesByConversationId(conversationId: String) {
        if (conversationId.isEmpty()) return
        val box = getBox()
        val list = box.query()
            .equal(
                AIChatMessageEntity_.conversationId,
                conversationId,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .equal(
                AIChatMessageEntity_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
            .build()
            .find()
        if (list.isNotEmpty()) {
            box.remove(list)
            XunLogUtil.e("AIChatMessageDao", "删除了${list.size}条消息（conversationId=$conversationId）")
        }
    }
    
    /**
     * Check whether welcome cards already exist in this conversation (or globally if id is empty).
     */
    fun hasWelcomeCards(conversationId: String? = null): Boolean {
        // Counts welcome-card rows of the current key, narrowed to one conversation only when a
        // non-empty id is given.
        val query = getBox().query()
            .equal(AIChatMessageEntity_.type, MessageType.WELCOME_CARDS.ordinal.toLong())
            .equal(
                AIChatMessageEntity_.TAG,
                AppInfo.getUserDataBaseKey(),
                QueryBuilder.StringOrder.CASE_SENSITIVE
            )
        
        if (!conversationId.isNullOrEmpty()) {
            query.equal(AIChatMessageEntity_.conversationId, conversationId, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }
        
        // count runs in the database, so no entities are loaded to answer the check.
        return query.build().count() > 0
    }
}
