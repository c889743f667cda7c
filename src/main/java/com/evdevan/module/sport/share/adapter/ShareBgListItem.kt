package com.evdevan.module.sport.share.adapter

import com.evdevan.module.sport.share.bean.ShareBgItem

/**
 * 分享背景列表项：可选前缀项或图片项（与 [ShareBgItem] 对应）
 */
sealed class ShareBgListItem {
    /** 前缀项：图标 + 文字 */
    data class Prefix(val text: String, val iconResId: Int) : ShareBgListItem()
    /** 图片项，包装 ShareBgItem */
    data class Image(val item: ShareBgItem) : ShareBgListItem()
}
