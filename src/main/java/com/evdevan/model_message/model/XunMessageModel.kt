/*
 * Holds the request body for updating the push token, and the integer codes that XunJumpUtil.jump
 * matches to pick how a target opens.
 */
package com.evdevan.model_message.model

class XunMessageModel {
    /**
     * 更新推送Token请求模型
     * @param type 操作类型
     * @param pushToken 推送Token
     */
    data class UpdatePushTokenModel(
        val type: String,
        val pushToken: String
    )

    /**
     * banner跳转类型的定义，1：app原生页面、2：APP内webview、3：deepLink、 4：浏览器H5、5：吊串弹框
     */
    object XunJumpType{
        const val BANNER_JUMP_TYPE_APP_PAGE = 1
        const val BANNER_JUMP_TYPE_APP_H5   = 2
        const val BANNER_JUMP_TYPE_DEEP_LINK= 3
        const val BANNER_JUMP_TYPE_WEB_H5   = 4

        /**
         * Code 5 does not navigate: jump passes its params to XunMessageDispense.showPopType.
         */
        const val BANNER_JUMP_TYPE_POP = 5
    }
}
