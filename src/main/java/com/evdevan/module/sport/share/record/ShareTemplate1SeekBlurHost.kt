/*
 * Supplies the blur helper's context, the preview card to blur, and a destroyed check.
 */
package com.evdevan.module.sport.share.record

import android.content.Context
import com.evdevan.module.sport.share.widget.SharePreviewCardView

interface ShareTemplate1SeekBlurHost {
    fun getContext(): Context
    fun getSharePreviewCardView(): SharePreviewCardView?
    fun isHostDestroyed(): Boolean
}
