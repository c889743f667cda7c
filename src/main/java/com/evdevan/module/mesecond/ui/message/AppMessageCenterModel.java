package com.evdevan.module.mesecond.ui.message;

import com.evdevan.model_ads.model.XunAdsModel;

import java.util.ArrayList;
import java.util.List;

/** The message center page (Gson-filled): the user's messages, newest as the server orders them. */
public class AppMessageCenterModel {
    private List<XunAdsModel.XunMessageModel> messageList;

    public List<XunAdsModel.XunMessageModel> getMessageList() {
        return messageList == null ? new ArrayList<>() : messageList;
    }

    public void setMessageList(List<XunAdsModel.XunMessageModel> messageList) {
        this.messageList = messageList;
    }
}
