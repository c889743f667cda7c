package com.evdevan.model_message.provider

/**
 * 消息模块的回调服务
 *
 */
interface IMessageCallbackService {

    /**
     * 展示吊串弹框
     */
    fun showPopView()

}
