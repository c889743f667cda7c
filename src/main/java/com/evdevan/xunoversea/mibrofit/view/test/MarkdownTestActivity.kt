/*
 * Sets up a test screen with a centered white toolbar titled "Markdown Demo" and white status and
 * navigation bars. It then keeps a reference to the bound content TextView and calls the
 * content-loading step. A helper builds a fixed Markdown sample string.
 */
package com.evdevan.xunoversea.mibrofit.view.test

import android.os.Bundle
import android.widget.TextView
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.databinding.AppActivityMarkdownTestBinding

class MarkdownTestActivity : BaseBindingActivity<AppActivityMarkdownTestBinding>() {

    /**
     * Stays null until initViews runs, and stays null if the binding or its tvMarkdownContent view
     * is null, so any code that reads it must handle null.
     */
    private var markdownTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the title and the final white color resource are specific to this screen; the zero
        // and null arguments are passed through unchanged.
        ToolbarUtils.setToolbarCenter(
            this,
            "Markdown Demo",
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        // The status bar and the navigation bar are given the same white color resource.
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)
        // initViews runs before loadMarkdownContent so the cached TextView is assigned before any
        // content step could use it.
        initViews()
        loadMarkdownContent()
    }

    private fun initViews() {
        binding?.tvMarkdownContent?.let {
            markdownTextView = it
        }
    }

    /**
     * Returns a fixed sample that uses headings, emphasis, code fences, lists, a blockquote, a
     * rule, a table, task lists and footnotes. Every line starts at column zero, so the minimal
     * common indent is zero and trimIndent strips no leading spaces.
     */
    private fun getMarkdownDemoContent(): String {
        return """# Markdown Demo

Welcome to the **Markdown Demo**! This page demonstrates how to render markdown content in an Android application using Markwon library.

## Features

- **Headers** - Different levels of headings
- *Emphasis* - Bold and italic text
- `Inline code` - Monospace formatting
- Lists (ordered and unordered)
- [Links](https://example.com)
- Images (when supported)

## Code Example

```kotlin
class MarkdownTestActivity : BaseBindingActivity<AppActivityMarkdownTestBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize views and load content
    }
}
```

## Lists

1. Ordered item 1
2. Ordered item 2
3. Ordered item 3

- Unordered item A
- Unordered item B
- Unordered item C

> This is a blockquote that demonstrates how quotes are rendered.

---

## Tables

| Header 1 | Header 2 | Header 3 |
|----------|----------|----------|
| Row 1 Col 1 | Row 1 Col 2 | Row 1 Col 3 |
| Row 2 Col 1 | Row 2 Col 2 | Row 2 Col 3 |

### Emphasis Examples

This text is **bold** and this is *italic*. You can also have ***bold and italic***.

### Inline Code

Use `println("Hello World")` to print output in Kotlin.

### Task Lists (if supported)

- [x] Create markdown demo
- [ ] Add more examples
- [ ] Test on different devices

### Footnotes (if supported)

Here is a reference to a footnote[^1].

[^1]: This is the footnote text.

That's it for this demo! The content is rendered using the Markwon library directly in a TextView.""".trimIndent()
    }

    private fun loadMarkdownContent() {
    }
}
