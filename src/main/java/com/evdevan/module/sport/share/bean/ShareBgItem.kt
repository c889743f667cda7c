/*
 * One background: a local image resource with optional thumbnail and original URLs.
 */
package com.evdevan.module.sport.share.bean

data class ShareBgItem(
    val imageResId: Int,
    val thumbnailUrl: String? = null,
    val originalUrl: String? = null
)
