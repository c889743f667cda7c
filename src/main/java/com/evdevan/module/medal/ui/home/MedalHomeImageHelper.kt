/*
 * Loads a badge image URL into an ImageView with Glide, center-cropped, using one placeholder
 * drawable while loading, on failure and when no URL is given.
 */
package com.evdevan.module.medal.ui.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evdevan.module.medal.R

object MedalHomeImageHelper {
    fun load(iv: ImageView, url: String?) {
        // A null, empty or whitespace-only URL skips Glide and shows the placeholder directly.
        if (url.isNullOrBlank()) {
            iv.setImageResource(R.mipmap.medal_img_placeholder_black)
            return
        }
        Glide.with(iv)
            .load(url)
            .placeholder(R.mipmap.medal_img_placeholder_black)
            .error(R.mipmap.medal_img_placeholder_black)
            .centerCrop()
            .into(iv)
    }
}
