/*
 * Gson-mapped response shapes for messaging: a list of message models, a marketing-push switch,
 * and a new-message flag that carries that switch config.
 */
package com.evdevan.module.mesecond.model

import com.google.gson.annotations.SerializedName
import com.evdevan.model_ads.model.XunAdsModel
import java.util.ArrayList

class AppMessageModel {


    data class AppMessageModelList(
        @SerializedName("messageList")
        val messageList:ArrayList<XunAdsModel.XunMessageModel>
    )
    data class AppMessageSwitchConf(
        @SerializedName("marketingPush")
        val marketingPush:Boolean
    )

    /**
     * Nests AppMessageSwitchConf, so the push switch state arrives in the same response as the
     * new-message flag.
     */
    data class AppMessageHaveNew(
        @SerializedName("hasNewMessage")
        val hasNewMessage:Boolean,
        @SerializedName("messageConf")
        val messageConf:AppMessageSwitchConf
    )


}
