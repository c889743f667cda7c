/*
 * Rewrites Markdown so that punctuation and symbols at the start or end of a bold span sit outside
 * its double-asterisk delimiters; for example, "**你好！**" becomes "**你好**！". normalize splits the
 * text on fenced code blocks and inline code spans and copies those verbatim. Only the text
 * between them is passed to the bold rewrite, which relocates the edge characters of each matched
 * span.
 */
package com.evdevan.module.aicoach.utils

/**
 * 将 `**...**` 内首尾的标点/符号移到定界符之外，代码块与行内代码保持原样。
 * 仅对 `**...**` 内**首尾**标点做外移，不影响字符串中间的标点。
 */
object AiMarkdownEmphasisNormalizer {

    /**
     * Fenced blocks match lazily across newlines up to the next triple backtick. Inline spans need
     * at least one character and cannot cross a newline.
     */
    private val PROTECTED_REGION =
        Regex("```[\\s\\S]*?```|`[^`\\n]+`")

    /**
     * The match is lazy and without DOTALL, so each span pairs with the nearest closing ** on the
     * same line and holds at least one inner character.
     */
    private val STRONG_EMPHASIS =
        Regex("\\*\\*(.+?)\\*\\*")

    fun normalize(markdown: String): String {
        // Without "**" no span can change, so the input is returned as is.
        if (!markdown.contains("**")) return markdown

        val out = StringBuilder(markdown.length)
        var cursor = 0
        for (match in PROTECTED_REGION.findAll(markdown)) {
            if (match.range.first > cursor) {
                out.append(normalizeStrongEmphasis(markdown.substring(cursor, match.range.first)))
            }
            out.append(match.value)
            // range.last is inclusive, so the next unprotected segment starts one past it.
            cursor = match.range.last + 1
        }
        if (cursor < markdown.length) {
            // This is the text after the last protected region, or the whole input when there is
            // none.
            out.append(normalizeStrongEmphasis(markdown.substring(cursor)))
        }
        return out.toString()
    }

    private fun normalizeStrongEmphasis(segment: String): String {
        return STRONG_EMPHASIS.replace(segment) { matchResult ->
            val inner = matchResult.groupValues[1]
            relocateEdgePunctuationOutsideDelimiters(inner, "**")
        }
    }

    private fun relocateEdgePunctuationOutsideDelimiters(inner: String, delimiter: String): String {
        // STRONG_EMPHASIS never reaches this branch, because its group needs one character; an
        // empty inner would be returned wrapped as "****".
        if (inner.isEmpty()) return "$delimiter$inner$delimiter"
        val prefix = StringBuilder()
        val suffix = StringBuilder()
        var body = inner
        while (body.isNotEmpty() && isEmphasisEdgePunctuation(body.first())) {
            prefix.append(body.first())
            body = body.substring(1)
        }
        while (body.isNotEmpty() && isEmphasisEdgePunctuation(body.last())) {
            // Trailing characters are collected with insert(0) to keep their original order.
            suffix.insert(0, body.last())
            body = body.substring(0, body.length - 1)
        }
        // When every inner character is punctuation, as in "**!?**", the bare inner text "!?" is
        // returned without delimiters.
        if (body.isEmpty()) return inner
        return "$prefix$delimiter$body$delimiter$suffix"
    }

    /** 非空白的标点类与符号类字符视为可外移的边缘字符。 */
    private fun isEmphasisEdgePunctuation(c: Char): Boolean {
        if (c.isWhitespace()) return false
        // '_' is connector punctuation and '*' is other punctuation, so both also count as edge
        // characters.
        return when (Character.getType(c)) {
            Character.CONNECTOR_PUNCTUATION.toInt(),
            Character.DASH_PUNCTUATION.toInt(),
            Character.START_PUNCTUATION.toInt(),
            Character.END_PUNCTUATION.toInt(),
            Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
            Character.FINAL_QUOTE_PUNCTUATION.toInt(),
            Character.OTHER_PUNCTUATION.toInt(),
            Character.MATH_SYMBOL.toInt(),
            Character.CURRENCY_SYMBOL.toInt(),
            Character.OTHER_SYMBOL.toInt(),
            -> true
            else -> false
        }
    }
}
