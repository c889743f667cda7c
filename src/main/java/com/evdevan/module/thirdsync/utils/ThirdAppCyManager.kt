/*
 * Keeps one in-memory ThirdSyncAppBean for the whole process and hands it out only as Gson-made
 * copies; clearCache empties it.
 */
package com.evdevan.module.thirdsync.utils

import com.evdevan.module.thirdsync.bean.ThirdSyncAppBean

object ThirdAppCyManager {
    private var mThirdSyncAppBean: ThirdSyncAppBean? = null

    // 存取时都经 Gson 序列化做一次深拷贝，避免外部修改缓存对象
    fun cacheAppBean(course: ThirdSyncAppBean?) {
        // A null argument is ignored, so any earlier cached bean stays; only clearCache removes
        // it.
        course?.let {
            mThirdSyncAppBean = gson.fromJson(gson.toJson(it), ThirdSyncAppBean::class.java)
        }
    }

    fun getCachedAppBean(): ThirdSyncAppBean? {
        return mThirdSyncAppBean?.let { gson.fromJson(gson.toJson(it), ThirdSyncAppBean::class.java) }
    }

    fun clearCache() {
        mThirdSyncAppBean = null
    }
}
