/*
 * Holds one app-wide Markwon instance whose plugin passes every markdown string through
 * AiMarkdownEmphasisNormalizer.normalize before parsing. init must run first, and until then
 * toSpanned and setMarkdown throw IllegalStateException. Calling init again replaces the instance.
 */
package com.evdevan.module.aicoach.utils

import android.content.Context
import android.text.Spanned
import android.widget.TextView

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon

/**
 * Markdown 解析工具类
 * 使用 Markwon 库进行 markdown 解析
 */
object MarkDownUtil {
    private lateinit var markwon: Markwon

    /**
     * 初始化 Markwon 实例
     */
    fun init(context: Context) {
        // The application context keeps this singleton from holding a reference to a short-lived
        // context such as an Activity.
        markwon = Markwon.builder(context.applicationContext)
            .usePlugin(CjkFriendlyEmphasisPlugin)
            .build()
    }

    /**
     * 检查 Markwon 是否已初始化
     */
    private fun ensureInitialized(): Boolean {
        // Reading isInitialized on the property reference avoids the exception that touching an
        // unset lateinit would throw.
        return ::markwon.isInitialized
    }

    /**
     * 将 markdown 字符串转换为 Spanned
     */
    fun toSpanned(markdown: String): Spanned {
        checkInitialized()
        return markwon.toMarkdown(markdown)
    }

    /**
     * 将 markdown 设置到 TextView
     */
    fun setMarkdown(textView: TextView, markdown: String) {
        checkInitialized()
        markwon.setMarkdown(textView, markdown)
    }

    /**
     * 检查是否已初始化，如果未初始化则抛出异常
     */
    private fun checkInitialized() {
        if (!ensureInitialized()) {
            throw IllegalStateException("MarkDownUtil must be initialized with init(context) first")
        }
    }

    /**
     * Markwon 插件：在解析前交由 AiMarkdownEmphasisNormalizer 规范化 markdown
     */
    private object CjkFriendlyEmphasisPlugin : AbstractMarkwonPlugin() {
        override fun processMarkdown(markdown: String): String {
            return AiMarkdownEmphasisNormalizer.normalize(markdown)
        }
    }
}
