/*
 * Holds a Runnable and runs it synchronously on the calling thread each time invoke is called.
 */
package com.evdevan.module.sport.share

/** 执行传入的地图刷新任务。 */
private class ShareMapRefreshTask(private val refreshMapForTemplate: Runnable) {
    fun invoke() {
        refreshMapForTemplate.run()
    }
}
