/*
 * Shows a bottom sheet that contains only an icon and a message, built on a generic custom-layout
 * sheet fragment. The fragment is added under a fixed tag, and the transaction is flushed at once
 * so the sheet can be found by that tag. The icon and text are then set inside a post on the
 * sheet's view.
 */
package com.evdevan.module.sport.share.sheet

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evdevan.module.sport.share.R
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CustomLayoutBottomSheetFragment

/**
 * 分享结果 BottomSheet（仅展示图标与文案）
 */
class ShareResultSheetHelper(private val fragmentManager: FragmentManager) {

    companion object {
        private const val TAG_SHARE_RESULT = "share_result_sheet"

        @JvmField
        val ICON_SUCCESS: Int = com.evdevan.share.R.mipmap.icon_share_result_success
        @JvmField
        val ICON_FAIL: Int = com.evdevan.share.R.mipmap.icon_share_result_fail
    }

    fun showShareResult(
        iconResId: Int,
        message: String,
    ) {
        val fragment = CustomLayoutBottomSheetFragment.newInstance(
            R.layout.sport_bottom_sheet_share_result,
        )
        // commitAllowingStateLoss lets the sheet be added even after the host has saved its state;
        // if that state is later restored, this transaction is not kept.
        fragmentManager.beginTransaction().add(fragment, TAG_SHARE_RESULT).commitAllowingStateLoss()
        // Flushing here makes the add take effect right away, so the tag lookup on the next line
        // can see the fragment.
        fragmentManager.executePendingTransactions()
        val sheet = fragmentManager.findFragmentByTag(TAG_SHARE_RESULT) as? CustomLayoutBottomSheetFragment
            ?: return

        // If the fragment has no view yet, nothing is posted and the icon and message stay unset;
        // a missing view id is skipped silently.
        sheet.view?.post {
            val view = sheet.contentView ?: return@post
            view.findViewById<ImageView?>(R.id.iv_share_result_icon)?.setImageResource(iconResId)
            view.findViewById<TextView?>(R.id.tv_share_result_message)?.text = message
        }
    }
}
