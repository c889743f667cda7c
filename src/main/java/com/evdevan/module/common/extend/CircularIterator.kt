/*
 * Returns list elements endlessly in order, wrapping after the last one; index always holds the
 * position that the next call will return.
 */
package com.evdevan.module.common.extend

import java.util.NoSuchElementException

/**
 * 自定义循环迭代器（不继承任何接口）
 */
class CircularIterator<T>(private val list: List<T>) {
    private var index = 0

    /**
     * 获取下一个元素（自动循环）
     */
    fun next(): T {
        if (list.isEmpty()) {
            throw NoSuchElementException("List is empty")
        }

        val element = list[index]
        // With size 3, successive calls return indices 0, 1, 2, 0.
        index = (index + 1) % list.size  // 关键循环逻辑
        return element
    }

    /**
     * 获取当前索引（可选）
     */
    fun currentIndex(): Int = index

    /**
     * 重置到起始位置
     */
    fun reset() {
        index = 0
    }

}
