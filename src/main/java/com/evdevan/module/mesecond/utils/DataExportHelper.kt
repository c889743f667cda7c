/*
 * Keeps one process-wide export list and exposes it as LiveData. updateExportList sorts the list
 * newest createTime first and sets it on the private MutableLiveData; observers of
 * exportListLiveData only get values whose items differ from the last emitted list by id, status
 * or lastDownloadTime. The quick getters read the current raw value and select items by status
 * code.
 */
package com.evdevan.module.mesecond.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.evdevan.module.mesecond.bean.ExportListResponses

object DataExportHelper {

    private val _exportListLiveData = MutableLiveData<List<ExportListResponses>?>()

    // 替换 distinctUntilChanged
    val exportListLiveData: LiveData<List<ExportListResponses>?> = _exportListLiveData
        .distinctUntilChanged { old, new ->
            isExportListEqual(old, new)
        }

    // 更新数据
    fun updateExportList(list: List<ExportListResponses>?) {
        // A null list stays null; otherwise createTime 5, 9, 7 becomes 9, 7, 5.
        val sortedList = list?.sortedByDescending { it.createTime }

        // setValue must be called on the main thread, otherwise LiveData throws
        // IllegalStateException.
        _exportListLiveData.value = sortedList
    }

    private fun isExportListEqual(
        oldList: List<ExportListResponses>?,
        newList: List<ExportListResponses>?
    ): Boolean {

        // 1️⃣ 引用相同，直接相等
        if (oldList === newList) return true

        // 2️⃣ 一个为 null，一个不为 null → 不相等
        if (oldList == null || newList == null) return oldList == newList

        // 3️⃣ 长度不同 → 不相等
        if (oldList.size != newList.size) return false

        // 4️⃣ 逐项对比关键字段
        oldList.zip(newList).forEach { (oldItem, newItem) ->
            if (oldItem.id != newItem.id) return false
            // Changes in other fields, such as createTime alone, do not count as different and are
            // not emitted.
            if (oldItem.status != newItem.status) return false
            if (oldItem.lastDownloadTime != newItem.lastDownloadTime) return false

            // 如果还有其他影响 UI 的字段，可以在这里继续加
        }

        // 5️⃣ 所有字段都一致，列表相同
        return true
    }

    // ================================
    // 快捷方法
    // ================================

    fun getExporting(): ExportListResponses? {
        return _exportListLiveData.value?.find { it.status == 0 }
    }

    fun getExportingOrComplete(): ExportListResponses? {
        // With sorted statuses [1, 0] this returns the status 0 item even though it comes later.
        return _exportListLiveData.value?.firstOrNull { it.status == 0 }
            ?: _exportListLiveData.value?.find { it.status == 1 }
    }

    fun getHistoryList(): List<ExportListResponses>? {
        // Keeps every item whose status is not 0 in sorted order; returns null when no value has
        // been set.
        return _exportListLiveData.value?.filter { it.status != 0 }
    }
}

/**
 * The first value always passes; later values pass only when areEqual reports them different from
 * the last emitted value, not the last received one.
 */
fun <T> LiveData<T>.distinctUntilChanged(areEqual: (T?, T?) -> Boolean): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    var first = true
    var lastValue: T? = null

    mediator.addSource(this) { newValue ->
        val old = if (!first) lastValue else null
        val shouldUpdate = first || !areEqual(old, newValue)

        if (shouldUpdate) {
            first = false
            lastValue = newValue
            mediator.value = newValue
        }
    }

    return mediator
}
