/*
 * TextView whose typeface is loaded from a font file under assets/fonts, chosen by the fontType
 * attribute. A view built without attrs keeps its default typeface.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.evdevan.xunoversea.mibrofit.base.R

/**
 * des: 按fontType属性加载assets中字体的TextView
 */
public class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it is already set when init runs; property initializers and init
     * blocks run in source order.
     */
    private val fontMap = mapOf(
        0 to "Oswald-Medium.ttf",
        1 to "league_gothic-webfont.ttf",
        2 to "Gilroy-ExtraBold.otf",
    )

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.FontTextView)
            val defaultFont = "Oswald-Medium.ttf"
            val fontType = ta.getInt(R.styleable.FontTextView_fontType, 0)
            // An unmapped fontType, for example 5, falls back to the Oswald file, the same font as
            // type 0.
            loadFont(fontMap[fontType] ?: defaultFont)
            ta.recycle()
        }
    }

    private fun loadFont(fontName: String) {
        try {
            // Any exception, such as a missing asset, leaves the view with Typeface.DEFAULT.
            typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
        } catch (e: Exception) {
            typeface = Typeface.DEFAULT
        }
    }
}
