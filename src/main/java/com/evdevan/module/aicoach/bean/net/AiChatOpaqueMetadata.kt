/*
 * Groups a tip text and optional status flags under their own JSON keys;
 * AiChatMessageMetadataCodec.mergeOpaque overlays a remote copy onto a local one.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class AiChatOpaqueMetadata(
    @SerializedName("sport_tip") val sportTip: String? = null,
    @SerializedName("action_state") val actionState: String? = null,
    @SerializedName("plan_card_gray_persisted") val planCardGrayPersisted: Boolean? = null,
    @SerializedName("plan_bottom_afoot") val planBottomAfoot: Boolean? = null,
    @SerializedName("plan_train_synced") val planTrainSynced: Boolean? = null
)
