/*
 * Turns the jump fields of a banner or message into navigation. jump dispatches on the jumpType
 * code. Type 1 loads jumpUrl as an Activity class and copies the JSON jumpParams into intent
 * extras through applyJumpParamsToIntent. Type 2 routes to the in-app web page with TheRouter.
 * Types 3 and 4 fire an ACTION_VIEW intent. Type 5 hands jumpParams to XunMessageDispense. The
 * intent-based branches catch and print their exceptions, and an unmatched type does nothing.
 */
package com.evdevan.model_message.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.therouter.TheRouter
import com.evdevan.model_message.message.XunMessageDispense
import com.evdevan.model_message.model.XunMessageModel
import org.json.JSONObject

/**
 * 跳转工具类
 *
 */
class XunJumpUtil{
    companion object {

        /**
         * 从JSON字符串中解析参数并添加到Intent中
         * @param intent 要添加参数的Intent对象
         * @param jumpParams JSON格式的参数字符串
         */
        @JvmStatic
        fun applyJumpParamsToIntent(intent: Intent, jumpParams: String) {
            if (jumpParams.isEmpty()) {
                return
            }
            
            // A parse error is caught and printed, so a malformed string never stops the launch;
            // the intent then simply lacks these extras.
            try {
                val jsonObject = JSONObject(jumpParams)
                val keys = jsonObject.keys()
                
                while (keys.hasNext()) {
                    val key = keys.next()
                    // The runtime type picks the extra. For {id:7, ok:true, tag:{a:1}}, id becomes
                    // an Int, ok a Boolean, and tag the String form of its JSON. Nested arrays and
                    // JSON null also fall to toString().
                    val value = jsonObject.get(key)
                    
                    // 根据值的类型添加到Intent中
                    when (value) {
                        is String -> intent.putExtra(key, value)
                        is Int -> intent.putExtra(key, value)
                        is Long -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Double -> intent.putExtra(key, value)
                        else -> intent.putExtra(key, value.toString())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 启动Activity执行业务跳转
         *
         * 根据不同的跳转类型执行相应的跳转逻辑：
         * - APP页面跳转：使用反射创建目标Activity
         * - APP内WebView：使用TheRouter路由
         * - DeepLink：使用系统Intent
         * - 浏览器H5：使用系统Intent打开浏览器
         * - 吊串弹框：交给XunMessageDispense处理
         *
         * @param activity 当前Activity实例
         * @param title 跳转标题
         * @param jumpType 跳转类型
         * @param jumpParams 跳转参数
         * @param jumpUrl 跳转地址
         */
        fun jump(
            activity: Activity,
            title: String,
            jumpType: Int,
            jumpParams: String,
            jumpUrl: String
        ) {
            if(jumpType == XunMessageModel.XunJumpType.BANNER_JUMP_TYPE_APP_PAGE){
                try {
                    // jumpUrl must be a fully qualified class name here. An unknown name throws
                    // ClassNotFoundException, which the catch only prints, so nothing opens.
                    val clazz = Class.forName(jumpUrl)
                    val i = Intent(activity, clazz)
                    // 解析跳转参数并添加到Intent中
                    applyJumpParamsToIntent(i, jumpParams)
                    // Put after the parsed params, so a fromPush key inside jumpParams is always
                    // overwritten with true.
                    i.putExtra("fromPush", true)
                    activity.startActivity(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if(jumpType == XunMessageModel.XunJumpType.BANNER_JUMP_TYPE_APP_H5){
                TheRouter.build("/app/web")
                    .withString("url", jumpUrl)
                    .withString("title", title)
                    .navigation()
            }else if(jumpType == XunMessageModel.XunJumpType.BANNER_JUMP_TYPE_DEEP_LINK){
                try {
                    val uri = Uri.parse(jumpUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // If no installed app handles the URI, startActivity throws
                    // ActivityNotFoundException and the catch only prints it.
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if(jumpType == XunMessageModel.XunJumpType.BANNER_JUMP_TYPE_WEB_H5){
                try {
                    // Builds the same intent as the deep-link branch; the system picks whichever
                    // browser or app is registered for the URL.
                    val uri = Uri.parse(jumpUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if(jumpType == XunMessageModel.XunJumpType.BANNER_JUMP_TYPE_POP){
                //吊串类型消息
                XunMessageDispense.showPopType(jumpParams)
            }
        }
    }
}
